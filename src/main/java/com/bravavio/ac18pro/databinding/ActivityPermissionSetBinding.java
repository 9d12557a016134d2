/*
 * Typed access to the views of the activity_permission_set layout: six LinearLayout rows, six
 * TextViews and the included toolbar's binding, each held in a final field. The static inflate
 * overloads inflate that layout and return the binding. The bind overloads wrap a view that has
 * already been inflated. Both routes go through ViewDataBinding, which builds the concrete
 * subclass, and that subclass fills these fields through the protected constructor. The short
 * overloads pass DataBindingUtil.getDefaultComponent(), which stays null unless the app has set a
 * default component.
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

public abstract class ActivityPermissionSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCameraSet;

  @NonNull
  public final LinearLayout llLocationSet;

  @NonNull
  public final LinearLayout llMicSet;

  @NonNull
  public final LinearLayout llNotifySet;

  @NonNull
  public final LinearLayout llOverlaySet;

  @NonNull
  public final LinearLayout llSdcardSet;

  /**
   * Held as a binding rather than a view, so the subclass can treat it as a child binding whose
   * rebinds run along with this one.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvCameraPermissions;

  @NonNull
  public final TextView tvLocationPermissions;

  @NonNull
  public final TextView tvMicPermissions;

  @NonNull
  public final TextView tvOverlayPermissions;

  @NonNull
  public final TextView tvPushPermissions;

  @NonNull
  public final TextView tvStoragePermissions;

  /**
   * Views arrive in this fixed parameter order, which is not their slot order in the subclass.
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 1, for
   * the toolbar.
   */
  protected ActivityPermissionSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCameraSet, LinearLayout llLocationSet, LinearLayout llMicSet,
      LinearLayout llNotifySet, LinearLayout llOverlaySet, LinearLayout llSdcardSet,
      ToolbarNormalBinding toolbar, TextView tvCameraPermissions, TextView tvLocationPermissions,
      TextView tvMicPermissions, TextView tvOverlayPermissions, TextView tvPushPermissions,
      TextView tvStoragePermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCameraSet = llCameraSet;
    this.llLocationSet = llLocationSet;
    this.llMicSet = llMicSet;
    this.llNotifySet = llNotifySet;
    this.llOverlaySet = llOverlaySet;
    this.llSdcardSet = llSdcardSet;
    this.toolbar = toolbar;
    this.tvCameraPermissions = tvCameraPermissions;
    this.tvLocationPermissions = tvLocationPermissions;
    this.tvMicPermissions = tvMicPermissions;
    this.tvOverlayPermissions = tvOverlayPermissions;
    this.tvPushPermissions = tvPushPermissions;
    this.tvStoragePermissions = tvStoragePermissions;
  }

  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows the usual LayoutInflater rules: with attachToRoot false, root only supplies layout
    // parameters; with true, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_permission_set through DataBindingUtil and
    // returns the binding for it, cast to this type.
    return ViewDataBinding.<ActivityPermissionSetBinding>inflateInternal(inflater, R.layout.activity_permission_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is passed, the root view gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityPermissionSetBinding>inflateInternal(inflater, R.layout.activity_permission_set, null, false, component);
  }

  public static ActivityPermissionSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to build for a view that is already
    // inflated; the cast depends on the view really coming from activity_permission_set.
    return (ActivityPermissionSetBinding)bind(component, view, R.layout.activity_permission_set);
  }
}
