/*
 * Fires a one-shot timeout for a dialog. start schedules a task on a background Timer, and that
 * task moves to the activity's UI thread and hands the stored dialog object to the listener.
 * Calling start again replaces any pending timeout, and stop cancels it.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 在Dialog出现一段时间后，在UI线程通知超时
 */
public class DialogTimeoutChecker {

    private Object mDialog;
    private Activity mActivity;
    private OnTimeOutListener mListener;
    private Timer mTimer = null;

    private DialogTimeoutChecker(Activity activity, Object dialog, OnTimeOutListener listener) {
        this.mActivity = activity;
        this.mDialog = dialog;
        this.mListener = listener;
    }

    public static DialogTimeoutChecker createChecker(Activity activity, Object dialog, OnTimeOutListener listener) {
        return new DialogTimeoutChecker(activity, dialog, listener);
    }

    public void start(long timeInMs) {
        // A zero or negative delay does nothing and leaves any earlier timer running.
        if (timeInMs > 0) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            mTimer = new Timer();
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's own thread, so the listener call is posted to
                    // the UI thread here.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onTimeOut(mDialog);
                        }
                    });
                }
            };

            // For example, calling start(5000) and then start(3000) one second later fires only
            // once, about four seconds after the first call.
            mTimer.schedule(timerTask, timeInMs);
        }
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnTimeOutListener {
        public void onTimeOut(Object dialog);
    }
}
