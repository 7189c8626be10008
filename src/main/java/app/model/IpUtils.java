/*
 * Formats a packed IPv4 int as dotted text.
 */
package app.model;

public class IpUtils {

    /**
     * Dotted form of an IPv4 address held lowest byte first, as DhcpInfo holds it.
     */
    public static String intToIp(int ip) {
        // Masking after each shift keeps the sign from leaking: 0x0100A8C0 gives 192.168.0.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
