/*
 * Animates the bars with a Runnable that posts itself again: while mRecording is set, each frame
 * recomputes one level per bar pair into mLevels, invalidates, and schedules the next frame
 * FRAME_MILLIS later. onDraw reads those levels and draws each bar mirrored on both sides of the
 * centred text, so the two sides always match. stopRecord and detaching remove the pending frame;
 * reattaching resumes it if recording is still on.
 */
package com.bravavio.ac18pro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bravavio.ac18pro.R;

/**
 * The talk indicator: a text in the middle ("Talking", "Hold to talk") with a row of short
 * vertical bars on each side. While recording ({@link #startRecord()}) the bars move like a voice
 * wave; stopped, they rest low and still. Attributes: voiceLineColor, voiceLineWidth,
 * voiceTextColor, voiceTextSize.
 */
public class LineWaveVoiceView extends View {

    /**
     * 8 bars a side, 16 in all; a frame every 80 ms, about 12 a second.
     */
    private static final int LINES_PER_SIDE = 8;
    private static final long FRAME_MILLIS = 80L;
    /** Height of a resting bar, as a part of the view height. */
    private static final float REST_FRACTION = 0.15f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * One level per distance from the text, shared by the left and right bar; values are parts of
     * the inner height, from REST_FRACTION up to 1.
     */
    private final float[] mLevels = new float[LINES_PER_SIDE];

    private String mText = "";
    private float mLineWidth;
    private boolean mRecording;
    private int mPhase;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Ends the frame loop once recording is off.
            if (!mRecording) {
                return;
            }
            mPhase++;
            for (int i = 0; i < LINES_PER_SIDE; i++) {
                // A travelling wave with some jitter, strongest next to the text.
                double wave = 0.5 + 0.5 * Math.sin((mPhase + i * 1.7) * 0.9);
                double jitter = Math.random() * 0.35;
                // Weight falls from 1 next to the text to 1 - 7/10 = 0.3 at the outermost bar;
                // e.g. with wave 1 and jitter 0.35 the inner bar gets min(1, 1.15) = 1 and the
                // outer 0.15 + 0.3 = 0.45.
                float weight = 1f - i / (float) (LINES_PER_SIDE + 2);
                mLevels[i] = (float) Math.min(1.0, REST_FRACTION + (wave * 0.65 + jitter) * weight);
            }
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the default given with it when not set in the layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView, defStyleAttr, 0);
        int lineColor = ta.getColor(R.styleable.LineWaveVoiceView_voiceLineColor, Color.parseColor("#2F7BF6"));
        mLineWidth = ta.getDimension(R.styleable.LineWaveVoiceView_voiceLineWidth, dp(3));
        int textColor = ta.getColor(R.styleable.LineWaveVoiceView_voiceTextColor, Color.parseColor("#333333"));
        float textSize = ta.getDimension(R.styleable.LineWaveVoiceView_voiceTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        ta.recycle();

        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Starts at rest so a view drawn before startRecord shows low bars.
        resetLevels();
    }

    /** The text in the middle. */
    public void setText(String text) {
        mText = text == null ? "" : text;
        // The text width feeds onMeasure, so a new text needs a new layout, not just a redraw.
        requestLayout();
        invalidate();
    }

    /** Starts the wave animation. */
    public void startRecord() {
        if (mRecording) {
            return;
        }
        mRecording = true;
        // Dropping any pending frame first keeps a single frame chain, so the wave never runs at
        // double speed.
        removeCallbacks(mFrame);
        post(mFrame);
    }

    /** Stops the wave; the bars drop back to rest. */
    public void stopRecord() {
        mRecording = false;
        removeCallbacks(mFrame);
        resetLevels();
        invalidate();
    }

    private void resetLevels() {
        for (int i = 0; i < LINES_PER_SIDE; i++) {
            mLevels[i] = REST_FRACTION;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float gap = mLineWidth * 1.5f;
        // Text, a 12 dp margin each side of it, then 8 bars with their gaps on each side, plus
        // padding.
        int desiredWidth = (int) (mTextPaint.measureText(mText) + 2 * dp(12)
                + 2 * LINES_PER_SIDE * (mLineWidth + gap)) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // At least 28 dp, or 1.8 text lines when the font is larger.
        int desiredHeight = (int) Math.max(dp(28), (fm.descent - fm.ascent) * 1.8f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Bars begin 12 dp past each end of the text, matching the margin in onMeasure.
        float textHalf = mTextPaint.measureText(mText) / 2f + dp(12);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs on cy rather than putting
        // the baseline there.
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);

        // A level of 1 fills the height inside the padding.
        float maxBar = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = mLineWidth * 1.5f;
        float radius = mLineWidth / 2f;
        for (int i = 0; i < LINES_PER_SIDE; i++) {
            // Never shorter than the bar width, so a bar is at least a round dot.
            float half = Math.max(mLineWidth, maxBar * mLevels[i]) / 2f;
            float offset = textHalf + i * (mLineWidth + gap);
            // right side
            mRect.set(cx + offset, cy - half, cx + offset + mLineWidth, cy + half);
            canvas.drawRoundRect(mRect, radius, radius, mLinePaint);
            // left side, mirrored
            mRect.set(cx - offset - mLineWidth, cy - half, cx - offset, cy + half);
            canvas.drawRoundRect(mRect, radius, radius, mLinePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off screen; mRecording is kept so onAttachedToWindow
        // can restart it.
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRecording) {
            removeCallbacks(mFrame);
            post(mFrame);
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
