/*
 * Holds typed references to the views of the disk-calculator screen and offers static factories
 * that produce the binding either by inflating that layout or by attaching to a view already
 * inflated from it. Every factory ends in a ViewDataBinding helper that receives
 * R.layout.activity_tool_disk_calculator. That helper builds the concrete subclass, which fills
 * the final fields through the protected constructor. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_tool_disk_calculator. Its view fields are set once in the constructor.
 */
public abstract class ActivityToolDiskCalculatorBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnAddIpc;

    @NonNull
    public final LinearLayout idIpcListContainer;

    @NonNull
    public final TextView mainToolbarIvLeft;

    @NonNull
    public final TextView mainToolbarIvRight;

    @NonNull
    public final Spinner spStorageCapacity;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvShowDayTotal;

    @NonNull
    public final TextView tvShowMonthTotal;

    @NonNull
    public final TextView tvShowRecDay;

    /**
     * Stores each view exactly as the subclass passes it; the views are mapped from the tree
     * before this runs. Five parameters share the TextView type, so arguments given in the wrong
     * order still compile and bind the wrong view.
     */
    protected ActivityToolDiskCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnAddIpc, LinearLayout idIpcListContainer, TextView mainToolbarIvLeft, TextView mainToolbarIvRight, Spinner spStorageCapacity, TextView toolbarTitle, TextView tvShowDayTotal, TextView tvShowMonthTotal, TextView tvShowRecDay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddIpc = btnAddIpc;
        this.idIpcListContainer = idIpcListContainer;
        this.mainToolbarIvLeft = mainToolbarIvLeft;
        this.mainToolbarIvRight = mainToolbarIvRight;
        this.spStorageCapacity = spStorageCapacity;
        this.toolbarTitle = toolbarTitle;
        this.tvShowDayTotal = tvShowDayTotal;
        this.tvShowMonthTotal = tvShowMonthTotal;
        this.tvShowRecDay = tvShowRecDay;
    }

    @NonNull
    public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false root only
        // supplies the layout params for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityToolDiskCalculatorBinding>inflateInternal(inflater, R.layout.activity_tool_disk_calculator, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout comes back detached and the layout_ attributes on
        // its root view are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityToolDiskCalculatorBinding>inflateInternal(inflater, R.layout.activity_tool_disk_calculator, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_tool_disk_calculator.
     */
    public static ActivityToolDiskCalculatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityToolDiskCalculatorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityToolDiskCalculatorBinding)bind(component, view, R.layout.activity_tool_disk_calculator);
    }
}
