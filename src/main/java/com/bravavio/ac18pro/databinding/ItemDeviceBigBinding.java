/*
 * Exposes the sixteen views of the item_device_big layout as public final fields and offers the
 * static ways to obtain such a binding. Inflating goes through ViewDataBinding.inflateInternal
 * with R.layout.item_device_big, and binding an existing view goes through ViewDataBinding.bind
 * with the same id, so both paths need a view tree built from that layout.
 * ItemDeviceBigBindingImpl looks each view up by id and passes it to the protected constructor in
 * parameter order.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.textview.CornerLabelView;

public abstract class ItemDeviceBigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnShareImg;

  @NonNull
  public final ImageView draweeViewShotScreenShow;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final AppCompatTextView ivSafe;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayout llDeviceNoActivated;

  @NonNull
  public final LinearLayout llDeviceOffline;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final CornerLabelView tvDeviceState;

  @NonNull
  public final TextView tvIsUserShare;

  @NonNull
  public final AppCompatTextView tvMobileNet;

  @NonNull
  public final AppCompatTextView tvMonitorDeviceCloud;

  @NonNull
  public final AppCompatTextView tvMonitorDeviceSet;

  @NonNull
  public final TextView tvNetState;

  @NonNull
  public final TextView tvTipsCheckNet;

  @NonNull
  public final TextView tvTipsNoActivated;

  /**
   * Five parameters are TextView and five are AppCompatTextView, so swapping two of the same type
   * still compiles but wires a field to the wrong view. The caller must keep exactly this order.
   */
  protected ItemDeviceBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnShareImg, ImageView draweeViewShotScreenShow, ImageView ivPlayerIcon,
      AppCompatTextView ivSafe, LinearLayoutCompat llBottom, LinearLayout llDeviceNoActivated,
      LinearLayout llDeviceOffline, TextView tvDeviceName, CornerLabelView tvDeviceState,
      TextView tvIsUserShare, AppCompatTextView tvMobileNet, AppCompatTextView tvMonitorDeviceCloud,
      AppCompatTextView tvMonitorDeviceSet, TextView tvNetState, TextView tvTipsCheckNet,
      TextView tvTipsNoActivated) {
    // The count goes to the superclass, which sizes its observable-field tracking from it. A count
    // of 0 means nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // The views are assigned unchecked. These fields never change after construction, so a binding
    // always points at the views it was built with.
    this.btnShareImg = btnShareImg;
    this.draweeViewShotScreenShow = draweeViewShotScreenShow;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivSafe = ivSafe;
    this.llBottom = llBottom;
    this.llDeviceNoActivated = llDeviceNoActivated;
    this.llDeviceOffline = llDeviceOffline;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvIsUserShare = tvIsUserShare;
    this.tvMobileNet = tvMobileNet;
    this.tvMonitorDeviceCloud = tvMonitorDeviceCloud;
    this.tvMonitorDeviceSet = tvMonitorDeviceSet;
    this.tvNetState = tvNetState;
    this.tvTipsCheckNet = tvTipsCheckNet;
    this.tvTipsNoActivated = tvTipsNoActivated;
  }

  @NonNull
  public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component. When root is given and attachToRoot is false,
    // root only supplies layout parameters for the new item view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_device_big and returns the binding for its root. The type argument
    // fixes the return type, so no cast is needed here.
    return ViewDataBinding.<ItemDeviceBigBinding>inflateInternal(inflater, R.layout.item_device_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the inflated root has no parent layout parameters and is not
    // attached anywhere until the caller adds it.
    return ViewDataBinding.<ItemDeviceBigBinding>inflateInternal(inflater, R.layout.item_device_big, null, false, component);
  }

  public static ItemDeviceBigBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_device_big tree. The base bind returns a plain
    // ViewDataBinding, so the result is cast.
    return (ItemDeviceBigBinding)bind(component, view, R.layout.item_device_big);
  }
}
