/*
 * Holds typed references to the views of the activity_lan_device_list layout, with static inflate
 * and bind factories that pass that layout id to the library and cast the result to this type.
 * Unlike the other bindings here, the toolbar area is a plain RelativeLayout field rather than an
 * included binding. Its Toolbar, title and two side text views are therefore exposed directly as
 * fields of this class. All fields are final and set once by the subclass constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

public abstract class ActivityLanDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomCont;

  @NonNull
  public final StateButton btnOk;

  /**
   * Here idToolbarNormal is a RelativeLayout, whereas in ActivityHumandetectSetBindingImpl a field
   * of the same name holds a ToolbarNormalBinding.
   */
  @NonNull
  public final RelativeLayout idToolbarNormal;

  @NonNull
  public final ListView lvDeviceList;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView mainToolbarIvLeft;

  @NonNull
  public final TextView mainToolbarIvRight;

  /**
   * ptrFrameLayout is typed as a SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout ptrFrameLayout;

  @NonNull
  public final RelativeLayout tipEmptyList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Fields are assigned from parameters by position, so the subclass must pass views in exactly
   * this order. _localFieldCount sizes the observed-field table in ViewDataBinding.
   */
  protected ActivityLanDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomCont, StateButton btnOk, RelativeLayout idToolbarNormal,
      ListView lvDeviceList, Toolbar mainToolbar, TextView mainToolbarIvLeft,
      TextView mainToolbarIvRight, SwipeRefreshLayout ptrFrameLayout,
      RelativeLayout tipEmptyList, TextView toolbarTitle, LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCont = bottomCont;
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.lvDeviceList = lvDeviceList;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.ptrFrameLayout = ptrFrameLayout;
    this.tipEmptyList = tipEmptyList;
    this.toolbarTitle = toolbarTitle;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: no layout params are applied and the view is not attached.
    return inflateInternal(inflater, R.layout.activity_lan_device_list, null, false, component);
  }

  @NonNull
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is also added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_lan_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanDeviceListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_lan_device_list layout for the lookup by this
    // layout id to yield this binding type.
    return (ActivityLanDeviceListBinding)bind(component, view, R.layout.activity_lan_device_list);
  }
}
