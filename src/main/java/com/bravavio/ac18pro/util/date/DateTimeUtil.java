package com.bravavio.ac18pro.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day boundaries and readable forms of timestamps, in the phone's time zone. Months are 1-based
 * (January = 1) like the playback screens keep them.
 */
public class DateTimeUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtil() {
    }

    /** A millisecond timestamp as "yyyy-MM-dd HH:mm:ss", e.g. 2024-05-01 13:45:00. */
    public static String formatDateTime(long timeMillis) {
        // A new formatter is made per call, as SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Milliseconds of 00:00:00.000 of the given day. */
    public static long getDateTimeMillisAt0Hour(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time, including milliseconds, which set() would otherwise
        // leave in place.
        c.clear();
        // Calendar months are 0-based, so (2024, 5, 1) sets the first of May.
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    /**
     * Milliseconds of 23:59:59.000 of the given day, the end of that day. It stays inside the day:
     * the playback screens show the chosen date by formatting this value.
     */
    public static long getDateTimeMillisNext24Hour(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The last second of the day, from 23:59:59.000 to midnight, lies after this value.
        c.set(year, month - 1, day, 23, 59, 59);
        return c.getTimeInMillis();
    }

    /** Seconds (not milliseconds) of 00:00:00 of the day that holds the millisecond time given. */
    public static int getDateTimeMillisAtCurrentDayFirstTime(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The int cast holds epoch seconds up to 2147483647.
        return (int) (c.getTimeInMillis() / 1000L);
    }

    /** Seconds (not milliseconds) of 23:59:59 of the day that holds the millisecond time given. */
    public static int getDateTimeMillisAtCurrentDayEndTime(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (c.getTimeInMillis() / 1000L);
    }
}
