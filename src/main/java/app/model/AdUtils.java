/*
 * Static helpers for ad adapters: they read typed values out of a slot's remote map, build a
 * listener that logs ad events to EventLogger, log and then pass on failed and shown events, and
 * gate showing on the delay after install. isCanShowAd reads SettingsUtils and
 * ConfigHolder.config, so it answers true while no config has been stored.
 */
package app.model;

import java.util.Map;

/**
 * Reads an ad slot's remote config (keys "limit", "timeout" in ms, "ad_mode", "tracking"),
 * sends the events every adapter reports the same way, and holds ads back during the delay after
 * install.
 */
public class AdUtils {

    private static final Logger log = LoggerFactory.getLogger("AdUtils");

    public static SettingsRecord getSettings(Map<String, Object> remote) {
        // A missing limit defaults to 1; a present value must be a Number, or the cast throws
        // ClassCastException, and 2.7 becomes 2 through intValue.
        final Object limit = remote.get("limit");
        return new SettingsRecord(limit != null ? ((Number) limit).intValue() : 1);
    }

    public static long getTimeout(Map<String, Object> remote) {
        final Object timeout = remote.get("timeout");
        // A missing timeout gives 10000 ms; a non-number value throws ClassCastException.
        return timeout != null ? ((Number) timeout).longValue() : 10000;
    }

    public static String getAdMode(Map<String, Object> remote) {
        // Null when the key is absent; a value that is not a String throws ClassCastException.
        return (String) remote.get("ad_mode");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getTrackingConfig(Map<String, Object> remote) {
        // Unchecked cast: only a value that is not a Map fails here, and the key and value types
        // inside it are never checked.
        return (Map<String, Object>) remote.get("tracking");
    }

    /**
     * Reports the ad's load, result, show and click to the analytics service, with the tracking
     * config as the event's parameters.
     */
    public static AdListener<Object> createTrackingListener(final Map<String, Object> tracking, final Object ad) {
        // The simple class name is taken once and names every event; the object passed to each
        // callback is ignored.
        final String name = ad.getClass().getSimpleName();
        return new AdListener<Object>() {
            @Override
            public void onLoad(Object o) {
                EventLogger.log("ad_load", name, null, tracking);
            }

            @Override
            public void onLoaded(Object o) {
                EventLogger.log("ad_loaded", name, null, tracking);
            }

            @Override
            public void onFailed(Object o, int code, String msg, Object err) {
                // Only failures carry a number: code is widened to long and sent as the event's
                // value.
                EventLogger.log("ad_failed", name, (long) code, tracking);
            }

            @Override
            public void onShown(Object o) {
                EventLogger.log("ad_shown", name, null, tracking);
            }

            @Override
            public void onClicked(Object o) {
                EventLogger.log("ad_clicked", name, null, tracking);
            }
        };
    }

    /**
     * Logs before calling the listener, so the line appears even if the listener throws; the raw
     * AdListener type accepts any ad type.
     */
    public static void notifyFailed(String adType, AdListener listener, Object ad, int code, String msg, Object err) {
        log.d(adType + " onFailed code:" + code + " msg:" + msg + " err:" + err);
        listener.onFailed(ad, code, msg, err);
    }

    public static void notifyShown(String adType, AdListener listener, Object ad) {
        log.d(adType + " onShown");
        listener.onShown(ad);
    }

    /** Whether the StartApp SDK is in the app. */
    public static boolean isStartAppAvailable() {
        try {
            // Looks the class up by name, so the app builds and runs without the SDK;
            // ClassNotFoundException means it is absent.
            Class.forName("com.startapp.android.publish.adsCommon.StartAppAd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // 广告是否已经达到触发下一次广告的时间
    /**
     * False only while a delay is active: the stored start equals the default, delay_status is 1,
     * and fewer than delay_time minutes have passed.
     */
    public static boolean isCanShowAd() {
        // With delay_time 30 the window is 30 * 1000 * 60 = 1,800,000 ms; a delay_status other
        // than 1, or no lockConfig, always allows ads.
        if (SettingsUtils.getDelayStartTime() == SettingsUtils.getDefaultDelayStartTime()
            && ConfigHolder.config != null
            && ConfigHolder.config.lockConfig != null
            && ConfigHolder.config.lockConfig.delay_status == 1
            && System.currentTimeMillis() - SettingsUtils.getDelayStartTime() < ConfigHolder.config.lockConfig.delay_time * 1000 * 60 ) {
            AppLog.log(" AdUtils.isCanShowAd 延迟时间还没到  不显示广告");
            return false;
        } else {
            AppLog.log(" AdUtils.isCanShowAd 可以显示广告");
            return true;
        }
    }
}
