/*
 * Binding type for the device-connection registration screen. It exposes no view fields, because
 * its layout has no ids or includes to map, so callers reach the tree through getRoot. The static
 * inflate overloads all end in inflateInternal with R.layout.activity_reg_device_connection. The
 * bind overloads attach to a view tree that is already inflated.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Binding for R.layout.activity_reg_device_connection. Its view fields are set once in the constructor.
 */
public abstract class ActivityRegDeviceConnectionBinding extends ViewDataBinding {
    /**
     * Passes the local field count straight through. The subclass gives 0, because nothing is
     * observed.
     */
    protected ActivityRegDeviceConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves to the deprecated overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only shapes
        // the layout parameters.
        return ViewDataBinding.<ActivityRegDeviceConnectionBinding>inflateInternal(inflater, R.layout.activity_reg_device_connection, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same path with no parent: root is null and attachToRoot is false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegDeviceConnectionBinding>inflateInternal(inflater, R.layout.activity_reg_device_connection, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_reg_device_connection.
     */
    public static ActivityRegDeviceConnectionBinding bind(@NonNull View view) {
        // Uses the default component. The view must be the root of an inflated
        // activity_reg_device_connection tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegDeviceConnectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id check made inside ViewDataBinding.bind.
        return (ActivityRegDeviceConnectionBinding)bind(component, view, R.layout.activity_reg_device_connection);
    }
}
