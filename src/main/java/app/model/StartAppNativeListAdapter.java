/*
 * Loads a batch of StartApp native ads and exposes them as a list of renderable items under one
 * list adapter. load builds a listener group, fails fast with code 6 when the SDK library is
 * absent or code 4 when the SDK is not initialized, and otherwise requests up to the configured
 * limit of ads. When ads arrive, each non-null entry is wrapped in a StartAppNativeItem and loaded
 * with a listener that relays its user-facing events to the group, reported as this list adapter.
 * The finished list is stored before onLoaded fires, so listeners can read it through
 * getNativeAds.
 */
package app.model;

import android.content.Context;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartAppNativeListAdapter extends NoopAd {

    private static final Logger log = LoggerFactory.getLogger("AdNativeListStartapp");

    private StartAppNativeAd nativeAd;
    private List<NativeAdRenderer> nativeAds;

    @Override
    public void load(final Context context, final Map<String, Object> remote, final AdListener<NoopAd> listener) {
        this.config = AdUtils.getSettings(remote);
        final LoadTracker tracker = new LoadTracker();
        final AdListener group = new AdListenerGroup(tracker, AdUtils.createTrackingListener(AdUtils.getTrackingConfig(remote), this), listener);
        tracker.setUp(this, AdUtils.getTimeout(remote), group, StartAppNativeListAdapter.log);
        if (!AdUtils.isStartAppAvailable()) {
            StartAppNativeListAdapter.log.d("onFailed library not exist");
            AdUtils.notifyFailed(adType, group, this, 6, "library not exist", "library not exist");
            return;
        }
        if (!SdkHelper.isInitialized()) {
            StartAppNativeListAdapter.log.d("onFailed not inited!");
            AdUtils.notifyFailed(adType, group, this, 4, "not inited", "not inited");
            return;
        }
        // The limit from the remote settings becomes the number of ads asked for in one request.
        final int limit = AdUtils.getSettings(remote).getLimit();
        final StartAppNativeAd mAd = new StartAppNativeAd(context);
        StartAppNativeListAdapter.log.d("loadAd limit:" + limit);
        // Automatic bitmap download is turned off, so the SDK does not fetch the images itself.
        mAd.loadAd(new NativeAdPreferences().setAdsNumber(limit).setAutoBitmapDownload(false).setPrimaryImageSize(4).setSecondaryImageSize(2), new AdEventListener() {
            @Override
            public void onReceiveAd(final Ad ad) {
                // The ads are read from the captured request object, not from the callback
                // argument.
                final List<NativeAdDetails> nativeAds = mAd.getNativeAds();
                // A null or empty result counts as no fill and is reported with code 1.
                if (nativeAds != null && nativeAds.size() > 0) {
                    final List list = new ArrayList();
                    for (int i = 0; i < nativeAds.size(); ++i) {
                        final NativeAdDetails details = nativeAds.get(i);
                        // Null entries are skipped, so the list can be shorter than the SDK's
                        // result; if every entry is null, an empty list is still reported as
                        // loaded.
                        if (details != null) {
                            // Every item shares the same StartAppNativeAd and keeps its own
                            // details entry.
                            final StartAppNativeItem item = new StartAppNativeItem(context, remote, mAd, details);
                            // Item events are forwarded to the list's own listener.
                            item.load(context, remote, new AdListener() {
                                @Override
                                public void onBind(final Object o) {
                                    // The casts assume each item reports itself as a
                                    // NativeAdRenderer.
                                    onBindInList((NativeAdRenderer) o);
                                }

                                @Override
                                public void onClicked(final Object o) {
                                    onClickedInList((NativeAdRenderer) o);
                                }

                                @Override
                                public void onDismissed(final Object o) {
                                    onDismissedInList((NativeAdRenderer) o);
                                }

                                @Override
                                public void onFailed(final Object o, final int code, final String s, final Object err) {
                                    onFailedInList((NativeAdRenderer) o, code, s, err);
                                }

                                @Override
                                public void onImpression(final Object o) {
                                    onImpressionInList((NativeAdRenderer) o);
                                }

                                @Override
                                public void onLeave(final Object o) {
                                    onLeaveInList((NativeAdRenderer) o);
                                }

                                @Override
                                public void onLoad(final Object o) {
                                    onLoadInList((NativeAdRenderer) o);
                                }

                                @Override
                                public void onLoaded(final Object o) {
                                    onLoadedInList((NativeAdRenderer) o);
                                }

                                @Override
                                public void onRewarded(final Object o, final AdListener.Reward reward) {
                                    onRewardedInList((NativeAdRenderer) o, reward);
                                }

                                @Override
                                public void onShown(final Object o) {
                                    onShownInList((NativeAdRenderer) o);
                                }

                                // An item's own load, loaded and failed events are only logged and
                                // never reach the group, so the list's load result comes only from
                                // the SDK callback above.
                                public void onLoadInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("onLoadInNativeList");
                                }
                                
                                public void onLoadedInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("onLoadedInNativeList");
                                }
                                
                                public void onFailedInList(final NativeAdRenderer nativeAdRenderer, final int code, final String s, final Object o) {
                                    log.d("onFailedInNativeList code:" + code + " msg:" + s + " err:" + o);
                                }
                                
                                public void onBindInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("onBindInNativeList");
                                    // Reported as this list adapter, not as the item, so group
                                    // listeners cannot tell which item raised the event.
                                    group.onBind(StartAppNativeListAdapter.this);
                                }
                                
                                public void onShownInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("onShownInNativeList");
                                    group.onShown(StartAppNativeListAdapter.this);
                                }
                                
                                public void onImpressionInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("onImpressionInNativeList");
                                    group.onImpression(StartAppNativeListAdapter.this);
                                }
                                
                                public void onDismissedInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("onDismissedInNativeList");
                                    group.onDismissed(StartAppNativeListAdapter.this);
                                }
                                
                                public void onClickedInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("onClickedInNativeList");
                                    group.onClicked(StartAppNativeListAdapter.this);
                                }
                                
                                public void onLeaveInList(final NativeAdRenderer nativeAdRenderer) {
                                    log.d("oonLeaveInNativeList");
                                    group.onLeave(StartAppNativeListAdapter.this);
                                }
                                
                                public void onRewardedInList(final NativeAdRenderer nativeAdRenderer, final AdListener.Reward reward) {
                                    log.d("onRewardedInNativeList");
                                    group.onRewarded(StartAppNativeListAdapter.this, reward);
                                }
                            });
                            list.add(item);
                        }
                    }
                    log.d("onReceiveAd");
                    // Assigned before onLoaded so that a listener calling getNativeAds inside
                    // onLoaded sees the list.
                    StartAppNativeListAdapter.this.nativeAds = list;
                    group.onLoaded(StartAppNativeListAdapter.this);
                }
                else {
                    log.d("onReceiveAdError:NoFill");
                    group.onFailed(StartAppNativeListAdapter.this, 1, "NoFill", "NoFill");
                }
            }
            
            @Override
            public void onFailedToReceiveAd(final Ad ad) {
                log.d("onFailedToReceiveAd");
                group.onFailed(StartAppNativeListAdapter.this, 1, "fail", "fail");
            }
        });
        // The load start is reported and the timeout started only after the request has been made.
        group.onLoad(this);
        tracker.start();
        this.nativeAd = mAd;
    }
    
    /**
     * Returns null until an ad response with at least one entry has arrived.
     */
    public List<NativeAdRenderer> getNativeAds() {
        return nativeAds;
    }

    @Override
    public void destroy() {
        // Only logs; the native ad object is kept.
        StartAppNativeListAdapter.log.d("destroy:" + nativeAd);
    }
}
