/*
 * Abstract typed holder for the device-info screen's views: a delete text view, the included
 * toolbar binding, a root container and a loading spinner. The static inflate and bind methods
 * inflate or attach to activity_nvr_info through ViewDataBinding, which creates the concrete
 * subclass. The fields are final and are set once in the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

/**
 * Binding for R.layout.activity_nvr_info. Its view fields are set once in the constructor.
 */
public abstract class ActivityNvrInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDeleteDevice;

    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final LoadingSpinView waitSpinView;

    protected ActivityNvrInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDeleteDevice, ToolbarNormalBinding idToolbarNormal, LinearLayout rootContainer, LoadingSpinView waitSpinView) {
        // _localFieldCount sizes the parent's table of observed fields; the concrete subclass
        // passes 1, for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteDevice = btnDeleteDevice;
        this.idToolbarNormal = idToolbarNormal;
        this.rootContainer = rootContainer;
        this.waitSpinView = waitSpinView;
    }

    @NonNull
    public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned view itself.
        return ViewDataBinding.<ActivityNvrInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the view.
        return ViewDataBinding.<ActivityNvrInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_info, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_nvr_info.
     */
    public static ActivityNvrInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNvrInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is what ties the view to this binding type and makes the cast hold.
        return (ActivityNvrInfoBinding)bind(component, view, R.layout.activity_nvr_info);
    }
}
