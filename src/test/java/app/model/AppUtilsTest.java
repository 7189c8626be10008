/*
 * Installs twelve user packages and one system package in the shadowed package manager, gives only
 * user0 a launcher activity, then checks listing, random subsets, icon lookup and launching
 * through AppUtils.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.solid.lock.bean.AppEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    static void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Flags 0 mark a user app; FLAG_SYSTEM marks one that the listings leave out.
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static List<String> packages(List<AppEntity> entities) {
        List<String> names = new ArrayList<>();
        for (AppEntity entity : entities) {
            names.add(entity.getPackageName());
        }
        return names;
    }

    @Test
    public void appUtilityCalls() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 12; i++) {
            install("com.example.user" + i, 0);
        }
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        ComponentName main = new ComponentName("com.example.user0", "com.example.user0.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only user0 gets an ACTION_MAIN, CATEGORY_LAUNCHER activity, so it is the one package
        // launchApp can start.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        List<String> all = packages(AppUtils.getAllAppEntities());
        assertTrue(all.contains("com.example.user11"));
        assertFalse(all.contains("com.example.system"));
        // No label is set, so the app name comes out as the package name.
        assertEquals("com.example.user3", AppUtils.getAllAppEntities().get(all.indexOf("com.example.user3")).getAppName());

        List<String> some = packages(AppUtils.getRandomAppEntities());
        assertTrue(some.size() >= 4 && some.size() <= 9);
        // The random list holds 4 to 9 entries and is a leading part of the full list, in the same
        // order.
        assertEquals(all.subList(0, some.size()), some);

        assertNotNull(AppUtils.getAppIcon("com.example.user0"));
        // A package that is not installed gives a null icon rather than an exception.
        assertNull(AppUtils.getAppIcon("com.example.missing"));

        AppUtils.launchApp("com.example.missing");
        AppUtils.launchApp("com.example.user1");
        // Neither the missing package nor user1, which has no launcher activity, starts anything.
        assertNull(shadowOf(app).getNextStartedActivity());
        AppUtils.launchApp("com.example.user0");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, and the started
        // intent carries it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
