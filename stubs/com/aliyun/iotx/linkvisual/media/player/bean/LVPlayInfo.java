// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.player.bean;

/** Snapshot of what a player is showing, filled in by the native player. */
public class LVPlayInfo {
    public int videoWidth;
    public int videoHeight;
    public float fps;
    public long positionMs;

    @Override
    public String toString() {
        return "LVPlayInfo{videoWidth=" + videoWidth + ", videoHeight=" + videoHeight + ", fps=" + fps
                + ", positionMs=" + positionMs + "}";
    }
}
