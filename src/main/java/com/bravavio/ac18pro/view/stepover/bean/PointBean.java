/*
 * Holds one point's integer centre, its radius and two paints for drawing it as a red filled
 * circle inside a white ring, along with a press flag that callers set and read.
 */
package com.bravavio.ac18pro.view.stepover.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class PointBean {
    /**
     * The inner paint fills the circle in red; the outer paint strokes a white ring with
     * strokeWidth.
     */
    private Paint pointCirclePaintOut, pointCirclePaintIn;
    private float strokeWidth;
    /**
     * Stored exactly as passed in; unlike the stroke width, it is not converted from dp.
     */
    private  float circleR;
    private int pointCenterX;
    private int pointCenterY;
    private boolean isPress;

    public PointBean(Context context, int pointCenterX, int pointCenterY, int circleR) {
        super();
        // 5 dp becomes pixels through the display density, for example 15 px at density 3.0.
        strokeWidth = dp2px(context, 5);
        this.circleR = circleR;
        this.pointCenterX = pointCenterX;
        this.pointCenterY = pointCenterY;

        pointCirclePaintIn = new Paint();
        pointCirclePaintIn.setAntiAlias(true);
        pointCirclePaintIn.setStyle(Paint.Style.FILL);
        pointCirclePaintIn.setColor(Color.RED);

        pointCirclePaintOut = new Paint();
        pointCirclePaintOut.setAntiAlias(true);
        pointCirclePaintOut.setStyle(Paint.Style.STROKE);
        pointCirclePaintOut.setStrokeWidth(strokeWidth);
        pointCirclePaintOut.setColor(Color.WHITE);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Changes only this field; pointCirclePaintOut keeps the width it was given in the
     * constructor.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getCircleR() {
        return circleR;
    }

    /**
     * Takes a float, while the constructor takes an int radius.
     */
    public void setCircleR(float circleR) {
        this.circleR = circleR;
    }

    public int getPointCenterX() {
        return pointCenterX;
    }

    public void setPointCenterX(int pointCenterX) {
        this.pointCenterX = pointCenterX;
    }

    public int getPointCenterY() {
        return pointCenterY;
    }

    public void setPointCenterY(int pointCenterY) {
        this.pointCenterY = pointCenterY;
    }

    public Paint getPointCirclePaintOut() {
        return pointCirclePaintOut;
    }

    public void setPointCirclePaintOut(Paint pointCirclePaintOut) {
        this.pointCirclePaintOut = pointCirclePaintOut;
    }

    public Paint getPointCirclePaintIn() {
        return pointCirclePaintIn;
    }

    public void setPointCirclePaintIn(Paint pointCirclePaintIn) {
        this.pointCirclePaintIn = pointCirclePaintIn;
    }

    public boolean isPress() {
        return isPress;
    }

    public void setPress(boolean press) {
        isPress = press;
    }

    /**
     * Converts a dp value to pixels with the screen's DisplayMetrics, as in LineBean.
     */
    private float dp2px(Context context, int px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
    }

    /**
     * Leaves out the radius, stroke width and press state.
     */
    @Override
    public String toString() {
        return "PointBean{" +
                ", pointCenterX=" + pointCenterX +
                ", pointCenterY=" + pointCenterY +
                '}';
    }
}
