/*
 * Typed access to the activity_person_center layout: three LinearLayout rows and the included
 * toolbar's binding, stored in final fields by the protected constructor. The static inflate and
 * bind overloads go through ViewDataBinding, which creates the concrete subclass for that layout.
 * The short overloads use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityPersonCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llModifyPsw;

  @NonNull
  public final LinearLayout llUserSettingCenter;

  /**
   * A child binding, not a view; the subclass forwards invalidation and lifecycle owner changes to
   * it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * The subclass passes 1 as _localFieldCount, for the toolbar.
   */
  protected ActivityPersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDeleteAccount, LinearLayout llModifyPsw, LinearLayout llUserSettingCenter,
      ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeleteAccount = llDeleteAccount;
    this.llModifyPsw = llModifyPsw;
    this.llUserSettingCenter = llUserSettingCenter;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters to the inflated
    // view.
    return ViewDataBinding.<ActivityPersonCenterBinding>inflateInternal(inflater, R.layout.activity_person_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityPersonCenterBinding>inflateInternal(inflater, R.layout.activity_person_center, null, false, component);
  }

  public static ActivityPersonCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_person_center, whose layout id selects
    // this binding.
    return (ActivityPersonCenterBinding)bind(component, view, R.layout.activity_person_center);
  }
}
