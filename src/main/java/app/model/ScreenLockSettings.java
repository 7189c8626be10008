/*
 * Before Android M the result is always false; from M on it is true exactly when the app may not
 * draw overlays.
 */
package app.model;

import android.os.Build;
import android.provider.Settings;

public class ScreenLockSettings {

    /**
     * True when the lock must be an activity because the overlay window is not allowed.
     */
    public static boolean isScreenLockEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppContext.getContext());
    }
}
