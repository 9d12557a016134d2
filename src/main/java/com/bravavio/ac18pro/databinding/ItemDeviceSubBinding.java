/*
 * Declares the seven typed view handles of the item_device_sub layout and the ways to obtain them.
 * The inflate overloads build a new tree with this layout id, and the bind overloads wrap one that
 * already exists. Component-less forms use DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies the views through the protected constructor, which stores each in a final
 * field.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.textview.CornerLabelView;

/**
 * Binding for R.layout.item_device_sub.
 */
public abstract class ItemDeviceSubBinding extends ViewDataBinding {

    /**
     * Three handles share the ImageView type, so their order in the constructor must match this
     * list to avoid swapping images.
     */
    public final ImageView draweeViewShotScreenShow;
    public final ImageView ivPlayerIcon;
    public final ImageView ivSafe;
    public final LinearLayout llDeviceOffline;
    public final CornerLabelView tvDeviceState;
    public final TextView tvSubNvrIndex;
    public final TextView tvTipsCheckNet;

    protected ItemDeviceSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView draweeViewShotScreenShow, ImageView ivPlayerIcon, ImageView ivSafe,
            LinearLayout llDeviceOffline, CornerLabelView tvDeviceState, TextView tvSubNvrIndex,
            TextView tvTipsCheckNet) {
        // The subclass passes 0 here because no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.draweeViewShotScreenShow = draweeViewShotScreenShow;
        this.ivPlayerIcon = ivPlayerIcon;
        this.ivSafe = ivSafe;
        this.llDeviceOffline = llDeviceOffline;
        this.tvDeviceState = tvDeviceState;
        this.tvSubNvrIndex = tvSubNvrIndex;
        this.tvTipsCheckNet = tvTipsCheckNet;
    }

    @NonNull
    public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the new tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is forwarded to inflateInternal together with R.layout.item_device_sub.
        return ViewDataBinding.<ItemDeviceSubBinding>inflateInternal(inflater, R.layout.item_device_sub, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because the parent is null, the root's layout_ attributes produce no parent layout
        // params here.
        return ViewDataBinding.<ItemDeviceSubBinding>inflateInternal(inflater, R.layout.item_device_sub, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to item_device_sub.
     */
    public static ItemDeviceSubBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeviceSubBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view whose binding resolves to item_device_sub.
        return (ItemDeviceSubBinding)bind(component, view, R.layout.item_device_sub);
    }
}
