/*
 * Lets the user draw an area over the view and paints it. The area is either a rectangle made by
 * dragging or a polygon made by tapping, up to a set number of points. Points live in mPoints as
 * percentages of the content width and height (0 to 100), so onTouchEvent converts touch pixels
 * into percent and onDraw converts them back to pixels. initDraw or resetPoints load a stored
 * shape and mode; in polygon mode the first touch afterwards discards those points so drawing
 * starts fresh. The listener set through setEventListener is told when a tap is refused because
 * the polygon already holds its maximum.
 */
package com.bravavio.ac18pro.view.pd_area_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class PDAreaView extends View {
    public static final int AREA_MODE_RECT = 0;
    public static final int AREA_MODE_Polygon = 1;
    /**
     * Decides both touch handling and drawing; any value other than the two constants ignores
     * touches and draws the closing edge solid.
     */
    public int mMode = AREA_MODE_RECT;

    public static final String TAG = "PDAreaView";
    Paint mPaint, mPaintCircle, mPaintDash;
    /**
     * Corners in drawing order, each coordinate a percentage of the content size; consecutive
     * points are joined, and the last is joined back to the first.
     */
    public List<Point> mPoints = new LinkedList<>();
    /**
     * Maximum polygon points; taps beyond this count are refused and reported to the listener.
     */
    int mMaxPolygonPointNum = 5;

    /**
     * Line width in pixels; half of it (3) is added to every drawn x and y.
     */
    static int strock_width = 6;
    private Path mPath;
    /**
     * While true, the next touch in polygon mode clears the loaded points before handling the
     * event; resetPoints sets it again.
     */
    boolean mFirstDraw = true;

    public PDAreaView(Context context) {
        super(context);
        init(null, 0);
    }

    public PDAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PDAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public interface PDAreaEventListener {
        void onPolygonPointMaxNum();
    }

    private void init(AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(strock_width);

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);

        mPaintDash = new Paint();
        mPaintDash.setColor(Color.BLUE);
        mPaintDash.setAntiAlias(true);
        // Dashes of 20 px with 10 px gaps, used only for the polygon's closing edge.
        mPaintDash.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        mPaintDash.setStyle(Paint.Style.STROKE);
        mPaintDash.setStrokeWidth(strock_width);

        mPath = new Path();
    }

    /**
     * Copies the given points into this view's own list and redraws. It leaves mFirstDraw as it
     * is, so whether the next polygon touch clears these points depends on earlier calls.
     */
    public void initDraw(int mode, List<Point> points, int maxPolygonPointNum) {
        mMode = mode;
        mPoints.clear();
        mPoints.addAll(points);
        mMaxPolygonPointNum = maxPolygonPointNum;

        for (Point point : points) {
            Log.d(TAG, point.toString());
        }

        invalidate();
    }

    public void clearPoints(){

    }

    /**
     * Replaces the points and sets mFirstDraw, so in polygon mode they stay on screen until the
     * user's next touch discards them.
     */
    public void resetPoints(List<Point> points){
        mPoints.clear();
        mPoints.addAll(points);
        mFirstDraw = true;
        invalidate();
    }


    public void setEventListener(PDAreaEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingL = this.getPaddingLeft();
        int paddingT = this.getPaddingTop();
        int paddingR = this.getPaddingRight();
        int paddingB = this.getPaddingBottom();
        int contentW = this.getWidth() - paddingL - paddingR;
        int contentH = this.getHeight() - paddingT - paddingB;

        int startX0 = -1;
        int startY0 = -1;

        int startX, startY;
        int offset = strock_width / 2;

        Log.d(TAG, "contentWidth:" + contentW + " contentHeight:" + contentH);

        // Joins each point to the one before it with a solid line. Example: with contentW 500, x
        // 40 maps to 40*500/100 = 200 px and is drawn at 203 after the 3 px offset. After the
        // loop, startX0/startY0 hold the last point's pixels.
        for (Point point : mPoints) {
            int finalX = point.x * contentW / 100;
            int finalY = point.y * contentH / 100;

            if (startX0 >= 0) {
                Log.d(TAG, "draw startPointX:" + startX0 + " startPointY:" + startY0);
                canvas.drawLine(startX0 + offset, startY0 + offset, finalX + offset, finalY + offset, mPaint);
            }
            startX0 = finalX;
            startY0 = finalY;
        }

        // Closes the shape from the last point back to the first; with a single point this is a
        // zero-length segment.
        if (mPoints.size()>=1){
            Point firstPoint = mPoints.get(0);
            startX = firstPoint.x * contentW / 100;
            startY = firstPoint.y * contentH / 100;

            // In polygon mode the closing edge is dashed, and the first and last points each get a
            // red ring with a yellow centre (radius 12 under radius 8), marking both ends of the
            // open chain.
            if (mMode == AREA_MODE_Polygon){
                mPath.reset();
                mPath.moveTo(startX0+offset,startY0+offset);
                mPath.lineTo(startX+offset,startY+offset);
                canvas.drawPath(mPath,mPaintDash);

                mPaintCircle.setColor(Color.RED);
                canvas.drawCircle(startX+offset,startY+offset,12,mPaintCircle);
                canvas.drawCircle(startX0+offset,startY0+offset,12,mPaintCircle);

                mPaintCircle.setColor(Color.YELLOW);
                canvas.drawCircle(startX+offset,startY+offset,8,mPaintCircle);
                canvas.drawCircle(startX0+offset,startY0+offset,8,mPaintCircle);
            }else {
                canvas.drawLine(startX0 + offset, startY0 + offset, startX + offset, startY + offset, mPaint);
            }
        }
    }

    /**
     * Set on ACTION_DOWN in rectangle mode; while it is set, move and up events rebuild the four
     * corners.
     */
    boolean isDrawRectStart = false;
    PDAreaEventListener listener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Content size in pixels, used to turn touch coordinates into percentages; a zero width or
        // height would make the integer divisions below throw.
        int paddingL = this.getPaddingLeft();
        int paddingT = this.getPaddingTop();
        int paddingR = this.getPaddingRight();
        int paddingB = this.getPaddingBottom();
        int contentW = this.getWidth() - paddingL - paddingR;
        int contentH = this.getHeight() - paddingT - paddingB;

        if (mMode == AREA_MODE_RECT){
            switch (event.getAction()&MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    // Stops the parent from taking over the gesture, then records the touch as the
                    // anchor corner and replaces any earlier shape.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isDrawRectStart = true;
                    mPoints.clear();

                    // The cast applies to getX() before the multiply, so the pixel is truncated
                    // first: x 123.7 on a width of 500 gives 123*100/500 = 24.
                    Point p1 = new Point((int) event.getX()*100/contentW, (int) event.getY()*100/contentH);
                    mPoints.add(p1);
                    invalidate();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Drops the disallow request and falls through to ACTION_UP, so each move
                    // updates the rectangle as it is dragged.
                    getParent().requestDisallowInterceptTouchEvent(false);
                case MotionEvent.ACTION_UP:
                    // p3 is the finger's corner; p2 and p4 each share one coordinate with the
                    // anchor, so anchor, p2, p3, p4 trace the edges in order. Example: anchor
                    // (10,20) and finger (60,70) give p2 (60,20) and p4 (10,70).
                    Point sPoint = mPoints.get(0);
                    Point p3 = new Point((int) event.getX()*100/contentW, (int) event.getY()*100/contentH);
                    Point p2 = new Point(p3.x,sPoint.y);
                    Point p4 = new Point(sPoint.x,p3.y);

                    if (isDrawRectStart && mPoints.size()>0){
                        // Clamps the three new corners to 0..100 when the finger leaves the view;
                        // the anchor is kept as recorded.
                        if (p2.x>100) p2.x = 100;
                        if (p2.y>100) p2.y = 100;
                        if (p3.x>100) p3.x = 100;
                        if (p3.y>100) p3.y = 100;
                        if (p4.x>100) p4.x = 100;
                        if (p4.y>100) p4.y = 100;

                        if (p2.x<0) p2.x = 0;
                        if (p2.y<0) p2.y = 0;
                        if (p3.x<0) p3.x = 0;
                        if (p3.y<0) p3.y = 0;
                        if (p4.x<0) p4.x = 0;
                        if (p4.y<0) p4.y = 0;

                        mPoints.clear();
                        mPoints.add(sPoint);
                        mPoints.add(p2);
                        mPoints.add(p3);
                        mPoints.add(p4);
                    }

                    if ((event.getAction()&MotionEvent.ACTION_MASK)==MotionEvent.ACTION_UP){
                        isDrawRectStart = false;
                        // On release, a rectangle with zero width or height (the anchor and p3
                        // share an x or a y) is discarded.
                        if (sPoint.x==p3.x || sPoint.y==p3.y){
                            mPoints.clear();
                            Log.d(TAG, "invalid rectangle");
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isDrawRectStart = false;
                    break;
                default:
                    break;
            }
        }else if (mMode == AREA_MODE_Polygon){
            // The first touch after a shape is loaded discards it, whatever its action.
            if (mFirstDraw){
                mFirstDraw = false;
                mPoints.clear();
            }
            switch (event.getAction()&MotionEvent.ACTION_MASK){
                // Only a finger lift adds a vertex, so each tap adds one point and a drag adds
                // nothing until it ends.
                case MotionEvent.ACTION_UP:
                    if (mPoints.size()>=mMaxPolygonPointNum){
                        Log.d(TAG, "reach max polygon points num");
                        if (listener != null) listener.onPolygonPointMaxNum();
                    }else{
                        Point point = new Point((int) event.getX() * 100 / contentW, (int) event.getY() * 100 / contentH);
                        // Taps that map outside 0..100 percent are ignored, and the listener is
                        // not called.
                        if (point.x <= 100 && point.y <= 100 && point.x >= 0 && point.y >= 0) {
                            mPoints.add(point);
                            invalidate();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Consumes every event, so this view keeps receiving the rest of each gesture.
        return true;
    }
}
