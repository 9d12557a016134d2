/*
 * Declares the typed view handles for the item_device_small layout and its factory methods. Each
 * inflate overload ends in inflateInternal with R.layout.item_device_small, and each bind overload
 * ends in the base bind with that id. The overloads differ only in parent, attach flag and
 * component. A concrete subclass pulls the fourteen views from its mapped array and passes them to
 * the protected constructor, which stores them in final fields.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.textview.CornerLabelView;

/**
 * Binding for R.layout.item_device_small.
 */
public abstract class ItemDeviceSmallBinding extends ViewDataBinding {

    /**
     * ivSafe is typed as a text view, not an image view, so callers must use it as one.
     * tvDeviceState is the custom CornerLabelView.
     */
    public final AppCompatTextView btnShareImg;
    public final ImageView draweeViewShotScreenShow;
    public final ImageView ivPlayerIcon;
    public final AppCompatTextView ivSafe;
    public final LinearLayout llDeviceNoActivated;
    public final LinearLayout llDeviceOffline;
    public final TextView tvDeviceName;
    public final CornerLabelView tvDeviceState;
    public final TextView tvIsUserShare;
    public final AppCompatTextView tvMobileNet;
    public final AppCompatTextView tvMonitorDeviceCloud;
    public final AppCompatTextView tvMonitorDeviceSet;
    public final TextView tvNetState;
    public final TextView tvTipsCheckNet;

    /**
     * Parameters are in the same alphabetical order as the fields. The subclass must pass views in
     * exactly this order, because neighbouring parameters of the same type would otherwise be
     * swapped silently.
     */
    protected ItemDeviceSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnShareImg, ImageView draweeViewShotScreenShow,
            ImageView ivPlayerIcon, AppCompatTextView ivSafe, LinearLayout llDeviceNoActivated,
            LinearLayout llDeviceOffline, TextView tvDeviceName, CornerLabelView tvDeviceState,
            TextView tvIsUserShare, AppCompatTextView tvMobileNet,
            AppCompatTextView tvMonitorDeviceCloud, AppCompatTextView tvMonitorDeviceSet,
            TextView tvNetState, TextView tvTipsCheckNet) {
        // _localFieldCount tells the base class how many observed fields to track. The concrete
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareImg = btnShareImg;
        this.draweeViewShotScreenShow = draweeViewShotScreenShow;
        this.ivPlayerIcon = ivPlayerIcon;
        this.ivSafe = ivSafe;
        this.llDeviceNoActivated = llDeviceNoActivated;
        this.llDeviceOffline = llDeviceOffline;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
        this.tvIsUserShare = tvIsUserShare;
        this.tvMobileNet = tvMobileNet;
        this.tvMonitorDeviceCloud = tvMonitorDeviceCloud;
        this.tvMonitorDeviceSet = tvMonitorDeviceSet;
        this.tvNetState = tvNetState;
        this.tvTipsCheckNet = tvTipsCheckNet;
    }

    @NonNull
    public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot decides whether the inflated tree is
        // added to root or only measured against it for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The caller-supplied component is passed through to inflateInternal along with this
        // layout id.
        return ViewDataBinding.<ItemDeviceSmallBinding>inflateInternal(inflater, R.layout.item_device_small, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for inflating without a parent, for example when an adapter attaches
        // the view later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Both the null parent and the false attach flag mean the returned root has no parent
        // layout params yet.
        return ViewDataBinding.<ItemDeviceSmallBinding>inflateInternal(inflater, R.layout.item_device_small, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to item_device_small.
     */
    public static ItemDeviceSmallBinding bind(@NonNull View view) {
        // Wraps an existing view rather than creating one. The default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeviceSmallBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding by layout id, and the cast assumes the view was
        // inflated from item_device_small.
        return (ItemDeviceSmallBinding)bind(component, view, R.layout.item_device_small);
    }
}
