/*
 * Holds typed references to the views of the activity_add_device_by_wifi layout so activity code
 * can reach them directly instead of looking each one up by id. There are fourteen final fields,
 * and one of them, toolbar, is the nested ToolbarNormalBinding rather than a plain View. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view hierarchy that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores what a subclass hands it, so
 * the subclass decides which view lands in each field.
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

public abstract class ActivityAddDeviceByWifiBinding extends ViewDataBinding {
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
   * A binding object for the included toolbar layout rather than a View, so its own views and
   * pending work are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvJudgeFrequency;

  /**
   * Each argument is stored as given. _localFieldCount, the root and the component are handed
   * straight to ViewDataBinding. The Impl subclass passes 1 for its single observed toolbar field.
   */
  protected ActivityAddDeviceByWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDetectWifi, MaterialButton btnNext,
      MaterialCheckBox cbWifiPswVisible, AppCompatEditText etWifiPassword,
      AppCompatEditText etWifiSsid, ShapeableImageView ivPswIcon, ImageView ivWifiDetect,
      ShapeableImageView ivWifiIcon, ShapeableImageView ivWifiToggle, LinearLayout llWifiDetect,
      ResizableImageView riJudgeFrequency, TextView tipConnectRoute, ToolbarNormalBinding toolbar,
      TextView tvJudgeFrequency) {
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
    this.tvJudgeFrequency = tvJudgeFrequency;
  }

  /**
   * Follows LayoutInflater rules: attachToRoot true adds the new hierarchy to root, while false
   * uses root only for layout params. The call delegates to the four-argument overload with the
   * default component.
   */
  @NonNull
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed to R.layout.activity_add_device_by_wifi, so every overload inflates
   * this one layout and returns it typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByWifiBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. It delegates to the two-argument overload, which passes null for root
   * and false for attachToRoot.
   */
  @NonNull
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With root null and attachToRoot false, the returned root view is detached and the caller must
   * add it to a hierarchy, for example through setContentView.
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByWifiBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, again using the default
   * component.
   */
  public static ActivityAddDeviceByWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the base class, keyed by this layout id, and casts the result
    // to this type.
    return (ActivityAddDeviceByWifiBinding)bind(component, view, R.layout.activity_add_device_by_wifi);
  }
}
