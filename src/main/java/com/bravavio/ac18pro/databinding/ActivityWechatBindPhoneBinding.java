/*
 * Exposes the views of the activity_wechat_bind_phone layout as public final fields, from text
 * inputs and Material buttons to an included toolbar binding. It also provides the standard
 * inflate and bind factories for that layout. A subclass finds the views and passes them to the
 * protected constructor, which stores them unchanged. The non-deprecated factories supply
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass
 * R.layout.activity_wechat_bind_phone to inflateInternal or ViewDataBinding.bind.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityWechatBindPhoneBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnGetPhoneCode;
    @NonNull
    public final MaterialButton btnRegister;
    @NonNull
    public final EditText etCaptchar;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etUsername;
    /**
     * Binding of an included layout rather than a view; its views are reached through its own
     * fields.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;
    @NonNull
    public final MaterialCheckBox pwdEye;
    @NonNull
    public final ShapeableImageView pwdLimit1;
    @NonNull
    public final ShapeableImageView pwdLimit2;
    @NonNull
    public final ShapeableImageView pwdLimit3;
    @NonNull
    public final LinearLayout registerPhoneRemind;
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final TextView tvInternationalOrChina;

    /**
     * Stores the views by parameter position, so the subclass must pass them in exactly this
     * order. _localFieldCount tells ViewDataBinding how many observed fields it tracks.
     */
    protected ActivityWechatBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnGetPhoneCode,
        MaterialButton btnRegister, EditText etCaptchar, EditText etPassword, EditText etPhone,
        EditText etUsername, ToolbarNormalBinding idToolbarNormal, MaterialCheckBox pwdEye,
        ShapeableImageView pwdLimit1, ShapeableImageView pwdLimit2, ShapeableImageView pwdLimit3,
        LinearLayout registerPhoneRemind, ScrollView rootView, TextView tvInternationalOrChina) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetPhoneCode = btnGetPhoneCode;
        this.btnRegister = btnRegister;
        this.etCaptchar = etCaptchar;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etUsername = etUsername;
        this.idToolbarNormal = idToolbarNormal;
        this.pwdEye = pwdEye;
        this.pwdLimit1 = pwdLimit1;
        this.pwdLimit2 = pwdLimit2;
        this.pwdLimit3 = pwdLimit3;
        this.registerPhoneRemind = registerPhoneRemind;
        this.rootView = rootView;
        this.tvInternationalOrChina = tvInternationalOrChina;
    }

    @NonNull
    public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; with attachToRoot false,
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityWechatBindPhoneBinding>inflateInternal(inflater, R.layout.activity_wechat_bind_phone, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, the returned root view is detached and has no parent layout
        // parameters.
        return ViewDataBinding.<ActivityWechatBindPhoneBinding>inflateInternal(inflater, R.layout.activity_wechat_bind_phone, null, false, component);
    }
    @NonNull
    public static ActivityWechatBindPhoneBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWechatBindPhoneBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding class is created, so the cast holds for views of
        // this layout.
        return (ActivityWechatBindPhoneBinding)bind(component, view, R.layout.activity_wechat_bind_phone);
    }
}
