/*
 * Static helpers for the lock settings: the on switch from AppConfig, today's date, SSID cleanup,
 * and the moment the ad delay starts counting.
 */
package app.model;

import android.content.Context;

public class SettingsUtils {

    public static boolean isLockEnabled() {
        return AppConfig.enabled;
    }

    public static String getCurrentDay() {
        return DeviceUtils.getCurrentDate();
    }

    /**
     * Drops the double quotes that WifiInfo.getSSID puts around a name.
     */
    public static String stripQuotes(String ssid) {
        // Both ends must be quotes and the length above 1, so Home wrapped in double quotes
        // becomes Home, while a lone quote character or an unquoted name comes back unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static long getDelayStartTime() {
        // A value saved under delayStartTime wins; otherwise the install time is looked up again
        // on each call.
        return SpUtils.get("delayStartTime", getDefaultDelayStartTime());
    }

    /**
     * The app's first install time: ads wait delay_time minutes after it.
     */
    public static long getDefaultDelayStartTime() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            // Any lookup failure gives 0, the epoch, instead of an exception.
            return 0L;
        }
    }
}
