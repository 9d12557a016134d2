/*
 * Exposes the QR screen's image view and its included toolbar binding. Static factories either
 * inflate R.layout.activity_user_qr or bind to a view already inflated from it. Factories without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated variants,
 * which hand the layout id to ViewDataBinding to construct the concrete subclass.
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

/**
 * Binding for R.layout.activity_user_qr. Its view fields are set once in the constructor.
 */
public abstract class ActivityUserQrBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivQrView;

    /**
     * Nested binding of the included toolbar layout; the toolbar's views are reached through this
     * object rather than as fields here.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    /**
     * Both fields are set once here; the subclass maps the image view and the toolbar binding from
     * the inflated tree before calling this.
     */
    protected ActivityUserQrBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivQrView, ToolbarNormalBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrView = ivQrView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityUserQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root; false only uses root to build the
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserQrBinding>inflateInternal(inflater, R.layout.activity_user_qr, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserQrBinding>inflateInternal(inflater, R.layout.activity_user_qr, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_user_qr.
     */
    public static ActivityUserQrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserQrBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserQrBinding)bind(component, view, R.layout.activity_user_qr);
    }
}
