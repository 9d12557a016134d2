/*
 * Overlay spinner that starts hidden and blocks touches to views beneath it while shown. It can
 * also run a once-per-second countdown that reports remaining time, fires a periodic callback,
 * then hides itself with a timeout callback.
 */
package com.bravavio.ac18pro.view.loading;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;

public class LoadingSpinView extends RelativeLayout {
    int mEndSec;
    int mInterval;
    int mCount;
    OnLoadingStatusListener mStatusListener;

    public LoadingSpinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingSpinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.sample_loading_spin_view, this);

        // for blocking event
        findViewById(R.id.root_view).setOnClickListener(null);
        // A null click listener still makes root_view clickable, so it consumes taps that would
        // reach views underneath.
        findViewById(R.id.root_view).setOnTouchListener(null);

        // A raised Z of 10 px draws it above lower-Z siblings on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(10);
            setTranslationZ(10);
        }

        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void show(int endInSec, int interval, OnLoadingStatusListener listener) {
        setVisibility(View.VISIBLE);
        mEndSec = endInSec;
        mInterval = interval;
        mCount = 0;
        // The first tick is queued, so the listener set on the next line is in place before it
        // runs when show is called on the UI thread.
        post(endRunnable);
        mStatusListener = listener;
    }

    public void hide() {
        setVisibility(View.GONE);
        // The removal is queued behind earlier posts and cancels the pending tick; the timeout
        // callback does not fire.
        post(()-> removeCallbacks(endRunnable));
    }

    private Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks run for counts 0 to endInSec - 1; e.g. endInSec 3, interval 2 gives interval
            // and 3, then 2, then interval and 1, then hide and timeout; interval must be nonzero.
            if (mCount < mEndSec) {
                if (mCount % mInterval == 0 && mStatusListener != null) {
                    mStatusListener.onLoadingInterval();
                }

                if (mStatusListener != null) {
                    mStatusListener.onLoadingRemainTime(mEndSec - mCount);
                }

                mCount ++;
                postDelayed(this, 1000);
            } else {
                setVisibility(View.GONE);

                if (mStatusListener != null) {
                    mStatusListener.onLoadingTimeout();
                }
            }
        }
    };

    public interface OnLoadingStatusListener {
        void onLoadingRemainTime(int remainTime);
        void onLoadingInterval();
        void onLoadingTimeout();
    }
}
