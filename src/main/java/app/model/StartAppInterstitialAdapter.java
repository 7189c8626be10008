/*
 * Loads and shows a StartApp interstitial or video ad on behalf of a generic full-screen ad slot.
 * load combines a timeout tracker, a tracking listener and the caller's listener into one group,
 * which it keeps for later callbacks. It then fails fast with code 6 when the SDK library is
 * absent or code 4 when the SDK is not initialized; otherwise it requests an ad asynchronously.
 * show displays the ad only when the SDK reports it ready and relays display, hide and click
 * events to the same group.
 */
package app.model;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Map;

public class StartAppInterstitialAdapter extends FullscreenAdBase {

    private static final Logger log = LoggerFactory.getLogger("AdInterstitialStartapp");

    private StartAppAd startAppAd;
    private AdListener<FullscreenAdBase> listener;

    @Override
    public void load(final Context context, final Map<String, Object> remote, final AdListener<FullscreenAdBase> listener) {
        this.config = AdUtils.getSettings(remote);
        final LoadTracker tracker = new LoadTracker();
        final AdListener group = new AdListenerGroup(tracker, AdUtils.createTrackingListener(AdUtils.getTrackingConfig(remote), this), listener);
        // The tracker is set up before the checks, so the early failures below are also reported
        // through the tracked group.
        tracker.setUp(this, AdUtils.getTimeout(remote), group, StartAppInterstitialAdapter.log);
        // Kept so that show can report display events to the same listeners.
        this.listener = group;
        if (!AdUtils.isStartAppAvailable()) {
            StartAppInterstitialAdapter.log.d("onFailed library not exist");
            AdUtils.notifyFailed(adType, group, this, 6, "library not exist", "library not exist");
            return;
        }
        if (!SdkHelper.isInitialized()) {
            StartAppInterstitialAdapter.log.d("onFailed not inited!");
            AdUtils.notifyFailed(adType, group, this, 4, "not inited", "not inited");
            return;
        }
        final StartAppAd mAd = new StartAppAd(context);
        final StartAppAd.AdMode adMode = SdkHelper.toAdMode(AdUtils.getAdMode(remote));
        StartAppInterstitialAdapter.log.d("loadAd adMode:" + adMode);
        // The SDK answers asynchronously; success and failure each reach the group exactly once
        // through these callbacks.
        mAd.loadAd(adMode, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                StartAppInterstitialAdapter.log.d("onReceiveAd");
                group.onLoaded(StartAppInterstitialAdapter.this);
            }
            
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                StartAppInterstitialAdapter.log.d("onFailedToReceiveAd");
                group.onFailed(StartAppInterstitialAdapter.this, 1, "fail", "fail");
            }
        });
        mAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                StartAppInterstitialAdapter.log.d("onVideoCompleted");
                // A finished video counts as earning a reward, sent with an empty Reward.
                group.onRewarded(StartAppInterstitialAdapter.this, new AdListener.Reward(){});
            }
        });
        // The load start is reported and the timeout started only after the request has been made.
        group.onLoad(this);
        tracker.start();
        // Stored only on the path that reaches the SDK, so after an early failure show does
        // nothing.
        this.startAppAd = mAd;
    }

    @Override
    public void show() {
        StartAppInterstitialAdapter.log.d("show loaded:" + ((this.startAppAd != null) ? this.startAppAd.isReady() : false));
        // When no ad is ready, show returns silently without notifying any listener.
        if (this.startAppAd != null && this.startAppAd.isReady()) {
            this.startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    StartAppInterstitialAdapter.log.d("adHidden");
                    StartAppInterstitialAdapter.this.listener.onDismissed(StartAppInterstitialAdapter.this);
                }
                
                @Override
                public void adDisplayed(Ad ad) {
                    StartAppInterstitialAdapter.log.d("adDisplayed");
                    StartAppInterstitialAdapter.this.listener.onImpression(StartAppInterstitialAdapter.this);
                }
                
                @Override
                public void adClicked(Ad ad) {
                    StartAppInterstitialAdapter.log.d("adClicked");
                    StartAppInterstitialAdapter.this.listener.onClicked(StartAppInterstitialAdapter.this);
                }
                
                @Override
                public void adNotDisplayed(Ad ad) {
                    // A failed display is only logged and no listener hears about it.
                    StartAppInterstitialAdapter.log.d("adNotDisplayed");
                }
            });
            // Reported as soon as showAd is called, not when adDisplayed arrives.
            AdUtils.notifyShown(adType, this.listener, this);
        }
    }


    @Override
    public void destroy() {
        // Only logs; the StartAppAd reference is kept.
        log.d("destroy:" + this.startAppAd);
    }
}
