/*
 * Judges whether the connected Wi-Fi is safe by matching the gateway's ARP entry against the
 * access point's BSSID. isArpSafe parses /proc/net/arp into ClientScanResult entries, testing each
 * for reachability with a 3 s timeout, and then finds the entry whose IP equals the DHCP gateway.
 * A matching MAC means safe; otherwise the result depends on whether getWifiSecurityLevel found
 * WEP, WPA or WPA2 for the current SSID. Because of the reachability checks, one call can block
 * for several seconds.
 */
package app.model;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.solid.lock.bean.ClientScanResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class WifiSecurityChecker {
    // Compares the gateway's MAC address from the ARP table with the BSSID of the connected network
    public static boolean isArpSafe(){
            ArrayList<ClientScanResult> clients = new ArrayList<>();
            BufferedReader br = null;
            int type = getWifiSecurityLevel();
            // Folds the 0..3 security level into 0 for open or unknown networks and 1 for any
            // encryption.
            int level = type == 0? 0:1;
            try {
                br = new BufferedReader(new FileReader("/proc/net/arp"));
                String line;
                while ((line = br.readLine()) != null) {
                    // Columns are separated by runs of spaces; index 0 is the IP and index 3 the
                    // hardware address. In the header line, index 3 is the word type, which fails
                    // the MAC pattern below.
                    String[] splitted = line.split(" +");
                    if ((splitted != null) && (splitted.length >= 4)) {

                        String mac = splitted[3];

                        // Regex dots match any character, so this accepts any six colon-separated
                        // two-character groups.
                        if (mac.matches("..:..:..:..:..:..")) {

                            boolean isReachable = InetAddress.getByName(splitted[0]).isReachable(3000);//this is slowing the scan

                            // Stores the IP, the MAC and column 5 of the ARP line.
                            clients.add(new ClientScanResult(splitted[0], splitted[3], splitted[5],
                                    isReachable));
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception ends the parse, but entries collected before it are kept.
                AppLog.log(" arp test 异常了 " + e.getMessage());
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException ex) {
                    AppLog.log(" arp test finally 异常了 " + ex.getMessage());
                }
            }
            WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // getBSSID can be null when not connected; the comparison below checks for that.
            String bssid = info.getBSSID();
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            // Converts the DHCP gateway integer to dotted text for comparison with the ARP IPs.
            String ip = IpUtils.intToIp(dhcpInfo.gateway);
            AppLog.log("bssid:" + bssid +", wifiDefaultGateWayIp:" + ip);
            // Stays false when no ARP entry has the gateway IP, whatever the encryption.
            boolean safe = false;
            for(ClientScanResult result : clients){
                String clientIp = result.getIpAddr();
                String clientMacAddr = result.getHWAddr();
                if(TextUtils.isEmpty(clientIp)||TextUtils.isEmpty(clientMacAddr)){
                    AppLog.log("null value");
                    continue;
                }
                // Only the first entry with the gateway IP decides the result; the loop then
                // breaks.
                if(ip.equalsIgnoreCase(clientIp)){
                    if(bssid!=null && bssid.equalsIgnoreCase(clientMacAddr)){
                        AppLog.log("onStopTestArp safety");
                        safe = true;
                    }else{
                        // an encrypted network still counts as safe
                        safe = level != 0;
                        AppLog.log("onStopTestArp unsafety");
                    }
                    break;
                }
            }
            AppLog.log("onStopTestArp jump test");
            return safe;

    }

    /**
     * Returns 3 for WPA2, 2 for WPA, 1 for WEP, and 0 when there are no scan results, no SSID
     * match or an open network. WPA2 is tested first because "WPA2" also contains "WPA":
     * [WPA2-PSK-CCMP][ESS] gives 3.
     */
    private static int getWifiSecurityLevel(){
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager.getScanResults();
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if(results!=null){
            for(ScanResult result : results){
                // getSSID returns the name in quotes, so they are stripped before comparing with
                // ScanResult.SSID; a matching result with no known capability falls through to
                // later results.
                if(SettingsUtils.stripQuotes(ssid).equals(result.SSID)){
                    String capabilities = result.capabilities;
                    AppLog.log(result.SSID + " capabilities : " + capabilities);
                    if(capabilities.contains("WPA2")){
                        return 3;
                    }
                    if(capabilities.contains("WPA")){
                        return 2;
                    }
                    if(capabilities.contains("WEP")){
                        return 1;
                    }
                }
            }
        }
        return 0;
    }
}
