package ipc.android.sdk.Util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Network look-ups for the LAN device search.
 */
public class NetworkHelper {

    /**
     * The broadcast address of the local network the phone is on, where search packets are sent.
     * It is worked out from the Wi-Fi DHCP lease (address | ~netmask); without one (no Wi-Fi, or
     * a hotspot/ethernet link) the first IPv4 interface that is up and has a broadcast address is
     * used.
     *
     * @throws IOException when the phone is on no network with a broadcast address
     */
    public static InetAddress getBroadcastAddress(Context context) throws IOException {
        WifiManager wifi = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        // A zero address or netmask means there is no usable lease, so the interface scan is used
        // instead.
        if (dhcp != null && dhcp.ipAddress != 0 && dhcp.netmask != 0) {
            int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
            // DhcpInfo keeps the address in little-endian order: the first byte is the lowest.
            byte[] quads = new byte[4];
            for (int k = 0; k < 4; k++) {
                quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
            }
            return InetAddress.getByAddress(quads);
        }
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces != null && interfaces.hasMoreElements()) {
            NetworkInterface ni = interfaces.nextElement();
            if (!ni.isUp() || ni.isLoopback()) {
                continue;
            }
            for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                // getBroadcast returns null for IPv6 addresses, so only an IPv4 address can end
                // the scan. The first one found is returned.
                InetAddress broadcast = address.getBroadcast();
                if (broadcast != null) {
                    return broadcast;
                }
            }
        }
        // This is also reached when getNetworkInterfaces returns null.
        throw new IOException("no network with a broadcast address");
    }
}
