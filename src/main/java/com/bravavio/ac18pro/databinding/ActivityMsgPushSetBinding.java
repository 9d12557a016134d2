/*
 * Holds the push settings layout's views: a container LinearLayout and the binding of the included
 * toolbar. Instances come from inflate or bind, and both go through ViewDataBinding with
 * R.layout.activity_msg_push_set. The overloads without a component use DataBindingUtil's default.
 * Both fields are final and assigned once in the protected constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Binding for activity_msg_push_set: the toolbar and the container the push switches
 * are added to.
 */
public abstract class ActivityMsgPushSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noticeListContainer;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityMsgPushSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noticeListContainer, ToolbarNormalBinding toolbar) {
    // The local field count passed here lets the subclass observe the toolbar binding as field 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The order is container first, then toolbar. The two types differ, so a swap would not
    // compile.
    this.noticeListContainer = noticeListContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_msg_push_set. With attachToRoot true the root is added to the
    // given parent.
    return ViewDataBinding.<ActivityMsgPushSetBinding>inflateInternal(inflater, R.layout.activity_msg_push_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityMsgPushSetBinding>inflateInternal(inflater, R.layout.activity_msg_push_set, null, false, component);
  }

  /**
   * View must be the root of activity_msg_push_set.
   */
  public static ActivityMsgPushSetBinding bind(@NonNull View view) {
    // Delegates with the default component. The view must come from activity_msg_push_set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgPushSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on this layout's id, which is what makes the cast valid.
    return (ActivityMsgPushSetBinding)bind(component, view, R.layout.activity_msg_push_set);
  }
}
