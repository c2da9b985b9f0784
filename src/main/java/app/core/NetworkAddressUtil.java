/*
 * Turns the Wi-Fi connection's integer IPv4 address into an InetAddress, or returns null when the
 * conversion fails.
 */
package app.core;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

public class NetworkAddressUtil {

    public static InetAddress getLocalIpAddress(Context context) {
        String hostAddress = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

        // BigInteger.toByteArray emits the high byte first, so on little-endian hosts the int is
        // byte-reversed beforehand, which moves the low byte to the front.
        if(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipAddress = Integer.reverseBytes(ipAddress);
        }

        // toByteArray gives minimal two's-complement bytes: an address of 0 yields one byte, which
        // getByAddress rejects, leaving hostAddress null and the result null.
        byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

        try {
            hostAddress = InetAddress.getByAddress(ipByteArray).getHostAddress();
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }

        InetAddress inetAddress = null;

        try {
            if(hostAddress != null) {
                // getByName parses a numeric address string directly, without a DNS query.
                inetAddress = InetAddress.getByName(hostAddress);
            }
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }

        return inetAddress;
    }
}
