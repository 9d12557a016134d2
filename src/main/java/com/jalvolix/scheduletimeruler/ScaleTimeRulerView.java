package com.jalvolix.scheduletimeruler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A {@link TimeRulerView} that zooms: by a pinch, by {@link #setScale} or by
 * {@link #setScaleLevel}. The scale is how many pixels one hour takes. It picks the tick level:
 * the finest {@link Level} whose ticks are still at least the minimum tick space
 * (trv_minTickSpace) apart. The scale runs from the 2-hour level at that minimum spacing to the
 * 1-minute level at {@link #MAX_MINUTE_SPACE_FACTOR} times it; values outside are brought
 * inside. Zooming keeps the cursor on its time.
 */
public class ScaleTimeRulerView extends TimeRulerView {

    /** At the largest scale one minute takes this many minimum tick spaces. */
    private static final float MAX_MINUTE_SPACE_FACTOR = 4f;
    /** {@link #setScaleLevel} spaces the level's ticks this many minimum tick spaces apart. */
    private static final float LEVEL_SPACE_FACTOR = 1.5f;

    /** How far apart ticks are, and labelled (key) ticks. */
    public enum Level {
        /**
         * The order matters: setScale takes the first level that fits, so levels must run from
         * finest to coarsest.
         */
        LEVEL_UNIT_1_MIN(MINUTE, 5 * MINUTE),
        LEVEL_UNIT_5_MIN(5 * MINUTE, 30 * MINUTE),
        LEVEL_UNIT_15_MIN(15 * MINUTE, HOUR),
        LEVEL_UNIT_30_MIN(30 * MINUTE, 2 * HOUR),
        LEVEL_UNIT_1_HOUR(HOUR, 4 * HOUR),
        LEVEL_UNIT_2_HOUR(2 * HOUR, 6 * HOUR);

        /** Milliseconds between two ticks. */
        public final long unit;
        /** Milliseconds between two labelled ticks. */
        public final long keyUnit;

        Level(long unit, long keyUnit) {
            this.unit = unit;
            this.keyUnit = keyUnit;
        }
    }

    private final ScaleGestureDetector mScaleDetector;
    private float mScale;
    private Level mLevel;

    public ScaleTimeRulerView(Context context) {
        this(context, null);
    }

    public ScaleTimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by the pinch factor. Positions are measured from
                // the cursor, so the cursor keeps its time.
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
        // mMinTickSpace is already set by the super constructor. With 8 px this gives 1.5 × 8 = 12
        // px an hour.
        setScaleLevel(Level.LEVEL_UNIT_1_HOUR);
    }

    /**
     * Zooms to a tick level: its ticks {@link #LEVEL_SPACE_FACTOR} minimum tick spaces apart, so
     * that the level is the one in effect.
     */
    public void setScaleLevel(Level level) {
        // Example with 8 px: the 1-hour level gives 12 px an hour. Its ticks are 12 px apart (≥
        // 8), while 30-minute ticks would be 6 px apart, so 1-hour wins. Consecutive level units
        // differ by a factor of at least 2, so 1.5 always lands on the requested level.
        setScale(LEVEL_SPACE_FACTOR * mMinTickSpace * HOUR / level.unit);
    }

    public Level getScaleLevel() {
        return mLevel;
    }

    /**
     * Zooms to scale pixels per hour, brought inside {@link #getMinScale()} ..
     * {@link #getMaxScale()}.
     */
    public void setScale(float scale) {
        // A NaN scale makes min and max return NaN. Such a value is dropped and the old scale
        // kept; infinities are clamped.
        float clamped = Math.max(getMinScale(), Math.min(getMaxScale(), scale));
        if (Float.isNaN(clamped)) {
            return;
        }
        mScale = clamped;
        Level level = Level.LEVEL_UNIT_2_HOUR;
        // The 0.01 px tolerance keeps float rounding from rejecting a level exactly at the limit.
        // At the minimum scale, 2-hour ticks are exactly mMinTickSpace apart.
        for (Level candidate : Level.values()) {
            // Levels are listed finest first: the first one with room enough wins.
            if (mScale * candidate.unit / HOUR >= mMinTickSpace - 0.01f) {
                level = candidate;
                break;
            }
        }
        mLevel = level;
        // Pixels per hour divided by HOUR gives pixels per millisecond, the unit the base class
        // works in.
        setTickMetrics(level.unit, level.keyUnit, mScale / HOUR);
    }

    /** Pixels per hour now. */
    public float getScale() {
        return mScale;
    }

    public float getMinScale() {
        // With 8 px this is 4 px an hour, or 96 px for a whole day.
        return mMinTickSpace * HOUR / Level.LEVEL_UNIT_2_HOUR.unit;
    }

    public float getMaxScale() {
        // With 8 px this is 4 × 8 × 60 = 1920 px an hour, which puts one minute 32 px long.
        return MAX_MINUTE_SPACE_FACTOR * mMinTickSpace * HOUR / Level.LEVEL_UNIT_1_MIN.unit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            // The detector sees every event, including the ones the base class uses to scroll.
            mScaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean isScaleInProgress() {
        // While a pinch runs, the base class neither scrolls nor flings.
        return mScaleDetector.isInProgress();
    }
}
