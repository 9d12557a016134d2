// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Error reported by a player through ILVPlayerListener.onError: a code and a message. */
public class LVPlayerError extends Exception {
    private final int code;

    public LVPlayerError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LVPlayerError{code=" + code + ", message=" + getMessage() + "}";
    }
}
