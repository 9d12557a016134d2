/*
 * Exposes typed handles to the home screen's fragment container and the radio group of five tab
 * buttons. It also provides factories that inflate R.layout.activity_home or attach to an inflated
 * tree. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in the
 * inherited bind, both with the same layout id. The concrete subclass fills the final fields
 * through the protected constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Binding for activity_home: the container the tab fragments are shown in and the bottom
 * bar of five tabs.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * A plain FrameLayout handle. Nothing in this binding adds to it or reads from it.
   */
  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final RadioButton rbAlarmMsg;

  @NonNull
  public final RadioButton rbLocalStorage;

  @NonNull
  public final RadioButton rbMall;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbMonitor;

  /**
   * The group holding the five RadioButton fields above.
   */
  @NonNull
  public final RadioGroup rgHomeTabs;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout homeContainer, RadioButton rbAlarmMsg, RadioButton rbLocalStorage,
      RadioButton rbMall, RadioButton rbMine, RadioButton rbMonitor, RadioGroup rgHomeTabs) {
    // The Impl passes 0 because it observes no includes or variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContainer = homeContainer;
    this.rbAlarmMsg = rbAlarmMsg;
    this.rbLocalStorage = rbLocalStorage;
    this.rbMall = rbMall;
    this.rbMine = rbMine;
    this.rbMonitor = rbMonitor;
    this.rgHomeTabs = rgHomeTabs;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. Otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * View must be the root of activity_home.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast assumes it is this one.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
