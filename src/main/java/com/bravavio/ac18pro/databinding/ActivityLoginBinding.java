/*
 * Holds the login layout's six views as final fields, set once by the protected constructor.
 * Callers obtain an instance from inflate, for a new view tree, or from bind, for a tree that is
 * already inflated. Every overload ends in ViewDataBinding with R.layout.activity_login, and the
 * overloads without a component use DataBindingUtil's default.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_login: user name and password fields, the login button, the register
 * and forgot-password links and the WeChat sign-in.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView logWithWechat;

  @NonNull
  public final TextView tvPwdForget;

  @NonNull
  public final TextView tvRegister;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, EditText etPassword, EditText etUsername, TextView logWithWechat,
      TextView tvPwdForget, TextView tvRegister) {
    // Stores the component, the root and the count of observed fields, which the base class's
    // change tracking relies on.
    super(_bindingComponent, _root, _localFieldCount);
    // Two pairs of parameters share a type: etPassword with etUsername, and the three TextViews.
    // Swapping a pair would still compile but would wire the password field to the user name, or
    // one link to another.
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.logWithWechat = logWithWechat;
    this.tvPwdForget = tvPwdForget;
    this.tvRegister = tvRegister;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so both public paths inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login and returns the binding attached to it. With attachToRoot
    // true the root is also added to the given parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * View must be the root of activity_login.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view is expected to come from activity_login; the base bind checks this against the
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup is keyed on activity_login's layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
