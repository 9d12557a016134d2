/*
 * A touch-editable week-by-hour grid of 8 columns and 25 rows. The top row labels seven days, the
 * left column labels hours 0 to 23, and the other 7×24 cells show whether each hour of each day is
 * selected. The selection lives in a caller-supplied list of Ceil objects passed to
 * setDataCeilList. calculateCeilPosition runs on measure, on size change and on new data; it lays
 * out the header cells and gives each data Ceil the rectangle for its week and hour. onDraw paints
 * the headers, then the data cells coloured by isCheck, then the drag outline. A tap toggles one
 * cell and a drag selects every cell it covers.
 */
package com.bravavio.ac18pro.view.week_hour_draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bravavio.ac18pro.R;

import java.util.ArrayList;

public class WeekHourDrawView extends View {
    private int tableCeilHeight;
    private int mHeight;
    private int mWidth;
    /**
     * Gap in pixels between neighbouring cells, converted from crDiv.
     */
    private int div;
    private int tableCeilWidth;
    private int strokeWidth= 2;
    private int textSize = 12;
    private Paint tableTitlePaint;
    private Paint tablePaint;
    private Paint textPaint;
    private Paint whitePaint;
    /**
     * Labels for the seven day columns; weeks[i] is drawn in the i-th cell of rowCeilList.
     */
    private String[] weeks = {"一","二","三","四","五","六","日"};
    /**
     * Header cells of row 0, columns 1 to 7, which carry the day labels.
     */
    private ArrayList<Ceil> rowCeilList = new ArrayList<>();
    /**
     * Header cells of column 0, rows 1 to 24, which carry the hour labels.
     */
    private ArrayList<Ceil> colCeilList = new ArrayList<>();
    private Ceil firstCeil;
    /**
     * Reused buffer for text measurement in onDraw, recreated on each layout pass.
     */
    private Rect rectBound;
    /**
     * One hour-label column plus seven day columns.
     */
    int colCount = 8;
    /**
     * One day-label row plus 24 hour rows.
     */
    int rowCount = 25;

    /**
     * 间隔单位：dp
     */
    int crDiv = 1;

    boolean isInit = false;
    /**
     * The caller's selection data. While it is null, no data cells are drawn and touches change
     * nothing.
     */
    private ArrayList<Ceil> ceilArrayTmp;

    /**
     * Field initializers run right after the View constructor, so these colours are read from
     * resources as the view is created.
     */
    int defaultColor = getResources().getColor(R.color.gray_11);
    int selectColor = getResources().getColor(R.color.title_text_color);
    /**
     * Outline of the drag in progress, drawn in red above the cells and emptied on ACTION_UP.
     */
    private Rect pathRect;
    private Paint pathPaint;

    /**
     * 是否是点击
     */
    boolean isClick = true;


    public WeekHourDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeekHourDrawView(Context context) {
        this(context, null);
    }

