/*
 * Runs the real MyApp under Robolectric and checks what its start sets up and how its receivers
 * and activities react to broadcasts. The helpers send a broadcast, drain the main looper so
 * receivers run, and return the next started activity. Another helper sends a sticky battery state
 * for later reads to pick up. Log checks go through ShadowLog, cleared before each test so a match
 * comes from that test only.
 */
package com.fast.charge.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.fast.charge.pro.activity.ElecFullActivity;
import com.fast.charge.pro.activity.MainActivity;
import com.fast.charge.pro.activity.PowerConnectActivity;
import com.fast.charge.pro.activity.PowerDisconnectActivity;
import com.fast.charge.pro.activity.TermsActivity;
import com.fast.charge.pro.receiver.AlarmReceiver;
import com.fast.charge.pro.receiver.PowerConnectReceiver;
import com.fastcharger.powerbattery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import app.model.AlarmScheduler;
import app.model.AppContext;
import app.model.AppLog;
import app.model.UsageAccessDialog;

/** The app's start, its popups, the daily report and the usage-access prompt, as Android runs them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
    }

    private void battery(int level, int plugged) {
        // Sent sticky so MainActivity, set up afterwards, can still read this level and plug
        // state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    private Intent broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the broadcast started no activity, which the popup test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** AlarmScheduler keeps the context of the first app of this test JVM (on a device, the only one). */
    private Context scheduler() throws Exception {
        // The alarm has to be looked up on the AlarmManager of that stored context, not on this
        // test's app.
        Field context = AlarmScheduler.class.getDeclaredField("context");
        context.setAccessible(true);
        return (Context) context.get(null);
    }

    @Test
    public void appStartsAndLauncherShowsBattery() throws Exception {
        assertTrue(app instanceof MyApp);
        assertSame(app, AppContext.getContext());
        boolean registered = false;
        // Passes only if a PowerConnectReceiver is registered for power connect, power disconnect
        // and battery changes in one filter; the last matching wrapper decides.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof PowerConnectReceiver) {
                registered = wrapper.intentFilter.hasAction(Intent.ACTION_POWER_CONNECTED)
                        && wrapper.intentFilter.hasAction(Intent.ACTION_POWER_DISCONNECTED)
                        && wrapper.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED);
            }
        }
        assertTrue(registered);
        // The start schedules a repeating alarm, and its interval is pinned to 43200000 ms.
        assertEquals(43200000L, shadowOf(scheduler().getSystemService(AlarmManager.class)).getNextScheduledAlarm().getIntervalMs());

        battery(80, BatteryManager.BATTERY_PLUGGED_USB);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Level 80 of scale 100 shows as "Battery: 80%", and USB plugging shows as Charging.
        assertEquals("Battery: 80%", ((TextView) main.findViewById(R.id.level)).getText().toString());
        assertEquals("Charging", ((TextView) main.findViewById(R.id.state)).getText().toString());
        assertEquals(app.getResources().getColor(R.color.cs), main.getWindow().getStatusBarColor());
        main.findViewById(R.id.terms).performClick();
        assertEquals(TermsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void powerBroadcastsOpenEachPopupOnce() {
        // A full battery is signalled by a battery change carrying BATTERY_STATUS_FULL; a charging
        // status, checked at the end, opens nothing.
        Intent full = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL);
        Intent[] events = {new Intent(Intent.ACTION_POWER_CONNECTED), new Intent(Intent.ACTION_POWER_DISCONNECTED), full};
        Class<?>[] popups = {PowerConnectActivity.class, PowerDisconnectActivity.class, ElecFullActivity.class};
        for (int i = 0; i < events.length; i++) {
            Intent started = broadcast(events[i]);
            assertEquals(popups[i].getName(), started.getComponent().getClassName());
            // Each popup is built from the intent that started it and set up to the resumed state,
            // so it counts as open; asSubclass holds because all three extend
            // PowerConnectActivity.
            ActivityController<? extends PowerConnectActivity> popup = Robolectric.buildActivity(
                    popups[i].asSubclass(PowerConnectActivity.class), started).setup();
            assertEquals(0, popup.get().getWindow().getStatusBarColor());
            // While the popup is alive, the same broadcast starts nothing; once it is destroyed,
            // the next broadcast starts it again, so only one copy shows at a time.
            assertNull(broadcast(events[i]));
            popup.pause().stop().destroy();
            assertNotNull(broadcast(events[i]));
        }
        Intent charging = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        assertNull(broadcast(charging));
    }

    @Test
    public void alarmReportsChargeModeOnceADay() {
        // Sent explicitly to AlarmReceiver: the first run logs mode_state status=2 to EventLogger,
        // and a second run right after logs no mode_state at all.
        broadcast(new Intent(app, AlarmReceiver.class));
        assertTrue(logged("EventLogger", "mode_state status=2"));
        ShadowLog.clear();
        broadcast(new Intent(app, AlarmReceiver.class));
        assertFalse(logged("EventLogger", "mode_state"));
    }

    @Test
    public void usagePromptShowsOnceAndOpensSettings() {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccessSettings";
        // Resolving the usage-access settings intent and setting the usage stats op to ignored for
        // this uid sets up the state in which MainActivity prompts.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_IGNORED);

        Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(logged("EventLogger", "usage_popup_show"));
        // Clicking nq dismisses the dialog, logs usage_popup_yes and opens the usage-access
        // settings.
        dialog.findViewById(R.id.nq).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(logged("EventLogger", "usage_popup_yes"));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // With the dialog record reset, a second MainActivity shows no dialog, so the prompt is
        // remembered as already shown.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void usagePromptCancelDismisses() {
        // The dialog is shown directly here; clicking db only dismisses it, so no activity starts
        // and no yes event is logged.
        UsageAccessDialog dialog = new UsageAccessDialog(Robolectric.setupActivity(MainActivity.class));
        dialog.show();
        dialog.findViewById(R.id.db).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(logged("EventLogger", "usage_popup_yes"));
    }

    @Test
    public void loggerLinesReachTheLog() {
        AppLog.log("Tag", "line");
        // AppLog writes at DEBUG under the tag fastChargePro, and its message joins that prefix,
        // the given tag and padding spaces before the text, as the expected string shows.
        assertTrue(logged("fastChargePro", "fastChargeProTag      line"));
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("fastChargePro").get(0).type);
    }
}
