/*
 * Wraps system services for app housekeeping: finding and killing other apps' background
 * processes, listing installed non-system apps, opening store and settings screens, and reading
 * the GPS, mobile data and airplane mode states. killRunningProcesses depends on
 * getKillableProcessIds for its pid list. getAppEntities builds on getNonSystemPackages. The other
 * methods stand alone and read the application context from AppContext.
 */
package app.model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solid.lock.bean.AppEntity;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.AndroidProcess;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 系统功能相关方法的工具类
 **/
public class SystemUtils {

    /**
     * 杀掉运行在后台的进程
     */
    public static void killRunningProcesses() {
        ArrayList<Integer> pids = getKillableProcessIds();
        ActivityManager activityManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // The whole loop is inside the try, so the first failing kill stops the remaining
            // ones.
            for (int i = 0; i < pids.size(); i++) {
                // killProcess reaches only this app's own processes, so another app's are ended
                // through the activity manager by the package of the process with that pid.
                activityManager.killBackgroundProcesses(new AndroidProcess(pids.get(i)).name.split(":")[0]);
                AppLog.log("qgl", "正在删除运行的程序   程序的processid= " + pids.get(i));

            }
        } catch (Throwable throwable) {
            AppLog.log("qgl", "删除运行的程序 出错了 " + throwable.getMessage());
        }
    }


    /**
     * 获取所有可杀死的 进程id
     *
     * @return 所有可以杀死的进程ID
     */
    public static ArrayList<Integer> getKillableProcessIds() {
        ArrayList<Integer> list = new ArrayList<Integer>();
        ActivityManager mActManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = AppContext.getContext().getPackageManager();
        InstalledAppFinder finder = new InstalledAppFinder(AppContext.getContext());
        // Before Lollipop the activity manager lists running processes directly; from Lollipop on,
        // ProcessLister supplies the list instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = mActManager.getRunningAppProcesses();
            for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses
                    .iterator(); iterator.hasNext(); ) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = iterator.next();
                ApplicationInfo app = finder.findByProcessName(appProcessInfo.processName);
                // Keeps only processes that belong to a known non-system app other than this one;
                // processes whose name matches no installed app are skipped.
                if (app != null && (app != null && !((app.flags & ApplicationInfo.FLAG_SYSTEM) > 0))) {
                    if (!app.packageName.equals(AppContext.getContext().getPackageName())) {
                        list.add(appProcessInfo.pid);
                    }
                }
            }
        } else {
            List<AndroidAppProcess> appProcesses = ProcessLister.getRunningProcesses();
            if (appProcesses.isEmpty() || appProcesses.size() == 0) {
                // If no running process is found, the method returns null instead of an empty
                // list.
                list = null;
            } else {
                for (Iterator<AndroidAppProcess> iterator = appProcesses
                        .iterator(); iterator.hasNext(); ) {
                    AndroidAppProcess androidAppProcess = iterator.next();
                    ApplicationInfo app = finder.findByProcessName(androidAppProcess.name);
                    if (app != null && (app != null && !((app.flags & ApplicationInfo.FLAG_SYSTEM) > 0))) {
                        if (!app.packageName.equals(AppContext.getContext().getPackageName())) {
                            list.add(androidAppProcess.pid);
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * 根据 itemCount获取某个数量的APP
     */
    public synchronized static ArrayList<AppEntity> getAppEntities(int itemCount) {
        // itemCount caps how many packages are examined, not how many entries are returned. For
        // example, with itemCount 5, one duplicate label and this app among the first five, three
        // entities come back. With itemCount 0 the result is empty, and a negative value never
        // triggers the break, so every package is scanned.
        Context context = AppContext.getContext();
        ArrayList<AppEntity> lists = new ArrayList<AppEntity>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = SystemUtils.getNonSystemPackages(context);
        for (int i = 0; i < packageInfos.size(); i++) {

            if (i == itemCount) {
                break;
            }
            PackageInfo info = packageInfos.get(i);
            boolean isFound = false;
            for (AppEntity appEntity : lists) {
                // Entries are de-duplicated by visible label, so two packages with the same label
                // yield only the first one.
                if (appEntity.getAppName().equals(packageManager.getApplicationLabel(info.applicationInfo).toString())) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                // This app's own package is left out, but it still counts toward itemCount.
                if (!info.packageName.equals(context.getPackageName())) {
                    AppEntity entity = new AppEntity();
                    entity.setAppIcon(packageManager.getApplicationIcon(info.applicationInfo));
                    entity.setAppName(packageManager.getApplicationLabel(info.applicationInfo).toString());
                    entity.setPackageName(info.applicationInfo.packageName);
                    lists.add(entity);
                }
            }
        }
        return lists;
    }

    /**
     * 获取非系统应用
     */
    private static List<PackageInfo> getNonSystemPackages(Context context) {
        // Keeps packages whose application flags lack FLAG_SYSTEM, in the order the package
        // manager returns them.
        List<PackageInfo> packages = new ArrayList<PackageInfo>();
        List<PackageInfo> packagesInfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packagesInfo.size(); i++) {
            PackageInfo info = packagesInfo.get(i);
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                packages.add(info);
            }
        }
        return packages;
    }

    /**
     * 跳转到到应用市场的当前APP
     */
    public static void openAppInMarket() {
        // Tries the market: scheme first and falls back to the Play Store web URL when no activity
        // handles it.
        Context context = AppContext.getContext();
        try {
            Intent localIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id="
                            + context.getPackageName()));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            context.startActivity(localIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent localIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + context.getPackageName()));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
        }
    }


    /**
     * 判断GPS是否打开
     */
    public static boolean isGpsEnabled() {
        // Reports only the GPS provider, so network-based location being on does not count.
        LocationManager lm = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = lm
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return enabled;

    }

    /**
     * 打开位置信息的设置界面
     */
    public static void openLocationSettings() {
        Intent locationIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(locationIntent);

    }

    /**
     * 打开系统设置里的飞行模式 页面
     */
    public static void openAirplaneModeSettings() {
        Intent airplaneIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        airplaneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(airplaneIntent);
    }

    /**
     * 判断移动数据是否开启
     *
     * @param pContext 上下文
     * @return 是否开启
     */
    public static boolean isMobileDataEnabled(Context pContext, Object[] args) {
        // Returns false without a usable SIM, i.e. when the state is absent or unknown. Otherwise
        // it calls the hidden getMobileDataEnabled by reflection; with null args it looks up the
        // no-argument form.
        TelephonyManager telMgr = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
        boolean mobileDataEnabled = false; // Assume disabled
        int simState = telMgr.getSimState();
        boolean simReady = (simState != TelephonyManager.SIM_STATE_ABSENT)
                && (simState != TelephonyManager.SIM_STATE_UNKNOWN);
        if (simReady == false)
            return mobileDataEnabled;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) pContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Class cmClass = connectivityManager.getClass();
            Class[] argClasses = null;
            if (args != null) {
                argClasses = new Class[]{args.getClass()};
            }
            Method method = cmClass.getMethod("getMobileDataEnabled",
                    argClasses);
            Object retObject = method.invoke(connectivityManager,
                    args);
            mobileDataEnabled = (Boolean) retObject;
        } catch (Exception e) {
            // 反射失败，直接根据数据连接状态判断
            e.printStackTrace();
            // Only DATA_CONNECTED counts as enabled here, so connecting or suspended states are
            // reported as off.
            mobileDataEnabled = telMgr.getDataState() == TelephonyManager.DATA_CONNECTED;
        }
        return mobileDataEnabled;
    }

    /**
     * 飞行模式是否打开
     */
    public static boolean isAirplaneModeOn(Context context) {
        try {
            // The setting counts as on only when it equals 1; if it is missing it defaults to 0,
            // and if reading it throws, the method returns false.
            int status = android.provider.Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0);
            return status == 1 ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

}
