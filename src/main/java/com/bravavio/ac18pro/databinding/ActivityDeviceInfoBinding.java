/*
 * Declares the typed view handles of activity_device_info and the included toolbar binding, which
 * the protected constructor assigns once, with static inflate and bind factories. The inflate
 * forms go through ViewDataBinding.inflateInternal with R.layout.activity_device_info, and the
 * bind forms go through ViewDataBinding.bind. Each form that lacks a component argument fills in
 * DataBindingUtil.getDefaultComponent().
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
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_device_info: device id, serial, model and firmware rows, the
 * upgrade button and a loading overlay.
 */
public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  /**
   * Each of the thirteen handles is final and non-null; ActivityDeviceInfoBindingImpl passes every
   * one from its mapped slots.
   */
  @NonNull
  public final MaterialButton btnCtrl;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llDeviceId;

  /**
   * Typed as a plain View, as is llDivider2, so only View members are reachable through them.
   */
  @NonNull
  public final View llDivider;

  @NonNull
  public final View llDivider2;

  @NonNull
  public final LinearLayout llSerial;

  @NonNull
  public final TextView tvDeviceBuildDate;

  @NonNull
  public final TextView tvDeviceGid;

  @NonNull
  public final TextView tvDeviceLatestVersion;

  @NonNull
  public final TextView tvDeviceSerial;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCtrl, ToolbarNormalBinding idToolbarNormal, LinearLayout llDeviceId,
      View llDivider, View llDivider2, LinearLayout llSerial, TextView tvDeviceBuildDate,
      TextView tvDeviceGid, TextView tvDeviceLatestVersion, TextView tvDeviceSerial,
      TextView tvDeviceType, TextView tvDeviceVersion, LoadingSpinView waitSpinView) {
    // The field count tells ViewDataBinding how many observed slots to keep; the subclass passes
    // 1, for idToolbarNormal.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCtrl = btnCtrl;
    // Unlike the widget fields, this is another binding object, which the subclass also registers
    // as contained.
    this.idToolbarNormal = idToolbarNormal;
    this.llDeviceId = llDeviceId;
    this.llDivider = llDivider;
    this.llDivider2 = llDivider2;
    this.llSerial = llSerial;
    this.tvDeviceBuildDate = tvDeviceBuildDate;
    this.tvDeviceGid = tvDeviceGid;
    this.tvDeviceLatestVersion = tvDeviceLatestVersion;
    this.tvDeviceSerial = tvDeviceSerial;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceVersion = tvDeviceVersion;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false leaves it detached, with root only shaping
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is forwarded untyped to inflateInternal together with this layout's id.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  /**
   * View must be the root of activity_device_info.
   */
  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the layout-id lookup in bind returns.
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}
