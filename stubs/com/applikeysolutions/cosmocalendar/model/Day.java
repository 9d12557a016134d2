// Stand-in for com.applikeysolutions.cosmocalendar.model.Day (CosmoCalendar): one calendar day.
package com.applikeysolutions.cosmocalendar.model;

import java.util.Calendar;

/**
 * A calendar day (year, month, day of month); two Days are equal when they name the same date.
 */
public class Day {
    private final Calendar calendar;

    public Day(Calendar calendar) {
        this.calendar = Calendar.getInstance();
        this.calendar.clear();
        this.calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A copy of the day, at midnight. */
    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    public int getDayNumber() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Day)) {
            return false;
        }
        Calendar other = ((Day) o).calendar;
        return other.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && other.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int hashCode() {
        return calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
