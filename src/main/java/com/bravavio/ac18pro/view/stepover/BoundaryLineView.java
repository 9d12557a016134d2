/*
 * Draws boundary lines: each line has two draggable endpoint circles, a segment between them and a
 * direction icon at its midpoint, and the user can drag the endpoints by touch. The caller passes
 * the full list through setData, and addDefaultLine, showLine and deleteBoundLine copy one entry
 * from it into lineBeans, which is the only list drawn and hit-tested. On touch down the view
 * picks an endpoint and selects its line, move drags that point inside the view, and up reports
 * the drawn list to the listener. The view size is read on the first onDraw, so addDefaultLine and
 * movePoint rely on the view having been drawn once.
 */
package com.bravavio.ac18pro.view.stepover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;

import java.util.ArrayList;
import java.util.List;

public class BoundaryLineView extends View {

    private Paint directionTextPaint;
    
    /**
     * Stays 0 until the first onDraw stores the view size, and is not updated after that.
     */
    private int viewWidth;
    private int viewHeight;
    
    /**
     * The endpoint being dragged, or null when the press hit no point; ACTION_MOVE does nothing
     * while it is null.
     */
    private PointBean pressPoint;
    private Bitmap bitmapUp;
    private Bitmap bitmapDown;
    private Bitmap bitmapUpDown;
    private Paint bitmapPaint;
    /**
     * Holds the caller's list by reference; point edits made here change the caller's LineBean
     * objects too.
     */
    private List<LineBean> mLineBeans;
    private boolean justOneCount = false;
    /**
     * The lines actually drawn and hit-tested; its entries are the same objects held in
     * mLineBeans.
     */
    private List<LineBean> lineBeans = new ArrayList<>();
    private IOnCurrentLines onCurrentLines;

    public BoundaryLineView(Context context) {
        super(context);
        initAttribute();
    }

