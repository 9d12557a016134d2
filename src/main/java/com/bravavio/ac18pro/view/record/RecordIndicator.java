/*
 * Shows a recording badge: a pill-shaped dark background behind a flashing red dot and an
 * elapsed-time label, laid out side by side. Show resets the label, starts the dot's fade
 * animation and records a start time. A runnable on a Handler then reposts itself every 500 ms and
 * rewrites the label as the mm:ss elapsed since that start. Hide removes that runnable and clears
 * the animation.
 */
package com.bravavio.ac18pro.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class RecordIndicator extends LinearLayout {
    TextView            mTimeText;
    RecordIndicatorFlash mFlashIcon;

    Paint mPaint;


    public RecordIndicator(Context context) {
        this(context,null);
    }

    public RecordIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // LinearLayout skips onDraw unless this flag is cleared, and onDraw is where the rounded
        // background is painted.
        setWillNotDraw(false);

        // Field initializers have already run, so mTimeFormat exists here. Elapsed milliseconds
        // are formatted as a GMT time of day, so no local offset is added: 75000 ms prints as
        // 01:15. Past 59:59 the minutes wrap, because only mm:ss is shown.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT0:00"));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mFlashIcon = new RecordIndicatorFlash(context);

        mTimeText = new TextView(context);
        mTimeText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        mTimeText.setTextColor(Color.parseColor("#ccddcc"));

        this.setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER );

        // Must be set before the addView calls below, because dp2px reads resources through
        // mContext.
        mContext = context;

        this.addView(mFlashIcon, dp2px(22),dp2px(14));
        this.addView(mTimeText, dp2px(48),dp2px(22));
    }

    Context mContext;
    private int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                mContext.getResources().getDisplayMetrics());
    }

    long mRecStartTime;
    /**
     * Created with the looper of the constructing thread, so every tick runs on that thread.
     */
    Handler       mUpdateHandler = new Handler();
    SimpleDateFormat mTimeFormat = new SimpleDateFormat("mm:ss");
    Runnable mUpdateTimeRun = new Runnable() {
        @Override
        public void run() {
            long timeNow = System.currentTimeMillis();
            long timeDiff = timeNow - mRecStartTime;

            try {
                mTimeText.setText(mTimeFormat.format(timeDiff));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposts itself, so the loop only ends when Hide removes the callback.
            mUpdateHandler.postDelayed(this, 500);
        }
    };

    public void Show() {
        mTimeText.setText("00:00");
        setVisibility(VISIBLE);

        mFlashIcon.Show();

        mRecStartTime = System.currentTimeMillis();
        // The first tick comes after 500 ms; until then the label keeps the 00:00 set above.
        mUpdateHandler.postDelayed(mUpdateTimeRun, 500);
    }

    public void Hide() {
        mUpdateHandler.removeCallbacks(mUpdateTimeRun);

        mFlashIcon.Hide();
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFlatButton(canvas);
    }

    void drawFlatButton(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#bb2c2e2c"));

        // Using half the height as the corner radius gives fully round ends; a view 22 px tall
        // gets r = 11.
        int r = getHeight() / 2;
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, r, r, mPaint);

        mPaint.setColor(Color.parseColor("#bb232523"));
        mPaint.setStyle(Paint.Style.STROKE);
        // A second pass outlines the same rectangle in a darker tone over the fill.
        canvas.drawRoundRect(rectF, r, r, mPaint);
    }


    static class RecordIndicatorFlash extends View {
        public static final String TAG = "RecordIndicator";
        Paint mPaint;

        public RecordIndicatorFlash(Context context) {
            super(context);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The radius is half the shorter side, using integer division; a 22 by 14 px view gets
            // r = 7.
            float r = getWidth() > getHeight()? getHeight()/2: getWidth()/2;
            mPaint.setARGB(0xff, 0xf5, 0xf5, 0xf5);
            canvas.drawCircle(getWidth()/2,getHeight()/2, r, mPaint);

            // The red inner disc is 4 px smaller, leaving a light ring, so 7 becomes 3. A radius
            // of 4 or less is kept as it is, so no zero or negative radius is drawn.
            r = r - 4 > 0? r-4: r;
            mPaint.setARGB(0xff, 0xcd, 0x26, 0x26);
            canvas.drawCircle(getWidth()/2,getHeight()/2, r, mPaint);
        }

        public void Show() {
            setVisibility(VISIBLE);
            // The animation is cleared first, so a repeated Show replaces the running animation
            // instead of adding to it.
            stopFlick(this);
            startFlick(this);
        }

        public void Hide() {
            setVisibility(INVISIBLE);
            stopFlick(this);
        }

        private void startFlick(View view) {
            if (null == view) {
                return;
            }
            // Fades from opaque to transparent over 1500 ms, then plays in reverse, forever; the
            // anticipate interpolator begins each pass with a short backward motion.
            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(1500);
            alphaAnimation.setInterpolator(new AnticipateInterpolator());
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(alphaAnimation);
        }

        private void stopFlick(View view) {
            if (null == view) {
                return;
            }
            view.clearAnimation();
        }
    }
}
