/*
 * Binding for the network settings layout, which has no views with ids and therefore no view
 * fields. Callers get an instance from inflate or bind, and each overload ends in ViewDataBinding
 * with R.layout.activity_net_set. The overloads without a component use DataBindingUtil's default.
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
 * Binding for R.layout.activity_net_set. Its view fields are set once in the constructor.
 */
public abstract class ActivityNetSetBinding extends ViewDataBinding {
    /**
     * Passes only the component, the root and the local field count. No views need storing.
     */
    protected ActivityNetSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_net_set. With attachToRoot true the root is also added to the
        // given parent.
        return ViewDataBinding.<ActivityNetSetBinding>inflateInternal(inflater, R.layout.activity_net_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityNetSetBinding>inflateInternal(inflater, R.layout.activity_net_set, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_net_set.
     */
    public static ActivityNetSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNetSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses activity_net_set's layout id, which is what makes the cast valid.
        return (ActivityNetSetBinding)bind(component, view, R.layout.activity_net_set);
    }
}
