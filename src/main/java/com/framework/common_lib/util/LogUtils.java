/*
 * Turns any number of values into one message and writes it through Log.println, so every public
 * method only picks the priority and tag and then shares one joining path.
 */
package com.framework.common_lib.util;

import android.util.Log;

/**
 * Thin front of android.util.Log. The plain methods log under {@link #DEFAULT_TAG} and join their
 * arguments with spaces; the *Tag methods take the tag first.
 */
public class LogUtils {

    public static final String DEFAULT_TAG = "common_lib";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, DEFAULT_TAG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, DEFAULT_TAG, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, DEFAULT_TAG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, DEFAULT_TAG, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        // A null array, as from d((Object[]) null), logs the single word null instead of throwing.
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                Object content = contents[i];
                // A Throwable is written as its full stack trace, not its toString, so e("failed",
                // ex) gives "failed " followed by the trace.
                if (content instanceof Throwable) {
                    sb.append(Log.getStackTraceString((Throwable) content));
                } else {
                    // Other values, null elements included, go through append(Object), so a null
                    // element reads "null".
                    sb.append(content);
                }
            }
        }
        // A null or empty tag falls back to DEFAULT_TAG.
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, sb.toString());
    }
}
