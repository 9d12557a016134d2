/*
 * Abstract typed holder for the safety settings screen: cancel and OK buttons, left and right
 * toolbar buttons, a toolbar title, a root container and a loading spinner. Unlike the other
 * screens, its toolbar views are direct fields rather than an included binding. The static inflate
 * and bind methods inflate or attach to activity_nvr_safe_set through ViewDataBinding, which
 * creates the concrete subclass.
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
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.activity_nvr_safe_set. Its view fields are set once in the constructor.
 */
public abstract class ActivityNvrSafeSetBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnOk;

    /**
     * The toolbar buttons and title are plain fields here, so no nested binding has to be
     * invalidated or rebound with this one.
     */
    @NonNull
    public final MaterialButton mainToolbarIvLeft;

    @NonNull
    public final MaterialButton mainToolbarIvRight;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final MaterialTextView toolbarTitle;

    @NonNull
    public final LoadingSpinView waitSpinView;

    protected ActivityNvrSafeSetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnCancel, MaterialButton btnOk, MaterialButton mainToolbarIvLeft, MaterialButton mainToolbarIvRight, LinearLayout rootContainer, MaterialTextView toolbarTitle, LoadingSpinView waitSpinView) {
        // The subclass passes 0 as the local field count, since nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned by parameter position. The subclass passes them in this order, which
        // is not the order of their slots.
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.mainToolbarIvLeft = mainToolbarIvLeft;
        this.mainToolbarIvRight = mainToolbarIvRight;
        this.rootContainer = rootContainer;
        this.toolbarTitle = toolbarTitle;
        this.waitSpinView = waitSpinView;
    }

    @NonNull
    public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view.
        return ViewDataBinding.<ActivityNvrSafeSetBinding>inflateInternal(inflater, R.layout.activity_nvr_safe_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller places the returned view.
        return ViewDataBinding.<ActivityNvrSafeSetBinding>inflateInternal(inflater, R.layout.activity_nvr_safe_set, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_nvr_safe_set.
     */
    public static ActivityNvrSafeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNvrSafeSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the view to this binding type; the cast depends on that match.
        return (ActivityNvrSafeSetBinding)bind(component, view, R.layout.activity_nvr_safe_set);
    }
}
