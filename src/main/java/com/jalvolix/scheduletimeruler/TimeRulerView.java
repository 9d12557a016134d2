package com.jalvolix.scheduletimeruler;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Calendar;

/**
 * A time ruler: a baseline with tick marks and "HH:mm" labels over a time range (by default the
 * 24 hours of today), and a cursor line marking one time. Dragging the ruler moves the time
 * under the cursor, a fling keeps it moving; the cursor stays inside the range.
 *
 * <p>Scrolling is reported to an {@link OnScrollListener} the way a RecyclerView reports it:
 * {@link #SCROLL_STATE_DRAGGING} while a finger holds the ruler (from the moment it touches),
 * {@link #SCROLL_STATE_SETTLING} while a fling runs on, {@link #SCROLL_STATE_IDLE} once it has
 * come to rest. Every move of the cursor by the user goes to the {@link OnCursorListener}; a
 * cursor time set by code does not.
 *
 * <p>Styled with the TimeRulerView attributes (trv_*): orientation (time runs left to right, or
 * top to bottom), baseline position (fraction of the cross size) and colours inside and outside
 * the range, key tick size and colour, the smallest space between ticks, tick text size, colour
 * and font, cursor line position (fraction of the length), width and colour, and which parts are
 * shown.
 */
public class TimeRulerView extends View {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * The same values as RecyclerView's scroll states.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    protected static final long MINUTE = 60_000L;
    protected static final long HOUR = 60 * MINUTE;
    protected static final long DAY = 24 * HOUR;

    /** Told how the ruler scrolls. */
    public interface OnScrollListener {
        /** newState is one of the SCROLL_STATE_ constants; 0 means the ruler has stopped. */
        void onScrollStateChanged(int newState);

        /** The ruler moved by dx/dy pixels (content moving left/up is positive). */
        void onScrolled(int dx, int dy);
    }

    /** Told when the user moves the cursor over another time. */
    public interface OnCursorListener {
        void onProgressChanged(long cursorTimeValue);
    }

    // ---- style ----
    protected int mOrientation;
    protected boolean mShowBaseline;
    protected int mBaselineColor;
    protected int mBaselineOutDayColor;
    protected float mBaselinePosition;
    protected float mBaselineWidth;
    protected boolean mShowTick;
    protected int mKeyTickColor;
    protected float mKeyTickHeight;
    protected float mKeyTickWidth;
    protected float mMinTickSpace;
    protected boolean mShowTickText;
    protected int mTickTextColor;
    protected float mTickTextSize;
    protected boolean mShowCursorLine;
    protected boolean mShowCursorText;
    protected int mCursorLineColor;
    protected float mCursorLinePosition;
    protected float mCursorLineWidth;

    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the constructor, formatTime and drawCursor. Each use sets the time before reading
     * fields.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    // ---- time and scale ----
    protected long mRangeStart;
    protected long mRangeEnd;
    /**
     * Kept inside mRangeStart..mRangeEnd by every setter and by scrolling.
     */
    protected long mCursorTime;
    /** Time between two ticks and between two labelled (key) ticks. */
    protected long mTickUnit = HOUR;
    protected long mKeyTickUnit = 4 * HOUR;
    /** Pixels one millisecond takes along the ruler. */
    protected float mPxPerMs;

    // ---- touch ----
    private final OverScroller mScroller;
    /**
     * In pixels per second.
     */
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * Last position along the ruler of the active pointer. Each move scrolls by the difference
     * from it.
     */
    private float mLastTouch;
    /**
     * The finger whose movement scrolls the ruler.
     */
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Set once a second finger comes down. Such a gesture does not end in a fling.
     */
    private boolean mMultiTouchGesture;
    /**
     * Last scroller position already applied, so each frame scrolls only by the difference.
     */
    private int mLastFlingPos;
    private int mScrollState = SCROLL_STATE_IDLE;

