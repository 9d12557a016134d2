/*
 * Gives typed access to the views of activity_about and provides static factories for its binding.
 * The inflate overloads build a new view tree through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that is already inflated. Both pass R.layout.activity_about, so the registered
 * mapper creates the concrete subclass for that layout. Overloads without a component use
 * DataBindingUtil's default component, and those that take one are deprecated.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_about: the toolbar, the version line, the agreement and privacy links
 * and the update button.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * Each view field is resolved once, when the binding is built, so later code needs no
   * findViewById; the fields are final and stay tied to that one view tree.
   */
  @NonNull
  public final MaterialButton btnCheckUpdate;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCheckUpdate, ToolbarNormalBinding toolbar, TextView tvAppVersion,
      TextView tvUserPrivacy, TextView tvUserProtocol) {
    // localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckUpdate = btnCheckUpdate;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvUserPrivacy = tvUserPrivacy;
    this.tvUserProtocol = tvUserProtocol;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the new tree is added
    // to root.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller places getRoot() itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * View must be the root of activity_about.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build for the view, and the result is
    // cast to this type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
