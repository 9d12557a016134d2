/*
 * Holds one line segment drawn between two PointBean endpoints, plus its integer settings
 * (direction, enable, type, sensitivity and the day and light flags) and a selection flag. A
 * single Paint is created once and restyled on each getLinePaint call, and the selection flag
 * decides whether that paint draws a dashed or a solid stroke. The Context is kept so the stroke
 * width can be converted from dp to pixels each time.
 */
package com.bravavio.ac18pro.view.stepover.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.TypedValue;

public class LineBean {
    private int position;
    private PointBean startPoint;
    private PointBean endPoint;
    private Paint linePaint;
    /**
     * Kept so getLinePaint can convert dp to pixels on every call; the bean holds this Context for
     * as long as it lives.
     */
    private Context context;
    private int direction;
    private boolean isSelect;
    /**
     * enable is the only setting with a non-zero default (1); the other int fields stay 0 until
     * they are set.
     */
    private  int enable = 1;
    private int type;
    private int sensitivity;
    private int enableDay;
    private int enableLight;

    /**
     * The endpoints are stored as the same objects that were passed in, so changing a PointBean's
     * centre also changes this line's ends.
     */
    public LineBean(Context context, PointBean startPoint, PointBean endPoint, int position) {
        super();
        this.context = context;
        this.position = position;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dp2px(context, 2));

        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public int getEnableDay() {
        return enableDay;
    }

    public void setEnableDay(int enableDay) {
        this.enableDay = enableDay;
    }

    public int getEnableLight() {
        return enableLight;
    }

    public void setEnableLight(int enableLight) {
        this.enableLight = enableLight;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public PointBean getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointBean startPoint) {
        this.startPoint = startPoint;
    }

    public PointBean getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PointBean endPoint) {
        this.endPoint = endPoint;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Returns the same Paint every time, after overwriting its style, width, shadow and path
     * effect, so a paint passed to setLinePaint also gets these settings on the next call.
     */
    public Paint getLinePaint() {
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(dp2px(context, 2));
        // The shadow uses blur radius 5 and zero offset, so it forms a black halo around the
        // stroke.
        linePaint.setShadowLayer(5, 0, 0, Color.BLACK);

        // The dash array means 15 px drawn, then 15 px skipped, starting 2 px into the pattern.
        if (isSelect) {
            PathEffect pathEffect = new DashPathEffect(new float[]{15, 15}, 2);
            linePaint.setPathEffect(pathEffect);
        } else {
            linePaint.setStrokeWidth(dp2px(context, 2));
            // The effect must be cleared here because the Paint is reused; without this, a line
            // that was selected once would stay dashed.
            linePaint.setPathEffect(null);
        }

        return linePaint;
    }

    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    /**
     * applyDimension multiplies by the display density: at density 2.0, dp2px(context, 2) returns
     * 4.0 px.
     */
    private float dp2px(Context context, int px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
    }

    /**
     * The text leaves out type, sensitivity, enableDay, enableLight and the paint.
     */
    @Override
    public String toString() {
        return "LineBean{" +
                "position=" + position +
                ", startPoint=" + startPoint +
                ", endPoint=" + endPoint +
                ", direction=" + direction +
                ", isSelect=" + isSelect +
                ", enable=" + enable +
                '}';
    }
}
