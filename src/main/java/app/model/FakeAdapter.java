/*
 * Stands in as an ad adapter that never fills. load stores its settings, reports the load start
 * through a listener group built from a load tracker, a tracking listener and the caller, and then
 * reports failure code 1 at once. destroy only logs the stored settings.
 */
package app.model;

import android.content.Context;

import java.util.Map;

public class FakeAdapter extends AdBase {

    private static final Logger log = LoggerFactory.getLogger("AdFakeSdk");

    private SettingsRecord settings;
    private Context context;

    // Test adapter: reports the load start and then always fails.
    @Override
    public void load(final Context context, final Map<String, Object> remote, final AdListener<AdBase> listener) {
        this.context = context;
        config = AdUtils.getSettings(remote);
        final LoadTracker tracker = new LoadTracker();
        // The tracker is created but never set up or started, so no timeout applies here.
        final AdListener group = new AdListenerGroup(tracker, AdUtils.createTrackingListener(AdUtils.getTrackingConfig(remote), this), listener);
        this.settings = AdUtils.getSettings(remote);
        log.d("loadAd");
        group.onLoad(this);
        log.d("onFailed msg:fake always fail!");
        // The failure is reported synchronously, before load returns.
        AdUtils.notifyFailed(adType, group, this, 1, "fake always fail!", null);
    }

    @Override
    public void destroy() {
        log.d("destroy:" + this.settings);
    }
}
