/*
 * A touchable tile that shows an image above an optional caption and paints a flat highlight while
 * pressed. Each constructor calls init, which inflates the child layout, applies styled attributes
 * and puts a touch listener on the inflated root. That listener flips the shared mPressed flag and
 * invalidates, and onDraw reads the flag to pick the fill. Clicks reach the listener stored by
 * setOnClickListener only from that touch handler.
 */
package com.bravavio.ac18pro.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;

public class ImgButton extends LinearLayout {
    private static final String TAG = "ImgButton";
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; onDraw reads it to choose the
     * fill.
     */
    boolean mPressed = false;
    /**
     * Read only in onDraw, so a value set through setColors shows on the next redraw, such as the
     * next touch.
     */
    int mPressedColor;
    Paint mPaint;
    OnClickListener mClickListener;

    /**
     * The listener is kept here instead of being handed to View, so only the root's touch handler
     * ever invokes it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mClickListener = l;
    }

    public void setImageResource(int resid) {
        mImageView.setImageResource(resid);
    }

    public void setBottomText(int textRes) {
        mTextView.setText(textRes);
    }

    public void setTextColor(int colorRes) {
        mTextView.setTextColor(colorRes);
    }

    public void setColors(int pressedColor, int textColor) {
        mPressedColor = pressedColor;
        mTextView.setTextColor(textColor);
    }

    public ImgButton(Context context) {
        super(context);
        init(null, 0);
    }


    public ImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ImgButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // LinearLayout skips onDraw by default; without this the pressed fill would never be
        // painted.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPressedColor = Color.parseColor("#efefef");
        // Attaching to this makes the inflated views children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.sample_img_button, this, true);
        View rootView = findViewById(R.id.root_view);

        // Load attributes
        mImageView = findViewById(R.id.imgButtonImage);
        mTextView = findViewById(R.id.imgButtonText);
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ImgButton, defStyle, 0);
        // Attributes are read by index in the order R.styleable.ImgButton declares them: 0 image,
        // 1 image size, 2 caption, 3 caption colour. The size is applied only when an image is
        // given. It goes into both width and height, and FIT_XY stretches the drawable to that
        // square.
        if (a.hasValue(0)) {
            Drawable mExampleDrawable = a.getDrawable(0);
            if (a.hasValue(1)) {
                int size = a.getDimensionPixelSize(1, 100);
                mImageView.getLayoutParams().width = size;
                mImageView.getLayoutParams().height = size;
            }
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(mExampleDrawable);
        }

        if (a.hasValue(3)) {
            int textColor = a.getColor(3, 0xffffffff);
            mTextView.setTextColor(textColor);
        }

        // With no caption attribute the text view is GONE and takes no space; setBottomText
        // changes the text but does not change visibility.
        if (a.hasValue(2)) {
            String mExampleString = a.getString(2);
            mTextView.setText(mExampleString);
        } else {
            mTextView.setVisibility(GONE);
        }

        a.recycle();

        // Returning true consumes every touch on the root. Because of that, clicks come only from
        // this listener and never from View's own click handling. ACTION_CANCEL clears the
        // highlight just as ACTION_UP does, but only ACTION_UP fires the click.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPressed = true;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mPressed = false;
                        invalidate();
                        try {
                            // A disabled button still toggles mPressed, but it gets no click and
                            // onDraw ignores the flag.
                            if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
                                mClickListener.onClick(ImgButton.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // View.draw runs onDraw before the children, so this fill sits behind the image and
        // caption.
        if (isEnabled()) {
            if (mPressed) {
                mPaint.setColor(mPressedColor);
            } else {
                mPaint.setColor(Color.TRANSPARENT);
            }
        } else {
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), mPaint);
    }

}
