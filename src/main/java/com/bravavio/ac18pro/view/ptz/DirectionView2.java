/*
 * Draws a round direction pad with four arrow triangles and a draggable centre knob, and turns
 * touches into a horizontal and a vertical direction code. onMeasure derives halfWidth, halfHeight
 * and smallCircleRadius, which both onDraw and onTouch read. onTouch moves the knob or hit-tests
 * the arrows, then calls setPtzDirection, which notifies the DirectionListener and stores the pair
 * that onDraw highlights after invalidate. A knob centre of -1 means no drag is in progress, and
 * onDraw then draws the knob at rest in the middle without a glow.
 */
package com.bravavio.ac18pro.view.ptz;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DirectionView2 extends View implements View.OnTouchListener {

    /**
     * Stroke width of the outer ring; onDraw insets both outer circles by it so the stroke is not
     * clipped at the view edge.
     */
    private int sideWidth = 4;

    private Paint paintCircleSide;
    private Paint paintCircleBg;
    private Paint paintCircleCenter;
    private Paint paintDirection;
    private BlurMaskFilter blurMaskFilter;

    private Path path;

    private int width;
    private int height;

    private int halfWidth;
    private int halfHeight;

    private int smallCircleRadius;

    /**
     * Last pair passed to setPtzDirection; onDraw colours the up and down arrows from V and the
     * left and right arrows from H.
     */
    private int pressDirectionH = PtzAction.Direction.None;
    private int pressDirectionV = PtzAction.Direction.None;

    /**
     * Set only while a drag that began on the knob is active; onDraw tests the Y value and
     * ACTION_MOVE tests the X value, and the two are always set and reset together.
     */
    private int smallCircleCenterX = -1;
    private int smallCircleCenterY = -1;
    /**
     * Half the side of the square hit box around each arrow on ACTION_DOWN.
     */
    private int halfTouchWidth = 65;

    public DirectionView2(Context context) {
        super(context);
        path = new Path();
        init();

    }

    public DirectionView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        init();
    }

    public DirectionView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        init();
    }

    /**
     * Paints are built once here, while onDraw only swaps the knob paint's shader and mask filter.
     * The view registers itself as its own touch listener, so every touch goes through onTouch.
     */
    private void init() {
        paintCircleSide = createPaintWithCommon(sideWidth, "#FFC4C4C4", Paint.Style.STROKE);
        paintCircleBg = createPaintWithCommon(2, "#FFFDFDFD", Paint.Style.FILL);
        paintCircleCenter = createPaintWithCommon(2, "#32A8DF", Paint.Style.FILL);
        paintDirection = createPaintWithCommon(6, "#ffffff", Paint.Style.FILL);
        blurMaskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID);

        setOnTouchListener(this);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown format; a six-digit value
     * such as "#32A8DF" is taken as fully opaque.
     */
    private Paint createPaintWithCommon(int width, String color, Paint.Style style) {
        Paint paint = new Paint();
        paint.setStrokeWidth(width);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(style);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制外圈圆形
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth / 2, paintCircleBg);
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth, paintCircleSide);

        // 绘制圆形
        if (smallCircleCenterY != -1) {
            // With null positions the three colours are spread evenly from centre to edge.
            // RadialGradient rejects a radius of zero, which smallCircleRadius becomes when the
            // view is narrower than 6 px.
            RadialGradient shader = new RadialGradient(smallCircleCenterX, smallCircleCenterY, smallCircleRadius,
                    new int[]{Color.parseColor("#44EBF4"), Color.parseColor("#00A9B2"), Color.parseColor("#44EBF4")},
                    null, Shader.TileMode.CLAMP);
            paintCircleCenter.setShader(shader);
            // The SOLID blur adds a glow around the knob while it is dragged; the else branch
            // clears it so the resting knob is sharp.
            paintCircleCenter.setMaskFilter(blurMaskFilter);
            canvas.drawCircle(smallCircleCenterX, smallCircleCenterY, smallCircleRadius, paintCircleCenter);
        } else {
            RadialGradient shader = new RadialGradient(halfWidth, halfHeight, smallCircleRadius,
                    new int[]{Color.parseColor("#44EBF4"), Color.parseColor("#00A9B2"), Color.parseColor("#44EBF4")},
                    null, Shader.TileMode.CLAMP);
            paintCircleCenter.setShader(shader);
            paintCircleCenter.setMaskFilter(null);
            canvas.drawCircle(halfWidth, halfHeight, smallCircleRadius, paintCircleCenter);
        }

        // 绘制方向箭头
        int length = 25;
        int plus = 20;
        if (pressDirectionV == PtzAction.Direction.Up) {
            paintDirection.setColor(Color.parseColor("#00A9B2"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        path.reset();
        path.moveTo(halfWidth - length, halfHeight / 2 - plus);
        path.lineTo(halfWidth, halfHeight / 2 - length - plus);
        path.lineTo(halfWidth + length, halfHeight / 2 - plus);
        path.close(); //自动连接起点和终点
        canvas.drawPath(path, paintDirection);

        if (pressDirectionH == PtzAction.Direction.Right) {
            paintDirection.setColor(Color.parseColor("#00A9B2"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        path.reset();
        // FILL style fills an open path as if it were closed, so this arrow and the next two
        // render as triangles without close().
        path.moveTo(halfWidth + halfWidth / 2 + plus, halfHeight - length);
        path.lineTo(halfWidth + halfWidth / 2 + plus + length, halfHeight);
        path.lineTo(halfWidth + halfWidth / 2 + plus, halfHeight + length);
        canvas.drawPath(path, paintDirection);

        if (pressDirectionV == PtzAction.Direction.Down) {
            paintDirection.setColor(Color.parseColor("#00A9B2"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        path.reset();
        path.moveTo(halfWidth - length, halfHeight + halfHeight / 2 + plus);
        path.lineTo(halfWidth, halfHeight + halfHeight / 2 + length + plus);
        path.lineTo(halfWidth + length, halfHeight + halfHeight / 2 + plus);
        canvas.drawPath(path, paintDirection);

        if (pressDirectionH == PtzAction.Direction.Left) {
            paintDirection.setColor(Color.parseColor("#00A9B2"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        path.reset();
        path.moveTo(halfWidth / 2 - plus, halfHeight - length);
        path.lineTo(halfWidth / 2 - plus - length, halfHeight);
        path.lineTo(halfWidth / 2 - plus, halfHeight + length);
        canvas.drawPath(path, paintDirection);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any exception is printed and swallowed, and true is returned in every case, so the view
        // keeps receiving the rest of the gesture.
        try {
            int action = event.getAction();
            int pointerX = (int) event.getX();
            int pointerY = (int) event.getY();

            // The knob test uses its bounding square, not its circle. A hit returns before
            // invalidate, so the knob is first redrawn under the finger on the next move.
            if (action == MotionEvent.ACTION_DOWN) {
                // 在中心按下
                if (pointerX > halfWidth - smallCircleRadius && pointerX < halfWidth + smallCircleRadius
                        && pointerY > halfHeight - smallCircleRadius && pointerY < halfHeight + smallCircleRadius) {
                    smallCircleCenterX = pointerX;
                    smallCircleCenterY = pointerY;

                    return true;
                }
                // addUp moves each hit box 30 px outward from the quarter point, towards the
                // arrow. With halfHeight 200 the up box spans y 5 to 135. A tap on an arrow sets
                // only one axis, leaves the knob centre at -1 so moves are ignored, and stays
                // pressed until release; a tap outside every box sends nothing.
                int addUp = 30;
                if (pointerX > halfWidth - halfTouchWidth && pointerX < halfWidth + halfTouchWidth
                        && pointerY > halfHeight / 2 - halfTouchWidth - addUp && pointerY < halfHeight / 2 + halfTouchWidth - addUp) {
                    setPtzDirection(PtzAction.Direction.None,PtzAction.Direction.Up);
                } else if (pointerX > halfWidth - halfTouchWidth && pointerX < halfWidth + halfTouchWidth
                        && pointerY > halfHeight / 2 + halfHeight + addUp - halfTouchWidth && pointerY < halfHeight + halfHeight / 2 + addUp + halfTouchWidth) {
                    setPtzDirection(PtzAction.Direction.None,PtzAction.Direction.Down);
                }
                if (pointerY > halfHeight - halfTouchWidth && pointerY < halfHeight + halfTouchWidth
                        && pointerX > halfWidth / 2 - halfTouchWidth - addUp && pointerX < halfWidth / 2 + halfTouchWidth - addUp) {
                    setPtzDirection(PtzAction.Direction.Left,PtzAction.Direction.None);
                } else if (pointerY > halfHeight - halfTouchWidth && pointerY < halfHeight + halfTouchWidth
                        && pointerX > halfWidth / 2 + halfWidth + addUp - halfTouchWidth && pointerX < halfWidth + halfWidth / 2 + addUp + halfTouchWidth) {
                    setPtzDirection(PtzAction.Direction.Right,PtzAction.Direction.None);
                }
            }

            // 移动
            else if (action == MotionEvent.ACTION_MOVE) {
                // Only a drag that started on the knob moves it or changes direction.
                if (smallCircleCenterX != -1) {

                    int bigCirclePadding = 35; // 外圈与内小圆距离
                    int maxRadiusOfSmall = 70; // 中心不响应的范围
                    // With a 400 × 400 view the knob radius is 66, so the knob centre may travel
                    // 200 − 66 − 35 = 99 px from the view centre.
                    int bigCircleOuterRadius = halfHeight - smallCircleRadius - bigCirclePadding; // 外圈与中心最大距离

                    int centerOffsetX = pointerX - halfWidth;
                    int centerOffsetY = pointerY - halfHeight;
                    int currentRadius = (int) Math.hypot(centerOffsetX, centerOffsetY);

                    // 超出边界
                    if (currentRadius > bigCircleOuterRadius) {
                        smallCircleCenterX = halfWidth + bigCircleOuterRadius * centerOffsetX / currentRadius;
                        smallCircleCenterY = halfHeight + bigCircleOuterRadius * centerOffsetY / currentRadius;
                    } else {
                        smallCircleCenterX = pointerX;
                        smallCircleCenterY = pointerY;
                        // Inside this dead zone the knob still follows the finger, but both axes
                        // are reported as None.
                        if (currentRadius < maxRadiusOfSmall) {
                            setPtzDirection(PtzAction.Direction.None,PtzAction.Direction.None);
                            invalidate();
                            return true;
                        }
                    }

                    // The 1.0 factor forces double division, so a vertical offset with dx 0 gives
                    // ±Infinity and atan returns ±90° instead of throwing. atan only spans −90° to
                    // 90°, so the sign of dx chooses the branch below.
                    double atan = Math.atan(1.0 * (smallCircleCenterY - halfHeight) / (smallCircleCenterX - halfWidth));
                    double degrees = Math.toDegrees(atan);

                    // Screen y grows downward, so on the left half a positive angle means up.
                    // Example: knob at (150, 150) around centre (200, 200) gives dx −50, dy −50
                    // and 45°, which is Left + Up. Diagonals cover 30° to 60°, beyond 60° is
                    // purely vertical, and within 30° is purely horizontal.
                    if (smallCircleCenterX < halfWidth) {
                        if (degrees > 60) {
                            setPtzDirection(PtzAction.Direction.None,PtzAction.Direction.Up);
                        } else if (degrees > 30) {
                            setPtzDirection( PtzAction.Direction.Left,PtzAction.Direction.Up);
                        } else if (degrees > -30) {
                            setPtzDirection(PtzAction.Direction.Left,PtzAction.Direction.None);
                        } else if (degrees > -60) {
                            setPtzDirection(PtzAction.Direction.Left,PtzAction.Direction.Down);
                        } else {
                            setPtzDirection(PtzAction.Direction.None,PtzAction.Direction.Down);
                        }
                    } else {
                        // On the right half a positive angle means down. Example: dx 50, dy 50
                        // gives 45°, which is Right + Down. The listener is called on every move
                        // event, even when the pair has not changed.
                        if (degrees > 60) {
                            setPtzDirection(PtzAction.Direction.None,PtzAction.Direction.Down);
                        } else if (degrees > 30) {
                            setPtzDirection(PtzAction.Direction.Right,PtzAction.Direction.Down);
                        } else if (degrees > -30) {
                            setPtzDirection(PtzAction.Direction.Right,PtzAction.Direction.None);
                        } else if (degrees > -60) {
                            setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.Up);
                        } else {
                            setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Up);
                        }
                    }

                }
            }

            // 松开
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Release always reports None, None, even when nothing was pressed, and the -1
                // centres return the knob to rest.
                setPtzDirection(PtzAction.Direction.None,PtzAction.Direction.None);
                smallCircleCenterX = -1;
                smallCircleCenterY = -1;
            }

            invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The listener is notified before the stored state changes and receives every call, including
     * repeats of the same pair.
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        width = getSize(widthMode, widthMeasureSpec);
        height = getSize(heightMode, heightMeasureSpec);
        halfWidth = width / 2;
        halfHeight = height / 2;

        // A third of half the width; a 400 px width gives a knob radius of 66.
        smallCircleRadius = halfWidth / 3;
    }

    private int getSize(int mode, int measureSpec) {
        int size = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                size = MeasureSpec.getSize(measureSpec);
                break;
            // UNSPECIFIED is zero in the mode bits, so the raw spec value equals its size.
            case MeasureSpec.UNSPECIFIED:
                size = measureSpec;
                break;
        }
        return size;
    }

    private DirectionListener directionListener;

    /**
     * The codes received are the values of PtzAction.Direction.
     */
    public interface DirectionListener {
        /**
         * h 和 v 的取值：0 停止，1 上，2 下，3 左，4 右
         *
         * @param horizontal 水平方向
         * @param vertical   垂直方向
         */
        void onPtzDirection(int horizontal, int vertical);
    }

    /**
     * Replaces any earlier listener; null is allowed, and setPtzDirection then only records the
     * state.
     */
    public void setDirectionListener(DirectionListener listener) {
        this.directionListener = listener;
    }

    /**
     * These values match the codes listed in the listener comment and are compared with ==
     * throughout the view.
     */
    public static class PtzAction {
        public static class Direction {
            public static int None = 0;
            public static int Up = 1;
            public static int Down = 2;
            public static int Left = 3;
            public static int Right = 4;
        }
    }

}
