/*
 * Holds typed references to the views of the fragment_cloud_playback layout and offers static
 * factories that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * the fixed layout id, and each bind overload ends in ViewDataBinding.bind on a view that is
 * already inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills every field once in the
 * constructor and never changes it, so callers read the fields directly instead of calling
 * findViewById.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.MyScheduleTimeRulerView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.cloud_player.CloudPlayerView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract: the factories below return the concrete subclass that the data binding mapper
 * registers for R.layout.fragment_cloud_playback.
 */
public abstract class FragmentCloudPlaybackBinding extends ViewDataBinding {

  /**
   * Every view field is nullable. It is null when the inflated layout has no view with the
   * matching id, so code that may see such a layout must null-check before use.
   */
  @Nullable
  public final ImgButton btnPortraitDateChoice;

  @Nullable
  public final ImgButton btnPortraitMute;

  @Nullable
  public final ImgButton btnPortraitPause;

  @Nullable
  public final ImgButton btnPortraitRecord;

  @Nullable
  public final ImgButton btnPortraitShot;

  @Nullable
  public final LinearLayout btnZoomIn;

  @Nullable
  public final LinearLayout btnZoomOut;

  @Nullable
  public final TextView emptyView;

  @Nullable
  public final ImageView ivLastDay;

  @Nullable
  public final ImageView ivNextDay;

  @Nullable
  public final LinearLayout llAlarmRootView;

  @Nullable
  public final LinearLayout llControlRootView;

  @Nullable
  public final LinearLayout llDateSelect;

  @Nullable
  public final LinearLayout llPtzRootView;

  @Nullable
  public final LinearLayout llTimeBarLayout;

  @Nullable
  public final LinearLayout llVideoControl;

  @Nullable
  public final RecyclerView lvAlarmList;

  @Nullable
  public final CustomRecordTimerView recordTimerView;

  @Nullable
  public final SmartRefreshLayout refreshLayout;

  @Nullable
  public final RelativeLayout rootView;

  @Nullable
  public final ClassicsFooter rvFooter;

  @Nullable
  public final MaterialHeader rvHeader;

  @Nullable
  public final MyScheduleTimeRulerView scalableTimeBar;

  @Nullable
  public final CloudPlayerView textureViewPlayer;

  @Nullable
  public final TextView tvPlaybackTime;

  @Nullable
  public final TextView tvRecordDateChoice;

  @Nullable
  public final TextView tvSpeedTips;

  /**
   * Stores the views in parameter order. A subclass must pass them in exactly this order: with
   * five ImgButtons, eight LinearLayouts and four TextViews among the parameters, a swapped pair
   * would still compile but bind the wrong view.
   */
  protected FragmentCloudPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImgButton btnPortraitDateChoice, ImgButton btnPortraitMute, ImgButton btnPortraitPause,
      ImgButton btnPortraitRecord, ImgButton btnPortraitShot, LinearLayout btnZoomIn,
      LinearLayout btnZoomOut, TextView emptyView, ImageView ivLastDay, ImageView ivNextDay,
      LinearLayout llAlarmRootView, LinearLayout llControlRootView, LinearLayout llDateSelect,
      LinearLayout llPtzRootView, LinearLayout llTimeBarLayout, LinearLayout llVideoControl,
      RecyclerView lvAlarmList, CustomRecordTimerView recordTimerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rootView, ClassicsFooter rvFooter,
      MaterialHeader rvHeader, MyScheduleTimeRulerView scalableTimeBar,
      CloudPlayerView textureViewPlayer, TextView tvPlaybackTime, TextView tvRecordDateChoice,
      TextView tvSpeedTips) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPortraitDateChoice = btnPortraitDateChoice;
    this.btnPortraitMute = btnPortraitMute;
    this.btnPortraitPause = btnPortraitPause;
    this.btnPortraitRecord = btnPortraitRecord;
    this.btnPortraitShot = btnPortraitShot;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.emptyView = emptyView;
    this.ivLastDay = ivLastDay;
    this.ivNextDay = ivNextDay;
    this.llAlarmRootView = llAlarmRootView;
    this.llControlRootView = llControlRootView;
    this.llDateSelect = llDateSelect;
    this.llPtzRootView = llPtzRootView;
    this.llTimeBarLayout = llTimeBarLayout;
    this.llVideoControl = llVideoControl;
    this.lvAlarmList = lvAlarmList;
    this.recordTimerView = recordTimerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvFooter = rvFooter;
    this.rvHeader = rvHeader;
    this.scalableTimeBar = scalableTimeBar;
    this.textureViewPlayer = textureViewPlayer;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedTips = tvSpeedTips;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params for the inflated root. With
   * true, the root is also added to the parent, and the returned binding still refers to the
   * inflated root.
   */
  @NonNull
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component, which may be null. The
   * layout id is fixed, so this always yields this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudPlaybackBinding>inflateInternal(inflater, R.layout.fragment_cloud_playback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view's layout_ attributes are not resolved until it is
   * added to a container.
   */
  @NonNull
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached, and the caller must
    // add it to a view hierarchy.
    return ViewDataBinding.<FragmentCloudPlaybackBinding>inflateInternal(inflater, R.layout.fragment_cloud_playback, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_cloud_playback instead of inflating
   * a new one.
   */
  @NonNull
  public static FragmentCloudPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, because the base bind
    // chooses the binding class by the layout id passed here.
    return (FragmentCloudPlaybackBinding)bind(component, view, R.layout.fragment_cloud_playback);
  }
}
