// Stand-in for com.kongzue.dialog.v3.Notification (kongzue DialogV3): in-app notice banner.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * A banner at the top of the activity with an icon, title and message that closes itself after
 * 2 s (SHORT) or 4 s (LONG). Without an activity behind the context it falls back to a toast.
 */
public class Notification {
    public enum DURATION_TIME {
        SHORT, LONG
    }

    private Dialog dialog;

    private Notification() {
    }

    public static Notification show(Context context, String title, String message, int iconResId,
                                    DURATION_TIME durationTime) {
        Notification notification = new Notification();
        long showMs = durationTime == DURATION_TIME.LONG ? 4000 : 2000;
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(context, title == null ? message : title + ": " + message,
                    durationTime == DURATION_TIME.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return notification;
        }
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.rgb(50, 50, 60));
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        if (iconResId != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(activity, iconResId), null, null, null);
            titleView.setCompoundDrawablePadding(pad / 2);
        }
        banner.addView(titleView);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.LTGRAY);
        banner.addView(messageView);
        d.setContentView(banner);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        d.setCanceledOnTouchOutside(true);
        d.show();
        notification.dialog = d;
        new Handler(Looper.getMainLooper()).postDelayed(notification::dismiss, showMs);
        return notification;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
