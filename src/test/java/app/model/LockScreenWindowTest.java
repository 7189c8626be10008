/*
 * Checks when LockScreenWindow adds its lock view and how that view goes away. setUp points the
 * singleton's windowManager field at this test's app and opens every gate that a show checks:
 * AppConfig.enabled, no config, and the using-lock pref. windows() reads the added views from the
 * shadow window manager. LockState holds the current lock view and whether it is showing.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;

import com.fastcharger.powerbattery.R;
import com.solid.lock.bean.ConfigData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenWindowTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // LockScreenWindow keeps the window manager of the first app of this test JVM (on a device,
        // the only one); each test's app has its own, which Unlock uses
        Field windowManager = LockScreenWindow.class.getDeclaredField("windowManager");
        windowManager.setAccessible(true);
        windowManager.set(LockScreenWindow.getInstance(), app.getSystemService(Context.WINDOW_SERVICE));
        AppConfig.enabled = true;
        // With no config there is no delay rule to wait out.
        ConfigHolder.config = null;
        Prefs.getInstance().setUsingLock(true);
    }

    private List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void addedWhenEveryGatePassesThenRemoved() {
        LockScreenWindow.getInstance().showLockScreen();
        // A second show, to check that it replaces the first window rather than adding another.
        LockScreenWindow.getInstance().showLockScreen();
        View lock = LockState.getInstance().lockView;
        // a second show replaces the first window, as an overlay this system lets an app add
        assertEquals(Arrays.asList(lock), windows());
        // Added as an application overlay window.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) lock.getLayoutParams()).type);
        assertNotNull(lock.findViewById(R.id.tvTime));
        // no wallpaper set here: the host's default one, blurred
        Bitmap background = ((BitmapDrawable) lock.getBackground()).getBitmap();
        // The background is a 100 px wide bitmap whose centre pixel is
        // ShadowWallpaper.DEFAULT_COLOR.
        assertEquals(100, background.getWidth());
        assertEquals(ShadowWallpaper.DEFAULT_COLOR, background.getPixel(50, 50));
        LockScreenWindow.getInstance().removeLockScreen();
        assertFalse(windows().contains(lock));
    }

    @Test
    public void eachGateKeepsItOut() {
        // Each gate is closed in turn and reopened before the next, so each show is kept out by
        // exactly one gate: disabled app, VIP flag in SpUtils, lock not in use, then the install
        // delay.
        AppConfig.enabled = false;
        LockScreenWindow.getInstance().showLockScreen();
        AppConfig.enabled = true;
        SpUtils.put("isVip", true);
        LockScreenWindow.getInstance().showLockScreen();
        SpUtils.put("isVip", false);
        Prefs.getInstance().setUsingLock(false);
        LockScreenWindow.getInstance().showLockScreen();
        Prefs.getInstance().setUsingLock(true);
        ConfigHolder.config = new ConfigData();
        ConfigHolder.config.lockConfig = new ConfigData.LockConfig();
        // delay_status 1 with a delay_time of 10 and an install time of now keeps the show inside
        // the delay that counts from install.
        ConfigHolder.config.lockConfig.delay_status = 1;
        ConfigHolder.config.lockConfig.delay_time = 10;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        LockScreenWindow.getInstance().showLockScreen();
        // A single check at the end covers all four refused shows.
        assertTrue(windows().isEmpty());
    }

    @Test
    public void unlockRemovesTheWindow() {
        LockScreenWindow.getInstance().showLockScreen();
        View lock = LockState.getInstance().lockView;
        assertTrue(LockState.getInstance().isShowing());
        // Tapping the unlock button removes the window and clears the showing state.
        lock.findViewById(R.id.tvUnlock).performClick();
        assertFalse(windows().contains(lock));
        assertFalse(LockState.getInstance().isShowing());
    }
}
