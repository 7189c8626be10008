/*
 * Takes a single snapshot of the installed application list when constructed and looks up entries
 * by processName. If that query throws, the list stays null and every lookup returns null.
 */
package app.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class InstalledAppFinder {
    private List<ApplicationInfo> installedApps;

    public InstalledAppFinder(Context context) {
        try {
            // include uninstalled packages that kept their data
            installedApps = context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
        }
    }

    /**
     * Scans the list in order and returns the first entry whose processName equals the argument,
     * or null if none matches.
     */
    public ApplicationInfo findByProcessName(String processName) {
        if (processName == null || installedApps == null) {
            return null;
        }
        for (ApplicationInfo appInfo : installedApps) {
            if (processName.equals(appInfo.processName)) {
                return appInfo;
            }
        }
        return null;
    }
}
