// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.video.beans;

import java.nio.ByteBuffer;

/**
 * One I420 frame in a direct buffer (Y plane, then U, then V) that the native player copies the
 * current picture into. width/height are those of the copied picture (swapped for 90/270 rotation).
 */
public class Yuv420pFrame {
    public int width;
    public int height;
    private ByteBuffer directBuffer;

    public Yuv420pFrame(int width, int height) {
        relocateDirectBuffer(width, height);
    }

    /** Resizes for a new video size; the buffer is only replaced when it is too small. */
    public void relocateDirectBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        int size = width * height * 3 / 2;
        if (directBuffer == null || directBuffer.capacity() < size) {
            directBuffer = ByteBuffer.allocateDirect(size);
        }
        directBuffer.clear();
        directBuffer.limit(size);
    }

    public ByteBuffer getDirectBuffer() {
        return directBuffer;
    }
}
