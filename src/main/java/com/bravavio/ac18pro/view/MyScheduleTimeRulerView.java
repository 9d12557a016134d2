package com.bravavio.ac18pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalvolix.scheduletimeruler.ScheduleTimeRulerView;

/**
 * The playback screens' time ruler with the recordings drawn as cards. On top of the module's
 * ruler it remembers how many fingers the current (or last) gesture used, so a screen can tell,
 * when a scroll ends, a one-finger drag (a seek) from a pinch zoom, which also scrolls the ruler.
 */
public class MyScheduleTimeRulerView extends ScheduleTimeRulerView {

    private int mPointCount;

    public MyScheduleTimeRulerView(Context context) {
        super(context);
    }

    public MyScheduleTimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScheduleTimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN starts a new gesture, so the count starts again at one finger. Until then,
        // the last gesture's count is kept.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPointCount = 1;
        } else {
            // Keep the highest count seen, not the current one. As a pinch ends, the fingers lift
            // one by one and the last events report fewer pointers, so a pinch would otherwise
            // read as a one-finger drag.
            mPointCount = Math.max(mPointCount, event.getPointerCount());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Most fingers down at once during the gesture in progress, or during the last one once it
     * has ended (kept until the next touch starts); 0 before any touch.
     */
    public int getPointCount() {
        return mPointCount;
    }
}
