package com.bravavio.ac18pro.util;

import android.content.Context;

/**
 * Converts between dp and pixels with the display density of the given context.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /** dp to px, rounded to the nearest pixel, e.g. 20 dp on a 3.0 density screen gives 60 px. */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up for positive values: 1 dp at density 2.625
        // gives 3.125, so 3 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
