/*
 * Declares the fragment_monitor binding type: six final view references assigned once in the
 * constructor, plus static factories that either inflate the layout or bind an existing view. Each
 * non-deprecated factory supplies DataBindingUtil's default component and forwards to its
 * deprecated sibling. That sibling hands R.layout.fragment_monitor to ViewDataBinding and casts
 * the result to this type. A concrete subclass calls the protected constructor with views already
 * found and cast.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_monitor.
 */
public abstract class FragmentMonitorBinding extends ViewDataBinding {

    public final MaterialButton btnInEmptyAdd;
    public final LinearLayout emptyView;
    public final RecyclerView rvDeviceList;
    public final SmartRefreshLayout swipeRefreshLayout;
    public final AppCompatTextView tvAddDevice;
    public final AppCompatCheckBox tvShowMode;

    /**
     * The subclass passes views already cast to these types; _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected FragmentMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnInEmptyAdd, LinearLayout emptyView, RecyclerView rvDeviceList,
            SmartRefreshLayout swipeRefreshLayout, AppCompatTextView tvAddDevice,
            AppCompatCheckBox tvShowMode) {
        // Must run first, since a Java constructor cannot assign fields before the superclass
        // constructor has run.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInEmptyAdd = btnInEmptyAdd;
        this.emptyView = emptyView;
        this.rvDeviceList = rvDeviceList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvAddDevice = tvAddDevice;
        this.tvShowMode = tvShowMode;
    }

    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding typed as
        // FragmentMonitorBinding.
        return ViewDataBinding.<FragmentMonitorBinding>inflateInternal(inflater, R.layout.fragment_monitor, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and attachToRoot is false, so the view comes back detached and
        // without parent layout parameters.
        return ViewDataBinding.<FragmentMonitorBinding>inflateInternal(inflater, R.layout.fragment_monitor, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to fragment_monitor.
     */
    public static FragmentMonitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMonitorBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for fragment_monitor on the given view and casts it; component may
        // be null.
        return (FragmentMonitorBinding)bind(component, view, R.layout.fragment_monitor);
    }
}
