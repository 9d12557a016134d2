package com.bravavio.ac18pro.util.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts the time strings of the cloud's record and event lists to epoch seconds.
 */
public class TimeChangeAround {

    private TimeChangeAround() {
    }

    /**
     * Epoch seconds of a "yyyy-MM-dd HH:mm:ss" time (phone's time zone). A plain number is taken
     * as epoch seconds, or as milliseconds when it has more than 10 digits. 0 for an empty or
     * unreadable value.
     */
    public static long timeToSecond(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            long v = Long.parseLong(t);
            // More than 10 digits counts as milliseconds: "1714567890123" gives 1714567890, while
            // "1714567890" stays as it is.
            return t.length() > 10 ? v / 1000L : v;
        }
        try {
            // parse() reads from the start and may leave trailing text, so "2024-05-01
            // 13:45:00.123" still gives a value.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(t).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
