// Stand-in for com.king.zxing.ViewfinderView (zxing-lite): the scan frame over the camera area.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything outside a centred square frame, marks the frame's corners and sweeps a scan
 * line down through it.
 */
public class ViewfinderView extends View {
    private static final long LINE_STEP_MS = 20;

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private int lineY = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub never reads the custom attributes passed in attrs, so the frame size, colours
        // and scan line are fixed. The zxing-lite ViewfinderView takes these from XML attributes.
        density = context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x60000000);
        cornerPaint.setColor(Color.rgb(47, 123, 246));
        linePaint.setColor(Color.rgb(47, 123, 246));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        lineY = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        float length = 16 * density;
        float thick = 4 * density;
        drawCorner(canvas, frame.left, frame.top, length, thick, 1, 1);
        drawCorner(canvas, frame.right, frame.top, length, thick, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, length, thick, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, length, thick, -1, -1);

        canvas.drawRect(frame.left + thick, lineY, frame.right - thick, lineY + 2 * density, linePaint);
        lineY += (int) (2 * density);
        if (lineY > frame.bottom - 2 * density) {
            lineY = frame.top;
        }
        postInvalidateDelayed(LINE_STEP_MS, frame.left, frame.top, frame.right, frame.bottom);
    }

    private void drawCorner(Canvas canvas, float x, float y, float length, float thick, int dx, int dy) {
        canvas.drawRect(Math.min(x, x + dx * length), Math.min(y, y + dy * thick),
                Math.max(x, x + dx * length), Math.max(y, y + dy * thick), cornerPaint);
        canvas.drawRect(Math.min(x, x + dx * thick), Math.min(y, y + dy * length),
                Math.max(x, x + dx * thick), Math.max(y, y + dy * length), cornerPaint);
    }
}
