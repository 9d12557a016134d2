// Stand-in for com.kongzue.dialog.v3.BottomMenu (kongzue DialogV3): menu sheet at the bottom.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog at the bottom of the screen: optional title, optional custom view, one row per menu
 * entry and a cancel row. Tapping an entry closes the menu and calls the listener with the
 * entry's text and index; the cancel row only closes it.
 */
public class BottomMenu extends BaseDialog {
    private final List<String> menuList;
    private final OnMenuItemClickListener onMenuItemClickListener;
    private String title;
    private String cancelButtonText = "Cancel";
    private View customView;

    private TextView titleView;
    private TextView cancelView;
    private FrameLayout customContainer;

    private BottomMenu(AppCompatActivity activity, List<String> menuList, OnMenuItemClickListener listener) {
        super(activity);
        this.menuList = new ArrayList<>(menuList);
        this.onMenuItemClickListener = listener;
    }

    public static BottomMenu show(AppCompatActivity context, List<String> menuList,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu menu = new BottomMenu(context, menuList, onMenuItemClickListener);
        menu.showDialog();
        return menu;
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuList,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        return show(context, Arrays.asList(menuList), onMenuItemClickListener);
    }

    public static BottomMenu show(AppCompatActivity context, String title, String[] menuList,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu menu = new BottomMenu(context, Arrays.asList(menuList), onMenuItemClickListener);
        menu.title = title;
        menu.showDialog();
        return menu;
    }

    @Override
    protected Dialog createDialog(AppCompatActivity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);

        titleView = row(activity, title, Color.GRAY);
        sheet.addView(titleView);
        customContainer = new FrameLayout(activity);
        sheet.addView(customContainer);

        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuList.size(); i++) {
            final int index = i;
            final String text = menuList.get(i);
            TextView item = row(activity, text, Color.BLACK);
            item.setOnClickListener(v -> {
                doDismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(text, index);
                }
            });
            items.addView(item);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(items);
        sheet.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        cancelView = row(activity, cancelButtonText, Color.rgb(0, 120, 215));
        cancelView.setOnClickListener(v -> doDismiss());
        sheet.addView(cancelView);

        d.setContentView(sheet);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        refresh();
        return d;
    }

    private static TextView row(AppCompatActivity activity, String text, int color) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int pad = dp(activity, 14);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    private void refresh() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (cancelView != null) {
            cancelView.setText(cancelButtonText);
        }
        if (customContainer != null) {
            customContainer.removeAllViews();
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                customContainer.addView(customView);
            }
        }
    }

    public BottomMenu setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public BottomMenu setCancelButtonText(String text) {
        cancelButtonText = text;
        refresh();
        return this;
    }

    public BottomMenu setCancelButtonText(int textResId) {
        AppCompatActivity activity = context.get();
        return activity == null ? this : setCancelButtonText(activity.getString(textResId));
    }

    public BottomMenu setCustomView(View view) {
        customView = view;
        refresh();
        return this;
    }
}