    public WeekHourDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void init(){
        initPaint();
    }
    private void initPaint(){
        tableTitlePaint = new Paint();
        tableTitlePaint.setAntiAlias(true);
        tableTitlePaint.setColor(Color.GRAY);
        tableTitlePaint.setStyle(Paint.Style.FILL);
        tableTitlePaint.setStrokeWidth(strokeWidth);

        tablePaint = new Paint();
        tablePaint.setAntiAlias(true);
        tablePaint.setColor(Color.BLUE);
        tablePaint.setStyle(Paint.Style.FILL);
        tablePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(sp2px(textSize));

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setTextSize(sp2px(textSize));

        pathRect = new Rect();
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.RED);
        pathPaint.setStrokeWidth(dp2px(2));
        pathPaint.setStyle(Paint.Style.STROKE);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w,h,  oldw,  oldh);
        mWidth = w;
        mHeight = h;
        calculateCeilPosition();

    }
    private void calculateCeilPosition(){
        firstCeil = null;
        rowCeilList.clear();
        colCeilList.clear();
        div = dp2px(crDiv);
        // Eight columns share the width minus seven gaps; for example, a width of 800 with div 3
        // gives (800 - 21) / 8 = 97.375, truncated to 97.
        tableCeilWidth =(int) ((mWidth - ( colCount -1 )  * div) / (colCount * 1f));

        // Likewise for 25 rows and 24 gaps: a height of 1000 with div 3 gives (1000 - 72) / 25 =
        // 37.12, truncated to 37.
        tableCeilHeight =(int) ((mHeight - ( rowCount -1 )* div) / (rowCount * 1f));
        int x1 = 0,y1=0;
        Rect rect1;
        Ceil ceil;
        rectBound = new Rect();
        Log.e("tag","x1="+x1+",y1="+y1+",tableCeilWidth="+tableCeilWidth+",tableCeilHeight="+tableCeilHeight);
        //行
        for (int j = 0; j < rowCount; j++) {
            // The first row and the first column start at half the stroke width; every other cell
            // starts at index × (cell size + gap).
            if (j == 0){
                y1 = strokeWidth/2;
            }else {
                y1 = tableCeilHeight*j + (div*j);
            }
            //列
            for (int i = 0; i < colCount; i++) {
                    if (i ==0){
                        x1 =strokeWidth/2;
                    }else {
                        // For example, with width 97 and gap 3, column 2 starts at x = 200 and
                        // ends at 297.
                        x1 = tableCeilWidth*i + (div*i);
                    }
                    rect1 = new Rect(x1,y1,x1+tableCeilWidth,y1+tableCeilHeight);
                    // Row 0 with column 0 is the corner cell; the rest of row 0 and of column 0
                    // become header cells.
                    if (j ==0 && i == 0){
                        firstCeil = new Ceil(rect1,tableTitlePaint);
                        firstCeil.setMyTextPaint(textPaint);
                    }else {
                        if (j ==0){
                            ceil = new Ceil(rect1,tableTitlePaint);
                            ceil.setMyTextPaint(textPaint);
                            rowCeilList.add(ceil);
                        }
                        if (i == 0){
                            ceil = new Ceil(rect1,tableTitlePaint);
                            ceil.setMyTextPaint(textPaint);
                            colCeilList.add(ceil);
                        }
                        if (j > 0 && i > 0){
                            //分配data
                            int week = i - 1;
                            int hour = j - 1;
                            Log.e("tag","week:"+week+",hour:"+hour);
                            //是否有状态
                            if (ceilArrayTmp != null){
                                // Every data Ceil with this week and hour gets the new rectangle
                                // and the shared tablePaint. A Ceil whose week or hour matches no
                                // grid position keeps its previous rect.
                                for (int k = 0; k < ceilArrayTmp.size(); k++) {
                                    Ceil savePreValue = ceilArrayTmp.get(k);
                                    if (savePreValue.hour == hour && savePreValue.week == week){
                                        savePreValue.rect = rect1;
                                        savePreValue.myRectPaint = tablePaint;
                                    }
                                }
                            }
                            ceil = new Ceil(rect1, tablePaint);
                            ceil.setWeek(week);
                            ceil.setHour(hour);
                        }
                    }

            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputes the layout from mWidth and mHeight as last stored by onSizeChanged.
        calculateCeilPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制头部
        if (firstCeil != null ){
            canvas.drawRect(firstCeil.rect,firstCeil.myRectPaint);
            String text = "时\\周";
            textPaint.getTextBounds(text,0,text.length(),rectBound);
            // Centres the text horizontally: cell left + half the cell width - half the measured
            // text width.
            int textWidth = (int) (firstCeil.rect.left + ((tableCeilWidth / 2f) + (- rectBound.width() / 2f)));
            // Subtracting the baseline offset from the cell's vertical centre places the baseline
            // so that the glyphs are centred vertically.
            int textY = (int) ((firstCeil.rect.top +firstCeil.rect.bottom) / 2 - getBaselineOffset(textPaint));


            canvas.drawText(text, textWidth, textY, firstCeil.myTextPaint);
        }
        //绘制行头（即为文字）
        if (rowCeilList != null){
            Ceil ceil;
            for (int i = 0; i < rowCeilList.size(); i++) {
                ceil = rowCeilList.get(i);
                // weeks[i] pairs with the i-th header cell; the 8-column layout gives rowCeilList
                // exactly seven entries, which matches the length of weeks.
                textPaint.getTextBounds(weeks[i],0,weeks[i].length(),rectBound);
                int textWidth = (int) (ceil.rect.left + ((tableCeilWidth / 2f) + (- rectBound.width() / 2f)));
                int textY = (int) ((ceil.rect.top +ceil.rect.bottom) / 2 - getBaselineOffset(textPaint));
                canvas.drawRect(ceil.rect,ceil.myRectPaint);
                canvas.drawText(weeks[i], textWidth, textY, ceil.myTextPaint);
            }
        }
        //绘制列头
        if (colCeilList != null){
            Ceil ceil;
            for (int i = 0; i < colCeilList.size(); i++) {
                ceil = colCeilList.get(i);
                // Hour labels are the list index, 0 through 23.
                String text = ""+i;
                textPaint.getTextBounds(text,0,text.length(),rectBound);
                int textWidth = (int) (ceil.rect.left + ((tableCeilWidth / 2f) + (- rectBound.width() / 2f)));
                int textY = (int) ((ceil.rect.top +ceil.rect.bottom) / 2 - getBaselineOffset(textPaint));
                canvas.drawRect(ceil.rect,ceil.myRectPaint);
                canvas.drawText(text, textWidth, textY, ceil.myTextPaint);
            }
        }

        // All data cells share tablePaint, so its colour is set immediately before each drawRect;
        // this set-then-draw order is what gives each cell its own colour.
        if (ceilArrayTmp != null){
            for (int i = 0; i < ceilArrayTmp.size(); i++) {
                Ceil ceil = ceilArrayTmp.get(i);
                if (ceil.isCheck){
                   ceil.myRectPaint.setColor(selectColor);
                }else {
                    ceil.myRectPaint.setColor(defaultColor);
                }
                canvas.drawRect(ceil.rect,ceil.myRectPaint);
            }
        }
        // Drawn last so that the drag outline sits above every cell.
        canvas.drawRect(pathRect,pathPaint);

    }
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
    private float sp2px(int value) {
        // The value is truncated to an int first, then widened to float.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
    /**
     * ascent is negative, so the offset is usually negative; for example, ascent -30 and descent 8
     * give -22 / 2 + 0.5 = -10.5, and a centre of 50 gives baseline 60.5.
     */
    public static float getBaselineOffset(Paint paint) {
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        paint.getFontMetrics(fontMetrics);
        return (fontMetrics.descent + fontMetrics.ascent) / 2 + 0.5f;
    }

    int downX;
    int downY;
    private float upX;
    private float upY;
    private Rect drawRect;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        float currentX;
        float currentY;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts out as a tap; any ACTION_MOVE turns it into a drag.
                isClick = true;
                if (drawRect != null){
                    drawRect.setEmpty();
                }

                downX = x;
                downY = y;

                break;
            case MotionEvent.ACTION_MOVE:
                isClick = false;
                //以down 的坐标为原点
                currentX = event.getX();
                currentY = event.getY();
                // The down point becomes left/top and the current point right/bottom, so a drag to
                // the left or upward leaves the rect unnormalised (left > right or top > bottom);
                // userCheckState's branches read it that way.
                pathRect.set(downX,downY,(int)currentX,(int)currentY);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // Snapshot of the last drag rectangle, taken before pathRect is emptied; after a
                // tap with no move it is the empty rect.
                drawRect = new Rect(pathRect.left ,pathRect.top,pathRect.right,pathRect.bottom);
                userCheckState();
                pathRect.setEmpty();


                break;
        }
        // Every event triggers a redraw, and returning true claims the gesture so that MOVE and UP
        // events keep arriving.
        invalidate();
        return true;
    }
    /**
     * 用户点击操作
     */
    private void userCheckState(){
        if (ceilArrayTmp == null){
            return;
        }
        if (isClick){
            for (int i = 0; i < ceilArrayTmp.size(); i++) {
                Ceil ceil = ceilArrayTmp.get(i);
                // A tap toggles the data cell that strictly contains the down point; edges and the
                // gaps between cells hit nothing.
                if (downX > ceil.rect.left && downX < ceil.rect.right && downY > ceil.rect.top && downY < ceil.rect.bottom){
                    ceil.setCheck(!ceil.isCheck);
                }
            }
        }else {
            if (drawRect != null){
                Log.e("tag","drawRect ("+drawRect.left+","+drawRect.top+")--->("+drawRect.right+","+drawRect.bottom+")");
                boolean isXBound ;
                boolean isYBound ;

                for (int i = 0; i < ceilArrayTmp.size(); i++) {
                    Ceil ceil = ceilArrayTmp.get(i);
                    isXBound = false;
                    isYBound = false;
                    //从左上 （down）向右下（up）滑动
                    if ((upX > downX && upY > downY)) {
                        // Drag down-right: a cell counts when its right edge lies in (downX, lastX
                        // + cell width). With width 97 and gap 3, a drag from x 150 to 260 takes
                        // column 1 (right edge 197) and column 2 (right edge 297) but not column 3
                        // (397).
                        if (ceil.rect.right > drawRect.left && ceil.rect.right < drawRect.right+ tableCeilWidth
                                ){
                            isXBound = true;
                        }
                        if (ceil.rect.bottom > drawRect.top && ceil.rect.bottom < drawRect.bottom+ tableCeilHeight ){
                            isYBound= true;
                        }
                      //从右上 （down）向左下（up）滑动
                    }else if ((upX < downX && upY > downY)){
                        if (ceil.rect.right > drawRect.right && ceil.rect.right < drawRect.left + tableCeilWidth
                        ){

                            isXBound = true;
                        }
                        if (ceil.rect.bottom > drawRect.top && ceil.rect.bottom < drawRect.bottom+ tableCeilHeight ){
                            isYBound = true;
                        }
                    //左下（down）向右上（up）
                    }else if ((upX > downX && upY < downY)){
                        if (ceil.rect.right > drawRect.left && ceil.rect.right < drawRect.right + tableCeilWidth
                                ){
                            isXBound = true;
                        }
                        if (ceil.rect.bottom > drawRect.bottom && ceil.rect.bottom <drawRect.top + tableCeilHeight ){
                            isYBound = true;
                        }
                    }else {
                    //右下（down）向左上（up）
                        if (ceil.rect.right > drawRect.right && ceil.rect.right < drawRect.left + tableCeilWidth
                                ){
                            // This branch handles drags up-left and also any release where upX or
                            // upY equals the down coordinate; both ranges are flipped.
                            isXBound = true;
                        }
                        if (ceil.rect.bottom > drawRect.bottom && ceil.rect.bottom < drawRect.top + tableCeilHeight ){
                            isYBound = true;
                        }
                    }
                    Log.e("tag","isXBound="+isXBound);
                    // A drag only selects cells and never clears them; only a tap or clear/reverse
                    // can deselect.
                    if(isXBound && isYBound){
                        ceil.isCheck = true;
                    }
                }
            }
        }
    }

    /**
     * 清空数据
     */
    public void clear(){

        // clear, reverse and all iterate ceilArrayTmp directly, so they need setDataCeilList to
        // have been called first.
        for (int i = 0; i < ceilArrayTmp.size(); i++) {
            Ceil ceil = ceilArrayTmp.get(i);
            ceil.isCheck = false;
        }
        invalidate();
    }

    /**
     * 翻转
     */
    public void reverse(){

        for (int i = 0; i < ceilArrayTmp.size(); i++) {
            Ceil ceil = ceilArrayTmp.get(i);
            // Inverts every cell's selection.
            ceil.isCheck = !ceil.isCheck;
        }
        invalidate();
    }

    /**
     * 选中所有块
     */
    public void all(){

        for (int i = 0; i < ceilArrayTmp.size(); i++) {
            Ceil ceil = ceilArrayTmp.get(i);
            ceil.isCheck = true;
        }
        invalidate();
    }

    /**
     * Returns the list held by the view, not a copy, so later touches also change what the caller
     * sees.
     */
    public ArrayList<Ceil> getDataCeilList(){
        return ceilArrayTmp;
    }
    public void setDataCeilList(ArrayList<Ceil> ceilArrayTmp){
        // The list must have exactly one entry for each of the 7 × 24 grid cells.
        if (ceilArrayTmp == null || ceilArrayTmp.size() != 7 * 24){
            throw new RuntimeException("抱歉，这个数据集合大小必须是7*24！");
        }
        this.ceilArrayTmp = ceilArrayTmp;
        // Lays out again so that the new cells get rectangles before the redraw.
        calculateCeilPosition();
        invalidate();
    }
    /**
     * One grid cell: its selection flag, its week and hour indices, the rectangle assigned by
     * calculateCeilPosition and the paints used to fill it and draw its label.
     */
    public static class Ceil{
        public boolean isCheck;
        public int week;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int hour;
        public Rect rect;
        public Paint myRectPaint;
        public Ceil(Rect rect,Paint paint){
            this.rect = rect;
            this.myRectPaint = paint;
        }
        public boolean isCheck() {
            return isCheck;
        }
        public void setCheck(boolean check) {
            isCheck = check;
        }
        public Paint myTextPaint;
        public Paint getMyTextPaint() {
            return myTextPaint;
        }

        public void setMyTextPaint(Paint myTextPaint) {
            this.myTextPaint = myTextPaint;
        }
    }

}
