/*
 * Binds the twelve views of the fragment_mine layout to final fields. These are seven
 * LinearLayoutCompat rows, a SwitchButton, a ShapeableImageView, two TextViews and a LinearLayout.
 * inflate creates the view tree from R.layout.fragment_mine, and bind wraps one created earlier.
 * Both finish in ViewDataBinding static helpers, and the overloads without a component pass the
 * default one from DataBindingUtil.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.suke.widget.SwitchButton;

/**
 * Abstract: instances come only from the factories below, which return the subclass registered for
 * this layout id.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

  /**
   * Each view field is null when the inflated layout has no view with its id, so code that may see
   * such a layout must check before use.
   */
  @Nullable
  public final TextView btnLogout;

  @Nullable
  public final LinearLayoutCompat llGlMsg;

  @Nullable
  public final LinearLayoutCompat llUserAbout;

  @Nullable
  public final LinearLayoutCompat llUserCenter;

  @Nullable
  public final LinearLayoutCompat llUserInfo;

  @Nullable
  public final LinearLayoutCompat llUserPermission;

  @Nullable
  public final LinearLayoutCompat llUserQrSet;

  @Nullable
  public final LinearLayoutCompat llUserTool;

  @Nullable
  public final SwitchButton switchButton;

  @Nullable
  public final TextView tvUserName;

  @Nullable
  public final ShapeableImageView userIcon;

  @Nullable
  public final LinearLayout userSettingsLayout;

  /**
   * The seven LinearLayoutCompat parameters share one type. Passing them out of order would
   * compile but bind the wrong rows, so a subclass must follow this exact order.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogout, LinearLayoutCompat llGlMsg, LinearLayoutCompat llUserAbout,
      LinearLayoutCompat llUserCenter, LinearLayoutCompat llUserInfo,
      LinearLayoutCompat llUserPermission, LinearLayoutCompat llUserQrSet,
      LinearLayoutCompat llUserTool, SwitchButton switchButton, TextView tvUserName,
      ShapeableImageView userIcon, LinearLayout userSettingsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.llGlMsg = llGlMsg;
    this.llUserAbout = llUserAbout;
    this.llUserCenter = llUserCenter;
    this.llUserInfo = llUserInfo;
    this.llUserPermission = llUserPermission;
    this.llUserQrSet = llUserQrSet;
    this.llUserTool = llUserTool;
    this.switchButton = switchButton;
    this.tvUserName = tvUserName;
    this.userIcon = userIcon;
    this.userSettingsLayout = userSettingsLayout;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params. With true, the inflated root
   * is also added to the parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the explicit-component form that the three-argument inflate forwards to. The layout id
   * is fixed, so it always yields this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned detached and its layout_ attributes wait
   * for a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_mine instead of creating a new tree.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_mine, since the base bind picks the
    // binding class by this layout id.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
