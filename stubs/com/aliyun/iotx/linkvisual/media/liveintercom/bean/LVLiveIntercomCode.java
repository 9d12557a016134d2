// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

/** Result of an intercom call; the int values are what the native intercom returns. */
public enum LVLiveIntercomCode {
    LV_LIVE_INTERCOM_SUCCESS(0),
    LV_LIVE_INTERCOM_ERROR_FAILED(-1);

    private final int value;

    LVLiveIntercomCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown codes count as a failure. */
    public static LVLiveIntercomCode parseInt(int value) {
        for (LVLiveIntercomCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return LV_LIVE_INTERCOM_ERROR_FAILED;
    }
}
