/*
 * Recording indicator: a rounded, translucent pill that holds a blinking red dot and a Chronometer
 * counting up. Construction inflates the layout into this view and then styles the background and
 * the dot. start() resets the Chronometer to zero and starts an endless fade loop, in which each
 * one-second fade's end listener starts the opposite fade. stop() breaks that loop, restores the
 * dot to full opacity and resets the clock.
 */
package com.bravavio.ac18pro.view.timer_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;

public class CustomRecordTimerView extends RelativeLayout {

    private TextView tvTimerTips;
    private Chronometer timer;

    public CustomRecordTimerView(Context context) {
        super(context);
        initAttributeSet();
    }

    public CustomRecordTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet();
    }

    public CustomRecordTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet();
    }
    private void initAttributeSet(){
        // Inflating with attachToRoot true makes this view the parent, so the returned view is
        // this layout and llRoot, tvTimerTips and timer are found among its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.record_timer_layout,this,true);

        int radius = dp2px(30);
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values; passing no inner rectangle makes the shape solid.
        float[] outer = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RoundRectShape roundRectShape = new RoundRectShape(outer,null,null);

        ShapeDrawable bgDrawable = new ShapeDrawable(roundRectShape);
        // ARGB colour: black at alpha 0x32 (50 of 255), about 20% opaque.
        bgDrawable.getPaint().setColor(Color.parseColor("#32000000"));
        bgDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        View llRoot = view.findViewById(R.id.llRoot);
        llRoot.setBackground(bgDrawable);
        initView(view);
    }
    private void initView(View view){
        tvTimerTips = view.findViewById(R.id.tvTimerTips);
        timer = view.findViewById(R.id.timer);

        OvalShape ovalShape = new OvalShape();

        ShapeDrawable ovalBg = new ShapeDrawable(ovalShape);
        ovalBg.getPaint().setColor(Color.RED);
        ovalBg.getPaint().setStyle(Paint.Style.FILL);
        tvTimerTips.setBackground(ovalBg);
    }
    public void start(){
        // The first fade goes out; its end listener starts the fade back in, so the dot keeps
        // blinking after this call returns.
        fadeOut();
        // A base of the current elapsed time makes the Chronometer show 00:00 and count up from
        // this call.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }
    private void fadeOut(){
        tvTimerTips.animate()
                .alpha(0)
                .setDuration(1000)
                .setListener(animationOutAdapter);
    }
    private void fadeIn() {
        tvTimerTips.animate()
                .alpha(1)
                .setDuration(1000)
                .setListener(animationInAdapter);
    }
    public void stop(){
        // The listener is cleared before cancelling so that the cancelled fade's end callback
        // cannot start the next fade and restart the loop.
        tvTimerTips.animate().setListener(null);
        tvTimerTips.animate().cancel();
        tvTimerTips.setAlpha(1);
        // Resetting the base also updates the displayed time to zero, so the stopped clock reads
        // 00:00 rather than the last recorded duration.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.stop();
    }
    /**
     * These two listeners each start the other fade when their own fade ends, so the dot
     * alternates between out and in, one second each, until stop() removes the listener.
     */
    AnimatorListenerAdapter animationInAdapter = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            Log.d("xtm",  "--start fadeOut");
            fadeOut();
        }
    };

    AnimatorListenerAdapter animationOutAdapter = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            Log.d("xtm",  "--start fadeIn");
            fadeIn();
        }
    };
    private int dp2px(int value) {
        // The result is truncated, not rounded: 30dp at density 2.625 gives 78.75, which is
        // returned as 78.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
