/*
 * Exposes the user-center screen's two row containers and the nested binding of its included
 * toolbar. It provides static factories that inflate R.layout.activity_user_center or bind to a
 * view already inflated from it. The short overloads supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads, which call the ViewDataBinding helpers that build the
 * concrete subclass.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Binding for R.layout.activity_user_center. Its view fields are set once in the constructor.
 */
public abstract class ActivityUserCenterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFeedBack;

    @NonNull
    public final LinearLayout llHelp;

    /**
     * An included layout is exposed as its own binding rather than as a view, so the toolbar's
     * views are reached through this object.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    /**
     * The subclass passes 1 as the local field count, for the toolbar include; ViewDataBinding
     * uses that count to size its slots for observed fields.
     */
    protected ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFeedBack, LinearLayout llHelp, ToolbarNormalBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFeedBack = llFeedBack;
        this.llHelp = llHelp;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root and false returns the layout detached, and the layout_ attributes on
        // its root view are not applied.
        return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_user_center.
     */
    public static ActivityUserCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserCenterBinding)bind(component, view, R.layout.activity_user_center);
    }
}
