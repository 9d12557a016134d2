// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Result of a player call; the int values are what the native player returns. */
public enum LVPlayerCode {
    LV_PLAYER_SUCCESS(0),
    LV_PLAYER_ERROR_FAILED(-1),
    LV_PLAYER_ERROR_INVALID_PARAM(-2),
    LV_PLAYER_ERROR_INVALID_STATE(-3),
    LV_PLAYER_ERROR_NOT_SUPPORTED(-4);

    private final int value;

    LVPlayerCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Maps the native int back to the constant; unknown values give LV_PLAYER_ERROR_FAILED. */
    public static LVPlayerCode parseInt(int value) {
        for (LVPlayerCode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return LV_PLAYER_ERROR_FAILED;
    }
}
