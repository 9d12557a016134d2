// Stand-in for com.kongzue.dialog.v3.ShareDialog (kongzue DialogV3): share target sheet.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen with a row of share targets (icon above label) and a
 * cancel row. Tapping a target calls the listener; the sheet closes unless it returns true.
 */
public class ShareDialog extends BaseDialog {
    public interface OnItemClickListener {
        boolean onClick(ShareDialog shareDialog, int index, Item item);
    }

    /** One share target: an icon and its label. */
    public static class Item {
        private final Drawable icon;
        private final String text;

        public Item(Context context, int iconResId, String text) {
            this.icon = ContextCompat.getDrawable(context, iconResId);
            this.text = text;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }

    private final List<Item> items;
    private final OnItemClickListener onItemClickListener;
    private String title;
    private String cancelButtonText = "Cancel";
    private TextView titleView;
    private TextView cancelView;

    private ShareDialog(AppCompatActivity activity, List<Item> items, OnItemClickListener listener) {
        super(activity);
        this.items = new ArrayList<>(items);
        this.onItemClickListener = listener;
    }

    public static ShareDialog show(AppCompatActivity context, List<Item> itemList,
                                   OnItemClickListener onItemClickListener) {
        ShareDialog dialog = new ShareDialog(context, itemList, onItemClickListener);
        dialog.showDialog();
        return dialog;
    }

    @Override
    protected Dialog createDialog(AppCompatActivity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        int pad = dp(activity, 14);

        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        sheet.addView(titleView);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int iconSize = dp(activity, 48);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final Item item = items.get(i);
            TextView target = new TextView(activity);
            target.setText(item.getText());
            target.setGravity(Gravity.CENTER);
            target.setPadding(pad, pad, pad, pad);
            if (item.getIcon() != null) {
                item.getIcon().setBounds(0, 0, iconSize, iconSize);
                target.setCompoundDrawables(null, item.getIcon(), null, null);
            }
            target.setOnClickListener(v -> {
                boolean keep = onItemClickListener != null && onItemClickListener.onClick(this, index, item);
                if (!keep) {
                    doDismiss();
                }
            });
            row.addView(target);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.addView(row);
        sheet.addView(scroll);

        cancelView = new TextView(activity);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(pad, pad, pad, pad);
        cancelView.setTextColor(Color.rgb(0, 120, 215));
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

    private void refresh() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (cancelView != null) {
            cancelView.setText(cancelButtonText);
        }
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public ShareDialog setCancelButtonText(String text) {
        cancelButtonText = text;
        refresh();
        return this;
    }
}
