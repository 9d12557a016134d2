/*
 * Declares typed handles to the password-reset screen's inputs, buttons and toolbar binding, plus
 * factories that inflate R.layout.activity_forget_password or attach to an existing tree. The
 * inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in the inherited
 * bind with the same layout id. The concrete subclass picked for that id supplies the views
 * through the protected constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_forget_password. Its view fields are set once in the constructor.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final MaterialButton btnGetPhoneCode;

    @NonNull
    public final EditText etCaptchar;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUsername;

    /**
     * Binding of the included toolbar_normal layout rather than a view.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnConfirm, MaterialButton btnGetPhoneCode, EditText etCaptchar, EditText etPassword, EditText etUsername, ToolbarNormalBinding toolbar) {
        // _localFieldCount is the number of observable fields the subclass tracks. The Impl passes
        // 1, for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnGetPhoneCode = btnGetPhoneCode;
        this.etCaptchar = etCaptchar;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout parameters and the tree stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root has no container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_forget_password.
     */
    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup for this layout id yielding this type.
        return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
    }
}
