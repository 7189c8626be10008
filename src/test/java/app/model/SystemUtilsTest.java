/*
 * Exercises SystemUtils against Robolectric's package manager, activity manager, location,
 * settings and telephony shadows. Running processes come from two nested shadows over the
 * android-processes library. ShadowAndroidProcesses hands out a list the test fills.
 * ShadowAndroidProcess names a process built from a pid by looking that pid up in the same list,
 * so the list must be assigned before SystemUtils reads any process. Packages are installed with
 * chosen labels and flags to steer which apps count as user apps.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Parcel;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.AndroidProcess;
import com.solid.lock.bean.AppEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
    private Application app;

    /** The running processes, made by the test (android-processes reads /proc of a device). */
    @Implements(AndroidProcesses.class)
    public static class ShadowAndroidProcesses {
        /**
         * Static so the shadowed static getter and the constructor shadow share one list; the test
         * assigns it before calling SystemUtils.
         */
        static List<AndroidAppProcess> running;

        @Implementation
        protected static List<AndroidAppProcess> getRunningAppProcesses() {
            return running;
        }
    }

    /** A process read by its pid, from the same list. */
    @Implements(AndroidProcess.class)
    public static class ShadowAndroidProcess {
        @RealObject AndroidProcess real;

        @Implementation
        protected void __constructor__(int pid) throws Exception {
            // The name field is written reflectively because the real constructor that would fill
            // it is replaced.
            Field name = AndroidProcess.class.getField("name");
            name.setAccessible(true);
            for (AndroidAppProcess p : ShadowAndroidProcesses.running) if (p.pid == pid) name.set(real, p.name);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Registers a package whose non-localized label is the one getAppName is expected to return,
     * with processName equal to the package like the names process() gives.
     */
    private void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.processName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds an AndroidAppProcess from a Parcel in the order its CREATOR reads: name, pid, a zero
     * byte, then an int of 10000 + pid (pid 101 gives 10101). Rewinding to position 0 is required,
     * or the CREATOR would start reading after the written data.
     */
    private static AndroidAppProcess process(String name, int pid) {
        Parcel p = Parcel.obtain();
        p.writeString(name);
        p.writeInt(pid);
        p.writeByte((byte) 0);
        p.writeInt(10000 + pid);
        p.setDataPosition(0);
        return AndroidAppProcess.CREATOR.createFromParcel(p);
    }

    /**
     * Joins label and package as "label/package" so one list comparison checks both, in order.
     */
    private static List<String> names(List<AppEntity> apps) {
        List<String> names = new ArrayList<>();
        for (AppEntity e : apps) names.add(e.getAppName() + "/" + e.getPackageName());
        return names;
    }

    @Test
    @Config(shadows = {ShadowAndroidProcesses.class, ShadowAndroidProcess.class}, instrumentedPackages = "com.jaredrummler.android.processes")
    public void backgroundUserAppsListedAndKilled() {
        install("com.user.one", "One", 0);
        // FLAG_SYSTEM marks Two as a system app, which keeps it out of both the kill list and the
        // app list.
        install("com.sys.two", "Two", ApplicationInfo.FLAG_SYSTEM);
        // Four processes: an installed user app, a system app, this app itself and a package that
        // is not installed.
        ShadowAndroidProcesses.running = Arrays.asList(process("com.user.one", 101),
                process("com.sys.two", 102), process(app.getPackageName(), 103), process("not.installed", 104));
        // Fetched before the kill so its shadow can be asked afterwards which package was ended.
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Only pid 101 survives the filtering: the system app, this app's own process and the
        // uninstalled package are all dropped.
        assertEquals(Arrays.asList(101), SystemUtils.getKillableProcessIds());
        SystemUtils.killRunningProcesses();
        // another app's process is ended through the activity manager, by its package
        assertEquals("com.user.one", shadowOf(activityManager).getBackgroundPackage());
        // Only One is listed: Two is a system app and this app's own package is left out of the
        // list.
        assertEquals(Arrays.asList("One/com.user.one"), names(SystemUtils.getAppEntities(10)));
    }

    @Test
    public void noRunningAppsGiveNullAndKillNothing() {
        // on this host android-processes finds no app process in /proc
        assertNull(SystemUtils.getKillableProcessIds());
        ShadowLog.clear();
        SystemUtils.killRunningProcesses();
        // the null list stops the loop before its first kill, and the fault is only logged
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("processid=")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("出错了")));
    }

    @Test
    public void appEntitiesOnePerLabelWithinItemCount() {
        install("com.user.a", "Same", 0);
        install("com.user.b", "Same", 0);
        install("com.user.c", "Other", 0);
        // com.user.b has the same label as com.user.a, so only the first of the two is kept.
        assertEquals(Arrays.asList("Same/com.user.a", "Other/com.user.c"), names(SystemUtils.getAppEntities(10)));
        // the count runs over the non-system packages, this app's own one too
        assertEquals(Arrays.asList("Same/com.user.a"), names(SystemUtils.getAppEntities(2)));
    }

    @Test
    public void shortcutsOpenTheirScreensAndReadStates() {
        ShadowApplication shadowApp = shadowOf(app);
        SystemUtils.openAppInMarket();
        Intent market = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link carries this app's package as its id, and FLAG_ACTIVITY_NEW_TASK is the
        // only flag, as a start from a non-activity context needs.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
        SystemUtils.openLocationSettings();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowApp.getNextStartedActivity().getAction());
        SystemUtils.openAirplaneModeSettings();
        Intent airplane = shadowApp.getNextStartedActivity();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, airplane.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, airplane.getFlags());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With only the network provider on, isGpsEnabled still reads false; turning GPS on is
        // what makes it true.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(SystemUtils.isGpsEnabled());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(SystemUtils.isGpsEnabled());

        // Airplane mode reads off until the key is written.
        assertFalse(SystemUtils.isAirplaneModeOn(app));
        // a device hands this moved key on to Settings.Global; Robolectric keeps it where it is put
        Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        assertTrue(SystemUtils.isAirplaneModeOn(app));

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM and a per-subscription manager registered for the default data subscription
        // are set up before data-enabled is read. With null as the arguments, the answer then
        // follows the data-enabled flag set on the shadow.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm);
        shadowOf(tm).setDataEnabled(true);
        assertTrue(SystemUtils.isMobileDataEnabled(app, null));
        shadowOf(tm).setDataEnabled(false);
        assertFalse(SystemUtils.isMobileDataEnabled(app, null));
    }

    @Test
    public void marketFallsBackToTheWebPage() {
        // With activity checking on, a start fails unless some activity resolves the intent. Only
        // the web page intent is made resolvable, so the market intent fails and the web page is
        // opened in its place.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        SystemUtils.openAppInMarket();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void mobileDataWithoutSimOrLookupFallsBackToDataState() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDataEnabled(true);
        // With no SIM the answer is false even though data is enabled.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(SystemUtils.isMobileDataEnabled(app, null));
        // with arguments no getMobileDataEnabled(Object[]) is found: the data state answers
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setDataState(TelephonyManager.DATA_CONNECTED);
        assertTrue(SystemUtils.isMobileDataEnabled(app, new Object[0]));
        shadowOf(tm).setDataState(TelephonyManager.DATA_DISCONNECTED);
        assertFalse(SystemUtils.isMobileDataEnabled(app, new Object[0]));
    }
}
