/*
 * Checks whether this package is among the notification listeners the user has enabled in system
 * settings.
 */
package app.model;

import android.support.v4.app.NotificationManagerCompat;

public class NotiUtils {

    /**
     * True when this app has notification listener access.
     */
    public static boolean isNotiEnabled() {
        return NotificationManagerCompat.getEnabledListenerPackages(AppContext.getContext())
                .contains(AppContext.getContext().getPackageName());
    }
}
