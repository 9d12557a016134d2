package com.framework.common_lib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and unit conversions.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Width of the current display in pixels (follows the orientation).
     */
    public static float getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Height of the current display in pixels (follows the orientation).
     */
    public static float getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * True when the activity's window hides the status bar.
     */
    public static boolean isFullScreen(Activity activity) {
        // Only the window's FLAG_FULLSCREEN is read.
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics gives the whole display, including the system bars.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            // A zero width means the real metrics were not filled, so the resources' metrics are
            // used instead.
            if (metrics.widthPixels > 0) {
                return metrics;
            }
        }
        return context.getResources().getDisplayMetrics();
    }
}
