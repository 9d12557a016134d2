/*
 * A plain View subclass whose three constructors only pass their arguments to View, so it measures
 * and draws exactly as a bare View with the given attributes and style.
 */
package com.bravavio.ac18pro.view.time_count_down;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TimeCountDownView extends View {
    public TimeCountDownView(Context context) {
        super(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
