/*
 * A labeled single-line input row made of a left text or icon, an EditText, a right icon and a
 * bottom line, inflated from a layout. The constructors inflate nothing, so one init* method must
 * be called first: initView fills the view fields that every other setter uses. Setters return
 * this so calls can be chained. In password mode a click on the right icon goes through onClick,
 * which toggles between visible and masked text and swaps between the two icon resources stored at
 * init.
 */
package com.bravavio.ac18pro.view.editext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SjLineEdit extends RelativeLayout implements View.OnClickListener {

    RelativeLayout mRootView;
    ImageView left_icon;
    TextView left_tv;
    EditText et_text_content;
    ImageView right_icon;

    /**
     * A value of -1 means no icon has been stored yet. Besides the password inits, setRightIcon
     * and the three-argument initTextInput also write these fields.
     */
    int mResHidePwdIcon = -1;
    int mResShowPwdIcon = -1;
    boolean mIsInPwdMode = false;
    /**
     * Tracks whether the password is currently shown. Each password init overwrites this default
     * with its showPasswordDefault argument.
     */
    boolean mIsPasswordShow = true;
    /**
     * Captured in initView from the EditText's current text color so that resetContenColor can
     * restore it after setContenColor.
     */
    int mContentDefaultColor = -1;
    TextView bottom_line;

    public SjLineEdit(Context context) {
        super(context);
    }

    public SjLineEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this right after construction and before any other setter. When showPasswordDefault is
     * true, the right icon shows the hide icon and the input type is a visible password. Otherwise
     * it shows the show icon and the text is masked. The icon set inside the try is always
     * replaced by the branch below. Each init* method inflates the layout again, so call only one
     * per view.
     */
    public SjLineEdit initPasswordInput(int res_left_text, int res_hide_pwd_icon, int res_show_pwd_icon, boolean showPasswordDefault) {
        initView();
        mIsInPwdMode = true;
        left_tv.setVisibility(VISIBLE);
        right_icon.setVisibility(VISIBLE);
        mIsPasswordShow = showPasswordDefault;

        try {
            left_tv.setText(res_left_text);

            right_icon.setImageResource(res_show_pwd_icon);
            right_icon.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mResHidePwdIcon = res_hide_pwd_icon;
        mResShowPwdIcon = res_show_pwd_icon;
        if (mIsPasswordShow) {
            right_icon.setImageResource(res_hide_pwd_icon);
            et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            right_icon.setImageResource(res_show_pwd_icon);
            et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return this;

    }

    /**
     * Works the same as initPasswordInput, but the row is labeled with a left icon instead of
     * text.
     */
    public SjLineEdit initPasswordInput1(int res_left_icon, int res_hide_pwd_icon, int res_show_pwd_icon, boolean showPasswordDefault) {
        initView();
        mIsInPwdMode = true;
        left_icon.setVisibility(VISIBLE);
        right_icon.setVisibility(VISIBLE);
        mIsPasswordShow = showPasswordDefault;

        try {
            left_icon.setImageResource(res_left_icon);
            right_icon.setImageResource(res_show_pwd_icon);
            right_icon.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mResHidePwdIcon = res_hide_pwd_icon;
        mResShowPwdIcon = res_show_pwd_icon;
        if (mIsPasswordShow) {
            right_icon.setImageResource(res_hide_pwd_icon);
            et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            right_icon.setImageResource(res_show_pwd_icon);
            et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return this;

    }

    /**
     * A plain text row with a left text label. mIsInPwdMode stays false, so onClick ignores the
     * right icon.
     */
    public SjLineEdit initTextInput(int res_left_text) {
        initView();
        left_tv.setVisibility(VISIBLE);

        try {
            left_tv.setText(res_left_text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public SjLineEdit initTextInput1(int res_left_icon) {
        initView();
        left_icon.setVisibility(VISIBLE);

        try {
            left_icon.setImageResource(res_left_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * The right icon gets the caller's listener instead of this view, so the password toggle in
     * onClick never runs for it. mResHidePwdIcon is recorded, but password mode stays off.
     */
    public SjLineEdit initTextInput(int res_left_icon, int res_right_icon, final OnClickListener clickListener) {
        initView();
        left_icon.setVisibility(VISIBLE);
        right_icon.setVisibility(VISIBLE);

        try {
            left_icon.setImageResource(res_left_icon);
            right_icon.setImageResource(res_right_icon);
            right_icon.setOnClickListener(clickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mResHidePwdIcon = res_right_icon;

        return this;
    }

    /**
     * res_hint_color is passed to setHintTextColor as a color int, not a resource id. A value of
     * -1 keeps the layout's hint color.
     */
    public SjLineEdit setContentHint(int res_hint, int res_hint_color) {
        try {
            et_text_content.setHint(res_hint);
            if (res_hint_color != -1)
                et_text_content.setHintTextColor(res_hint_color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * With focus and the cursor turned off, the field can't be edited by touch or keys but still
     * shows its text.
     */
    public SjLineEdit setContentEditable(boolean editable) {
        if (!editable) {
            et_text_content.setFocusable(false);
            et_text_content.setFocusableInTouchMode(false);
            et_text_content.setCursorVisible(false);
        } else {
            et_text_content.setFocusable(true);
            et_text_content.setFocusableInTouchMode(true);
            et_text_content.setCursorVisible(true);
        }

        return this;

    }

    /**
     * Places the cursor at the end of the new text, so further typing appends to it.
     */
    public SjLineEdit setContent(String content) {
        et_text_content.setText(content);
        et_text_content.setSelection(et_text_content.getText().length());

        return this;
    }

    public SjLineEdit setContenColor(int color) {
        et_text_content.setTextColor(color);

        return this;
    }

    public SjLineEdit resetContenColor() {
        et_text_content.setTextColor(mContentDefaultColor);

        return this;
    }

    /**
     * Replaces every existing input filter with a single length filter, so any earlier filters are
     * dropped.
     */
    public SjLineEdit setMaxInputLen(int len) {
        et_text_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});

        return this;
    }

    public TextView getLeftTextView()  {
        return left_tv;
    }

    public ImageView getRightIconView()  {
        return right_icon;
    }

    public TextView getInputEdit()  {
        return et_text_content;
    }


    /**
     * Stores the same resource as both toggle icons, so in password mode the icon no longer
     * changes when the user toggles.
     */
    public SjLineEdit setRightIcon(int res_icon) {
        try {
            this.mResHidePwdIcon = res_icon;
            this.mResShowPwdIcon = res_icon;
            right_icon.setVisibility(VISIBLE);
            right_icon.setImageResource(res_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Copies the root layout's current params into RelativeLayout.LayoutParams before setting
     * margins, so the existing width and height are kept.
     */
    public SjLineEdit setMargins(int left_px, int top_px, int right_px, int bottom_px) {
        LayoutParams lp = new LayoutParams(mRootView.getLayoutParams());
        lp.setMargins(left_px, top_px, right_px, bottom_px);
        mRootView.setLayoutParams(lp);

        return this;
    }

    public String getInputString() {
        return et_text_content.getText().toString();
    }

    public SjLineEdit setBottomLineColor(int color) {
        bottom_line.setBackgroundColor(color);
        return this;
    }

    /**
     * Takes focus, drops any running animation and then attaches a new five-cycle shake.
     */
    public void shake() {
        requestFocus();
        clearAnimation();
        setAnimation(shakeAnimation(5));
    }

    /**
     * The whole text must match, because it uses matches() and not find(). For example, "\\d{4}"
     * accepts "1234" but rejects "12345". An invalid pattern is caught and yields false.
     */
    public boolean validate(String regexp) {
        boolean isMatch = false;

        try {
            String text = et_text_content.getText().toString();
            Pattern p = Pattern.compile(regexp);
            Matcher m = p.matcher(text);
            isMatch = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isMatch;
    }


    /**
     * Offsets the view by up to 10 px along x. CycleInterpolator(counts) runs the offset through a
     * sine counts times over 1000 ms, so 5 gives five swings to each side in one second.
     */
    private static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;

    }

    /**
     * Inflates the layout into this view, caches the child views and records the default text
     * color. It must run before any setter, because those use the fields it fills.
     */
    private SjLineEdit initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sjlineedit, this, true);
        mRootView = findViewById(R.id.root_layout);
        left_icon = findViewById(R.id.left_icon);
        left_tv = findViewById(R.id.left_tv);
        et_text_content = findViewById(R.id.et_text_content);
        right_icon = findViewById(R.id.right_icon);
        bottom_line = findViewById(R.id.bottom_line);

        mContentDefaultColor = et_text_content.getCurrentTextColor();

        // Makes the label a tap target for the input field next to it.
        left_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                et_text_content.requestFocusFromTouch();
                //同时弹出键盘
                try {
                    InputMethodManager inputManager =
                            (InputMethodManager) et_text_content.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_text_content, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return this;
    }


    /**
     * Reacts only to the right icon, and only in password mode. Each click flips mIsPasswordShow,
     * then swaps the icon and the input type, and moves the cursor back to the end of the text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_icon: {
                if (!mIsInPwdMode) break;

                mIsPasswordShow = !mIsPasswordShow;
                if (mIsPasswordShow) {
                    right_icon.setImageResource(mResHidePwdIcon);
                    et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    right_icon.setImageResource(mResShowPwdIcon);
                    et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                et_text_content.setSelection(et_text_content.length());

            }
            break;
            default:
                break;
        }

    }

}
