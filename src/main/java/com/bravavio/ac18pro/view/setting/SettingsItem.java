/*
 * Builds one row of a settings list from an inflated layout: an optional left icon, main and sub
 * text, right text, a right arrow icon, a switch, and top and bottom dividers. Constructors
 * inflate nothing, so one of the init methods must run first, because every setter dereferences
 * the child views that init looks up. Setters return this, so a row can be configured in a chain.
 * The row paints its own background in onDraw and turns light grey while a touch listener on the
 * root reports a press. Click listeners on the root and the arrow store a caller tag on the
 * clicked view before calling back.
 */
package com.bravavio.ac18pro.view.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.DensityUtils;
import com.bravavio.ac18pro.util.LittleScaleAnimationUtil;
import com.suke.widget.SwitchButton;

public class SettingsItem extends LinearLayout {
    private static final String TAG = "SettingsItem";
    /**
     * When true, a root click first plays a short scale animation on the main text and only then
     * notifies the listener.
     */
    private boolean mAnimEnable = false;
    LinearLayout llRoot;
    private View dividerTop, dividerBottom;
    private ImageView ivLeftIcon, ivRightIcon;
    private TextView tvTextContent;
    private TextView tvTextContentSub;
    private TextView tvRightText;
    private SwitchButton sbButton;
    /**
     * Holds any caller object alongside the row; only setUser and getUser touch it.
     */
    private Object mUser;

    public SettingsItem(Context context) {
        super(context);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsItem enableAnimation(boolean enable) {
        mAnimEnable = enable;

        return this;
    }

    public SettingsItem setUser(Object object) {
        mUser = object;

        return this;
    }

    public Object getUser() {
        return mUser;
    }


    public SettingsItem init() {
        // Enables onDraw, which paints the background using mPaint, created further down in this
        // method.
        setWillNotDraw(false);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_settings_item, this, true);//一个布局被 inflater 转化成一个独立的 View 或者 ViewGroup 了

        // The inflated children now belong to this row, so these lookups find them; every setter
        // below relies on these fields being filled.
        llRoot = this.findViewById(R.id.ll_root);
        dividerTop = this.findViewById(R.id.divider_top);
        dividerBottom = this.findViewById(R.id.divider_bottom);
        ivLeftIcon = this.findViewById(R.id.iv_left_icon);
        tvTextContent = this.findViewById(R.id.tv_text_content);
        tvTextContentSub = this.findViewById(R.id.tv_text_content_sub);
        tvRightText = this.findViewById(R.id.tv_right_text);
        ivRightIcon = this.findViewById(R.id.iv_right_icon);
        sbButton = this.findViewById(R.id.sb_cloud_storage);

        // Returning false consumes nothing, so taps still reach a click listener;
        // setOnArrowClickListener removes this listener.
        ivRightIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        // Tracks press state only for drawing. Returning false leaves the event to llRoot's own
        // handling, so a listener from setOnRootClickListener still fires.
        llRoot.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Invalidating redraws the row at once in the pressed colour.
                        mPressed = true;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL also clears the state, so the row does not stay grey when the gesture
                    // is taken away, for example by a scrolling parent.
                    case MotionEvent.ACTION_CANCEL:
                        mPressed = false;
                        invalidate();
                        break;
                }

