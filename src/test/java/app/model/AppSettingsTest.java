/*
 * Checks AppSettings defaults and persistence, and BatteryUtils readings taken from the sticky
 * battery broadcast.
 */
package app.model;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void settingsKeepValuesInPrefsFileWithDefaults() {
        AppSettings settings = AppSettings.getInstance();
        // Before any write, the getters return their defaults.
        assertEquals(2, settings.getChargeMode());
        assertEquals(38, settings.getLeftTime());
        assertEquals(-1L, settings.getPreFullTime());
        assertEquals("", settings.getUpDay());
        assertFalse(settings.isUsageDialogShown());
        settings.setChargeMode(3);
        settings.setUpDay();
        settings.setUsageDialogShown();
        assertEquals(3, settings.getChargeMode());
        // setUpDay stores the current DeviceUtils date, so the check compares against the same
        // call.
        assertEquals(DeviceUtils.getCurrentDate(), settings.getUpDay());
        assertTrue(settings.isUsageDialogShown());
        // The value lands in the private prefs file fast_charger_pro under charge_mode, so other
        // readers of that file see it.
        assertEquals(3, RuntimeEnvironment.getApplication()
                .getSharedPreferences("fast_charger_pro", Context.MODE_PRIVATE).getInt("charge_mode", 0));
    }

    @Test
    public void batteryStateComesFromTheStickyBroadcast() {
        // With no battery broadcast yet, the level reads 0 and the state is not charging.
        assertEquals(0, BatteryUtils.getBatteryLevel());
        assertFalse(BatteryUtils.isCharging());
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 128)
                .putExtra(BatteryManager.EXTRA_SCALE, 255).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS));
        // The level is scaled to percent: 128 of 255 is about 50.2, which gives 50; a wireless
        // plug counts as charging.
        assertEquals(50, BatteryUtils.getBatteryLevel());
        assertTrue(BatteryUtils.isCharging());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        assertEquals(100, BatteryUtils.getBatteryLevel());
        // The newest sticky broadcast replaces the old one: 100 of 100 gives 100, and plugged 0
        // means not charging.
        assertFalse(BatteryUtils.isCharging());
    }
}
