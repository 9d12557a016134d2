/*
 * Declares the typed view handles for the item_device_nvr layout and the static entry points that
 * produce them. The inflate overloads create a new view tree through inflateInternal with this
 * layout id, while the bind overloads wrap a tree that already exists. A concrete subclass
 * supplies the views by calling the protected constructor. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Binding for R.layout.item_device_nvr.
 */
public abstract class ItemDeviceNvrBinding extends ViewDataBinding {

    /**
     * Every handle is final and assigned once in the constructor. Each one points at a view inside
     * the single tree this binding was made from for its whole life.
     */
    public final AppCompatTextView btnShareImg;
    public final ImageView ivIsFold;
    public final LinearLayout rvSubList;
    public final ProgressBar rvSubListLoading;
    public final TextView tvDeviceName;
    public final TextView tvIsUserShare;
    public final AppCompatTextView tvMonitorDeviceSafe;
    public final AppCompatTextView tvMonitorDeviceSet;
    public final TextView tvNetState;
    public final AppCompatTextView tvNvrMore;
    public final LinearLayout viewOpenOther;

    protected ItemDeviceNvrBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnShareImg, ImageView ivIsFold, LinearLayout rvSubList,
            ProgressBar rvSubListLoading, TextView tvDeviceName, TextView tvIsUserShare,
            AppCompatTextView tvMonitorDeviceSafe, AppCompatTextView tvMonitorDeviceSet,
            TextView tvNetState, AppCompatTextView tvNvrMore, LinearLayout viewOpenOther) {
        // _localFieldCount sizes the base class's table of observed fields. The concrete subclass
        // passes 0, because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareImg = btnShareImg;
        this.ivIsFold = ivIsFold;
        this.rvSubList = rvSubList;
        this.rvSubListLoading = rvSubListLoading;
        this.tvDeviceName = tvDeviceName;
        this.tvIsUserShare = tvIsUserShare;
        this.tvMonitorDeviceSafe = tvMonitorDeviceSafe;
        this.tvMonitorDeviceSet = tvMonitorDeviceSet;
        this.tvNetState = tvNetState;
        this.tvNvrMore = tvNvrMore;
        this.viewOpenOther = viewOpenOther;
    }

    @NonNull
    public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root. With false, root only supplies
        // layout params and the tree is returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated form lets a caller pass its own binding component. It is otherwise
        // identical to the overload above.
        return ViewDataBinding.<ItemDeviceNvrBinding>inflateInternal(inflater, R.layout.item_device_nvr, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned tree is detached. Its
        // root's layout_ attributes get no parent params until it is added somewhere.
        return ViewDataBinding.<ItemDeviceNvrBinding>inflateInternal(inflater, R.layout.item_device_nvr, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to item_device_nvr.
     */
    public static ItemDeviceNvrBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component instead of inflating a new
        // tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeviceNvrBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for layout item_device_nvr. The cast to this type
        // only holds for a view from that layout.
        return (ItemDeviceNvrBinding)bind(component, view, R.layout.item_device_nvr);
    }
}
