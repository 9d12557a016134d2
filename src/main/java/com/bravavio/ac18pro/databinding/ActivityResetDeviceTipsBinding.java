/*
 * Exposes the views of the reset-device tips layout as public final fields: a back button, an
 * example image and the binding of an included toolbar. Static factories either inflate
 * R.layout.activity_reset_device_tips or attach to a view already inflated from it. The overloads
 * that take a component do the work, and the shorter ones add DataBindingUtil's default component.
 * A concrete subclass fills the fields through the protected constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_reset_device_tips. Its view fields are set once in the constructor.
 */
public abstract class ActivityResetDeviceTipsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final ImageView exampleImage;

    /**
     * The included toolbar layout is reached through its own binding object rather than a view, so
     * its views are read as toolbar followed by that binding's field.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields this binding tracks, and the
     * subclass passes the view instances it found in the inflated tree.
     */
    protected ActivityResetDeviceTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnBack, ImageView exampleImage, ToolbarNormalBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.exampleImage = exampleImage;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<ActivityResetDeviceTipsBinding>inflateInternal(inflater, R.layout.activity_reset_device_tips, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag inflate the view on its own, so the caller must
        // add getRoot() to a hierarchy itself.
        return ViewDataBinding.<ActivityResetDeviceTipsBinding>inflateInternal(inflater, R.layout.activity_reset_device_tips, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_reset_device_tips.
     */
    public static ActivityResetDeviceTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityResetDeviceTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind having matched the view to R.layout.activity_reset_device_tips.
        return (ActivityResetDeviceTipsBinding)bind(component, view, R.layout.activity_reset_device_tips);
    }
}
