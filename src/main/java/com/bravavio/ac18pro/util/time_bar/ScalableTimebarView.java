/*
 * Maps time to screen x around a cursor fixed at the centre of the width: the scale is mSpan over
 * the view width, and drawing and dragging both convert through timeToX and msPerPx starting from
 * mCurrentTime. The host sets the covered range with initTimebarLengthAndPosition, fills the
 * stretches with the set and add list methods, and pushes the playing time through
 * setCurrentTimeInMillisecond, which gives way while the user drags. Touch either moves
 * mCurrentTime and reports it to OnBarMoveListener or, once a second finger or a pinch is seen,
 * only changes mSpan. onDraw repaints everything from these fields on each frame.
 */
package com.bravavio.ac18pro.util.time_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The playback time bar: a ruler of the day's hours that scrolls under a fixed cursor in the
 * middle, with the recorded stretches drawn as coloured blocks. Dragging moves the time under the
 * cursor (reported while moving and when the drag ends, for the screen to seek); pinching or
 * {@link #scaleByPressingButton} changes how much time the bar shows, from 5 minutes to 24 hours.
 */
public class ScalableTimebarView extends View {

    /**
     * Units in milliseconds; every time in this view is epoch ms or a duration in ms.
     */
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;

    /** Time shown across the width at each button step, widest first. */
    private static final long[] SPAN_LEVELS = {24 * HOUR, 12 * HOUR, 6 * HOUR, 3 * HOUR, HOUR, 30 * MINUTE, 10 * MINUTE, 5 * MINUTE};
    /** Ruler units, the one giving about 6 to 12 ticks across is used. */
    private static final long[] TICK_UNITS = {MINUTE, 5 * MINUTE, 10 * MINUTE, 30 * MINUTE, HOUR, 2 * HOUR, 4 * HOUR};
    /**
     * setSpan holds every span change, from pinch or buttons, inside these bounds, which equal the
     * last and first SPAN_LEVELS entries.
     */
    private static final long MIN_SPAN = 5 * MINUTE;
    private static final long MAX_SPAN = 24 * HOUR;

    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onDraw sets its colour again for each segment, so one paint serves them all.
     */
    private final Paint mSegmentPaint = new Paint();
    private final Paint mOutOfRangePaint = new Paint();
    private final Paint mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset and rebuilt on each draw for the cursor's triangle.
     */
    private final Path mCursorPath = new Path();

    /**
     * Kept in insertion order; onDraw sorts a copy by layer with a stable sort, so equal layers
     * still paint in the order they were added.
     */
    private final List<RecordDataExistTimeSegment> mSegments = new ArrayList<>();

    /**
     * mStartTime to mEndTime is the covered range (0 to 24 h until initialised); clamp keeps
     * mCurrentTime inside it.
     */
    private long mStartTime;
    private long mEndTime = 24 * HOUR;
    private long mCurrentTime;
    /**
     * Time across the whole width, not per pixel.
     */
    private long mSpan = 6 * HOUR;

    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    /**
     * mDownX is where the finger went down, for the slop test; mLastX is the previous x, so each
     * move applies only its own step.
     */
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    /**
     * Set once a pinch or second finger joins the gesture; it blocks dragging for the rest of the
     * gesture and stops the release counting as a click.
     */
    private boolean mScaled;
    private OnBarMoveListener mOnBarMoveListener;

    public ScalableTimebarView(Context context) {
        this(context, null);
    }

    public ScalableTimebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableTimebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTickPaint.setColor(Color.parseColor("#999999"));
        mTickPaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mOutOfRangePaint.setColor(Color.parseColor("#1F000000"));
        mCursorPaint.setColor(Color.parseColor("#2F7BF6"));
        mCursorPaint.setStrokeWidth(dp(2));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScaled = true;
                // Dividing by the factor makes spreading fingers (factor above 1) shrink the span,
                // that is zoom in; e.g. 6 h with factor 1.2 becomes 5 h.
                setSpan((long) (mSpan / detector.getScaleFactor()));
                return true;
            }
        });
    }

    /**
     * Sets the range the bar covers (e.g. one day, start to end in epoch ms) and puts the cursor
     * on currentTime. Clears nothing else.
     */
    public void initTimebarLengthAndPosition(long startTime, long endTime, long currentTime) {
        mStartTime = startTime;
        // An end before the start collapses the range to the single instant startTime, so clamp
        // never gets an inverted range.
        mEndTime = Math.max(startTime, endTime);
        // Must follow the two range fields, as clamp reads them.
        mCurrentTime = clamp(currentTime);
        invalidate();
    }

    /** Replaces the recorded stretches shown. */
    public void setRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> list) {
        // The elements are copied into mSegments, so later adding or removing in the caller's list
        // does not change the bar, while edits to the segment objects themselves show on the next
        // draw.
        mSegments.clear();
        if (list != null) {
            mSegments.addAll(list);
        }
        invalidate();
    }

    /** Adds stretches (e.g. alarms) on top of those shown. */
    public void addRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> list) {
        if (list != null) {
            mSegments.addAll(list);
        }
        invalidate();
    }

    /** Moves the cursor to the playing time; ignored while the user drags the bar. */
    public void setCurrentTimeInMillisecond(long time) {
        // Keeps playback updates from pulling the bar away from under the finger; the chosen time
        // arrives instead through OnBarMoveFinish.
        if (mDragging) {
            return;
        }
        mCurrentTime = clamp(time);
        invalidate();
    }

    /** One step closer (true: less time across the bar) or farther (false). */
    public void scaleByPressingButton(boolean zoomIn) {
        if (zoomIn) {
            // SPAN_LEVELS runs widest first, so the first level below mSpan is the next narrower
            // step; e.g. after a pinch to 4 h this picks 3 h, and at 5 min nothing is smaller and
            // MIN_SPAN stays.
            for (long level : SPAN_LEVELS) {
                if (level < mSpan) {
                    setSpan(level);
                    return;
                }
            }
            setSpan(MIN_SPAN);
        } else {
            // Walking from the narrow end finds the smallest level above mSpan; e.g. 4 h goes to 6
            // h, and at 24 h it stays at MAX_SPAN.
            for (int i = SPAN_LEVELS.length - 1; i >= 0; i--) {
                if (SPAN_LEVELS[i] > mSpan) {
                    setSpan(SPAN_LEVELS[i]);
                    return;
                }
            }
            setSpan(MAX_SPAN);
        }
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        mOnBarMoveListener = listener;
    }

    private void setSpan(long span) {
        mSpan = Math.max(MIN_SPAN, Math.min(MAX_SPAN, span));
        invalidate();
    }

    private long clamp(long time) {
        return Math.max(mStartTime, Math.min(mEndTime, time));
    }

    private float msPerPx() {
        // Before layout the width is 0; returning 1 keeps timeToX and the drag maths from dividing
        // by zero.
        return getWidth() > 0 ? mSpan / (float) getWidth() : 1f;
    }

    private float timeToX(long time) {
        // e.g. width 1080 px and a 6 h span give 20 000 ms per px, so a time 10 min after the
        // cursor lands 30 px right of centre.
        return getWidth() / 2f + (time - mCurrentTime) / msPerPx();
    }

    private long screenLeftTime() {
        // Half the width in ms either side of the cursor; ±3 h in the example above.
        return mCurrentTime - (long) (getWidth() / 2f * msPerPx());
    }

    private long screenRightTime() {
        return mCurrentTime + (long) (getWidth() / 2f * msPerPx());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 64 dp plus padding; resolveSize lets an exact or smaller parent height win.
        int desiredHeight = (int) dp(64) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        long left = screenLeftTime();
        long right = screenRightTime();

        // Outside the covered range.
        float startX = timeToX(mStartTime);
        float endX = timeToX(mEndTime);
        // Greys the width before mStartTime and after mEndTime; limiting to 0..w keeps each
        // rectangle on screen when the range edge lies far off it.
        if (startX > 0) {
            canvas.drawRect(0, 0, Math.min(startX, w), h, mOutOfRangePaint);
        }
        if (endX < w) {
            canvas.drawRect(Math.max(endX, 0), 0, w, h, mOutOfRangePaint);
        }

        // Recorded stretches, lower layers first.
        float segTop = h * 0.55f;
        float segBottom = h * 0.9f;
        List<RecordDataExistTimeSegment> ordered = new ArrayList<>(mSegments);
        Collections.sort(ordered, (a, b) -> Integer.compare(a.getDrawLayer(), b.getDrawLayer()));
        for (RecordDataExistTimeSegment seg : ordered) {
            // Stretches wholly outside the visible time are skipped.
            if (seg.getEndTimeInMillisecond() < left || seg.getStartTimeInMillisecond() > right) {
                continue;
            }
            float x1 = Math.max(0, timeToX(seg.getStartTimeInMillisecond()));
            float x2 = Math.min(w, timeToX(seg.getEndTimeInMillisecond()));
            mSegmentPaint.setColor(seg.getColor());
            // Clipped to the view and at least 1 px wide, so a very short stretch at a wide span
            // still shows.
            canvas.drawRect(x1, segTop, Math.max(x2, x1 + 1), segBottom, mSegmentPaint);
        }

        // Ruler.
        long unit = TICK_UNITS[TICK_UNITS.length - 1];
        for (long u : TICK_UNITS) {
            if (mSpan / u <= 12) {
                unit = u;
                break;
            }
        }
        // Minor ticks are a fifth of the unit, 6 min for 30 min; a 1-min unit would give 12 s, so
        // it uses halves, 30 s.
        long minor = unit / 5 >= MINUTE ? unit / 5 : unit / 2;
        SimpleDateFormat fmt = new SimpleDateFormat(unit >= HOUR ? "HH:00" : "HH:mm", Locale.getDefault());
        // Adding the zone offset before rounding puts ticks on local clock times, not UTC; e.g. at
        // UTC+5:30 an hour tick would otherwise fall at half past.
        long offset = java.util.TimeZone.getDefault().getOffset(left);
        // First minor tick at or before the left edge.
        long first = ((left + offset) / minor) * minor - offset;
        float majorLen = h * 0.25f;
        float minorLen = h * 0.12f;
        // Runs one minor step past the right edge so a tick partly off screen is still drawn.
        for (long t = first; t <= right + minor; t += minor) {
            float x = timeToX(t);
            // A tick is major when its local time is a whole multiple of unit; labels read HH:00
            // for hour units and HH:mm below.
            boolean major = ((t + offset) % unit) == 0;
            canvas.drawLine(x, 0, x, major ? majorLen : minorLen, mTickPaint);
            if (major) {
                canvas.drawText(fmt.format(new Date(t)), x, majorLen + mTextPaint.getTextSize() + dp(2), mTextPaint);
            }
        }
        canvas.drawLine(0, h - 1, w, h - 1, mTickPaint);

        // Cursor.
        float cx = w / 2f;
        canvas.drawLine(cx, 0, cx, h, mCursorPaint);
        float tri = dp(6);
        mCursorPath.reset();
        mCursorPath.moveTo(cx - tri, 0);
        mCursorPath.lineTo(cx + tri, 0);
        mCursorPath.lineTo(cx, tri);
        mCursorPath.close();
        canvas.drawPath(mCursorPath, mCursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is picked up while the switch below
        // handles the same events.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mDragging = false;
                mScaled = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the horizontal drag; released again on
                    // up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // From here on moves do not drag and a release does not click; a drag begun before
                // the second finger still ends with OnBarMoveFinish.
                mScaled = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScaled || event.getPointerCount() > 1) {
                    return true;
                }
                float x = event.getX();
                // Movement within the touch slop is no drag, so a tap leaves the time alone;
                // mLastX restarts at the crossing point so the slop distance is not applied.
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = x;
                }
                if (mDragging) {
                    // Moving the finger right goes to earlier times, as the ruler follows the
                    // finger; e.g. 30 px at 20 000 ms per px subtracts 10 min. At a range end
                    // clamp returns the same time and no callback fires.
                    long newTime = clamp(mCurrentTime - (long) ((x - mLastX) * msPerPx()));
                    mLastX = x;
                    if (newTime != mCurrentTime) {
                        mCurrentTime = newTime;
                        invalidate();
                        if (mOnBarMoveListener != null) {
                            mOnBarMoveListener.onBarMove(screenLeftTime(), screenRightTime(), mCurrentTime);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (mDragging) {
                    mDragging = false;
                    if (mOnBarMoveListener != null) {
                        mOnBarMoveListener.OnBarMoveFinish(screenLeftTime(), screenRightTime(), mCurrentTime);
                    }
                } else if (!mScaled && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                // Every event is consumed so the view keeps the whole gesture.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Dragging the bar: the times at its left edge, right edge and under the cursor, in epoch ms.
     */
    public interface OnBarMoveListener {
        /**
         * Called on each drag step that changes the time.
         */
        void onBarMove(long screenLeftTimeInMs, long screenRightTimeInMs, long currentTimeInMs);

        /**
         * Called once when a drag ends, by up or cancel, with the final times.
         */
        void OnBarMoveFinish(long screenLeftTimeInMs, long screenRightTimeInMs, long currentTimeInMs);
    }
}
