package com.bravavio.ac18pro.util.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.framework.common_lib.util.AppUtils;

/**
 * The phone's Wi-Fi as the add-device screens need it: the network type, whether Wi-Fi is
 * connected, the SSID and band of the access point, read through ConnectivityManager and
 * WifiManager.
 */
public class XWifiManager {

    public static final String NETWORK_TYPE_WIFI = "WIFI";
    public static final String NETWORK_TYPE_MOBILE = "MOBILE";
    public static final String NETWORK_TYPE_NONE = "NONE";

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private static volatile XWifiManager sInstance;

    private final WifiManager mWifiManager;

    private XWifiManager(Context context) {
        // Uses the application context, so the singleton holds no Activity. A null manager is
        // handled in connectionInfo().
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static XWifiManager getInstance() {
        // Double-checked locking on a volatile field: one instance, fully built, seen by every
        // thread.
        if (sInstance == null) {
            synchronized (XWifiManager.class) {
                if (sInstance == null) {
                    sInstance = new XWifiManager(AppUtils.getApp());
                }
            }
        }
        return sInstance;
    }

    /** "WIFI", "MOBILE" or "NONE" for the active network; another type's platform name otherwise. */
    @SuppressWarnings("deprecation")
    public static String GetNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one still connecting, reads as NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_TYPE_MOBILE;
            default:
                // Other types report the platform's type name in upper case, e.g. for Ethernet or
                // VPN.
                return info.getTypeName() == null ? NETWORK_TYPE_NONE : info.getTypeName().toUpperCase();
        }
    }

    /** True when the phone is connected to a Wi-Fi network. */
    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Looks at the Wi-Fi network itself, not the active one, so this can be true while mobile
        // data carries the traffic.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * SSID of the connected access point without the quotes the platform adds; "" when not
     * connected or hidden from the app (location off or not permitted).
     */
    public String getSSID() {
        WifiInfo info = connectionInfo();
        if (info == null) {
            return "";
        }
        String ssid = info.getSSID();
        // The platform gives this placeholder when the SSID is withheld from the app.
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // Only SSIDs readable as UTF-8 come quoted; others come as hex and are returned unchanged.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** True when the connected access point works on the 5 GHz band (4900-5900 MHz). */
    public boolean isWifi5Ghz() {
        WifiInfo info = connectionInfo();
        if (info == null) {
            return false;
        }
        int frequency = info.getFrequency();
        // Both bounds are exclusive. 2.4 GHz frequencies, 6 GHz ones and the -1 given when not
        // connected all return false.
        return frequency > 4900 && frequency < 5900;
    }

    private WifiInfo connectionInfo() {
        if (mWifiManager == null) {
            return null;
        }
        try {
            return mWifiManager.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
