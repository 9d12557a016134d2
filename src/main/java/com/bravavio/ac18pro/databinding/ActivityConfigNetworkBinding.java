/*
 * Holds final references to the network configuration layout's views: a bottom bar with a next
 * button and tip, an example image, retry and step tips, and the included toolbar binding. The
 * protected constructor assigns each field once. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_config_network, using
 * DataBindingUtil's default component when none is given.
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
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityConfigNetworkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ResizableImageView exampleImage;

  @NonNull
  public final TextView retryConfigTip;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * Holds the binding object of the included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvBottomTip;

  protected ActivityConfigNetworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, MaterialButton btnNext,
      ResizableImageView exampleImage, TextView retryConfigTip, TextView tip1, TextView tip2,
      ToolbarNormalBinding toolbar, TextView tvBottomTip) {
    // _localFieldCount sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnNext = btnNext;
    this.exampleImage = exampleImage;
    this.retryConfigTip = retryConfigTip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.toolbar = toolbar;
    this.tvBottomTip = tvBottomTip;
  }

  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. The overloads that take a component are marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_config_network, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityConfigNetworkBinding>inflateInternal(inflater, R.layout.activity_config_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view and without attaching.
    return ViewDataBinding.<ActivityConfigNetworkBinding>inflateInternal(inflater, R.layout.activity_config_network, null, false, component);
  }

  @NonNull
  public static ActivityConfigNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfigNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityConfigNetworkBinding)bind(component, view, R.layout.activity_config_network);
  }
}
