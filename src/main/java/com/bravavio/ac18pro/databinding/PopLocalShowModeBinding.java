/*
 * Holds typed references to the views of the pop_local_show_mode layout, a radio group offering
 * three choices, and creates instances either by inflating that layout or by wrapping a view that
 * is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout resource, and both bind overloads end in ViewDataBinding.bind with it. Callers therefore
 * receive the concrete subclass, PopLocalShowModeBindingImpl, typed as this abstract class.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class PopLocalShowModeBinding extends ViewDataBinding {

    /**
     * The four view fields are final and set once by the constructor; the subclass passes the
     * radio group from slot 0, the layout root.
     */
    public final RadioButton rbShowAll;
    public final RadioButton rbShowPic;
    public final RadioButton rbShowVideo;
    public final RadioGroup rgShowMode;

    protected PopLocalShowModeBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton rbShowAll, RadioButton rbShowPic, RadioButton rbShowVideo, RadioGroup rgShowMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbShowAll = rbShowAll;
        this.rbShowPic = rbShowPic;
        this.rbShowVideo = rbShowVideo;
        this.rgShowMode = rgShowMode;
    }

    @NonNull
    public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopLocalShowModeBinding>inflateInternal(inflater, R.layout.pop_local_show_mode, root, attachToRoot, component);
    }

    @NonNull
    public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopLocalShowModeBinding>inflateInternal(inflater, R.layout.pop_local_show_mode, null, false, component);
    }

    /**
     * The view must be the root of a pop_local_show_mode hierarchy.
     */
    public static PopLocalShowModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopLocalShowModeBinding bind(@NonNull View view, @Nullable Object component) {
        return bind(component, view, R.layout.pop_local_show_mode);
    }
}
