/*
 * Holds typed references to the toolbar_normal layout: a ConstraintLayout, left and right
 * MaterialButtons and a MaterialTextView title. RecModeSetActivityBindingImpl and
 * SdcardSetActivityBindingImpl receive an instance for their included toolbar and forward
 * invalidation, lifecycle owner and execution to it. A toolbar can also be inflated on its own
 * through the inflate overloads, which resolve through ViewDataBinding.inflateInternal, or
 * attached to an existing view through bind, which resolves through ViewDataBinding.bind.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ToolbarNormalBinding extends ViewDataBinding {

    public final ConstraintLayout mainToolbar;
    public final MaterialButton mainToolbarIvLeft;
    public final MaterialButton mainToolbarIvRight;
    public final MaterialTextView toolbarTitle;

    /**
     * Each view argument is stored as given in a final field; nothing here checks for null.
     */
    protected ToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mainToolbar, MaterialButton mainToolbarIvLeft, MaterialButton mainToolbarIvRight, MaterialTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainToolbar = mainToolbar;
        this.mainToolbarIvLeft = mainToolbarIvLeft;
        this.mainToolbarIvRight = mainToolbarIvRight;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component means no binding component is used.
        return ViewDataBinding.<ToolbarNormalBinding>inflateInternal(inflater, R.layout.toolbar_normal, root, attachToRoot, component);
    }

    @NonNull
    public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ToolbarNormalBinding>inflateInternal(inflater, R.layout.toolbar_normal, null, false, component);
    }

    /**
     * The view must be the root of a toolbar_normal hierarchy, such as the root of the toolbar
     * include inside one of the activity layouts.
     */
    public static ToolbarNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // The component travels as a plain Object down to ViewDataBinding.bind.
        return bind(component, view, R.layout.toolbar_normal);
    }
}
