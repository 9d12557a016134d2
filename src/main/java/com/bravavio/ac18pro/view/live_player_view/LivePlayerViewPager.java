/*
 * Ties the live players on the current page to the hosting activity's lifecycle. When the activity
 * starts, each player cell on the shown page is stopped and started again, and when it is
 * destroyed each cell is released. The page is found by a tag equal to its position as an Integer,
 * so the adapter must tag pages that way, and up to five cells are looked up by fixed ids. Each
 * cell has its own try block, so a missing page or id is skipped without affecting the others.
 */
package com.bravavio.ac18pro.view.live_player_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.bravavio.ac18pro.R;
import com.framework.common_lib.util.LogUtils;

public class LivePlayerViewPager extends ViewPager implements DefaultLifecycleObserver {

    public LivePlayerViewPager(@NonNull Context context) {
        super(context);
        initAttr(context);
    }

    public LivePlayerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context);
    }
    /**
     * The cast throws unless the context is an AppCompatActivity. Adding the observer replays
     * lifecycle events up to the activity's current state, so onStart may run here before any page
     * exists; in that case every lookup fails and is skipped.
     */
    private void initAttr(Context context) {
        ((AppCompatActivity)context).getLifecycle().addObserver(this);
    }
    public static final String TAG = LivePlayerViewPager.class.getSimpleName();


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        startPlayer();
    }

    /**
     * Only logs; this class does not stop playback here.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        LogUtils.dTag(TAG,"onStop");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        releasePlayer();
    }

    /**
     * Calling stop() before start() restarts each cell from a stopped state, and start() also
     * resets that cell's retry budget.
     */
    private void startPlayer() {
        int currentItem = getCurrentItem();
        View viewWithTag = findViewWithTag(currentItem);
        try {
            LivePlayerView livePlayerView0 = viewWithTag.findViewById(R.id.livePlayerView0);
            livePlayerView0.stop();
            livePlayerView0.start();
        }catch (Exception e){}
        try {
            LivePlayerView livePlayerView1 = viewWithTag.findViewById(R.id.livePlayerView1);

            livePlayerView1.stop();
            livePlayerView1.start();
        }catch (Exception e){

        }

        try {
            LivePlayerView livePlayerView2 = viewWithTag.findViewById(R.id.livePlayerView2); livePlayerView2.stop();
            livePlayerView2.start();
        }catch (Exception e){}
        try {
            LivePlayerView livePlayerView3 = viewWithTag.findViewById(R.id.livePlayerView3); livePlayerView3.stop();
            livePlayerView3.start();
        }catch (Exception e){}
        try {
            LivePlayerView livePlayerViewMode1 = viewWithTag.findViewById(R.id.livePlayerViewMode1); livePlayerViewMode1.stop();
            livePlayerViewMode1.start();
        }catch (Exception e){}
    }

    /**
     * Only the current page's cells are released; cells on other pages are not touched here.
     */
    private void releasePlayer() {
        int currentItem = getCurrentItem();
        View viewWithTag = findViewWithTag(currentItem);
        try {
            LivePlayerView livePlayerView0 = viewWithTag.findViewById(R.id.livePlayerView0); livePlayerView0.release();
        }catch (Exception e){}
        try {
            LivePlayerView livePlayerView1 = viewWithTag.findViewById(R.id.livePlayerView1); livePlayerView1.release();
        }catch (Exception e){}
        try {
            LivePlayerView livePlayerView2 = viewWithTag.findViewById(R.id.livePlayerView2); livePlayerView2.release();
        }catch (Exception e){}
        try {
            LivePlayerView livePlayerView3 = viewWithTag.findViewById(R.id.livePlayerView3); livePlayerView3.release();
        }catch (Exception e){}
        try {
            LivePlayerView livePlayerViewMode1 = viewWithTag.findViewById(R.id.livePlayerViewMode1); livePlayerViewMode1.release();
        }catch (Exception e){}
    }
}
