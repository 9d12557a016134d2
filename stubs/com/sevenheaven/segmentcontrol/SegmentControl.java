// Stand-in for com.sevenheaven.segmentcontrol.SegmentControl: a row of joined, selectable segments.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws its labels (app:texts, separated by '|') in equal segments inside a rounded outline; the
 * selected segment is filled. Tapping a segment selects it and reports its index.
 */
public class SegmentControl extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private String[] texts = new String[0];
    private int selectedIndex;
    private int downIndex = -1;
    private OnSegmentControlClickListener onSegmentControlClickListener;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final RectF rect = new RectF();
    private final int accent = Color.rgb(33, 150, 243);

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            String value;
            int resId = attrs.getAttributeResourceValue(APP_NS, "texts", 0);
            value = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(APP_NS, "texts");
            if (value != null && !value.isEmpty()) {
                texts = value.split("\\|");
            }
            selectedIndex = attrs.getAttributeIntValue(APP_NS, "selectedIndex", 0);
        }
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1 * density);
        framePaint.setColor(accent);
        fillPaint.setColor(accent);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String text : texts) {
            widest = Math.max(widest, textPaint.measureText(text));
        }
        int width = (int) ((widest + 24 * density) * Math.max(1, texts.length)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (texts.length == 0) {
            return;
        }
        float half = framePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float radius = 4 * density;
        float segment = (right - left) / texts.length;
        if (selectedIndex >= 0 && selectedIndex < texts.length) {
            rect.set(left + segment * selectedIndex, top, left + segment * (selectedIndex + 1), bottom);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, framePaint);
        float baseline = (top + bottom) / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < texts.length; i++) {
            if (i > 0) {
                canvas.drawLine(left + segment * i, top, left + segment * i, bottom, framePaint);
            }
            textPaint.setColor(i == selectedIndex ? Color.WHITE : accent);
            canvas.drawText(texts[i], left + segment * (i + 0.5f), baseline, textPaint);
        }
    }

    private int indexAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (texts.length == 0 || width <= 0) {
            return -1;
        }
        int index = (int) ((x - getPaddingLeft()) / (width / texts.length));
        return index >= 0 && index < texts.length ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downIndex = indexAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX());
                if (index >= 0 && index == downIndex) {
                    setSelectedIndex(index);
                    performClick();
                    if (onSegmentControlClickListener != null) {
                        onSegmentControlClickListener.onSegmentControlClick(index);
                    }
                }
                downIndex = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                downIndex = -1;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Marks a segment as selected without reporting it. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        onSegmentControlClickListener = listener;
    }

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }
}
