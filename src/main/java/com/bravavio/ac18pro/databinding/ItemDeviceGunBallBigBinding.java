/*
 * Gives typed access to the fifteen views of the item_device_gun_ball_big layout and the static
 * factory methods for such a binding. Inflation passes R.layout.item_device_gun_ball_big to
 * ViewDataBinding.inflateInternal, and bind passes the same id to ViewDataBinding.bind, so an
 * existing view must come from that layout. ItemDeviceGunBallBigBindingImpl finds the views by id
 * and supplies them, in parameter order, to the protected constructor.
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

public abstract class ItemDeviceGunBallBigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnShareImg;

  @NonNull
  public final ImageView draweeViewShotScreenShow1;

  @NonNull
  public final ImageView draweeViewShotScreenShow2;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final AppCompatTextView ivSafe;

  @NonNull
  public final LinearLayoutCompat llBottom;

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

  /**
   * Three parameters are ImageView: draweeViewShotScreenShow1, draweeViewShotScreenShow2 and
   * ivPlayerIcon. Only their position tells them apart, so reordering the arguments compiles but
   * swaps the images each field points to.
   */
  protected ItemDeviceGunBallBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnShareImg, ImageView draweeViewShotScreenShow1,
      ImageView draweeViewShotScreenShow2, ImageView ivPlayerIcon, AppCompatTextView ivSafe,
      LinearLayoutCompat llBottom, LinearLayout llDeviceOffline, TextView tvDeviceName,
      CornerLabelView tvDeviceState, TextView tvIsUserShare, AppCompatTextView tvMobileNet,
      AppCompatTextView tvMonitorDeviceCloud, AppCompatTextView tvMonitorDeviceSet,
      TextView tvNetState, TextView tvTipsCheckNet) {
    // The superclass keeps the root and the component and sizes its observable-field tracking from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored without checks, and final afterwards. A null argument would break the @NonNull
    // promise on the field.
    this.btnShareImg = btnShareImg;
    this.draweeViewShotScreenShow1 = draweeViewShotScreenShow1;
    this.draweeViewShotScreenShow2 = draweeViewShotScreenShow2;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivSafe = ivSafe;
    this.llBottom = llBottom;
    this.llDeviceOffline = llDeviceOffline;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvIsUserShare = tvIsUserShare;
    this.tvMobileNet = tvMobileNet;
    this.tvMonitorDeviceCloud = tvMonitorDeviceCloud;
    this.tvMonitorDeviceSet = tvMonitorDeviceSet;
    this.tvNetState = tvNetState;
    this.tvTipsCheckNet = tvTipsCheckNet;
  }

  @NonNull
  public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component. With attachToRoot false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the gun ball item layout and returns its binding, with the explicit type argument
    // giving the return type.
    return ViewDataBinding.<ItemDeviceGunBallBigBinding>inflateInternal(inflater, R.layout.item_device_gun_ball_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new root detached and without parent layout parameters,
    // so the caller must attach it later.
    return ViewDataBinding.<ItemDeviceGunBallBigBinding>inflateInternal(inflater, R.layout.item_device_gun_ball_big, null, false, component);
  }

  public static ItemDeviceGunBallBigBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceGunBallBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The base call returns ViewDataBinding, hence the
    // cast.
    return (ItemDeviceGunBallBigBinding)bind(component, view, R.layout.item_device_gun_ball_big);
  }
}
