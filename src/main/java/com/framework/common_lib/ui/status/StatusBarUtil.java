package com.framework.common_lib.ui.status;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and the full screen (immersive) mode of the players.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Paints the status bar with color, darkened towards black by statusBarAlpha (0 keeps the
     * colour, 255 is black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The translucent flag would hide the colour. Drawing the bar backgrounds is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * Status bar for a dark background: light icons and text.
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Only the light flag is cleared; the other flags are kept by masking the current
            // value.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Status bar for a light background: dark icons and text.
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The light flag is ORed into the current flags, leaving the others as they were.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Full screen: hides the status and navigation bars; a swipe shows them for a moment.
     */
    public static void hideSystemUI(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This replaces the whole flag set instead of adding to it, so a light status bar flag set
        // earlier is cleared here.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Leaves full screen: the bars are shown again.
     */
    public static void showSystemUI(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE is 0, so every flag is cleared, the light status bar one
        // included.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            // An alpha of 0 or less keeps the colour as it is, only forced fully opaque.
            return color | 0xff000000;
        }
        // Each channel is scaled by 1 − alpha/255 and rounded, and alpha above 255 counts as 255.
        // For example, red 200 at alpha 51 gives a factor of 0.8 and red 160.
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The result is always opaque; the alpha channel of the input colour is dropped.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
