/*
 * Gives typed access to activity_add_device's four camera rows and its included toolbar, and
 * provides static factories for the binding. inflate builds a new view tree through
 * ViewDataBinding.inflateInternal, and bind wraps one that is already inflated. Both pass
 * R.layout.activity_add_device, so the registered mapper picks the concrete subclass. The
 * component overloads are deprecated; the others use DataBindingUtil's default component.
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

/**
 * Binding for activity_add_device: the toolbar and one row per kind of camera to add.
 */
public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  /**
   * Each row is found once, at construction, and the final field stays bound to that view for the
   * binding's life.
   */
  @NonNull
  public final LinearLayout llCamera4GWifi;

  @NonNull
  public final LinearLayout llCameraCable;

  @NonNull
  public final LinearLayout llCameraDoubleWifi;

  @NonNull
  public final LinearLayout llCameraWifi;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbarLayout;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCamera4GWifi, LinearLayout llCameraCable, LinearLayout llCameraDoubleWifi,
      LinearLayout llCameraWifi, ToolbarNormalBinding toolbarLayout) {
    // The parent stores the component and root and sets up one slot per observed local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCamera4GWifi = llCamera4GWifi;
    this.llCameraCable = llCameraCable;
    this.llCameraDoubleWifi = llCameraDoubleWifi;
    this.llCameraWifi = llCameraWifi;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless it was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the new tree out of root, which then only supplies layout params.
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller adds getRoot() to the screen itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  /**
   * View must be the root of activity_add_device.
   */
  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to create for the view, and the result is
    // cast to this type.
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
