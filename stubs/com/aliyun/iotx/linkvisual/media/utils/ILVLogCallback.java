// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.utils;

/** Receives the native media layer's log lines (level as in ALog). */
public interface ILVLogCallback {
    void onLog(int level, String tag, String message);
}
