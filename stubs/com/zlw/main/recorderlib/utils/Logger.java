// Stand-in for com.zlw.main.recorderlib.utils.Logger (zlw RecordManager): formatted log lines.
package com.zlw.main.recorderlib.utils;

import android.util.Log;

import java.util.Locale;

/**
 * Writes String.format messages to the platform log.
 */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args == null || args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
