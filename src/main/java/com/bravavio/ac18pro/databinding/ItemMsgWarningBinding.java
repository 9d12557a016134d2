/*
 * Gives typed access to five views of the item_msg_warning layout: a SimpleDraweeView picture, a
 * left LinearLayout container and three text views. An instance comes either from an inflate
 * overload, which builds the layout, or from bind, which wraps a view already built from it. Each
 * overload without a component argument forwards with DataBindingUtil's default component. A
 * subclass passes the views it finds to the protected constructor, which keeps them in final
 * fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemMsgWarningBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivCatchPic;
    @NonNull
    public final LinearLayout llItemLeftRootView;
    @NonNull
    public final TextView tvDetectDeviceName;
    @NonNull
    public final TextView tvDetectTitle;
    @NonNull
    public final TextView tvTime;

    /**
     * Three parameters share the type TextView, so the subclass must pass them in this exact
     * order; a swap would still compile but would put the title, device name and time in the wrong
     * fields.
     */
    protected ItemMsgWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView ivCatchPic, LinearLayout llItemLeftRootView,
            TextView tvDetectDeviceName, TextView tvDetectTitle, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCatchPic = ivCatchPic;
        this.llItemLeftRootView = llItemLeftRootView;
        this.tvDetectDeviceName = tvDetectDeviceName;
        this.tvDetectTitle = tvDetectTitle;
        this.tvTime = tvTime;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned view; true attaches it to root immediately.
     */
    @NonNull
    public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here; R.layout.item_msg_warning is what ties this binding to its
        // layout.
        return ViewDataBinding.<ItemMsgWarningBinding>inflateInternal(inflater, R.layout.item_msg_warning, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root view is detached until the caller
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemMsgWarningBinding>inflateInternal(inflater, R.layout.item_msg_warning, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_msg_warning instead of creating a new tree.
     */
    public static ItemMsgWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMsgWarningBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMsgWarningBinding)bind(component, view, R.layout.item_msg_warning);
    }
}
