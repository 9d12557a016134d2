/*
 * Builder collects the texts, a start time clamped into each wheel's range, and a listener. show()
 * builds the whole view tree in code: a top bar with cancel, title and confirm, and three
 * NumberPicker wheels with colon separators. It then wires both buttons to the listener captured
 * at that moment and shows the dialog. With a listener, confirm leaves closing the dialog to
 * onSelected.
 */
package com.bravavio.ac18pro.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom dialog to pick a time of day as hour, minute and second (three wheels, 00-23, 00-59,
 * 00-59) with a title and cancel/confirm buttons. Confirm hands the picked values and the dialog
 * to {@link OnListener#onSelected}; the listener closes the dialog. Cancel closes it and tells
 * {@link OnListener#onCancel}.
 */
public class TimeDialog extends BaseDialog {

    private TimeDialog(Context context) {
        super(context);
    }

    public static final class Builder {

        private final Context mContext;
        private CharSequence mTitle = "";
        private CharSequence mConfirm = "OK";
        private CharSequence mCancel = "Cancel";
        private int mHour;
        private int mMinute;
        private int mSecond;
        private OnListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirm = text;
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancel = text;
            return this;
        }

        /** Hour the wheel starts on, 0-23. */
        public Builder setHour(int hour) {
            // Out-of-range input is moved to the nearest end rather than rejected, so 30 becomes
            // 23 and -2 becomes 0.
            mHour = clamp(hour, 23);
            return this;
        }

        /** Minute the wheel starts on, 0-59. */
        public Builder setMinute(int minute) {
            mMinute = clamp(minute, 59);
            return this;
        }

        /** Second the wheel starts on, 0-59. */
        public Builder setSecond(int second) {
            mSecond = clamp(second, 59);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /** Builds the dialog and shows it at the bottom of the screen. */
        public TimeDialog show() {
            TimeDialog dialog = new TimeDialog(mContext);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            float r = dp(12);
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded (12dp, e.g. 24px at density 2).
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            root.setBackground(bg);

            LinearLayout bar = new LinearLayout(mContext);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = barText(mCancel, Color.parseColor("#999999"));
            TextView title = barText(mTitle, Color.parseColor("#333333"));
            title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
            TextView confirm = barText(mConfirm, Color.parseColor("#2F7BF6"));
            bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Zero width with weight 1 gives the title all the space left between the two buttons,
            // which keeps the buttons at the edges.
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(bar);

            LinearLayout wheels = new LinearLayout(mContext);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            wheels.setGravity(Gravity.CENTER);
            int pad = (int) dp(12);
            wheels.setPadding(pad, 0, pad, pad);
            NumberPicker hour = wheel(23, mHour);
            NumberPicker minute = wheel(59, mMinute);
            NumberPicker second = wheel(59, mSecond);
            wheels.addView(hour, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels.addView(separator());
            wheels.addView(minute, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels.addView(separator());
            wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(wheels);

            // Captured once, so calling setListener on the builder after show does not reach this
            // dialog.
            final OnListener listener = mListener;
            // The dialog is dismissed before onCancel runs. A touch outside (enabled below) closes
            // the dialog without passing through this handler, so onCancel is not called in that
            // case.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
            confirm.setOnClickListener(v -> {
                // Each wheel drops focus before getValue is read, the usual way to have a
                // NumberPicker settle its current value.
                hour.clearFocus();
                minute.clearFocus();
                second.clearFocus();
                // With a listener the dialog stays open until onSelected dismisses it, so the
                // receiver can refuse a time and keep the dialog up.
                if (listener != null) {
                    listener.onSelected(dialog, hour.getValue(), minute.getValue(), second.getValue());
                } else {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
            return dialog;
        }

        /**
         * Null or empty text is shown as blank, so a missing title leaves an empty centred slot.
         * The 16dp padding sets the bar's height and the buttons' touch area.
         */
        private TextView barText(CharSequence text, int color) {
            TextView tv = new TextView(mContext);
            tv.setText(TextUtils.isEmpty(text) ? "" : text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            int p = (int) dp(16);
            tv.setPadding(p, p, p, p);
            return tv;
        }

        private NumberPicker wheel(int max, int value) {
            NumberPicker picker = new NumberPicker(mContext);
            // The range is set before the value so that a start value up to max is kept; the
            // builder has already clamped it into 0..max.
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setValue(value);
            // Two digits in the US locale, so 7 shows as 07 in Western digits whatever the device
            // locale.
            picker.setFormatter(v -> String.format(java.util.Locale.US, "%02d", v));
            picker.setWrapSelectorWheel(true);
            // Keeps the wheel's inner text field from taking focus, so the value is picked by
            // scrolling rather than typing.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            return picker;
        }

        private View separator() {
            TextView tv = new TextView(mContext);
            tv.setText(":");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setTextColor(Color.parseColor("#333333"));
            return tv;
        }

        private float dp(float v) {
            // Converts a dp size to pixels with the screen density, e.g. 12 becomes 36 at density
            // 3.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics());
        }

        private static int clamp(int v, int max) {
            // The lower bound is fixed at 0; for v = 75 and max = 59, min gives 59 and max keeps
            // 59.
            return Math.max(0, Math.min(max, v));
        }
    }

    /**
     * Result of the dialog. onSelected gets the dialog, to close it when the value is accepted.
     */
    public interface OnListener {
        /**
         * Called on confirm with hour 0-23, minute 0-59 and second 0-59. The dialog is still
         * showing and should be dismissed here once the time is accepted.
         */
        void onSelected(BaseDialog dialog, int hour, int minute, int second);

        /**
         * Empty by default, so OnListener has one abstract method and can be given as a lambda.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
