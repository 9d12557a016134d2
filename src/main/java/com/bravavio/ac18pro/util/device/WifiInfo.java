/*
 * Describes one network by quality, SSID and auth mode; the constants name auth-mode strings, and
 * the package-private fields are reachable only within this package.
 */
package com.bravavio.ac18pro.util.device;

public class WifiInfo {

    public static final String OPEN = "OPEN";
    public static final String SHARED = "SHARED";
    public static final String WEPAUTO = "WEPAUTO";
    public static final String WPANONE = "WPANONE";
    public static final String WPAPSK = "WPAPSK";
    public static final String WPA2PSK = "WPA2PSK";

    int quality;
    String ssid;
    String authMode;
}
