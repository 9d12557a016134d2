// Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart): one pie slice value.
package com.github.mikephil.charting.data;

/**
 * The value of one slice and its label.
 */
public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
