/*
 * Lets a parent container scroll or page with one finger only while the video is not zoomed, and
 * otherwise keeps the gesture for zooming and panning. Touch-down claims the gesture, the
 * pointer-down actions matched below raise a finger count, and each move releases the claim only
 * when the count is 1 and the scale is exactly 1.0. Every event then still goes to the base class,
 * so its own zoom handling runs.
 */
package com.bravavio.ac18pro.view.live_player_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

public class CustomZoomableTextureView extends ZoomableTextureView {
    /**
     * Fingers seen since the last ACTION_DOWN; reset to 1 there and only increased after it.
     */
    private int pointCount;
    public CustomZoomableTextureView(Context context) {
        super(context);
    }

    public CustomZoomableTextureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomZoomableTextureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                pointCount = 1;
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN:

            case MotionEvent.ACTION_POINTER_DOWN: // another point
                pointCount ++;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("xtm","point_num==>"+pointCount);
                if (pointCount == 1 && getScale() == 1.0f){ // one point and scale = 1.0
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
