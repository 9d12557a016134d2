// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Player state: idle (no stream), buffering (connecting or waiting for data), ready (showing video, also while paused), ended (playback reached its end). */
public enum LVPlayerState {
    STATE_IDLE(0),
    STATE_BUFFERING(1),
    STATE_READY(2),
    STATE_ENDED(3);

    private final int value;

    LVPlayerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Maps the native int back to the constant; unknown values give STATE_IDLE. */
    public static LVPlayerState parseInt(int value) {
        for (LVPlayerState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return STATE_IDLE;
    }
}
