package com.bravavio.ac18pro.view.img;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that takes the width it is given and sets its height from the picture's aspect ratio,
 * so a full-width illustration is shown whole without bars. Without a picture (or with no
 * intrinsic size) it measures like a plain ImageView.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // A picture without an intrinsic size (reported as -1) has no aspect ratio. An UNSPECIFIED
        // width gives nothing to scale from. Both measure like a plain ImageView.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || widthMode == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == View.MeasureSpec.AT_MOST) {
            // Under AT_MOST the view is never wider than the picture plus padding, so a small
            // picture is not stretched past its own width.
            width = Math.min(width, d.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight());
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // For example, a content width of 1080 and an 800x600 picture give ceil(1080 * 600 / 800)
        // = 810, plus padding. Rounding up never cuts off the last pixel row.
        int height = (int) Math.ceil(contentWidth * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth())
                + getPaddingTop() + getPaddingBottom();
        // The parent's height limit still wins, and EXACTLY ignores the ratio.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }
}
