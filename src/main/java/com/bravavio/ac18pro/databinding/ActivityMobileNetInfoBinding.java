/*
 * Declares typed handles for the activity_mobile_net_info layout: a set of text views, a tab
 * layout, a save button, a swipe-refresh container, a spinner view, two linear layouts and the
 * included toolbar binding. Static inflate and bind methods create or attach an instance for that
 * layout. Overloads without a component argument substitute the default component. The fields are
 * final and set once in the constructor, so callers reach the views directly without looking them
 * up.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;

import deadline.statebutton.StateButton;

public abstract class ActivityMobileNetInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final TextView idDialStatus;

  @NonNull
  public final TextView idIccid;

  @NonNull
  public final TextView idImei;

  @NonNull
  public final TextView idImsi;

  @NonNull
  public final TextView idManufacturer;

  @NonNull
  public final TextView idModel;

  @NonNull
  public final TextView idOperator;

  @NonNull
  public final TextView idServStatus;

  @NonNull
  public final TextView idSignalLevel;

  @NonNull
  public final TextView idSimStatus;

  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llSwitchSim;

  @NonNull
  public final SwipeRefreshLayout ptrFrameLayout;

  @NonNull
  public final CustomTabsLayout tabSimCard;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * The subclass passes in views it has already located. Each is stored once, and because the
   * fields are final they cannot be replaced after construction. idToolbarNormal holds the
   * included toolbar's binding, whose own fields give access to the toolbar views.
   */
  protected ActivityMobileNetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, StateButton btnSave, TextView idDialStatus, TextView idIccid,
      TextView idImei, TextView idImsi, TextView idManufacturer, TextView idModel,
      TextView idOperator, TextView idServStatus, TextView idSignalLevel, TextView idSimStatus,
      ToolbarNormalBinding idToolbarNormal, LinearLayout llSwitchSim,
      SwipeRefreshLayout ptrFrameLayout, CustomTabsLayout tabSimCard,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnSave = btnSave;
    this.idDialStatus = idDialStatus;
    this.idIccid = idIccid;
    this.idImei = idImei;
    this.idImsi = idImsi;
    this.idManufacturer = idManufacturer;
    this.idModel = idModel;
    this.idOperator = idOperator;
    this.idServStatus = idServStatus;
    this.idSignalLevel = idSignalLevel;
    this.idSimStatus = idSimStatus;
    this.idToolbarNormal = idToolbarNormal;
    this.llSwitchSim = llSwitchSim;
    this.ptrFrameLayout = ptrFrameLayout;
    this.tabSimCard = tabSimCard;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id; the library inflates it and returns
    // the binding that matches that layout.
    return inflateInternal(inflater, R.layout.activity_mobile_net_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root itself, for
    // example through setContentView.
    return inflateInternal(inflater, R.layout.activity_mobile_net_info, null, false, component);
  }

  public static ActivityMobileNetInfoBinding bind(@NonNull View view) {
    // Binds to a tree that is already inflated rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileNetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from activity_mobile_net_info.
    return (ActivityMobileNetInfoBinding)bind(component, view, R.layout.activity_mobile_net_info);
  }
}
