package com.bravavio.ac18pro.view.zoom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bravavio.ac18pro.databinding.LayoutChangeZoomBinding;

/**
 * Overlay of the live video with the lens zoom control (layout_change_zoom: zoom in / zoom out
 * buttons) at the right edge, vertically centred. The screens reach the buttons through
 * {@link #layoutChangeZoomBinding} and drive the camera's zoom while a button is held. Touches
 * elsewhere pass through to the video.
 */
public class ZoomView extends FrameLayout {

    public LayoutChangeZoomBinding layoutChangeZoomBinding;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is false so the view can be added below with its own params. lp replaces
        // any layout params the XML root declares.
        layoutChangeZoomBinding = LayoutChangeZoomBinding.inflate(LayoutInflater.from(context), this, false);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        // 12 dp by hand: at density 3 this is 36 px, and the fraction is dropped.
        int margin = (int) (12 * getResources().getDisplayMetrics().density);
        // An end margin follows the layout direction, matching Gravity.END.
        lp.setMarginEnd(margin);
        addView(layoutChangeZoomBinding.getRoot(), lp);
    }
}
