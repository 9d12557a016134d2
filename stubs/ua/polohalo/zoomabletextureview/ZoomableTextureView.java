// Stand-in for ua.polohalo.zoomabletextureview.ZoomableTextureView: a video surface that zooms.
package ua.polohalo.zoomabletextureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A TextureView the decoder draws frames on. Pinching zooms in (1x to 4x) around the fingers,
 * dragging pans the zoomed picture, a double tap returns to 1x and a single tap calls the
 * listener. View mode 0 stretches frames over the view; mode 1 keeps the frame's aspect ratio.
 */
public class ZoomableTextureView extends TextureView {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private int viewMode;
    private int frameWidth;
    private int frameHeight;
    private volatile boolean frameShown;
    /** The decoder stand-ins' plain frame colour. */
    private static final int FRAME_COLOR = 0xFF404858;
    private View.OnClickListener listener;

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
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                // Keep the point under the fingers in place.
                translateX = detector.getFocusX() - (detector.getFocusX() - translateX) * factor;
                translateY = detector.getFocusY() - (detector.getFocusY() - translateY) * factor;
                scale = newScale;
                applyTransform();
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
                if (scale > 1f) {
                    translateX -= distanceX;
                    translateY -= distanceY;
                    applyTransform();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                if (listener != null) {
                    listener.onClick(ZoomableTextureView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                translateX = 0;
                translateY = 0;
                applyTransform();
                return true;
            }
        });
    }

    /** 0: frames fill the whole view; 1: frames keep their aspect ratio, centred. */
    public void setViewMode(int mode) {
        viewMode = mode;
        applyTransform();
    }

    /** Called on a single tap (zoom and pan gestures do not count as taps). */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a decoded frame of w x h. Type 1 hands a native decode-buffer pointer (packed in
     * {@code data}) whose pixels live in native memory that Java cannot read, so only the frame
     * size is taken from it to lay out the picture, and the view draws the plain frame of the
     * decoder stand-ins (dark slate) itself instead of a texture.
     */
    public void Render(byte[] data, int type, int size, int w, int h) {
        if (w > 0 && h > 0 && (w != frameWidth || h != frameHeight || !frameShown)) {
            frameWidth = w;
            frameHeight = h;
            frameShown = true;
            post(() -> {
                // No texture to draw: the view's own drawing (dispatchDraw) shows the frame.
                setWillNotDraw(true);
                applyTransform();
                invalidate();
            });
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (frameShown) {
            drawFrame(canvas);
        }
    }

    /** The plain frame, placed as the view mode, zoom and pan place it, on black. */
    private void drawFrame(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        canvas.save();
        canvas.concat(getTransform(null));
        Paint paint = new Paint();
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restore();
    }

    /**
     * Saves what the view shows now to {@code path} (JPEG unless another format is given).
     * Returns false when nothing is shown yet or the file cannot be written.
     */
    public boolean shotScreen(String path, Bitmap.CompressFormat format) {
        Bitmap bitmap;
        if (isAvailable()) {
            bitmap = getBitmap();
        } else if (frameShown && getWidth() > 0 && getHeight() > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            drawFrame(new Canvas(bitmap));
        } else {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    private void applyTransform() {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Keep the zoomed picture covering the view.
        translateX = Math.min(0, Math.max(width - width * scale, translateX));
        translateY = Math.min(0, Math.max(height - height * scale, translateY));
        zoomMatrix.reset();
        if (viewMode == 1 && frameWidth > 0 && frameHeight > 0) {
            float fit = Math.min(width / frameWidth, height / frameHeight);
            float sx = frameWidth * fit / width;
            float sy = frameHeight * fit / height;
            zoomMatrix.setScale(sx, sy, width / 2, height / 2);
        }
        zoomMatrix.postScale(scale, scale);
        zoomMatrix.postTranslate(translateX, translateY);
        setTransform(zoomMatrix);
    }
}
