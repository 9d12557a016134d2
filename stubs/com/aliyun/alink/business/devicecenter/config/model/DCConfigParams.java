// Stand-in for the device network-config SDK (com.aliyun.alink.business.devicecenter): a plain stand-in that lets the project's code run.
package com.aliyun.alink.business.devicecenter.config.model;

/**
 * Base of the network-config parameter sets: the Wi-Fi the device is to join (ssid, password),
 * the config protocol's version and the way the settings reach the device (linkType).
 */
public abstract class DCConfigParams {
    public String ssid = null;
    public String password = null;
    public String protocolVersion = null;
    public String linkType = null;
}
