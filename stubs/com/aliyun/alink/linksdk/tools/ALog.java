// Stand-in for the IoT device link SDK tools (com.aliyun.alink.linksdk.tools): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

/** The SDK's logger: writes to the platform log at or above the set level. */
public class ALog {
    public static final byte LEVEL_DEBUG = 1;
    public static final byte LEVEL_INFO = 2;
    public static final byte LEVEL_WARNING = 3;
    public static final byte LEVEL_ERROR = 4;

    private static byte level = LEVEL_DEBUG;

    public static void setLevel(byte newLevel) {
        level = newLevel;
    }

    public static byte getLevel() {
        return level;
    }

    public static void d(String tag, String msg) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (level <= LEVEL_WARNING) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
