// Stand-in for com.kongzue.dialog.v3.TipDialog (kongzue DialogV3): short self-closing notice.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A small dialog with a coloured mark for the kind of notice and its text; it closes itself
 * after 1.5 seconds.
 */
public class TipDialog extends BaseDialog {
    public enum TYPE {
        SUCCESS, WARNING, ERROR
    }

    private static final long SHOW_TIME_MS = 1500;

    private final CharSequence message;
    private final TYPE type;

    private TipDialog(AppCompatActivity activity, CharSequence message, TYPE type) {
        super(activity);
        this.message = message;
        this.type = type;
    }

    public static TipDialog show(AppCompatActivity context, CharSequence message, TYPE type) {
        TipDialog tipDialog = new TipDialog(context, message, type);
        tipDialog.showDialog();
        new Handler(Looper.getMainLooper()).postDelayed(tipDialog::doDismiss, SHOW_TIME_MS);
        return tipDialog;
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
        TextView mark = new TextView(activity);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(type == TYPE.SUCCESS ? Color.rgb(46, 160, 67)
                : type == TYPE.WARNING ? Color.rgb(230, 160, 20) : Color.rgb(210, 50, 50));
        mark.setBackground(dot);
        int size = dp(activity, 36);
        box.addView(mark, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        d.setContentView(box);
        return d;
    }
}
