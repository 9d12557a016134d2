// Stand-in for com.kongzue.dialog.v3.WaitDialog (kongzue DialogV3): the single busy indicator.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A small dialog with a spinning progress bar and a message. Only one is shown at a time:
 * showing again replaces the previous one, and {@link #dismiss()} closes the current one.
 */
public class WaitDialog extends BaseDialog {
    private static WaitDialog current;

    private final CharSequence message;

    private WaitDialog(AppCompatActivity activity, CharSequence message) {
        super(activity);
        this.message = message;
        cancelable = false;
    }

    public static WaitDialog show(AppCompatActivity context, CharSequence message) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog(context, message);
        current = waitDialog;
        waitDialog.showDialog();
        return waitDialog;
    }

    /** Closes the wait dialog on screen, if any. */
    public static void dismiss() {
        WaitDialog waitDialog = current;
        current = null;
        if (waitDialog != null) {
            waitDialog.doDismiss();
        }
    }

    @Override
    protected Dialog createDialog(AppCompatActivity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(activity, 20);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        box.addView(text);
        d.setContentView(box);
        return d;
    }

    @Override
    protected void onDialogDismissed() {
        if (current == this) {
            current = null;
        }
    }
}
