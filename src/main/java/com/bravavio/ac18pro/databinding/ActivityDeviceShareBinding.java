/*
 * Gives the device-share screen typed handles to its views and static factories that create or
 * attach the binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_device_share, and each bind overload ends in the inherited bind with the same
 * layout id. In both cases the binding class registered for that layout fills the final fields
 * through the protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_device_share: the list of users the device is shared with and
 * the share button.
 */
public abstract class ActivityDeviceShareBinding extends ViewDataBinding {
  /**
   * The handles are final and set only by the constructor, from views the subclass found in the
   * inflated tree.
   */
  @NonNull
  public final MaterialButton btnShareDevice;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView lvFriendList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityDeviceShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnShareDevice, TextView emptyView, ListView lvFriendList,
      SwipeRefreshLayout swipeRefreshLayout, ToolbarNormalBinding toolbar) {
    // _localFieldCount is the number of observable slots the base class tracks. The Impl passes 1,
    // for the included toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareDevice = btnShareDevice;
    this.emptyView = emptyView;
    this.lvFriendList = lvFriendList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built. A null component is accepted.
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, null, false, component);
  }

  /**
   * View must be the root of activity_device_share.
   */
  public static ActivityDeviceShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for this layout id producing this binding type.
    return (ActivityDeviceShareBinding)bind(component, view, R.layout.activity_device_share);
  }
}
