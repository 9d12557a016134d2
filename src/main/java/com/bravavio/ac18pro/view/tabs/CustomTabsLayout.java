/*
 * Builds a tab strip from a list of strings, using two containers from an inflated layout: one
 * holds the clickable labels, and the other holds empty views, the first of which carries a
 * selection background. Clicking a label turns its text back into an index, slides that
 * highlighted view to the index, and notifies the ITabSelect listener if the index changed.
 * setCurrentIndex moves the highlight without notifying. setTabData must run before any click or
 * setCurrentIndex, because it creates the highlighted view.
 */
package com.bravavio.ac18pro.view.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bravavio.ac18pro.R;

import java.util.ArrayList;

public class CustomTabsLayout extends LinearLayoutCompat implements View.OnClickListener {
    private LinearLayout llFontItemContainer;
    private LinearLayout llBgItemContainer;
    /**
     * The first view added to llFontItemContainer; it is null until setTabData runs.
     */
    private TextView select;

    private ArrayList<TextView> itemBgList = new ArrayList<>();
    private int itemWidth = 0;
    private int currentIndex = 0;
    /**
     * Starts at -1 so the first click notifies the listener, even when it lands on index 0.
     */
    private int lastIndex = -1;

    private ArrayList<String> mDataSet = new ArrayList<>();
    private ITabSelect tabSelect;

    public void setTabSelect(ITabSelect tabSelect) {
        this.tabSelect = tabSelect;
    }

    public interface ITabSelect{
        void onTabSelect(int position);
    }

    public CustomTabsLayout(Context context) {
        super(context);
        initAttribute();
    }

    public CustomTabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute();
    }

    public CustomTabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute();
    }

    private void initAttribute() {
        // Because attachToRoot is true, the layout's children are added to this view, and
        // findViewById then searches them.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.content_tabs_layout, this, true);
        initView(rootView);
    }

    private void initView(View rootView) {
        llFontItemContainer = rootView.findViewById(R.id.llFontItemContainer);
        llBgItemContainer = rootView.findViewById(R.id.llBgItemContainer);
    }

    @Override
    public void onClick(View view) {
        // Only the label views made in setTabData get this listener, so the cast holds.
        TextView fontItem = (TextView) view;
        currentIndex = getClickIndex(fontItem, mDataSet);
        // The target x is the clicked tab's width times its index: with 120 px tabs, index 2 gives
        // x = 240.
        select.animate()
                .x(fontItem.getWidth() * currentIndex)
                .setDuration(100);

        if (tabSelect != null) {
            // The listener fires only when the index changes, and lastIndex is also changed by
            // setCurrentIndex, so a later click on another tab still fires.
            if (lastIndex != currentIndex)
            tabSelect.onTabSelect(currentIndex);
        }

        lastIndex = currentIndex;
    }

    /**
     * Searches in order, so a duplicated label maps to its first index, and text that matches
     * nothing gives 0.
     */
    private int getClickIndex(TextView fontView, ArrayList<String> list) {
        for(int i = 0;i < list.size();i++) {
            String s = list.get(i);
            if (fontView.getText().toString().equals(s)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * The list is copied, so later changes to the caller's list have no effect until this method
     * is called again.
     */
    public void setTabData(ArrayList<String> list) {
        mDataSet.clear();
        mDataSet.addAll(list);

        llFontItemContainer.removeAllViews();
        llBgItemContainer.removeAllViews();

        for (int i = 0; i < mDataSet.size(); i++) {
            TextView tvBg = new TextView(getContext());
            TextView tvFont = new TextView(getContext());

            // The same params, with weight 1, are used for both views of each index.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            tvBg.setGravity(Gravity.CENTER);
            tvBg.setText(mDataSet.get(i));
            tvBg.setTextColor(Color.WHITE);
            llFontItemContainer.addView(tvFont, params);

            // Only the first empty view gets the selection background, and it becomes the view
            // that moves.
            if (i == 0) {
                select = tvFont;
                tvFont.setBackgroundResource(R.drawable.bg_select_tab_shape);
            }

            llBgItemContainer.addView(tvBg, params);
            tvBg.setOnClickListener(this);
       }
       invalidate();
    }

    /**
     * post runs the move later on the UI thread, after queued work, and sets lastIndex too, so a
     * later click on this same tab won't notify the listener.
     */
    public void setCurrentIndex(int currentIndex) {
        post(() -> {
            this.currentIndex = currentIndex;
            lastIndex = currentIndex;
            select.animate()
                    .x(select.getWidth() * this.currentIndex)
                    .setDuration(100);
        });
    }
}