    private OnScrollListener mOnScrollListener;
    private OnCursorListener mOnCursorListener;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView, defStyleAttr, 0);
        mOrientation = a.getInt(R.styleable.TimeRulerView_trv_orientation, HORIZONTAL);
        mShowBaseline = a.getBoolean(R.styleable.TimeRulerView_trv_showBaseline, true);
        mBaselineColor = a.getColor(R.styleable.TimeRulerView_trv_baselineColor,
                ContextCompat.getColor(context, R.color.gray));
        mBaselineOutDayColor = a.getColor(R.styleable.TimeRulerView_trv_baselineOutDayColor,
                ContextCompat.getColor(context, R.color.ltGray));
        // Both positions are fractions: values outside 0..1 become 0 or 1.
        mBaselinePosition = clamp01(a.getFloat(R.styleable.TimeRulerView_trv_baselinePosition, 0.5f));
        mBaselineWidth = a.getDimension(R.styleable.TimeRulerView_trv_baselineWidth, dp(1));
        mShowTick = a.getBoolean(R.styleable.TimeRulerView_trv_showTick, true);
        mKeyTickColor = a.getColor(R.styleable.TimeRulerView_trv_keyTickColor,
                ContextCompat.getColor(context, R.color.gray));
        mKeyTickHeight = a.getDimension(R.styleable.TimeRulerView_trv_keyTickHeight, dp(12));
        mKeyTickWidth = a.getDimension(R.styleable.TimeRulerView_trv_keyTickWidth, dp(1));
        // At least 1 px, so the scales subclasses derive from it stay positive.
        mMinTickSpace = Math.max(1f, a.getDimension(R.styleable.TimeRulerView_trv_minTickSpace, dp(8)));
        mShowTickText = a.getBoolean(R.styleable.TimeRulerView_trv_showTickText, true);
        mTickTextColor = a.getColor(R.styleable.TimeRulerView_trv_tickTextColor,
                ContextCompat.getColor(context, R.color.gray));
        mTickTextSize = a.getDimension(R.styleable.TimeRulerView_trv_tickTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mShowCursorLine = a.getBoolean(R.styleable.TimeRulerView_trv_showCursorLine, true);
        mShowCursorText = a.getBoolean(R.styleable.TimeRulerView_trv_showCursorText, false);
        mCursorLineColor = a.getColor(R.styleable.TimeRulerView_trv_cursorLineColor,
                ContextCompat.getColor(context, R.color.teal_700));
        mCursorLinePosition = clamp01(a.getFloat(R.styleable.TimeRulerView_trv_cursorLinePosition, 0.5f));
        mCursorLineWidth = a.getDimension(R.styleable.TimeRulerView_trv_cursorLineWidth, dp(2));
        int fontId = a.getResourceId(R.styleable.TimeRulerView_trv_font, 0);
        a.recycle();

        Typeface typeface = null;
        if (fontId != 0 && !isInEditMode()) {
            try {
                typeface = ResourcesCompat.getFont(context, fontId);
            } catch (Resources.NotFoundException e) {
                typeface = null;
            }
        }
        mTextPaint.setTypeface(typeface);
        mTextPaint.setTextSize(mTickTextSize);
        mLinePaint.setStyle(Paint.Style.STROKE);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);

        // Today, from 0:00 to 24:00, with the cursor at the start, one tick an hour.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        mRangeStart = mCalendar.getTimeInMillis();
        mRangeEnd = mRangeStart + DAY;
        mCursorTime = mRangeStart;
        // Three minimum tick spaces an hour, so 24 px with 8 px. ScaleTimeRulerView replaces this
        // right away.
        mPxPerMs = 3 * mMinTickSpace / HOUR;
    }

    // ---------------------------------------------------------------- public API

    /**
     * The time span the ruler covers (epoch ms); the cursor is kept inside it. An end before the
     * start is taken as the start.
     */
    public void setRange(long startTime, long endTime) {
        mRangeStart = startTime;
        // An end before the start gives an empty range, and the cursor is pinned to the start.
        mRangeEnd = Math.max(startTime, endTime);
        // Moving the cursor here is not reported to the listeners.
        mCursorTime = clampToRange(mCursorTime);
        invalidate();
    }

    public long getRangeStart() {
        return mRangeStart;
    }

    public long getRangeEnd() {
        return mRangeEnd;
    }

    /**
     * Puts the cursor on a time (kept inside the range). While the user scrolls the ruler the
     * hand wins: the call is ignored, so a playing video does not pull the ruler from under the
     * finger.
     */
    public void setCursorTimeValue(long timeValue) {
        if (mScrollState != SCROLL_STATE_IDLE) {
            return;
        }
        mCursorTime = clampToRange(timeValue);
        invalidate();
    }

    public long getCursorTimeValue() {
        return mCursorTime;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnCursorListener(OnCursorListener listener) {
        mOnCursorListener = listener;
    }

    public int getScrollState() {
        return mScrollState;
    }

    // ---------------------------------------------------------------- for subclasses

    /**
     * Sets the tick spacing: a tick every tickUnit ms, a labelled one every keyTickUnit ms, and
     * how many pixels a millisecond takes. The cursor stays on its time.
     */
    protected void setTickMetrics(long tickUnit, long keyTickUnit, float pxPerMs) {
        // At least 1 ms, so the tick loop in drawTicks always advances. Labelled ticks are found
        // only when keyTickUnit is a multiple of tickUnit, as in every Level.
        mTickUnit = Math.max(1, tickUnit);
        mKeyTickUnit = Math.max(mTickUnit, keyTickUnit);
        // Kept positive, because timeAt, scrollByPixels and the fling code divide by it or scale
        // by it.
        mPxPerMs = Math.max(pxPerMs, Float.MIN_NORMAL);
        invalidate();
    }

    /** True while a gesture of the subclass (a pinch) owns the touch, so it must not scroll. */
    protected boolean isScaleInProgress() {
        return false;
    }

    /** Length of the ruler: the width, or the height when vertical. */
    protected int getMainSize() {
        return mOrientation == VERTICAL ? getHeight() : getWidth();
    }

    /** Size across the ruler. */
    protected int getCrossSize() {
        return mOrientation == VERTICAL ? getWidth() : getHeight();
    }

    /** Position along the ruler of the cursor line. */
    protected float getCursorPosition() {
        return getMainSize() * mCursorLinePosition;
    }

    /** Position along the ruler where a time is drawn. */
    protected float positionOf(long time) {
        // Example: the cursor line at 0.5 of 1000 px, at 12 px an hour. A time 30 minutes after
        // the cursor is drawn at 500 + 6 = 506.
        return getCursorPosition() + (time - mCursorTime) * mPxPerMs;
    }

    /** The time drawn at a position along the ruler. */
    protected long timeAt(float position) {
        // Inverse of positionOf. The cast truncates toward zero, so the result can be up to 1 ms
        // off.
        return mCursorTime + (long) ((position - getCursorPosition()) / mPxPerMs);
    }

    /** Position across the ruler of the baseline. */
    protected float getBaselineOffset() {
        return getCrossSize() * mBaselinePosition;
    }

    /** Fills out with the rectangle between two positions along and two across the ruler. */
    protected void mapRect(float along1, float across1, float along2, float across2, RectF out) {
        // The arguments may come in either order; min and max give a non-inverted rectangle.
        if (mOrientation == VERTICAL) {
            out.set(Math.min(across1, across2), Math.min(along1, along2),
                    Math.max(across1, across2), Math.max(along1, along2));
        } else {
            out.set(Math.min(along1, along2), Math.min(across1, across2),
                    Math.max(along1, along2), Math.max(across1, across2));
        }
    }

    protected void drawRulerLine(Canvas canvas, float along1, float across1, float along2, float across2,
                                 Paint paint) {
        if (mOrientation == VERTICAL) {
            canvas.drawLine(across1, along1, across2, along2, paint);
        } else {
            canvas.drawLine(along1, across1, along2, across2, paint);
        }
    }

    protected long clampToRange(long time) {
        return Math.max(mRangeStart, Math.min(mRangeEnd, time));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** "HH:mm" of a time; the end of a range that closes a day reads "24:00". */
    protected String formatTime(long time) {
        mCalendar.setTimeInMillis(time);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // Only the non-empty range's own end reads "24:00". A range from 0:00 to the next 0:00
        // ends with "24:00", not "00:00".
        if (hour == 0 && minute == 0 && time == mRangeEnd && mRangeEnd > mRangeStart) {
            hour = 24;
        }
        // Zero-padded by hand: 9:05 gives "09:05".
        return (hour < 10 ? "0" : "") + hour + (minute < 10 ? ":0" : ":") + minute;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the view has a size.
        if (getMainSize() <= 0 || getCrossSize() <= 0) {
            return;
        }
        // The order decides the stacking: content covers the ticks, and the cursor line lies over
        // everything.
        drawBaseline(canvas);
        drawTicks(canvas);
        drawContent(canvas);
        drawCursor(canvas);
    }

    /** Hook drawn over the ticks and under the cursor line (the schedule ruler's cards). */
    protected void drawContent(Canvas canvas) {
    }

    private void drawBaseline(Canvas canvas) {
        if (!mShowBaseline) {
            return;
        }
        float length = getMainSize();
        float base = getBaselineOffset();
        // The range's ends are clamped to the view. Parts of the baseline outside the range get
        // the out-of-day colour.
        float start = Math.max(0, Math.min(length, positionOf(mRangeStart)));
        float end = Math.max(0, Math.min(length, positionOf(mRangeEnd)));
        mLinePaint.setStrokeWidth(mBaselineWidth);
        mLinePaint.setColor(mBaselineOutDayColor);
        if (start > 0) {
            drawRulerLine(canvas, 0, base, start, base, mLinePaint);
        }
        if (end < length) {
            drawRulerLine(canvas, end, base, length, base, mLinePaint);
        }
        if (end > start) {
            mLinePaint.setColor(mBaselineColor);
            drawRulerLine(canvas, start, base, end, base, mLinePaint);
        }
    }

    private void drawTicks(Canvas canvas) {
        if (!mShowTick && !mShowTickText) {
            return;
        }
        float length = getMainSize();
        float base = getBaselineOffset();
        // One tick space beyond each edge lets ticks that are partly visible still be drawn.
        // Clamping to the range keeps ticks off the times outside it.
        long from = Math.max(mRangeStart, timeAt(-mMinTickSpace));
        long to = Math.min(mRangeEnd, timeAt(length + mMinTickSpace));
        if (from > to) {
            return;
        }
        // Ticks count from the start of the range, so a day ruler has them on the hour.
        long first = mRangeStart + ((from - mRangeStart + mTickUnit - 1) / mTickUnit) * mTickUnit;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textGap = dp(3);
        // Ticks come in increasing position. A label that would overlap the previous one, plus a
        // gap, is left out.
        float lastTextEnd = -Float.MAX_VALUE;
        mTextPaint.setColor(mTickTextColor);
        mLinePaint.setColor(mKeyTickColor);
        for (long t = first; t <= to; t += mTickUnit) {
            // With a 4-hour key unit, labelled ticks fall 0, 4, 8 … hours after the range start.
            boolean key = (t - mRangeStart) % mKeyTickUnit == 0;
            float pos = positionOf(t);
            if (mShowTick) {
                // Minor ticks are half as long and half as wide as key ticks, but at least 1 px
                // wide.
                float height = key ? mKeyTickHeight : mKeyTickHeight / 2;
                mLinePaint.setStrokeWidth(key ? mKeyTickWidth : Math.max(1f, mKeyTickWidth / 2));
                // Ticks run from the baseline towards smaller cross positions, away from the card
                // band.
                drawRulerLine(canvas, pos, base, pos, base - height, mLinePaint);
            }
            if (key && mShowTickText) {
                String text = formatTime(t);
                // Labels sit beyond the end of the key tick plus a gap, or beyond the baseline
                // when ticks are hidden.
                float textTop = base - (mShowTick ? mKeyTickHeight : 0) - textGap;
                if (mOrientation == VERTICAL) {
                    // Right-aligned to the left of the tick, centred on it; labels that would
                    // touch the one before are left out.
                    float textHeight = fm.descent - fm.ascent;
                    if (pos - textHeight / 2 < lastTextEnd) {
                        continue;
                    }
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    // Right-aligned at textTop, so the text ends before the tick. Subtracting
                    // (ascent + descent) / 2 centres it on the tick.
                    canvas.drawText(text, textTop, pos - (fm.ascent + fm.descent) / 2, mTextPaint);
                    lastTextEnd = pos + textHeight / 2 + textGap;
                } else {
                    float half = mTextPaint.measureText(text) / 2;
                    if (pos - half < lastTextEnd) {
                        continue;
                    }
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    // The baseline is placed so the descent ends at textTop.
                    canvas.drawText(text, pos, textTop - fm.descent, mTextPaint);
                    lastTextEnd = pos + half + textGap;
                }
            }
        }
    }

    private void drawCursor(Canvas canvas) {
        float pos = getCursorPosition();
        if (mShowCursorLine) {
            mLinePaint.setColor(mCursorLineColor);
            mLinePaint.setStrokeWidth(mCursorLineWidth);
            drawRulerLine(canvas, pos, 0, pos, getCrossSize(), mLinePaint);
        }
        if (mShowCursorText) {
            mCalendar.setTimeInMillis(mCursorTime);
            // Locale.ROOT keeps the digits ASCII whatever the device language.
            String text = String.format(java.util.Locale.ROOT, "%02d:%02d:%02d",
                    mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE),
                    mCalendar.get(Calendar.SECOND));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            mTextPaint.setColor(mCursorLineColor);
            if (mOrientation == VERTICAL) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, getCrossSize() - dp(2), pos - fm.descent - dp(2), mTextPaint);
            } else {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, pos + mCursorLineWidth + dp(2), getCrossSize() - fm.descent, mTextPaint);
            }
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event, including the first DOWN, goes into the tracker before it is handled.
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            // The DOWN is always taken, so this view receives the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                // A touch catches the ruler, stopping a fling still running.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                mMultiTouchGesture = false;
                mActivePointerId = event.getPointerId(0);
                mLastTouch = along(event, 0);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // DRAGGING starts on touch, before any move. From here on, setCursorTimeValue is
                // ignored.
                setScrollState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                mMultiTouchGesture = true;
                // Follows the newest finger and resets mLastTouch, so the ruler does not jump by
                // the distance between fingers.
                trackPointer(event, event.getActionIndex());
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == mActivePointerId) {
                    // When the active finger lifts, another one still down takes over.
                    trackPointer(event, upIndex == 0 ? 1 : 0);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                // A move whose active pointer is not in the event is ignored.
                if (index < 0) {
                    return true;
                }
                float now = along(event, index);
                // A finger moving left or up gives a positive delta, which moves the ruler towards
                // later times.
                float delta = mLastTouch - now;
                mLastTouch = now;
                // With more than one finger down, or during a pinch, mLastTouch is still updated
                // but the ruler does not scroll. This avoids a jump when scrolling resumes.
                if (event.getPointerCount() == 1 && !isScaleInProgress() && delta != 0) {
                    scrollByPixels(delta);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                boolean flung = false;
                if (!mMultiTouchGesture && !isScaleInProgress()) {
                    // 1000 gives pixels per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = mOrientation == VERTICAL
                            ? mVelocityTracker.getYVelocity(mActivePointerId)
                            : mVelocityTracker.getXVelocity(mActivePointerId);
                    // Negated so a swipe left or up flings towards later times. A fling that is
                    // too slow, or one refused at a range end, ends idle.
                    flung = Math.abs(velocity) > mMinFlingVelocity && fling(-velocity);
                }
                endTouch();
                // SETTLING leaves the scroller running. IDLE stops it in setScrollState.
                setScrollState(flung ? SCROLL_STATE_SETTLING : SCROLL_STATE_IDLE);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                // A cancelled gesture never flings.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    private void trackPointer(MotionEvent event, int index) {
        mActivePointerId = event.getPointerId(index);
        mLastTouch = along(event, index);
    }

    private float along(MotionEvent event, int index) {
        return mOrientation == VERTICAL ? event.getY(index) : event.getX(index);
    }

    private void endTouch() {
        mActivePointerId = MotionEvent.INVALID_POINTER_ID;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** Scroll offset of the cursor from the start of the range, in pixels. */
    private int scrollOffset() {
        // Example: a cursor 6 hours into the range at 12 px an hour gives 72.
        return Math.round((mCursorTime - mRangeStart) * mPxPerMs);
    }

    private boolean fling(float velocity) {
        // The whole range in pixels: a day at 12 px an hour gives 288.
        int max = Math.round((mRangeEnd - mRangeStart) * mPxPerMs);
        int start = scrollOffset();
        // Flinging outward from a range end does nothing and returns false.
        if ((velocity < 0 && start <= 0) || (velocity > 0 && start >= max)) {
            return false;
        }
        mLastFlingPos = start;
        if (mOrientation == VERTICAL) {
            // The scroller's bounds of 0..max keep the fling inside the range.
            mScroller.fling(0, start, 0, Math.round(velocity), 0, 0, 0, max);
        } else {
            mScroller.fling(start, 0, Math.round(velocity), 0, 0, max, 0, 0);
        }
        // Triggers computeScroll on the next frames.
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public void computeScroll() {
        // Frames after a touch or a detach are ignored, because the state has left SETTLING.
        if (mScrollState != SCROLL_STATE_SETTLING) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int pos = mOrientation == VERTICAL ? mScroller.getCurrY() : mScroller.getCurrX();
            // The scroller gives absolute positions, so only the step is applied. Going from 100
            // to 112 scrolls 12 px.
            int delta = pos - mLastFlingPos;
            mLastFlingPos = pos;
            if (delta != 0) {
                scrollByPixels(delta);
            }
            postInvalidateOnAnimation();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * Moves the ruler by delta pixels (positive: towards later times) as the user does, keeping
     * the cursor in the range, and reports the move.
     */
    protected void scrollByPixels(float delta) {
        long before = mCursorTime;
        // The cast drops fractions of a millisecond. At 12 px an hour, one pixel is 300,000 ms.
        mCursorTime = clampToRange(mCursorTime + (long) (delta / mPxPerMs));
        // At a range end the cursor cannot move, so nothing is redrawn or reported.
        if (mCursorTime == before) {
            return;
        }
        // The reported pixels come from the time actually moved. A move clamped at the range end
        // therefore reports less than was asked.
        int moved = Math.round((mCursorTime - before) * mPxPerMs);
        invalidate();
        if (mOnScrollListener != null) {
            if (mOrientation == VERTICAL) {
                mOnScrollListener.onScrolled(0, moved);
            } else {
                mOnScrollListener.onScrolled(moved, 0);
            }
        }
        if (mOnCursorListener != null) {
            // Only touch and fling reach this. setCursorTimeValue does not call the listener.
            mOnCursorListener.onProgressChanged(mCursorTime);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        // Leaving SETTLING stops a fling still running. Entering SETTLING leaves it running.
        if (state != SCROLL_STATE_SETTLING && !mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the scroller would keep its fling and could resume it after the view is
        // attached again.
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        // Reset without telling the scroll listener.
        mScrollState = SCROLL_STATE_IDLE;
    }

    private static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
