/*
 * Holds typed references to the registration screen's form views and offers static inflate and
 * bind factories tied to R.layout.activity_register. The fields cover a username field, password
 * field, password confirmation field and code field, a register button, a get-code button and the
 * toolbar binding. All fields are final and set once in the constructor. The factories without a
 * component argument pass DataBindingUtil's default component.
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
 * Binding for R.layout.activity_register. Its view fields are set once in the constructor.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * MaterialButton from the Material Components library, held under the btn_get_phone_code id.
     */
    @NonNull
    public final MaterialButton btnGetPhoneCode;

    @NonNull
    public final MaterialButton btnRegister;

    /**
     * EditText for the code entry, held under the et_captchar id, which is kept as spelled.
     */
    @NonNull
    public final EditText etCaptchar;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPasswordConfirm;

    @NonNull
    public final EditText etUsername;

    /**
     * Binding of the included toolbar layout, not a view.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    /**
     * The subclass passes its slot entries in exactly this parameter order. Changing the order
     * here also requires matching changes in the subclass call.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnGetPhoneCode, MaterialButton btnRegister, EditText etCaptchar, EditText etPassword, EditText etPasswordConfirm, EditText etUsername, ToolbarNormalBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetPhoneCode = btnGetPhoneCode;
        this.btnRegister = btnRegister;
        this.etCaptchar = etCaptchar;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.etUsername = etUsername;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the new tree.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no layout parameters until it is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_register.
     */
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_register tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because ViewDataBinding.bind checks the layout id first.
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }
}
