// Stand-in for com.xw.repo.BubbleSeekBar: a seek bar that shows its value in a bubble while dragged.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal track from min to max (0 to 100 unless the layout gives app:bsb_min / app:bsb_max
 * / app:bsb_progress) with a thumb (its value written below it with app:bsb_show_thumb_text). Dragging moves the thumb, shows the value in a bubble above
 * it and reports every change; lifting the finger reports the final value. setProgress moves the
 * thumb and reports the change as not from the user.
 */
public class BubbleSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private boolean dragging;
    /** app:bsb_show_thumb_text: the value is written below the thumb. */
    private boolean showThumbText;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private OnProgressChangedListener onProgressChangedListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // read by name: the compiled layout may name the app's namespace by its package
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if ("bsb_min".equals(name)) {
                    min = Float.parseFloat(value);
                } else if ("bsb_max".equals(name)) {
                    max = Float.parseFloat(value);
                } else if ("bsb_progress".equals(name)) {
                    progress = Float.parseFloat(value);
                } else if ("bsb_show_thumb_text".equals(name)) {
                    showThumbText = Boolean.parseBoolean(value);
                }
            }
            progress = Math.max(progress, min);
        }
        if (max <= min) {
            max = min + 100f;
        }
        progress = clamp(progress);
        trackPaint.setColor(Color.rgb(200, 200, 200));
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(Color.rgb(0, 150, 136));
        activePaint.setStrokeWidth(4 * density);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.rgb(0, 150, 136));
        bubblePaint.setColor(Color.rgb(0, 121, 107));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        thumbTextPaint.setColor(Color.rgb(117, 117, 117));
        thumbTextPaint.setTextSize(12 * density);
        thumbTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (44 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + 10 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    private float thumbX() {
        return trackLeft() + (trackRight() - trackLeft()) * (progress - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.7f;
        float x = thumbX();
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, trackPaint);
        canvas.drawLine(trackLeft(), cy, x, cy, activePaint);
        canvas.drawCircle(x, cy, (dragging ? 9 : 7) * density, thumbPaint);
        if (dragging) {
            float r = 11 * density;
            float by = cy - 20 * density;
            canvas.drawCircle(x, by, r, bubblePaint);
            canvas.drawText(String.valueOf(getProgress()), x, by - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        } else if (showThumbText) {
            canvas.drawText(String.valueOf(getProgress()), x, cy - 12 * density, thumbTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    onProgressChangedListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        float value = width <= 0 ? min : min + (x - trackLeft()) / width * (max - min);
        float old = progress;
        progress = clamp(value);
        invalidate();
        if (old != progress && onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            onProgressChangedListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
    }

    /**
     * The bubble is drawn inside this view, so a scrolling container needs no offset correction;
     * kept for callers that ask after scrolling.
     */
    public void correctOffsetWhenContainerOnScrolling() {
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** Listener with empty methods, to override only what is needed. */
    public abstract static class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }
}
