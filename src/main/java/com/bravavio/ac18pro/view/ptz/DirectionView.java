/*
 * Draws a circular joystick for pan-tilt control and turns touches into a horizontal and a
 * vertical direction code for a listener. onMeasure fills the size fields that onDraw and onTouch
 * rely on, so drawing or touches before a measure pass work with zeros. A touch either grabs the
 * centre knob, whose drag angle is then mapped to one of eight directions, or taps one of four
 * arrow zones directly. Every direction change goes through setPtzDirection, which both notifies
 * the listener and stores the pressed direction that onDraw highlights in blue.
 */
package com.bravavio.ac18pro.view.ptz;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DirectionView extends View implements View.OnTouchListener {
    private Paint paintCircleSide, paintCircleBg, paintDirection, paintCircleCenter;
    /**
     * smallCircleCenterX/Y hold the knob position while it is grabbed, and -1 means not grabbed;
     * onDraw tests Y and the move handler tests X for -1. pressDirectionH takes Left, Right or
     * None, and pressDirectionV takes Up, Down or None.
     */
    private int width, height, halfWidth, halfHeight, sideWidth = 4, smallCircleRadius, pressDirectionH = 0, pressDirectionV = 0, smallCircleCenterX = -1, smallCircleCenterY = -1;
    private BlurMaskFilter blurMaskFilter;
    /**
     * Half the side, in pixels, of the square hit box around each arrow, used only on ACTION_DOWN.
     */
    private int halfTouchWidth = 65;
    private Path path = new Path();

    public DirectionView(Context context) {
        super(context);
        init();
    }

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paintCircleSide = createPaintWithCommon(sideWidth, "#66ffffff", Paint.Style.STROKE);
        paintCircleBg = createPaintWithCommon(2, "#662a3845", Paint.Style.FILL);
        paintCircleCenter = createPaintWithCommon(2, "#ffffff", Paint.Style.FILL);
        paintDirection = createPaintWithCommon(6, "#ffffff", Paint.Style.STROKE);
        // SOLID blur draws the knob normally plus a 20-pixel halo outside it; onDraw applies it
        // only while the knob is grabbed.
        blurMaskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID);
        // The view listens to its own touches, so onTouch receives every event and, by returning
        // true, consumes them.
        setOnTouchListener(DirectionView.this);
    }


    /**
     * Shared paint setup; round joins and caps give the arrow chevrons rounded corners and ends.
     */
    private Paint createPaintWithCommon(int w, String color, Paint.Style style) {
        Paint p = new Paint();
        p.setStrokeWidth(w);
        p.setColor(Color.parseColor(color));
        p.setStyle(style);
        p.setAntiAlias(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both circles take halfWidth as the outer radius, so the joystick fits the width. The
        // ring is inset by the full stroke width so that its 4-pixel stroke, half of which lies
        // outside the radius, stays inside the view.
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth / 2, paintCircleBg);
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth, paintCircleSide);

        if (smallCircleCenterY != -1) {
            //按下时带光晕
            paintCircleCenter.setMaskFilter(blurMaskFilter);
            canvas.drawCircle(smallCircleCenterX, smallCircleCenterY, smallCircleRadius, paintCircleCenter);
        } else {
            //白色
            paintCircleCenter.setMaskFilter(null);
            canvas.drawCircle(halfWidth, halfHeight, smallCircleRadius, paintCircleCenter);
        }
        // Each arrow is a two-segment chevron with 25-pixel arms, placed a quarter of the way in
        // from the edge and pushed 20 pixels further out; for a 400x400 view the up chevron's tip
        // is at (200, 55) and its ends at (175, 80) and (225, 80).
        int directionLength = 25, margin = 20;
        //上
        if (pressDirectionV == PtzAction.Direction.Up) {
            // The colour is set again for each arrow because one paint is reused for all four.
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        path.moveTo(halfWidth - directionLength, halfHeight / 2 - margin);
        path.lineTo(halfWidth, halfHeight / 2 - directionLength - margin);
        path.lineTo(halfWidth + directionLength, halfHeight / 2 - margin);
        canvas.drawPath(path, paintDirection);
        //右
        if (pressDirectionH == PtzAction.Direction.Right) {
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        path.moveTo(halfWidth + halfWidth / 2 + margin, halfHeight - directionLength);
        path.lineTo(halfWidth + halfWidth / 2 + margin + directionLength, halfHeight);
        path.lineTo(halfWidth + halfWidth / 2 + margin, halfHeight + directionLength);
        canvas.drawPath(path, paintDirection);
        //下
        if (pressDirectionV == PtzAction.Direction.Down) {
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        path.moveTo(halfWidth - directionLength, halfHeight + halfHeight / 2 + margin);
        path.lineTo(halfWidth, halfHeight + halfHeight / 2 + directionLength + margin);
        path.lineTo(halfWidth + directionLength, halfHeight + halfHeight / 2 + margin);
        canvas.drawPath(path, paintDirection);
        //左
        if (pressDirectionH == PtzAction.Direction.Left) {
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        path.moveTo(halfWidth / 2 - margin, halfHeight - directionLength);
        path.lineTo(halfWidth / 2 - margin - directionLength, halfHeight);
        path.lineTo(halfWidth / 2 - margin, halfHeight + directionLength);
        canvas.drawPath(path, paintDirection);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //单位是像素
        try {
            int act = event.getAction();
            int tx = (int) event.getX();
            int ty = (int) event.getY();
            if (act == MotionEvent.ACTION_DOWN) {
                //判断小圆
                if (tx > halfWidth - smallCircleRadius && tx < halfWidth + smallCircleRadius && ty > halfHeight - smallCircleRadius && ty < halfHeight + smallCircleRadius) {
                    smallCircleCenterX = tx;
                    smallCircleCenterY = ty;
                    return true;
                }
                //判断上下左右
                int direct = 30;
                if (tx > halfWidth - halfTouchWidth && tx < halfWidth + halfTouchWidth) {
                    if (ty > halfHeight / 2 - halfTouchWidth - direct && ty < halfHeight / 2 + halfTouchWidth - direct) {//上
                        setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Up);
                    } else if (ty > halfHeight / 2 + halfHeight + direct - halfTouchWidth && ty < halfHeight + halfHeight / 2 + direct + halfTouchWidth) {//下
                        setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Down);
                    }
                }
                if (ty > halfHeight - halfTouchWidth && ty < halfHeight + halfTouchWidth) {
                    if (tx > halfWidth / 2 - halfTouchWidth - direct && tx < halfWidth / 2 + halfTouchWidth - direct) {//左
                        setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.None);
                    } else if (tx > halfWidth / 2 + halfWidth + direct - halfTouchWidth && tx < halfWidth + halfWidth / 2 + direct + halfTouchWidth) {//右
                        setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.None);
                    }
                }

            } else if (act == MotionEvent.ACTION_MOVE) {
                // Moves steer only while the knob is grabbed. Each move outside the dead zone
                // calls the listener again, even when the direction has not changed.
                if (smallCircleCenterX != -1) {
                    // For a 400x400 view the knob centre may move at most 200 - 50 - 35 = 115
                    // pixels from the middle, and within 70 pixels it sends no direction.
                    int maxDistance = halfHeight - smallCircleRadius - 35;
                    int dontPtzDistance = 70;
                    int w = tx - halfWidth;
                    int h = ty - halfHeight;
                    int distance = (int) Math.hypot(w, h);
                    //控制不超过外圆和不超过某区域不触发
                    if (distance > maxDistance) {
                        // Scales the offset onto the limit circle along the same ray, using
                        // integer division; a touch at (400, 200) gives w = 200 and distance =
                        // 200, so the knob is placed at (315, 200). Here distance exceeds
                        // maxDistance, so it is never zero.
                        smallCircleCenterX = halfWidth + maxDistance * w / distance;
                        smallCircleCenterY = halfHeight + maxDistance * h / distance;
                    } else {//没有超过
                        smallCircleCenterX = tx;
                        smallCircleCenterY = ty;
                        // Inside the dead zone the knob still follows the finger, but None is sent
                        // and the method returns early after its own redraw.
                        if (distance < dontPtzDistance) {
                            setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.None);
                            invalidate();//手动触发页面刷新
                            return true;
                        }
                    }

                    //斜率
                    double val = (smallCircleCenterY - halfHeight) * 1.0 / (smallCircleCenterX - halfWidth);
                    //反正切所对应的弧度值
                    double radian = Math.atan(val);
                    //弧度值对应的角度
                    double alpha = Math.toDegrees(radian);
                    //左边
                    if (smallCircleCenterX < halfWidth) {
                        //上
                        if (alpha > 60) {
                            // The slope uses screen y, which grows downward, and atan keeps the
                            // angle between -90 and 90 degrees, so on the left half a positive
                            // angle means above the centre. A knob offset of (-50, -90) gives
                            // atan(1.8), about 61 degrees, and so Up; an offset of (-100, -100)
                            // gives 45 degrees and so Left plus Up. A knob straight above or below
                            // makes the slope infinite, which gives ±90 degrees rather than an
                            // error.
                            setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Up);
                        }
                        //斜上
                        else if (alpha > 30) {
                            setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.Up);
                        }
                        //水平
                        else if (alpha > -30) {
                            setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.None);
                        }
                        //斜下
                        else if (alpha > -60) {
                            setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.Down);
                        }
                        //下
                        else {
                            setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Down);
                        }
                    } else {
                        //下
                        if (alpha > 60) {
                            // On the right half the signs flip, so a positive angle means below
                            // the centre and the same thresholds map to Down first.
                            setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Down);
                        }
                        //斜下
                        else if (alpha > 30) {
                            setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.Down);
                        }
                        //水平
                        else if (alpha > -30) {
                            setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.None);
                        }
                        //斜上
                        else if (alpha > -60) {
                            setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.Up);
                        }
                        //上
                        else {
                            setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Up);
                        }
                    }
                }
            } else if (act == MotionEvent.ACTION_UP || act == MotionEvent.ACTION_CANCEL) {
                // Release or cancel always sends None and clears the knob, which also marks the
                // view as not pressed in onDraw and turns off the glow.
                setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.None);
                smallCircleCenterX = -1;
                smallCircleCenterY = -1;
            }
            // Redraws after every handled event so the knob and the highlighted arrows follow the
            // new state.
            invalidate();
        } catch (Exception e) {
            // An exception is only printed, and the event is still reported as consumed.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The listener is called before the fields change, so during the callback pressDirectionH and
     * pressDirectionV still hold the previous direction.
     */
    private void setPtzDirection(int h, int v) {
        if (directionListener != null) {
            directionListener.onPtzDirection(h, v);
        }
        pressDirectionH = h;
        pressDirectionV = v;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the measured dimension; the fields below are derived from the raw
        // specs and drive all drawing and hit tests.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量的模式
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        width = getSize(modeWidth, widthMeasureSpec);
        height = getSize(modeHeight, heightMeasureSpec);
        //半径
        halfWidth = width / 2;
        halfHeight = height / 2;
        // The knob radius is a quarter of the half width, for example 50 pixels for a view 400
        // pixels wide.
        smallCircleRadius = halfWidth / 4;
    }

    private int getSize(int mode, int measureSpec) {
        int size = 0;
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                //未指定大小时直接使用原值
                size = measureSpec;
                break;
            case MeasureSpec.AT_MOST:
                // 表示子布局限制在一个最大值内,如wrap_content,这种情况比较复杂,并不准确。
                size = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.EXACTLY:
                size = MeasureSpec.getSize(measureSpec);
                break;
        }
        return size;
    }


    /**
     * Optional; setPtzDirection skips the callback while this is null.
     */
    private DirectionListener directionListener;

    public void setDirectionListener(DirectionListener directionListener) {
        this.directionListener = directionListener;
    }

    public interface DirectionListener {
        /**
         * h is Direction None, Left or Right, and v is None, Up or Down, as sent from onTouch.
         */
        void onPtzDirection(int h, int v);
    }

    public static class PtzAction {
        public static class Direction {
            /**
             * Plain int codes compared with == in onDraw and onTouch; None also marks release or
             * the dead zone.
             */
            public static int None = 0;
            public static int Up = 1;
            public static int Down = 2;
            public static int Left = 3;
            public static int Right = 4;
        }
    }
}
