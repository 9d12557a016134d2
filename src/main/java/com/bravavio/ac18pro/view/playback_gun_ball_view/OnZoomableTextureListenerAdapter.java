package com.bravavio.ac18pro.view.playback_gun_ball_view;

import android.view.MotionEvent;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

/**
 * Empty implementation of the zoomable video view's gesture listener, so a screen overrides only
 * the gestures it handles. Every gesture is left unconsumed.
 */
public class OnZoomableTextureListenerAdapter implements ZoomableTextureView.OnZoomableTextureListener {

    /**
     * Every method is empty or returns false.
     */
    @Override
    public void onScaleChanged(ZoomableTextureView view, float scale) {
    }

    @Override
    public boolean onDoubleTap(ZoomableTextureView view, MotionEvent e) {
        // Returning false reports the gesture as not consumed by the screen.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(ZoomableTextureView view, MotionEvent e) {
    }
}
