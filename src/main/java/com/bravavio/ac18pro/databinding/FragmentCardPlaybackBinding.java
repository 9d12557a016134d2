/*
 * Exposes the views of the fragment_card_playback layout as 28 public final fields, each set once
 * by the constructor and never replaced. The inflate overloads create the layout, with or without
 * a parent, and return the binding; the bind overloads wrap a view that already holds that layout.
 * Each path ends in a ViewDataBinding helper that receives R.layout.fragment_card_playback, and
 * concrete subclasses supply the actual views to the constructor.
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
import com.bravavio.ac18pro.view.card_player.CardPlayerView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract, so only a subclass can supply the views, through the protected constructor.
 */
public abstract class FragmentCardPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ImgButton btnChangeVideoSpeed;

  @NonNull
  public final ImgButton btnPortraitMute;

  @NonNull
  public final ImgButton btnPortraitPause;

  @NonNull
  public final ImgButton btnPortraitRecord;

  @NonNull
  public final ImgButton btnPortraitShot;

  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivLastDay;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final LinearLayout llAlarmRootView;

  @NonNull
  public final LinearLayout llControlRootView;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final LinearLayout llPtzRootView;

  @NonNull
  public final LinearLayout llTimeBarLayout;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClassicsFooter rvFooter;

  @NonNull
  public final MaterialHeader rvHeader;

  @NonNull
  public final MyScheduleTimeRulerView scalableTimeBar;

  @NonNull
  public final CardPlayerView textureViewPlayer;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final TextView tvSpeedTips;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewSpace;

  protected FragmentCardPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImgButton btnChangeVideoSpeed, ImgButton btnPortraitMute, ImgButton btnPortraitPause,
      ImgButton btnPortraitRecord, ImgButton btnPortraitShot, LinearLayout btnZoomIn,
      LinearLayout btnZoomOut, TextView emptyView, ImageView ivLastDay, ImageView ivNextDay,
      LinearLayout llAlarmRootView, LinearLayout llControlRootView, LinearLayout llDateSelect,
      LinearLayout llPtzRootView, LinearLayout llTimeBarLayout, LinearLayout llVideoControl,
      RecyclerView lvAlarmList, CustomRecordTimerView recordTimerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rootView, ClassicsFooter rvFooter,
      MaterialHeader rvHeader, MyScheduleTimeRulerView scalableTimeBar,
      CardPlayerView textureViewPlayer, TextView tvPlaybackTime, TextView tvRecordDateChoice,
      TextView tvSpeedTips, View viewSpace) {
    // _localFieldCount tells the superclass how many observed fields the subclass tracks;
    // FragmentCardPlaybackBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeVideoSpeed = btnChangeVideoSpeed;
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
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own component object instead of the default.
   */
  @Deprecated
  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_card_playback and returns the binding attached to
    // it, cast to this type.
    return ViewDataBinding.<FragmentCardPlaybackBinding>inflateInternal(inflater, R.layout.fragment_card_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the tree is returned detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentCardPlaybackBinding>inflateInternal(inflater, R.layout.fragment_card_playback, null, false, component);
  }

  public static FragmentCardPlaybackBinding bind(@NonNull View view) {
    // Uses the default component to look up or create the binding for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the component is passed straight through to ViewDataBinding.bind.
   */
  @Deprecated
  public static FragmentCardPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_card_playback.
    return (FragmentCardPlaybackBinding)bind(component, view, R.layout.fragment_card_playback);
  }
}
