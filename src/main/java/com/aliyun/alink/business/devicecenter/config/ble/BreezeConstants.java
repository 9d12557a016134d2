/*
 * Holds the single-byte codes used to build and read BLE provisioning messages. It has a version
 * byte and one command code per message kind: provision (0x0D), response (0x0E) and notify (0x01).
 * Each kind also has its own codes that label its fields. Field codes are unique only within their
 * own group, so a reader must check the command code first to know which meaning a field code has.
 */
package com.aliyun.alink.business.devicecenter.config.ble;

public class BreezeConstants {
    public static final byte BREEZE_PROVISION_VERSION = (byte)0xF1;
    public static final byte BREEZE_PROVISION_CMD_TYPE = (byte)0x0D;
    public static final byte BREEZE_PROVISION_TYPE = (byte)0x06;
    /**
     * The provision field codes start here. 0x01 is reused by the response and notify groups, so
     * the same byte means SSID in a provision message but result code in the other two.
     */
    public static final byte BREEZE_PROVISION_SSID_TYPE = (byte)0x01;
    public static final byte BREEZE_PROVISION_PWD_TYPE = (byte)0x02;
    public static final byte BREEZE_PROVISION_BSSID_TYPE = (byte)0x03;
    public static final byte BREEZE_PROVISION_BIND_TOKEN = (byte)0x04;
    /* 云端regionid */
    public static final byte BREEZE_PROVISION_REGION_ID = (byte)0x05;
    /* 云端regionMqttRul */
    public static final byte BREEZE_PROVISION_REGION_MQTT_URL = (byte)0x06;
    /* aeskey */
    public static final byte BREEZE_PROVISION_AES_RANDOM = (byte)0x07;
    public static final byte BREEZE_PROVISION_TOKEN_TYPE = (byte)0x08;

    public static final byte BREEZE_PROVISION_RESPONSE_CMD_TYPE = (byte)0x0E;
    public static final byte BREEZE_PROVISION_RESPONSE_CODE_TYPE = (byte)0x01;
    public static final byte BREEZE_PROVISION_RESPONSE_MSG_TYPE = (byte)0x02;
    public static final byte BREEZE_PROVISION_RESPONSE_TOKEN_TYPE = (byte)0x03;

    public static final byte BREEZE_PROVISION_NOTIFY_CMD_TYPE = (byte)0x01;
    public static final byte BREEZE_PROVISION_NOTIFY_CODE_TYPE = (byte)0x01;
    public static final byte BREEZE_PROVISION_NOTIFY_MSG_TYPE = (byte)0x02;
    public static final byte BREEZE_PROVISION_NOTIFY_SUBCODE_TYPE = (byte)0x03;
    public static final byte BREEZE_PROVISION_NOTIFY_DEV_SUBERRORCODE_TYPE = (byte)0x04;

    public static final byte BREEZE_PROVISION_NOTIFY_DEV_WIFI_INFO_TYPE = (byte)0x06;
    public static final byte BREEZE_PROVISION_NOTIFY_DEV_INFO_TYPE = (byte)0x07;

    public static final int BREEZE_RESPONSE_NO_ERROR = 0;
}
