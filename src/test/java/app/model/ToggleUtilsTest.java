/*
 * Checks ToggleUtils against Robolectric's Wi-Fi, Bluetooth, settings and audio shadows: each
 * setter reports success and the matching system state changes. A nested shadow makes
 * WifiManager.setWifiEnabled refuse, showing the setter passes that refusal on. The last test
 * covers the hotspot path, which switches Wi-Fi off before trying a hidden call this system lacks.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class ToggleUtilsTest {
    private Application app;
    private WifiManager wifi;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void togglesSetTheirStates() throws Exception {
        // Each change is read back from the system service, not just from the return value.
        assertTrue(ToggleUtils.setWifiEnabled(true));
        assertTrue(wifi.isWifiEnabled());
        assertTrue(ToggleUtils.setWifiEnabled(false));
        assertFalse(wifi.isWifiEnabled());

        assertTrue(ToggleUtils.setBluetoothEnabled(true));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(ToggleUtils.setBluetoothEnabled(false));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());

        assertTrue(ToggleUtils.setScreenTimeout(30000));
        // Screen timeout and auto-rotation land in Settings.System, where they are read back.
        assertEquals(30000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        ToggleUtils.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertTrue(ToggleUtils.setAutoRotation(1));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
    }

    /** A system that refuses app-initiated Wi-Fi toggling. */
    @Implements(WifiManager.class)
    public static class ShadowRefusingWifiManager extends ShadowWifiManager {
        @Implementation
        protected boolean setWifiEnabled(boolean enabled) {
            return false;
        }
    }

    @Test
    @Config(shadows = ShadowRefusingWifiManager.class)
    public void refusedWifiToggleGivesFalse() {
        assertFalse(ToggleUtils.setWifiEnabled(true));
        // Both directions give false because the refusing shadow ignores its argument.
        assertFalse(ToggleUtils.setWifiEnabled(false));
    }

    @Test
    public void hotspotTurnsWifiOffFirstAndFailsWithoutTheHiddenCall() {
        wifi.setWifiEnabled(true);
        // this system's WifiManager has no setWifiApEnabled: the failure is logged and gives false
        assertFalse(ToggleUtils.setWifiHotspotEnabled(true));
        // Wi-Fi is off after the failed hotspot call, so it was switched off before the hidden
        // call was tried.
        assertFalse(wifi.isWifiEnabled());
    }
}
