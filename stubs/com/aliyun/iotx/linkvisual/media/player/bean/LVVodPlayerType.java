// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Source of a playback player. */
public enum LVVodPlayerType {
    LV_VOD_PLAYER_TYPE_NONE(0),
    LV_VOD_PLAYER_TYPE_URL(1),
    LV_VOD_PLAYER_TYPE_CLOUD_RECORD(2),
    LV_VOD_PLAYER_TYPE_LOCAL_RECORD(3);

    private final int value;

    LVVodPlayerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Maps the native int back to the constant; unknown values give LV_VOD_PLAYER_TYPE_NONE. */
    public static LVVodPlayerType parseInt(int value) {
        for (LVVodPlayerType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return LV_VOD_PLAYER_TYPE_NONE;
    }
}
