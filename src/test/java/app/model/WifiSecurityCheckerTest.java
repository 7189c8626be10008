package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.Collections;

/**
 * The check reads the machine's own ARP table: its first entry stands for the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSecurityCheckerTest {
    private WifiManager wifi;

    private void connect(String bssid, String capabilities) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("home", bssid, capabilities, -50, 2412)));
    }

    @Test
    public void gatewayMacIsComparedWithTheBssid() throws Exception {
        AppContext2.init(RuntimeEnvironment.getApplication());
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        String gatewayIp = "0.0.0.0";
        String gatewayMac = "02:00:00:00:00:01";
        boolean inTable = false;
        BufferedReader arp = new BufferedReader(new FileReader("/proc/net/arp"));
        for (String line = arp.readLine(); line != null; line = arp.readLine()) {
            String[] columns = line.split(" +");
            if (columns.length >= 4 && columns[3].matches("..:..:..:..:..:..")) {
                gatewayIp = columns[0];
                gatewayMac = columns[3];
                inTable = true;
                break;
            }
        }
        arp.close();
        byte[] ip = InetAddress.getByName(gatewayIp).getAddress();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = (ip[0] & 0xFF) | (ip[1] & 0xFF) << 8 | (ip[2] & 0xFF) << 16 | (ip[3] & 0xFF) << 24;
        shadowOf(wifi).setDhcpInfo(dhcp);

        connect(gatewayMac.toUpperCase(), "[ESS]");
        assertEquals(inTable, WifiSecurityChecker.isArpSafe());
        connect("02:00:00:00:00:99", "[ESS]");
        assertFalse(WifiSecurityChecker.isArpSafe());
        // an encrypted network counts as safe when the gateway is found
        connect("02:00:00:00:00:99", "[WPA2-PSK-CCMP][ESS]");
        assertEquals(inTable, WifiSecurityChecker.isArpSafe());
        dhcp.gateway = 0;
        connect(gatewayMac, "[WPA2-PSK-CCMP][ESS]");
        assertFalse(WifiSecurityChecker.isArpSafe());
    }
}
