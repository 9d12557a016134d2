// Stand-in for com.applikeysolutions.cosmocalendar.model.Month (CosmoCalendar): one shown month.
package com.applikeysolutions.cosmocalendar.model;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A month of the calendar, named like "December 2026", starting at its first day.
 */
public class Month {
    private final Day firstDay;

    public Month(Day firstDay) {
        this.firstDay = firstDay;
    }

    public Day getFirstDay() {
        return firstDay;
    }

    public String getMonthName() {
        return new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(firstDay.getCalendar().getTime());
    }
}