    public BoundaryLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute();
    }

    public BoundaryLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute();
    }

    /**
     * The three direction bitmaps are decoded once per view here and reused on every draw.
     */
    private void initAttribute() {
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        directionTextPaint = new Paint();
        directionTextPaint.setAntiAlias(true);
        directionTextPaint.setColor(Color.RED);
        directionTextPaint.setTextSize(dp2px(18));
        bitmapUp = BitmapFactory.decodeResource(getResources(), R.drawable.direction_up);
        bitmapDown = BitmapFactory.decodeResource(getResources(), R.drawable.direction_down);
        bitmapUpDown = BitmapFactory.decodeResource(getResources(), R.drawable.directoin_up_down);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is captured only on the first draw, so later resizes do not change the drag
        // limits or default line placement.
        if (!justOneCount) {
            initJustOnce();
            justOneCount = true;
        }

        drawPointLine(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps ACTION_MOVE and ACTION_UP coming to this view after
        // ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float downX = event.getX();
                float downY = event.getY();
                pressPoint = getPressDownPoint(downX, downY);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = event.getX();
                float moveY = event.getY();
                if (pressPoint != null) {//说明你点到了一个点
                    //视图尽量的去获取更多的权限，而不是听子视图或者父视图的
                    getParent().requestDisallowInterceptTouchEvent(true);
                    movePoint(moveX, moveY, pressPoint);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // Ending the gesture clears the drag target; the listener gets the drawn list
                // after every gesture, even if no point moved.
                pressPoint = null;
                if (onCurrentLines != null) {
                    onCurrentLines.onCurrentLines(lineBeans);
                }
                break;

            default:
                break;
        }
        return true;
    }


    private void initJustOnce() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private void drawPointLine(Canvas canvas) {
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            drawLineBean(canvas, lineBean);
        }
    }

    //绘制 线
    private void drawLineBean(Canvas canvas, LineBean lineBean) {
        PointBean start = lineBean.getStartPoint();
        PointBean end = lineBean.getEndPoint();
        // All four coordinates at 0 is the empty-line marker written by deleteBoundLine, so such a
        // line draws nothing.
        if (start.getPointCenterX() == 0 && start.getPointCenterY() == 0 && end.getPointCenterX() == 0 && end.getPointCenterY() == 0) {
            return;
        }
        drawMyPoint(canvas, start);
        drawMyPoint(canvas, end);

        Point pointStart = new Point(start.getPointCenterX(), start.getPointCenterY());
        Point pointEnd = new Point(end.getPointCenterX(), end.getPointCenterY());

        //画两个点之间的线
        canvas.drawLine(start.getPointCenterX(), start.getPointCenterY(),
                start.getPointCenterX() + (end.getPointCenterX() - start.getPointCenterX()) / 2,
                start.getPointCenterY() + (end.getPointCenterY() - start.getPointCenterY()) / 2,
                lineBean.getLinePaint());

        // Together with the previous drawLine, the two halves meet at the midpoint and cover the
        // whole segment.
        canvas.drawLine(start.getPointCenterX() + (end.getPointCenterX() - start.getPointCenterX()) / 2,
                start.getPointCenterY() + (end.getPointCenterY() - start.getPointCenterY()) / 2,
                end.getPointCenterX(),
                end.getPointCenterY(),
                lineBean.getLinePaint());


        canvas.save();
        //获取线的中点以设定图的中心点
        int linePointX = start.getPointCenterX() + (end.getPointCenterX() - start.getPointCenterX()) / 2;
        int linePintY = start.getPointCenterY() + (end.getPointCenterY() - start.getPointCenterY()) / 2;
        //生成绘制方向图标的矩阵
        Matrix matrix = new Matrix();
        // degree is the angle from start to end with y pointing up, because screen y grows
        // downward. For example, start (0,100) and end (100,0) give tan 1 and 45; start (0,0) and
        // end (100,100) give -45+360 = 315; start (100,100) and end (0,0) give -45+180 = 135.
        int degree=0;
        //起始点在终点的上下左右各个象限的不同角度计算
        if(pointStart.y>pointEnd.y){
            if (pointEnd.x == pointStart.x) {
                degree = 90;
            }else if(pointEnd.x > pointStart.x){
                float a = (pointStart.y-pointEnd.y*1.0f)/(pointEnd.x-pointStart.x*1f);//tan值
                double b = Math.atan(a);//弧度
                int c = ((int) Math.toDegrees(b));//角度
                degree=c ;
            }else{
                float a = (pointStart.y-pointEnd.y*1.0f)/(pointEnd.x-pointStart.x*1f);//tan值
                double b = Math.atan(a);//弧度
                int c = ((int) Math.toDegrees(b))+180;//角度
                degree=c ;
            }
        }else{
            if(pointStart.y == pointEnd.y && pointStart.x < pointEnd.x){
                degree = 0;
            }else if(pointStart.y == pointEnd.y && pointStart.x > pointEnd.x){
                degree = 180;
            }else if(pointEnd.x == pointStart.x){
                // This branch is also reached when both points coincide, which gives 270.
                degree = 270;
            }else if(pointEnd.x > pointStart.x){
                float a = (pointStart.y-pointEnd.y*1.0f)/(pointEnd.x-pointStart.x*1f);//tan值
                double b = Math.atan(a);//弧度
                int c = ((int) Math.toDegrees(b))+360;//角度
                degree=c;
            }else{
                float a = (pointStart.y-pointEnd.y*1.0f)/(pointEnd.x-pointStart.x*1f);//tan值
                double b = Math.atan(a);//弧度
                int c = ((int) Math.toDegrees(b))+180;//角度
                degree=c ;
            }
        }
        Log.d("degree","degree:"+degree);

        //以该degree为度数设置节点信息,因为左上角是0,0,所以还要将其对调.
        matrix.preRotate(360-degree, linePointX, linePintY);
        canvas.setMatrix(matrix);

        Bitmap directionBit=null;

        // Direction 0 uses the up-and-down icon, 1 the down icon and 2 the up icon.
        switch (lineBean.getDirection()) {
            case 0:
                directionBit = bitmapUpDown;
                break;

            case 1:
                directionBit = bitmapDown;
                break;

            case 2:
                directionBit = bitmapUp;
                break;

            default:
                break;
        }
        // The bitmap is shifted by half its width and half its height so it is centred on the
        // midpoint.
        canvas.drawBitmap(directionBit, linePointX - directionBit.getWidth() / 2, linePintY - directionBit.getHeight() / 2, bitmapPaint);
        canvas.restore();

    }

    //绘制点
    private void drawMyPoint(Canvas canvas, PointBean myPoint) {
        // The second circle's radius is reduced by half the stroke width of the endpoint.
        canvas.drawCircle(myPoint.getPointCenterX(), myPoint.getPointCenterY(), myPoint.getCircleR(), myPoint.getPointCirclePaintIn());
        canvas.drawCircle(myPoint.getPointCenterX(), myPoint.getPointCenterY(), myPoint.getCircleR() - myPoint.getStrokeWidth() / 2f, myPoint.getPointCirclePaintOut());
    }

    /**
     * Every line is deselected first, so a press that misses all points leaves nothing selected
     * and changeDirection does nothing. The first match in list order wins, with start checked
     * before end. The hit radius is the circle radius plus 8dp.
     */
    private PointBean getPressDownPoint(float downX, float downY) {//判断点击的位置是否触及到点

        //初始化所有点都为未选中
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            lineBean.setSelect(false);
        }

        //计算当前要选中的点在哪，是否在画布中
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            PointBean start = lineBean.getStartPoint();
            PointBean end = lineBean.getEndPoint();

            double r1 = Math.sqrt((downX - start.getPointCenterX()) * (downX - start.getPointCenterX()) + (downY - start.getPointCenterY()) * (downY - start.getPointCenterY()));
            if (r1 <= start.getCircleR() + dp2px(8)) {
                lineBean.setSelect(true);
                return start;
            }

            double r2 = Math.sqrt((downX - end.getPointCenterX()) * (downX - end.getPointCenterX()) + (downY - end.getPointCenterY()) * (downY - end.getPointCenterY()));
            if (r2 <= end.getCircleR() + dp2px(8)) {
                lineBean.setSelect(true);
                return end;
            }
        }
        return null;
    }

    /**
     * Clamps the centre so the whole circle stays inside the view. For example, with radius 20 and
     * width 1080, x 1075 becomes 1060. The values are then truncated to int.
     */
    private void movePoint(float moveX, float moveY, PointBean pressPoint) {
        if (moveX < pressPoint.getCircleR()) {
            moveX = pressPoint.getCircleR();
        }
        if (moveX > viewWidth - pressPoint.getCircleR()) {
            moveX = viewWidth - pressPoint.getCircleR();
        }
        if (moveY < pressPoint.getCircleR()) {
            moveY = pressPoint.getCircleR();
        }
        if (moveY > viewHeight - pressPoint.getCircleR()) {
            moveY = viewHeight - pressPoint.getCircleR();
        }
        pressPoint.setPointCenterX((int) moveX);
        pressPoint.setPointCenterY((int) moveY);
    }

    private float dp2px(int dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Works only when the chosen entry is empty (all-zero). It then places a horizontal line
     * across the vertical middle, 60px in from each side, marks it selected with direction 2, and
     * makes it the only drawn line; for a 1080x600 view the line runs from (60,300) to (1020,300).
     * A non-empty entry shows a toast saying only one boundary line is allowed. setData and one
     * draw must come first.
     */
    public void addDefaultLine(int index) {
        LineBean lineBean = mLineBeans.get(index);
        PointBean start = lineBean.getStartPoint();
        PointBean end = lineBean.getEndPoint();

        if (start.getPointCenterX() == 0 && start.getPointCenterY() == 0 && end.getPointCenterX() == 0 && end.getPointCenterY() == 0) {
            start.setPointCenterX(60);
            start.setPointCenterY(viewHeight / 2);
            end.setPointCenterX(viewWidth - 60);
            end.setPointCenterY(viewHeight / 2);
            lineBean.setSelect(true);
            lineBean.setDirection(2);
            lineBeans.clear();
            lineBeans.add(lineBean);
            invalidate();
        } else {
            Toast.makeText(getContext(), "当前规则下只能有一条边界线,请先删除当前边界线后再添加！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the entry with its points unchanged; an empty entry draws nothing.
     */
    public void showLine(int index) {
        lineBeans.clear();
        lineBeans.add(mLineBeans.get(index));
        invalidate();
    }

    /**
     * Cycles the selected line's direction 0 to 1 to 2 and back to 0; any other value stays as it
     * is but the view is still redrawn.
     */
    public void changeDirection() {
        LineBean lineBean = getSelectLine();
        if (lineBean != null) {
            int direction = lineBean.getDirection();
            if (direction == 0) {
                direction = 1;
            } else if (direction == 1) {
                direction = 2;
            }else if (direction == 2) {
                direction = 0;
            }
            lineBean.setDirection(direction);
            invalidate();
        }
    }

    /**
     * Returns the first selected line among the drawn lines, or null if none is selected.
     */
    public LineBean getSelectLine() {
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            if (lineBean.isSelect()) {
                return lineBean;
            }
        }
        return null;
    }

    /**
     * Zeroing both points writes the empty marker that drawLineBean skips and that addDefaultLine
     * requires before it will place a new line.
     */
    public void deleteBoundLine(int index) {
        LineBean lineBean = mLineBeans.get(index);
        PointBean start = lineBean.getStartPoint();
        start.setPointCenterX(0);
        start.setPointCenterY(0);
        PointBean end = lineBean.getEndPoint();
        end.setPointCenterX(0);
        end.setPointCenterY(0);
        lineBeans.clear();
        lineBeans.add(lineBean);
        invalidate();
    }

    public void setOnCurrentLines(IOnCurrentLines onCurrentLines) {
        this.onCurrentLines = onCurrentLines;
    }

    /**
     * Only the reference is stored, and it must be set before any index-based method is called.
     */
    public void setData(List<LineBean> lineBeans) {
        mLineBeans=lineBeans;
    }

    public interface IOnCurrentLines {
        void onCurrentLines(List<LineBean> lineBeans);
    }

    /**
     * Returns the same list given to setData, including any point edits made by dragging.
     */
    public List<LineBean> getAllLine() {
        return mLineBeans;
    }

}
