// Stand-in for io.github.krtkush.lineartimer.LinearTimer: fills a LinearTimerView over a duration.
package io.github.krtkush.lineartimer;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Fills the ring of its view evenly over the duration. Starting a running timer, or pausing
 * one that is not running, throws IllegalStateException; reset empties the ring and stops.
 */
public class LinearTimer {
    private final LinearTimerView view;
    private final long duration;
    private ValueAnimator animator;

    private LinearTimer(Builder builder) {
        view = builder.view;
        duration = builder.duration;
    }

    public void startTimer() {
        if (animator != null && (animator.isStarted() || animator.isPaused())) {
            throw new IllegalStateException("LinearTimer already started.");
        }
        // Always sweeps 0 to 360 degrees with no listener; the library also offers pre-fill angles
        // and tick callbacks.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> view.setSweepAngle((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void pauseTimer() {
        if (animator == null || !animator.isRunning() || animator.isPaused()) {
            throw new IllegalStateException("LinearTimer is not running.");
        }
        animator.pause();
    }

    public void resetTimer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        view.setSweepAngle(0f);
    }

    public static class Builder {
        private LinearTimerView view;
        private long duration = 10_000L;

        public Builder linearTimerView(LinearTimerView view) {
            this.view = view;
            return this;
        }

        /** Milliseconds to fill the ring. */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public LinearTimer build() {
            if (view == null) {
                throw new IllegalStateException("LinearTimerView not set.");
            }
            return new LinearTimer(this);
        }
    }
}
