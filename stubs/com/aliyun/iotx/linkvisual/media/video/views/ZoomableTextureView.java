// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.video.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/**
 * TextureView that the player draws into and the user can zoom (pinch, 1x to 4x) and pan (drag
 * while zoomed). The zoom is a transform on the view, so the picture stays inside the view bounds.
 * Taps, double taps, long presses and scale changes go to an OnZoomableTextureListener.
 */
public class ZoomableTextureView extends TextureView {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    /** Gesture callbacks; the boolean results tell whether the event was consumed. */
    public interface OnZoomableTextureListener {
        void onScaleChanged(ZoomableTextureView view, float scale);

        boolean onDoubleTap(ZoomableTextureView view, MotionEvent e);

        boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e);

        void onLongPress(ZoomableTextureView view, MotionEvent e);
    }

    private final Matrix transform = new Matrix();
    private float scale = MIN_SCALE;
    private float translateX;
    private float translateY;
    private OnZoomableTextureListener listener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;

    public ZoomableTextureView(Context context) {
        this(context, null);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > MIN_SCALE) {
                    translateX -= distanceX;
                    translateY -= distanceY;
                    applyTransform();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null ? listener.onSingleTapConfirmed(ZoomableTextureView.this, e) : performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleTap(ZoomableTextureView.this, e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress(ZoomableTextureView.this, e);
                }
            }
        });
    }

    public void setOnZoomableTextureListener(OnZoomableTextureListener listener) {
        this.listener = listener;
    }

    public float getScale() {
        return scale;
    }

    /** Zooms around the view centre, animated or at once. Values are clamped to 1x..4x. */
    public void setZoomScale(boolean animate, float newScale) {
        final float target = clamp(newScale);
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        if (!animate) {
            zoomAround(target, getWidth() / 2f, getHeight() / 2f);
            return;
        }
        zoomAnimator = ValueAnimator.ofFloat(scale, target);
        zoomAnimator.setDuration(200);
        zoomAnimator.addUpdateListener(animation ->
                zoomAround((Float) animation.getAnimatedValue(), getWidth() / 2f, getHeight() / 2f));
        zoomAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    /** Changes the scale keeping the content point under (focusX, focusY) in place. */
    private void zoomAround(float newScale, float focusX, float focusY) {
        newScale = clamp(newScale);
        float ratio = newScale / scale;
        translateX = focusX - (focusX - translateX) * ratio;
        translateY = focusY - (focusY - translateY) * ratio;
        boolean changed = newScale != scale;
        scale = newScale;
        applyTransform();
        if (changed && listener != null) {
            listener.onScaleChanged(this, scale);
        }
    }

    /** Keeps the scaled picture covering the view: the offset lies between w*(1-scale) and 0. */
    private void applyTransform() {
        float minX = getWidth() * (1 - scale);
        float minY = getHeight() * (1 - scale);
        translateX = Math.min(0, Math.max(minX, translateX));
        translateY = Math.min(0, Math.max(minY, translateY));
        transform.reset();
        transform.postScale(scale, scale);
        transform.postTranslate(translateX, translateY);
        setTransform(transform);
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, value));
    }
}
