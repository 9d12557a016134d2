package com.framework.common_lib.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of a throwable for the crash log.
 */
public class ThrowableUtils {

    private ThrowableUtils() {
    }

    /**
     * The stack trace of the throwable with all its causes and suppressed exceptions, as printed
     * by printStackTrace.
     */
    public static String getFullStackTrace(Throwable throwable) {
        // A null throwable gives an empty text rather than a failure.
        if (throwable == null) {
            return "";
        }
        // The trace is built in memory only.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