                return false;
            }
        });
        return this;
    }

    /**
     * Written by llRoot's touch listener and read in onDraw.
     */
    boolean mPressed = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPressed) {
            mPaint.setColor(Color.parseColor("#efefef"));
        } else {
            mPaint.setColor(getResources().getColor(R.color.white));
        }

        // Fills the whole row; the children are drawn after onDraw, so they appear on top of this
        // background.
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), mPaint);
    }

    Paint mPaint;

    /**
     * Plain text row that hides the left icon and clears the right text. Dividers, arrow and
     * switch keep whatever state the inflated layout gives them.
     */
    public SettingsItem init(String textContent) {
        this.init();
        this.setTextContent(textContent);
        this.setRightText("");
        this.showLeftIcon(false);
        return this;
    }

    /**
     * Icon row that hides the top divider, shows the bottom divider and the arrow, and clears the
     * right text.
     */
    public SettingsItem init(int iconRes, String textContent) {
        this.init();
        this.showDivider(false, true);
        this.setLeftIcon(iconRes);
        this.setTextContent(textContent);
        this.setRightText("");
        this.showArrow(true);
        return this;
    }

    /**
     * Runs the icon init, then overrides the right text and the arrow, and always hides the
     * switch.
     */
    public SettingsItem initMine(int iconRes, String textContent, String textRight, boolean showArrow) {
        this.init(iconRes, textContent);
        this.setRightText(textRight);
        this.showArrow(showArrow);
        this.showStateButton(false);
        return this;
    }

    /**
     * Same as the four-argument version, but stateButtonOn decides whether the switch is visible;
     * it does not set the switch's checked state.
     */
    public SettingsItem initMine(int iconRes, String textContent, String textRight, boolean showArrow, boolean stateButtonOn) {
        this.init(iconRes, textContent);
        this.setRightText(textRight);
        this.showArrow(showArrow);
        this.showStateButton(stateButtonOn);
        return this;
    }

    /**
     * Icon row with the arrow hidden; the right text stays empty from init.
     */
    public SettingsItem initItemWidthEdit(int iconRes, String textContent, String textContentRight) {
        this.init(iconRes, textContent);
        this.showArrow(false);
        return this;
    }

    public SettingsItem setBackground(int drawable_id) {
        llRoot.setBackground(getResources().getDrawable(drawable_id));
        return this;
    }


    /**
     * Arguments are in dp, and left and right are fixed at 20 dp. All four paddings are replaced,
     * so this and setRootPaddingLeftRight override each other.
     */
    public SettingsItem setRootPaddingTopBottom(int paddintTop, int paddintBottom) {
        llRoot.setPadding(DensityUtils.dp2px(this.getContext(), 20f), DensityUtils.dp2px(this.getContext(), paddintTop), DensityUtils.dp2px(this.getContext(), 20f), DensityUtils.dp2px(this.getContext(), paddintBottom));
        return this;
    }

    /**
     * The first argument becomes the left padding and the second the right, both in dp, with top
     * and bottom fixed at 15 dp.
     */
    public SettingsItem setRootPaddingLeftRight(int paddintTop, int paddintRight) {
        //设置item距离左右边框的距离
        llRoot.setPadding(DensityUtils.dp2px(this.getContext(), paddintTop), DensityUtils.dp2px(this.getContext(), 15), DensityUtils.dp2px(this.getContext(), paddintRight), DensityUtils.dp2px(this.getContext(), 15));
        return this;
    }

    public SettingsItem setMargins(int left, int top, int right, int bottom) {
        // Margins are raw pixels, unlike the padding setters; the cast requires llRoot's params to
        // be LinearLayout params.
        LayoutParams lp = (LayoutParams) llRoot.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        llRoot.setLayoutParams(lp);
        return this;
    }

    public SettingsItem showDivider(Boolean showDividerTop, Boolean showDividerBottom) {
        // Arguments are boxed, so a null throws on unboxing. GONE also removes the divider's space
        // from the layout.
        if (showDividerTop) dividerTop.setVisibility(View.VISIBLE);
        else dividerTop.setVisibility(View.GONE);
        if (showDividerBottom) dividerBottom.setVisibility(View.VISIBLE);
        else dividerBottom.setVisibility(View.GONE);
        return this;
    }

    public SettingsItem setDividerTopColor(int dividerTopColorRes) {
        dividerTop.setBackgroundColor(getResources().getColor(dividerTopColorRes));
        return this;
    }

    public SettingsItem setDividerTopHight(float dividerTopHeightDp) {
        ViewGroup.LayoutParams params = dividerTop.getLayoutParams();
        // The height is given in dp and converted to pixels before it is applied.
        params.height = DensityUtils.dp2px(this.getContext(), dividerTopHeightDp);
        dividerTop.setLayoutParams(params);
        return this;
    }

    public SettingsItem setDividerBottomColor(int dividerBottomColorRes) {
        dividerBottom.setBackgroundColor(getResources().getColor(dividerBottomColorRes));
        return this;
    }

    public SettingsItem setDividerBottomHeight(float dividerBottomHeightDp) {
        ViewGroup.LayoutParams params = dividerBottom.getLayoutParams();
        params.height = DensityUtils.dp2px(this.getContext(), dividerBottomHeightDp);
        dividerBottom.setLayoutParams(params);
        return this;
    }

    public SettingsItem setLeftIcon(int iconRes) {
        ivLeftIcon.setImageResource(iconRes);
        return this;
    }

    public SettingsItem showLeftIcon(boolean showLeftIcon) {
        // GONE lets the text move into the space the icon took.
        if (showLeftIcon) ivLeftIcon.setVisibility(View.VISIBLE);
        else ivLeftIcon.setVisibility(View.GONE);
        return this;
    }

    public SettingsItem setLeftIconSize(int widthDp, int heightDp) {
        ViewGroup.LayoutParams params = ivLeftIcon.getLayoutParams();
        params.width = DensityUtils.dp2px(this.getContext(), widthDp);
        params.height = DensityUtils.dp2px(this.getContext(), heightDp);
        ivLeftIcon.setLayoutParams(params);
        return this;
    }

    public SettingsItem setTextContent(String textContent) {
        tvTextContent.setText(textContent);
        return this;
    }

    public SettingsItem setTextContentColor(int colorRes) {
        tvTextContent.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public SettingsItem setTextContentSize(int textSizeSp) {
        // TextView reads this value as sp.
        tvTextContent.setTextSize(textSizeSp);
        return this;
    }

    public SettingsItem setSubTextContent(String textContentSub) {
        tvTextContentSub.setText(textContentSub);
        // Setting the sub text also makes the sub line visible.
        tvTextContentSub.setVisibility(View.VISIBLE);
        return this;
    }

    public SettingsItem setSubTextContentColor(int colorRes) {
        tvTextContentSub.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public SettingsItem setSubTextContentSize(int textSizeSp) {
        tvTextContentSub.setTextSize(textSizeSp);
        return this;
    }

    //设置右边字
    public SettingsItem setRightText(String rightText) {

        tvRightText.setText(rightText);
        return this;
    }

    /**
     * Returns the same switch as getSwitchButton and changes nothing.
     */
    public SwitchButton setSwitchButton() {

        return sbButton;
    }

    public SwitchButton getSwitchButton() {
        return sbButton;
    }

    public SettingsItem setRightTextColor(int colorRes) {
        tvRightText.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public SettingsItem setRightTextSize(int textSize) {
        tvRightText.setTextSize(textSize);
        return this;
    }

    //设置字符方向
    public SettingsItem setRightTextGravity(int gravity) {
        tvRightText.setGravity(gravity);
        return this;
    }

    public String getRightText() {
        // Converts the displayed CharSequence to a String, so any styling is dropped.
        return tvRightText.getText().toString();
    }

    //设置>
    public SettingsItem showArrow(boolean showArrow) {
        if (showArrow) ivRightIcon.setVisibility(VISIBLE);//显示该组件
        else ivRightIcon.setVisibility(View.GONE);
        return this;
    }

    public SettingsItem showStateButton(boolean showButton) {
        // Controls only visibility, not whether the switch is on.
        if (showButton) sbButton.setVisibility(VISIBLE);//显示该组件
        else sbButton.setVisibility(View.GONE);
        return this;
    }

    public SettingsItem setIvRightIcon(int iconRes) {
        ivRightIcon.setImageResource(iconRes);
        return this;
    }

    public ImageView getIvRightIcon() {

        return ivRightIcon;
    }

    public SettingsItem setRightIconSize(int widthDp, int heightDp) {
        ViewGroup.LayoutParams params = ivRightIcon.getLayoutParams();
        params.width = DensityUtils.dp2px(this.getContext(), widthDp);
        params.height = DensityUtils.dp2px(this.getContext(), heightDp);
        ivRightIcon.setLayoutParams(params);
        return this;
    }

    //设置点击事件
    public SettingsItem setOnRootClickListener(OnRootClickListener onRootClickListener, Object tag) {
        // Replaces any earlier click listener on llRoot. The tag is stored on llRoot at click
        // time, so the callback can read it from the view it receives.
        llRoot.setOnClickListener(v -> {
            llRoot.setTag(tag);

            if (mAnimEnable) {
                // Scales the main text by 1.1 over 300 ms and delays the callback until the
                // animation ends.
                LittleScaleAnimationUtil.animate(tvTextContent, 300L, 1.1f, new LittleScaleAnimationUtil.LittleScaleInterface() {
                    @Override
                    public void onAnimationEnd(View view) {
                        onRootClickListener.onRootClick(llRoot);
                    }
                });
            } else {
                onRootClickListener.onRootClick(llRoot);
            }
        });

        return this;
    }

    public interface OnRootClickListener {
        void onRootClick(View view);
    }

    public SettingsItem setOnArrowClickListener(OnArrowClickListener onArrowClickListener,
            Object tag) {

        // Drops the touch listener set in init, so only this click listener handles the arrow.
        ivRightIcon.setOnTouchListener(null);
        ivRightIcon.setOnClickListener(v -> {
            // The tag is stored on the arrow view just before the callback, so the listener can
            // read it back from the view it is handed.
            ivRightIcon.setTag(tag);

            onArrowClickListener.onArrowClick(ivRightIcon);
        });

        return this;
    }

    public interface OnArrowClickListener {
        void onArrowClick(View view);
    }
}
