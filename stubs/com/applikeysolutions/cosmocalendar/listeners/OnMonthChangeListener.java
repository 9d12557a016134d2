// Stand-in for com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener (CosmoCalendar).
package com.applikeysolutions.cosmocalendar.listeners;

import com.applikeysolutions.cosmocalendar.model.Month;

/**
 * The calendar now shows another month.
 */
public interface OnMonthChangeListener {
    void onMonthChanged(Month month);
}
