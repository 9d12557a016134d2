/*
 * Builds the loading dialog's view tree in code: a vertical LinearLayout panel on a rounded
 * GradientDrawable holds an indeterminate ProgressBar and a TextView for the message. setMessage
 * sets the text and also hides the TextView when the text is empty, so the constructor calls it
 * with null to start as a spinner only. All sizes go through dp, so they scale with screen
 * density.
 */
package com.framework.common_lib.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The small "please wait" window of the base screens: a spinner over an optional message, on a
 * dark rounded panel. It can't be cancelled by touching outside it.
 */
public class LoadingDialog extends Dialog {

    private final TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        // Sizes are written in dp and turned into whole pixels by truncation, e.g. at density 1.5
        // the 20 dp padding becomes 30 px.
        int padding = dp(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC222222);
        background.setCornerRadius(dp(context, 8));
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        panel.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 12);
        panel.addView(mMessageView, lp);

        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            // The window's own background is made transparent so that only the rounded panel is
            // drawn, not the theme's window background around its corners.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // With no message the TextView is GONE, so it takes no space and its 12 dp top margin is
        // not reserved under the spinner.
        setMessage(null);
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
