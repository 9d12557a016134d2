package com.bravavio.ac18pro.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bravavio.ac18pro.R;

/**
 * A diagonal ribbon across one corner of the view (a device's "online"/"offline" tag on its
 * picture). The band starts margin_lean_side from the corner along both edges and is side_length
 * wide; with no margin it is a triangle filling the corner. The text runs along the band.
 * Attributes: bg_color, text, text_color, text_size, side_length, margin_lean_side, position
 * (0 left top, 1 right top, 2 left bottom, 3 right bottom).
 */
public class CornerLabelView extends View {

    public static final int POSITION_LEFT_TOP = 0;
    public static final int POSITION_RIGHT_TOP = 1;
    public static final int POSITION_LEFT_BOTTOM = 2;
    public static final int POSITION_RIGHT_BOTTOM = 3;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private int mBgColor;
    private String mText;
    private float mSideLength;
    private float mMarginLeanSide;
    private int mPosition;

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerLabelView, defStyleAttr, 0);
        mBgColor = ta.getColor(R.styleable.CornerLabelView_bg_color, Color.parseColor("#2F7BF6"));
        mText = ta.getString(R.styleable.CornerLabelView_text);
        int textColor = ta.getColor(R.styleable.CornerLabelView_text_color, Color.WHITE);
        float textSize = ta.getDimension(R.styleable.CornerLabelView_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // -1 means "not set"; onDraw then derives the band width from the margin.
        mSideLength = ta.getDimension(R.styleable.CornerLabelView_side_length, -1);
        mMarginLeanSide = ta.getDimension(R.styleable.CornerLabelView_margin_lean_side, 0);
        mPosition = ta.getInt(R.styleable.CornerLabelView_position, POSITION_LEFT_TOP);
        ta.recycle();

        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(mBgColor);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /** Colour of the ribbon. */
    public void setBgColor(int color) {
        mBgColor = color;
        mBgPaint.setColor(color);
        invalidate();
    }

    /** Text on the ribbon. */
    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ribbon lives in a square as large as the shorter side.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // A margin larger than the square is capped at its size.
        float margin = Math.min(mMarginLeanSide, size);
        // With size 100: no side_length and no margin gives band 100, a triangle; margin 20 gives
        // (100 - 20) / 2 = 40; side_length 90 with margin 20 gives min(90, 80) = 80.
        float band = mSideLength > 0 ? Math.min(mSideLength, size - margin) : (margin > 0 ? (size - margin) / 2f : size);
        float outer = margin + band;

        // The band in left-top coordinates, mapped to the chosen corner.
        mPath.reset();
        // The outline runs (margin, 0), (outer, 0), (0, outer), (0, margin), which is a trapezoid.
        // With no margin it starts at the corner, giving a triangle.
        if (margin > 0) {
            PointF p = map(margin, 0);
            mPath.moveTo(p.x, p.y);
        } else {
            PointF p = map(0, 0);
            mPath.moveTo(p.x, p.y);
        }
        PointF a = map(outer, 0);
        mPath.lineTo(a.x, a.y);
        PointF b = map(0, outer);
        mPath.lineTo(b.x, b.y);
        if (margin > 0) {
            PointF c = map(0, margin);
            mPath.lineTo(c.x, c.y);
        }
        mPath.close();
        canvas.drawPath(mPath, mBgPaint);

        if (mText == null || mText.isEmpty()) {
            return;
        }
        // The text sits on the middle line of the band; a triangle puts it a little nearer the
        // long edge so it has room.
        float mid = margin > 0 ? margin + band / 2f : band * 0.6f;
        // The point (mid/2, mid/2) lies on the line x + y = mid, which is the band's centre line.
        // With margin 20 and band 40, mid is 40 and the text centres 20 px in from both edges.
        PointF center = map(mid / 2f, mid / 2f);
        // Left-top and right-bottom bands run from lower left to upper right, so their text turns
        // -45 degrees. The other two corners turn +45.
        float angle = (mPosition == POSITION_LEFT_TOP || mPosition == POSITION_RIGHT_BOTTOM) ? -45f : 45f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moves the baseline so the glyphs centre on the point. For example, ascent -28 and
        // descent 8 put the baseline 10 px below it.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // Save and restore keep the rotation from affecting anything drawn after this view.
        canvas.save();
        canvas.rotate(angle, center.x, center.y);
        canvas.drawText(mText, center.x, center.y + baseline, mTextPaint);
        canvas.restore();
    }

    /**
     * Mirrors a left-top coordinate into the chosen corner. An unknown position is treated as left
     * top.
     */
    private PointF map(float x, float y) {
        int w = getWidth();
        int h = getHeight();
        switch (mPosition) {
            case POSITION_RIGHT_TOP:
                return new PointF(w - x, y);
            case POSITION_LEFT_BOTTOM:
                return new PointF(x, h - y);
            case POSITION_RIGHT_BOTTOM:
                return new PointF(w - x, h - y);
            case POSITION_LEFT_TOP:
            default:
                return new PointF(x, y);
        }
    }
}
