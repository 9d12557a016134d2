// Stand-in for com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays.
package com.applikeysolutions.cosmocalendar.settings.lists.connected_days;

import java.util.Set;

/**
 * Days (as epoch milliseconds) that the calendar marks, with the text colours used for them on
 * weekdays, on weekends and when disabled. The set is kept, so days added to it later show too.
 */
public class ConnectedDays {
    private final Set<Long> days;
    private final int textColor;
    private final int weekendDayTextColor;
    private final int disabledTextColor;

    public ConnectedDays(Set<Long> days, int textColor, int weekendDayTextColor, int disabledTextColor) {
        this.days = days;
        this.textColor = textColor;
        this.weekendDayTextColor = weekendDayTextColor;
        this.disabledTextColor = disabledTextColor;
    }

    public Set<Long> getDays() {
        return days;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getWeekendDayTextColor() {
        return weekendDayTextColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }
}
