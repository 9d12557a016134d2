/*
 * Holds final references to the cloud authorization layout's views: toolbar parts, an empty-list
 * tip, a pull-to-refresh container with a list, a bottom bar with a button, and a loading spinner.
 * The protected constructor assigns each field once. The static inflate and bind overloads resolve
 * to ViewDataBinding.inflateInternal or bind with R.layout.activity_cloud_authorization, using
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

public abstract class ActivityCloudAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomCont;

  @NonNull
  public final StateButton btnOk;

  /**
   * Unlike the other bindings, this is a plain RelativeLayout, not an included binding. Its
   * toolbar children are exposed as separate fields.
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
   * This is a SwipeRefreshLayout despite the field's name.
   */
  @NonNull
  public final SwipeRefreshLayout ptrFrameLayout;

  @NonNull
  public final RelativeLayout tipEmptyList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LoadingSpinView waitSpinView;

  protected ActivityCloudAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomCont, StateButton btnOk,
      RelativeLayout idToolbarNormal, ListView lvDeviceList, Toolbar mainToolbar,
      TextView mainToolbarIvLeft, TextView mainToolbarIvRight,
      SwipeRefreshLayout ptrFrameLayout, RelativeLayout tipEmptyList, TextView toolbarTitle,
      LoadingSpinView waitSpinView) {
    // The local field count comes from the subclass. ActivityCloudAuthorizationBindingImpl passes
    // 0 because nothing is observed.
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
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The variants that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_cloud_authorization, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityCloudAuthorizationBinding>inflateInternal(inflater, R.layout.activity_cloud_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view and without attaching.
    return ViewDataBinding.<ActivityCloudAuthorizationBinding>inflateInternal(inflater, R.layout.activity_cloud_authorization, null, false, component);
  }

  @NonNull
  public static ActivityCloudAuthorizationBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated from this layout and casts the result to this type.
    return (ActivityCloudAuthorizationBinding)bind(component, view, R.layout.activity_cloud_authorization);
  }
}
