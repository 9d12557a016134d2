/*
 * Holds typed references to the views of the activity_add_device_by_wifi_double layout, so
 * activity code needs no lookups by id. Its thirteen final fields match those of
 * ActivityAddDeviceByWifiBinding except tvJudgeFrequency, and the two are unrelated types, so code
 * written against one cannot take the other. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing hierarchy. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The constructor stores what the
 * subclass hands it, and the subclass decides which view fills each field.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityAddDeviceByWifiDoubleBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDetectWifi;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialCheckBox cbWifiPswVisible;

  @NonNull
  public final AppCompatEditText etWifiPassword;

  @NonNull
  public final AppCompatEditText etWifiSsid;

  @NonNull
  public final ShapeableImageView ivPswIcon;

  @NonNull
  public final ImageView ivWifiDetect;

  @NonNull
  public final ShapeableImageView ivWifiIcon;

  @NonNull
  public final ShapeableImageView ivWifiToggle;

  @NonNull
  public final LinearLayout llWifiDetect;

  @NonNull
  public final ResizableImageView riJudgeFrequency;

  @NonNull
  public final TextView tipConnectRoute;

  /**
   * This field holds a nested ToolbarNormalBinding for the included toolbar rather than a View,
   * and the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Stores each argument as given and hands the component, root and local field count straight to
   * ViewDataBinding. The Impl subclass passes 1 for its one observed toolbar field.
   */
  protected ActivityAddDeviceByWifiDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDetectWifi, MaterialButton btnNext,
      MaterialCheckBox cbWifiPswVisible, AppCompatEditText etWifiPassword,
      AppCompatEditText etWifiSsid, ShapeableImageView ivPswIcon, ImageView ivWifiDetect,
      ShapeableImageView ivWifiIcon, ShapeableImageView ivWifiToggle, LinearLayout llWifiDetect,
      ResizableImageView riJudgeFrequency, TextView tipConnectRoute, ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetectWifi = btnDetectWifi;
    this.btnNext = btnNext;
    this.cbWifiPswVisible = cbWifiPswVisible;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSsid = etWifiSsid;
    this.ivPswIcon = ivPswIcon;
    this.ivWifiDetect = ivWifiDetect;
    this.ivWifiIcon = ivWifiIcon;
    this.ivWifiToggle = ivWifiToggle;
    this.llWifiDetect = llWifiDetect;
    this.riJudgeFrequency = riJudgeFrequency;
    this.tipConnectRoute = tipConnectRoute;
    this.toolbar = toolbar;
  }

  /**
   * attachToRoot true adds the inflated views to root. With false, root only supplies layout
   * params. The call delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument variant with the same fixed layout id,
   * R.layout.activity_add_device_by_wifi_double.
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByWifiDoubleBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi_double, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by delegating to the overload that passes a null root and false for
   * attachToRoot.
   */
  @NonNull
  public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned root is detached from any hierarchy, so the caller must attach it, for example
   * through setContentView.
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByWifiDoubleBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi_double, null, false, component);
  }

  /**
   * Wraps views that are already inflated, using the default component, instead of inflating new
   * ones.
   */
  public static ActivityAddDeviceByWifiDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByWifiDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates the lookup to the base class, keyed by this layout id, and casts the result to
    // this type.
    return (ActivityAddDeviceByWifiDoubleBinding)bind(component, view, R.layout.activity_add_device_by_wifi_double);
  }
}
