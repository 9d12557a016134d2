/*
 * Holds typed references to the views with ids in the gun_ball_bottom_layout_set layout: one
 * ImageView, one RelativeLayout and ten TextViews, each stored once by the protected constructor
 * and never reassigned. The inflate overloads inflate that layout and return its binding, and the
 * bind overloads wrap a tree that was already inflated from it. The overloads without a component
 * use DataBindingUtil's default component and delegate to the deprecated forms.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Abstract, so a concrete subclass maps the inflated views and supplies them to the constructor,
 * while callers work against this type.
 */
public abstract class GunBallBottomLayoutSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseLayout;

  @NonNull
  public final RelativeLayout rlPlayerSet;

  @NonNull
  public final TextView tvAudioSet;

  @NonNull
  public final TextView tvDefence;

  @NonNull
  public final TextView tvDeviceUpdate;

  @NonNull
  public final TextView tvHDirection;

  @NonNull
  public final TextView tvHumanDetect;

  @NonNull
  public final TextView tvLightSet;

  @NonNull
  public final TextView tvStepOverSet;

  @NonNull
  public final TextView tvTitleSet;

  @NonNull
  public final TextView tvUnBindDevice;

  @NonNull
  public final TextView tvVDirection;

  /**
   * Parameters are stored in declaration order, and a subclass must pass views in exactly this
   * order, because two swapped TextView arguments would still compile.
   */
  protected GunBallBottomLayoutSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseLayout, RelativeLayout rlPlayerSet, TextView tvAudioSet, TextView tvDefence,
      TextView tvDeviceUpdate, TextView tvHDirection, TextView tvHumanDetect, TextView tvLightSet,
      TextView tvStepOverSet, TextView tvTitleSet, TextView tvUnBindDevice, TextView tvVDirection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseLayout = ivCloseLayout;
    this.rlPlayerSet = rlPlayerSet;
    this.tvAudioSet = tvAudioSet;
    this.tvDefence = tvDefence;
    this.tvDeviceUpdate = tvDeviceUpdate;
    this.tvHDirection = tvHDirection;
    this.tvHumanDetect = tvHumanDetect;
    this.tvLightSet = tvLightSet;
    this.tvStepOverSet = tvStepOverSet;
    this.tvTitleSet = tvTitleSet;
    this.tvUnBindDevice = tvUnBindDevice;
    this.tvVDirection = tvVDirection;
  }

  @NonNull
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates gun_ball_bottom_layout_set and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<GunBallBottomLayoutSetBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_set, root, attachToRoot, component);
  }

  @NonNull
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, the same as the one-argument inflate.
    return ViewDataBinding.<GunBallBottomLayoutSetBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_set, null, false, component);
  }

  public static GunBallBottomLayoutSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GunBallBottomLayoutSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view tree came from gun_ball_bottom_layout_set, so that the
    // looked-up binding is of this type.
    return (GunBallBottomLayoutSetBinding)bind(component, view, R.layout.gun_ball_bottom_layout_set);
  }
}
