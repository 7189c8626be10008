/*
 * Keeps one static flag for whether the StartApp SDK may serve ads, and maps the remote mode
 * string to the SDK's ad mode.
 */
package app.model;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * State and settings of the StartApp SDK. Its ads fail with code 4 until init() has run.
 */
public class SdkHelper {

    /**
     * Starts false in each process and is only ever set to true, so it stays true once init has
     * run.
     */
    private static boolean initialized;

    // Marks the SDK ready; MyApp calls it once, at the app's start.
    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** "video" asks for a video ad; anything else lets the SDK choose. */
    public static StartAppAd.AdMode toAdMode(String mode) {
        return "video".equals(mode) ? StartAppAd.AdMode.VIDEO : StartAppAd.AdMode.AUTOMATIC;
    }
}
