/*
 * Lays out its children in wrapped rows and builds each child in code: createTag makes a
 * single-line TextView whose background and text colour follow the selected and pressed states,
 * and appendInputTag adds an EditText in append mode. onMeasure and onLayout walk the children
 * with the same wrapping rule, so children are placed where they were counted. In append mode the
 * input must stay the last child: setTags rebuilds all children and appends it again, and a typed
 * tag is inserted at the input's index. mInputTag tells getTags which child to skip.
 */
package com.framework.common_lib.ui.tag_group;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.common_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of rounded text tags that wrap onto new lines like words. A tap on a tag is reported to
 * the {@link OnTagClickListener}. In append mode (atg_isAppendMode) the group ends with an input
 * tag: text typed there becomes a new tag on "done", and the tags can be read with
 * {@link #getTags()}. The looks come from the atg_* attributes of the TagGroup styleable
 * (atg_checkedMarkerColor is accepted but not drawn: a marked tag shows by its checked colours).
 */
public class TagGroup extends ViewGroup {

    /**
     * The style values are read from the attributes only in the constructor and copied into each
     * tag or input as it is built.
     */
    private int borderColor;
    private int textColor;
    private int backgroundColor;
    private int dashBorderColor;
    private int inputHintColor;
    private int inputTextColor;
    private int checkedBorderColor;
    private int checkedTextColor;
    private int checkedBackgroundColor;
    private int pressedBackgroundColor;
    /**
     * Sizes are in pixels: getDimension converts the attribute's unit, and the defaults go through
     * dp and sp.
     */
    private float borderStrokeWidth;
    private float textSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Decides both whether taps mark and remove tags and whether an input tag ends the group.
     */
    private boolean isAppendMode;
    private CharSequence inputHint;

    private OnTagClickListener mOnTagClickListener;
    private OnTagChangeListener mOnTagChangeListener;
    /**
     * The current input; each appendInputTag replaces it, and it stays null outside append mode.
     */
    private EditText mInputTag;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        // The shorter constructors pass R.attr.tagGroupStyle on, so a theme can supply the atg_*
        // values for every TagGroup.
        this(context, attrs, R.attr.tagGroupStyle);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With 0 as the default style resource, values missing from the XML come from the theme
        // attribute or else from the defaults below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyleAttr, 0);
        try {
            isAppendMode = a.getBoolean(R.styleable.TagGroup_atg_isAppendMode, false);
            inputHint = a.getText(R.styleable.TagGroup_atg_inputHint);
            borderColor = a.getColor(R.styleable.TagGroup_atg_borderColor, Color.rgb(0x49, 0xC1, 0x20));
            textColor = a.getColor(R.styleable.TagGroup_atg_textColor, Color.rgb(0x49, 0xC1, 0x20));
            backgroundColor = a.getColor(R.styleable.TagGroup_atg_backgroundColor, Color.WHITE);
            dashBorderColor = a.getColor(R.styleable.TagGroup_atg_dashBorderColor, Color.rgb(0xAA, 0xAA, 0xAA));
            inputHintColor = a.getColor(R.styleable.TagGroup_atg_inputHintColor, Color.argb(0x80, 0, 0, 0));
            inputTextColor = a.getColor(R.styleable.TagGroup_atg_inputTextColor, Color.argb(0xDE, 0, 0, 0));
            checkedBorderColor = a.getColor(R.styleable.TagGroup_atg_checkedBorderColor, Color.rgb(0x49, 0xC1, 0x20));
            checkedTextColor = a.getColor(R.styleable.TagGroup_atg_checkedTextColor, Color.WHITE);
            checkedBackgroundColor = a.getColor(R.styleable.TagGroup_atg_checkedBackgroundColor, Color.rgb(0x49, 0xC1, 0x20));
            pressedBackgroundColor = a.getColor(R.styleable.TagGroup_atg_pressedBackgroundColor, Color.rgb(0xED, 0xED, 0xED));
            borderStrokeWidth = a.getDimension(R.styleable.TagGroup_atg_borderStrokeWidth, dp(0.5f));
            textSize = a.getDimension(R.styleable.TagGroup_atg_textSize, sp(13));
            horizontalSpacing = (int) a.getDimension(R.styleable.TagGroup_atg_horizontalSpacing, dp(8));
            verticalSpacing = (int) a.getDimension(R.styleable.TagGroup_atg_verticalSpacing, dp(4));
            horizontalPadding = (int) a.getDimension(R.styleable.TagGroup_atg_horizontalPadding, dp(12));
            verticalPadding = (int) a.getDimension(R.styleable.TagGroup_atg_verticalPadding, dp(3));
        } finally {
            // Recycling in finally returns the TypedArray even if one of the getters throws.
            a.recycle();
        }
        // The input is built only after the attributes are read, because it uses the hint, colours
        // and sizes.
        if (isAppendMode) {
            appendInputTag();
        }
    }

    /**
     * Replaces the tags with the given texts (empty ones are skipped).
     */
    public void setTags(List<String> tags) {
        // A null list is treated like an empty one: every tag is removed and only the input
        // remains in append mode.
        setTags(tags == null ? new String[0] : tags.toArray(new String[0]));
    }

    public void setTags(String... tags) {
        // removeAllViews also drops the input, which is why it is appended again at the end; e.g.
        // setTags("a", "", "b") leaves the children a, b, input.
        removeAllViews();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                addView(createTag(tag));
            }
        }
        if (isAppendMode) {
            appendInputTag();
        }
    }

    /**
     * The texts of the tags, in order (without the text being typed in append mode).
     */
    public String[] getTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // EditText is itself a TextView, so without this check the half-typed text would be
            // returned as a tag.
            if (child != mInputTag && child instanceof TextView) {
                tags.add(((TextView) child).getText().toString());
            }
        }
        return tags.toArray(new String[0]);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        mOnTagChangeListener = listener;
    }

    private TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // The selected state gives checkedTextColor; every other state falls back to textColor.
        tag.setTextColor(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{checkedTextColor, textColor}));
        // StateListDrawable uses the first state that matches, so selected wins over pressed and a
        // marked tag keeps its checked look while pressed.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, pill(checkedBackgroundColor, checkedBorderColor, false));
        states.addState(new int[]{android.R.attr.state_pressed}, pill(pressedBackgroundColor, borderColor, false));
        states.addState(new int[]{}, pill(backgroundColor, borderColor, false));
        tag.setBackground(states);
        tag.setClickable(true);
        // The listener keeps the text the tag was created with, and that text is what the
        // listeners receive.
        tag.setOnClickListener(v -> {
            if (isAppendMode) {
                // In append mode a tap marks the tag; a second tap on the marked tag removes it.
                if (v.isSelected()) {
                    removeView(v);
                    if (mOnTagChangeListener != null) {
                        mOnTagChangeListener.onDelete(this, text);
                    }
                    return;
                }
                // Unmarking every child first means at most one tag is marked at a time.
                clearSelection();
                v.setSelected(true);
            }
            // Outside append mode a tap is only reported; in append mode the marking tap is
            // reported too, but the removing tap returned above without reporting.
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(text);
            }
        });
        return tag;
    }

    private void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void appendInputTag() {
        // Removes an earlier input so the group never holds two; after removeAllViews its parent
        // is already null and nothing is removed here.
        if (mInputTag != null && mInputTag.getParent() == this) {
            removeView(mInputTag);
        }
        EditText input = new EditText(getContext());
        input.setSingleLine(true);
        input.setHint(inputHint);
        input.setHintTextColor(inputHintColor);
        input.setTextColor(inputTextColor);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        input.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        input.setMinWidth((int) dp(60));
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setBackground(pill(Color.TRANSPARENT, dashBorderColor, true));
        // Accepts the DONE action, IME_NULL (what an Enter key press reports) and an Enter
        // key-down event; returning true consumes the action, so the keyboard stays open for the
        // next tag.
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL || enter) {
                // The text is trimmed, e.g. "  red  " becomes the tag "red"; blank input adds
                // nothing but the action is still consumed.
                String text = v.getText().toString().trim();
                if (!text.isEmpty()) {
                    // Inserting at the input's own index pushes the input one place right, so it
                    // stays the last child.
                    addView(createTag(text), indexOfChild(v));
                    v.setText("");
                    if (mOnTagChangeListener != null) {
                        mOnTagChangeListener.onAppend(this, text);
                    }
                }
                return true;
            }
            return false;
        });
        mInputTag = input;
        addView(input);
    }

    /**
     * Builds the capsule shape shared by tags and input; the 100 dp corner radius is far above
     * half the height of a single-line tag, which rounds both ends fully.
     */
    private GradientDrawable pill(int fill, int stroke, boolean dashed) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(dp(100));
        if (dashed) {
            // The stroke is at least 1 px, since the 0.5 dp default is 0.5 px at density 1 and
            // would truncate to 0; the input's border is dashed, 4 dp dashes with 3 dp gaps.
            drawable.setStroke((int) Math.max(1, borderStrokeWidth), stroke, dp(4), dp(3));
        } else {
            drawable.setStroke((int) Math.max(1, borderStrokeWidth), stroke);
        }
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width there is no right edge, so nothing wraps and all children stay
        // on one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        // Each child may be at most as wide as the space inside the padding, while its height is
        // left free.
        int childSpec = MeasureSpec.makeMeasureSpec(
                widthMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, widthSize - getPaddingLeft() - getPaddingRight()),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps when the child would pass the right edge, but never before the first child of
            // a row, which would otherwise leave an empty row above a child wider than the group.
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w;
            // widest is taken before the spacing is added, so a row's last tag adds no spacing;
            // e.g. left padding 0, tags of 50 and 30 px, spacing 8: x goes 50, 58, 88, 96 and
            // widest is 88.
            widest = Math.max(widest, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // The loop adds a row's height only when it wraps, so the last row's height is added here.
        int height = y + rowHeight + getPaddingBottom();
        // EXACTLY takes the given width; otherwise the width is the widest row plus the right
        // padding, capped by the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width as the right edge, with the same rule and spacing as onMeasure,
        // so the rows fit the measured height.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Converted with the current display metrics; callers that need whole pixels cast the float
     * result.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * A tap on a tag, with the tag's text.
     */
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Tags added or removed by the user in append mode.
     */
    public interface OnTagChangeListener {
        /**
         * onAppend fires after a typed tag is inserted, onDelete after a marked tag is tapped
         * again and removed; setTags fires neither.
         */
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }
}
