// Stand-in for com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager (CosmoCalendar).
package com.applikeysolutions.cosmocalendar.selection;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the selected days. In single mode toggling a day replaces the selection (or clears it
 * when the day was already selected); in multiple mode each day is toggled on its own.
 */
public class BaseSelectionManager {
    private final boolean multiple;
    private final Set<Day> selected = new LinkedHashSet<>();
    private final Runnable onChange;

    public BaseSelectionManager(boolean multiple, Runnable onChange) {
        this.multiple = multiple;
        this.onChange = onChange;
    }

    public void toggleDay(Day day) {
        if (selected.contains(day)) {
            selected.remove(day);
        } else {
            if (!multiple) {
                selected.clear();
            }
            selected.add(day);
        }
        if (onChange != null) {
            onChange.run();
        }
    }

    public boolean isDaySelected(Day day) {
        return selected.contains(day);
    }

    public void clearSelections() {
        selected.clear();
        if (onChange != null) {
            onChange.run();
        }
    }

    public List<Day> getSelectedDays() {
        return new ArrayList<>(selected);
    }
}
