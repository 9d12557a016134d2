// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart).
package com.github.mikephil.charting.components;

/**
 * The small text a chart draws in its lower right corner, unless disabled.
 */
public class Description {
    private boolean enabled = true;
    private String text = "Description Label";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
