/*
 * Declares the six handles of activity_device_scan_qr, five widgets and the included toolbar
 * binding, which the protected constructor assigns once. Static factories build or wrap the
 * layout: inflate goes through ViewDataBinding.inflateInternal, bind goes through
 * ViewDataBinding.bind, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_device_scan_qr: the QR code the camera scans, the hint
 * picture, the tips and the next button.
 */
public abstract class ActivityDeviceScanQrBinding extends ViewDataBinding {
  /**
   * Final and non-null like every handle here; ActivityDeviceScanQrBindingImpl supplies each one
   * from a mapped slot.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView exampleImage;

  @NonNull
  public final ImageView scanQrcodeHint;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvBottomTip1;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityDeviceScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, ImageView exampleImage, ImageView scanQrcodeHint,
      ToolbarNormalBinding toolbar, TextView tvBottomTip, TextView tvBottomTip1) {
    // The base keeps _localFieldCount observed slots; the subclass passes 1, which the toolbar
    // uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.exampleImage = exampleImage;
    this.scanQrcodeHint = scanQrcodeHint;
    // toolbar is a binding rather than a View, and the subclass also registers it as contained.
    this.toolbar = toolbar;
    this.tvBottomTip = tvBottomTip;
    this.tvBottomTip1 = tvBottomTip1;
  }

  @NonNull
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with false, root only informs the new tree's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The untyped component reaches inflateInternal unchanged, along with this layout's id.
    return ViewDataBinding.<ActivityDeviceScanQrBinding>inflateInternal(inflater, R.layout.activity_device_scan_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree comes back detached.
    return ViewDataBinding.<ActivityDeviceScanQrBinding>inflateInternal(inflater, R.layout.activity_device_scan_qr, null, false, component);
  }

  /**
   * View must be the root of activity_device_scan_qr.
   */
  public static ActivityDeviceScanQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceScanQrBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding that ViewDataBinding.bind returns for this layout id.
    return (ActivityDeviceScanQrBinding)bind(component, view, R.layout.activity_device_scan_qr);
  }
}
