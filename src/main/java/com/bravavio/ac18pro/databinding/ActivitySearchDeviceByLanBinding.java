/*
 * Holds the views of the LAN device search screen as public final fields: an empty-state text, the
 * device list, left and right toolbar buttons and a title. Static factories inflate
 * R.layout.activity_search_device_by_lan or attach to a view already inflated from it. The
 * component-taking overloads do the work, and the others pass DataBindingUtil's default component.
 * A subclass fills the fields through the protected constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.activity_search_device_by_lan. Its view fields are set once in the constructor.
 */
public abstract class ActivitySearchDeviceByLanBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ListView lvLanDevice;

    /**
     * Unlike the reset tips screen, the toolbar controls here are plain views of this layout
     * rather than an included binding.
     */
    @NonNull
    public final MaterialButton mainToolbarIvLeft;

    @NonNull
    public final MaterialButton mainToolbarIvRight;

    @NonNull
    public final MaterialTextView toolbarTitle;

    /**
     * Parameters come in alphabetical field order, not layout order. The subclass must therefore
     * pass its slots shuffled, for example slot 5 first for emptyView and slot 1 third for
     * mainToolbarIvLeft.
     */
    protected ActivitySearchDeviceByLanBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, ListView lvLanDevice, MaterialButton mainToolbarIvLeft, MaterialButton mainToolbarIvRight, MaterialTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.lvLanDevice = lvLanDevice;
        this.mainToolbarIvLeft = mainToolbarIvLeft;
        this.mainToolbarIvRight = mainToolbarIvRight;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true. Either way the returned
        // binding owns the inflated tree.
        return ViewDataBinding.<ActivitySearchDeviceByLanBinding>inflateInternal(inflater, R.layout.activity_search_device_by_lan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, layout params from the root element are not applied until the caller
        // adds getRoot() somewhere.
        return ViewDataBinding.<ActivitySearchDeviceByLanBinding>inflateInternal(inflater, R.layout.activity_search_device_by_lan, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_search_device_by_lan.
     */
    public static ActivitySearchDeviceByLanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchDeviceByLanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind having matched the view to this layout's id.
        return (ActivitySearchDeviceByLanBinding)bind(component, view, R.layout.activity_search_device_by_lan);
    }
}
