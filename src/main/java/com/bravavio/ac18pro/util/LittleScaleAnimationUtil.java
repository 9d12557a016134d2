package com.bravavio.ac18pro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A short "press" effect: the view grows to the given scale and back in the given time, then the
 * callback runs with the animated view.
 */
public class LittleScaleAnimationUtil {

    private LittleScaleAnimationUtil() {
    }

    /**
     * The keyframes 1, scale, 1 make the view peak in the middle of duration and end at its normal
     * size.
     */
    public static void animate(View view, long duration, float scale, LittleScaleInterface callback) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel; this flag tells the two apart.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
                // Reset so a cancelled run doesn't leave the view half scaled.
                view.setScaleX(1f);
                view.setScaleY(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation (e.g. the view went away) does not fire the action.
                if (!mCancelled && callback != null) {
                    callback.onAnimationEnd(view);
                }
            }
        });
        set.start();
    }

    public interface LittleScaleInterface {
        void onAnimationEnd(View view);
    }
}
