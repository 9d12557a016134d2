// Stand-in for deadline.statebutton.StateButton: a button coloured by its state.
package deadline.statebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * A button with rounded corners whose fill follows its state: normal, pressed, and not enabled.
 * Colours and corner radius come from app:normalBackgroundColor, app:pressedBackgroundColor,
 * app:unableBackgroundColor and app:radius when the layout gives them; a layout that sets
 * android:background keeps that background.
 */
public class StateButton extends AppCompatButton {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean ownBackground = attrs != null && attrs.getAttributeValue(ANDROID_NS, "background") != null;
        if (!ownBackground) {
            float density = context.getResources().getDisplayMetrics().density;
            // Only the three background colours and app:radius are read here. The library's
            // text-colour, stroke and round attributes have no effect on this button.
            int normal = color(context, attrs, "normalBackgroundColor", Color.rgb(33, 150, 243));
            int pressed = color(context, attrs, "pressedBackgroundColor", darker(normal));
            int unable = color(context, attrs, "unableBackgroundColor", Color.rgb(189, 189, 189));
            float radius = attrs == null ? 4 * density
                    : dimension(context, attrs.getAttributeValue(APP_NS, "radius"), 4 * density);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, fill(unable, radius));
            states.addState(new int[]{android.R.attr.state_pressed}, fill(pressed, radius));
            states.addState(new int[]{}, fill(normal, radius));
            setBackground(states);
            // A theme's button tint would paint over the state colours.
            ViewCompat.setBackgroundTintList(this, null);
            if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
                setTextColor(Color.WHITE);
            }
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }

    private static GradientDrawable fill(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private static int darker(int color) {
        return Color.rgb(Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }

    private static int color(Context context, AttributeSet attrs, String name, int fallback) {
        if (attrs == null) {
            return fallback;
        }
        int resId = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (resId != 0) {
            try {
                return ContextCompat.getColor(context, resId);
            } catch (RuntimeException e) {
                return fallback;
            }
        }
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value != null && value.startsWith("#")) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
        return fallback;
    }

    /**
     * Only literal values in dp, dip or px are understood. A dimension resource or another unit
     * gives the 4dp default here, where the library reads the radius through its styled
     * attributes.
     */
    private static float dimension(Context context, String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        float density = context.getResources().getDisplayMetrics().density;
        try {
            if (value.endsWith("dip")) {
                return Float.parseFloat(value.substring(0, value.length() - 3)) * density;
            }
            if (value.endsWith("dp")) {
                return Float.parseFloat(value.substring(0, value.length() - 2)) * density;
            }
            if (value.endsWith("px")) {
                return Float.parseFloat(value.substring(0, value.length() - 2));
            }
        } catch (NumberFormatException e) {
            return fallback;
        }
        return fallback;
    }
}
