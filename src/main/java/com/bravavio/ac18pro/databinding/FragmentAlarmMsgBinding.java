/*
 * Holds typed references to the views of the fragment_alarm_msg layout and offers factory methods
 * that create them. The inflate overloads inflate that layout and return its binding, while the
 * bind overloads wrap a view already inflated from it. Overloads without a component pass the
 * default component from DataBindingUtil, and every path ends in one of two ViewDataBinding
 * helpers, so the layout id appears in only three places.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAlarmMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAlarmMsg;

  @NonNull
  public final ClassicsFooter rvFooter;

  @NonNull
  public final MaterialHeader rvHeader;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvAlarmDate;

  @NonNull
  public final AppCompatTextView tvAlarmDevice;

  @NonNull
  public final AppCompatTextView tvAlarmType;

  /**
   * Stores each view a subclass found in a final field; _localFieldCount tells the superclass how
   * many observed fields to track.
   */
  protected FragmentAlarmMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, LinearLayout llSelect, SmartRefreshLayout refreshLayout,
      RecyclerView rvAlarmMsg, ClassicsFooter rvFooter, MaterialHeader rvHeader,
      ConstraintLayout titleBar, MaterialTextView toolbarTitle, AppCompatTextView tvAlarmDate,
      AppCompatTextView tvAlarmDevice, AppCompatTextView tvAlarmType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llSelect = llSelect;
    this.refreshLayout = refreshLayout;
    this.rvAlarmMsg = rvAlarmMsg;
    this.rvFooter = rvFooter;
    this.rvHeader = rvHeader;
    this.titleBar = titleBar;
    this.toolbarTitle = toolbarTitle;
    this.tvAlarmDate = tvAlarmDate;
    this.tvAlarmDevice = tvAlarmDevice;
    this.tvAlarmType = tvAlarmType;
  }

  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller supply a component other than the default.
   */
  @Deprecated
  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is not
    // added to it.
    return ViewDataBinding.<FragmentAlarmMsgBinding>inflateInternal(inflater, R.layout.fragment_alarm_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is
    // returned detached.
    return ViewDataBinding.<FragmentAlarmMsgBinding>inflateInternal(inflater, R.layout.fragment_alarm_msg, null, false, component);
  }

  public static FragmentAlarmMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_alarm_msg.
    return (FragmentAlarmMsgBinding)bind(component, view, R.layout.fragment_alarm_msg);
  }
}
