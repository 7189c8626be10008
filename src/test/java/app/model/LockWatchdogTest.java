/*
 * Checks LockWatchdog, whose background thread polls for notification access. Once access is
 * granted, it starts LockActivity when overlays are not allowed, or adds the lock window when they
 * are. watchThenGrant clears access, starts the watch, waits for the thread to log
 * isHaveNotification=false, and then lists this package in enabled_notification_listeners.
 * nextStart advances the main looper and returns the first activity that was started.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fastcharger.powerbattery.R;
import com.solid.lock.activity.LockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockWatchdogTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.enabled = true;
        ConfigHolder.config = null;
        Prefs.getInstance().setUsingLock(true);
    }

    /** Starts the watch, waits until its thread has seen no access, then grants access. */
    private void watchThenGrant() throws InterruptedException {
        // An empty value means no listener is enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        ShadowLog.clear();
        LockWatchdog.getInstance().startWatching();
        // Up to 100 waits of 50 ms each, so the thread has seen no access before access is
        // granted.
        for (int i = 0; i < 100 && ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("isHaveNotification=false")); i++) {
            Thread.sleep(50);
        }
        // Listed as a package/.Listener component, the form the setting holds.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.Listener");
    }

    /** Runs the main looper for about three seconds while the watch thread polls. */
    private Intent nextStart() throws InterruptedException {
        // 30 rounds, each sleeping 100 ms of real time and advancing the looper clock 300 ms;
        // returns null if nothing started.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void startsLockActivityOnceAccessIsGranted() throws Exception {
        LockState.getInstance().setShowing(false);
        // Overlays are disallowed, so access leads to the activity path.
        ShadowSettings.setCanDrawOverlays(false);
        watchThenGrant();
        Intent start = nextStart();
        assertEquals(LockActivity.class.getName(), start.getComponent().getClassName());

        // Starting the watch again with access already granted starts nothing.
        LockWatchdog.getInstance().startWatching();
        assertNull(nextStart());

        // Back leaves the lock: the next access round starts it again
        ActivityController<LockActivity> back = Robolectric.buildActivity(LockActivity.class, start).setup();
        // The back press and a full teardown leave the lock, so the next grant round must start
        // the activity again.
        back.get().onBackPressed();
        back.pause().stop().destroy();
        watchThenGrant();
        start = nextStart();
        assertEquals(LockActivity.class.getName(), start.getComponent().getClassName());

        LockActivity lock = Robolectric.buildActivity(LockActivity.class, start).setup().get();
        // The unlock button finishes the activity.
        lock.findViewById(R.id.tvUnlock).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void withOverlayAllowedShowsTheWindowUnlessALockShows() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // With a lock marked as showing, the round adds no window and resets showing to false.
        LockState.getInstance().setShowing(true);
        watchThenGrant();
        assertNull(nextStart());
        assertTrue(wm.getViews().isEmpty());
        assertFalse(LockState.getInstance().isShowing());

        // On the next round, with showing now false, the watchdog adds the lock view as a window.
        watchThenGrant();
        assertNull(nextStart());
        assertTrue(wm.getViews().contains(LockState.getInstance().lockView));
    }
}
