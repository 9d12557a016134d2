// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart): a pie chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Draws the slices of its data clockwise from the rotation angle, each with its value text
 * (percent of the total when percent values are used) and, if enabled, its label, a centre
 * hole and the description. Dragging around the centre turns the pie.
 */
public class PieChart extends View {
    private PieData data;
    private final Description description = new Description();
    private boolean drawHole = true;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private float lastTouchAngle;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        holePaint.setColor(Color.WHITE);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (160 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - 4 * density;
        if (data == null || data.getDataSet() == null || radius <= 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(12 * density);
            canvas.drawText("No chart data available.", cx, cy, textPaint);
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = set.getYValueSum();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
            float sweep = Math.abs(set.getEntries().get(i).getValue()) / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        // This stub draws only the white hole at half the radius. MPAndroidChart, by default, also
        // draws a translucent circle around the hole at 55% of the radius.
        if (drawHole) {
            canvas.drawCircle(cx, cy, radius * 0.5f, holePaint);
        }
        // Value and label texts in the middle of each slice.
        ValueFormatter formatter = data.getValueFormatter();
        textPaint.setTextSize(set.getValueTextSize() * density);
        angle = rotationAngle;
        float textRadius = drawHole ? radius * 0.75f : radius * 0.6f;
        for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float tx = cx + (float) (textRadius * Math.cos(middle));
            float ty = cy + (float) (textRadius * Math.sin(middle));
            float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            if (set.isDrawValuesEnabled()) {
                String text = formatter != null ? formatter.getPieLabel(value, entry) : String.valueOf(value);
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(text, tx, ty, textPaint);
                ty += textPaint.getTextSize();
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                textPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), tx, ty, textPaint);
            }
            angle += sweep;
        }
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(8 * density);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 4 * density,
                    getHeight() - getPaddingBottom() - 4 * density, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private float touchAngle(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = touchAngle(event.getX(), event.getY());
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float now = touchAngle(event.getX(), event.getY());
                rotationAngle = (rotationAngle + now - lastTouchAngle + 360f) % 360f;
                lastTouchAngle = now;
                invalidate();
                return true;
            // The pie stops turning as soon as the finger lifts, because this stub has no fling
            // deceleration. In MPAndroidChart, drag deceleration is on by default, so the pie
            // keeps spinning and slows down after release.
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
