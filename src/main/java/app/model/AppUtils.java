/*
 * Wraps the PackageManager reached through AppContext to load an app's icon, launch an app, clamp
 * a float and build AppEntity lists (icon, label, package name). getUserPackages keeps only
 * installed packages without the system flag, and both list builders draw from it:
 * getAllAppEntities maps every such package, while getRandomAppEntities keeps only a leading slice
 * whose length is chosen at random.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.solid.lock.bean.AppEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppUtils {

    /**
     * Returns null when the package is not installed; the NameNotFoundException is printed, not
     * rethrown.
     */
    public static Drawable getAppIcon(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        Drawable appIcon;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            appIcon = appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            appIcon = null;
            e.printStackTrace();
        }
        return appIcon;
    }

    /**
     * Does nothing when the package is missing or has no launch intent; FLAG_ACTIVITY_NEW_TASK is
     * needed because the activity starts from the application context, not from an activity.
     */
    public static void launchApp(String packageName) {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        if (isAppInstalled(packageName)) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
        }
    }

    /**
     * A package counts as installed exactly when getPackageInfo succeeds.
     */
    private static boolean isAppInstalled(String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Clamps into the range: constrain(1.5f, 0f, 1f) gives 1f, constrain(-2f, 0f, 1f) gives 0f,
     * and constrain(0.4f, 0f, 1f) gives 0.4f.
     */
    public static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    public static ArrayList<AppEntity> getRandomAppEntities() {
        Random random = new Random();
        int range = 6;
        int randomNumberOffset = 3;
        // nextInt(6) yields 0..5, so randomNum is 3..8.
        int randomNum = random.nextInt(range)+randomNumberOffset;
        PackageManager pm = AppContext.getContext().getPackageManager();
        ArrayList<AppEntity> appEntities = new ArrayList<>();
        List<PackageInfo> packages = getUserPackages(AppContext.getContext());
        for (int i = 0; i<packages.size(); i++) {
            // Only indexes 0..randomNum are kept, giving 4 to 9 entries, or fewer if the user list
            // is shorter; for example randomNum 5 keeps indexes 0 to 5, six apps. Later indexes
            // are skipped but still iterated.
            if(i>randomNum){
                continue;
            }
            PackageInfo packageInfo = packages.get(i);
            AppEntity entity = new AppEntity();
            entity.setAppIcon(pm.getApplicationIcon(packageInfo.applicationInfo));
            entity.setAppName(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
            entity.setPackageName(packageInfo.applicationInfo.packageName);
            appEntities.add(entity);
        }
        return appEntities;
    }
    /**
     * Same mapping as getRandomAppEntities for every non-system package, with no limit; an empty
     * list results when there are none.
     */
    public static ArrayList<AppEntity> getAllAppEntities() {
        PackageManager pm = AppContext.getContext().getPackageManager();
        ArrayList<AppEntity> appEntities = new ArrayList<>();
        List<PackageInfo> packages = getUserPackages(AppContext.getContext());
        for (int i = 0; i<packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            AppEntity entity = new AppEntity();
            entity.setAppIcon(pm.getApplicationIcon(packageInfo.applicationInfo));
            entity.setAppName(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
            entity.setPackageName(packageInfo.applicationInfo.packageName);
            appEntities.add(entity);
        }
        return appEntities;
    }
    private static List<PackageInfo> getUserPackages(Context context) {
        List<PackageInfo> appInfos = new ArrayList<>();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // flags & FLAG_SYSTEM is either 0 or the positive flag value, so <= 0 keeps only
            // packages without the system flag; updated system apps still carry it and are
            // excluded.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                appInfos.add(packageInfo);
            }
        }
        return appInfos;
    }
}
