/*
 * Checks isArpSafe by faking the Wi-Fi connection through Robolectric while the gateway lookup
 * uses the host's real ARP table. check() sets the DHCP gateway, the connected SSID and BSSID, and
 * one scan result with the given capability string, then asks the checker.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

/**
 * Runs in the network namespace of build/netns/bin/java, whose ARP table holds the gateway
 * 10.9.9.254 at 02:00:00:00:00:01.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityCheckerTest {
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);

    /**
     * Sets all state afresh on each call, so each assert below stands on its own.
     */
    private boolean check(int gateway, String bssid, String capabilities) {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = gateway;
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("home", bssid, capabilities, -50, 2412)));
        return WifiSecurityChecker.isArpSafe();
    }

    @Test
    public void gatewayMacIsComparedWithTheBssid() {
        int gateway = 10 | 9 << 8 | 9 << 16 | 254 << 24;
        assertTrue(check(gateway, "02:00:00:00:00:01".toUpperCase(), "[ESS]"));
        assertFalse(check(gateway, "02:00:00:00:00:99", "[ESS]"));
        // an encrypted network counts as safe when the gateway is found
        assertTrue(check(gateway, "02:00:00:00:00:99", "[WPA2-PSK-CCMP][ESS]"));
        // Gateway 0 finds no ARP entry, and that gives false even with WPA2 capabilities.
        assertFalse(check(0, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]"));
    }
}
