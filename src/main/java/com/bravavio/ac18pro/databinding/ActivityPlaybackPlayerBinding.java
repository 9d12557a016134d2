/*
 * Declares the typed view fields for the activity_playback_player layout and the static entry
 * points that inflate it or attach it to an existing view. Every field is final and set once by
 * the protected constructor from views a subclass resolved, so callers reach each view directly
 * rather than searching by id. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component. They delegate to the deprecated overloads, which pass
 * R.layout.activity_playback_player to inflateInternal or bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.time_bar.ScalableTimebarView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract: instances come only from a subclass that passes every view to the constructor.
 */
public abstract class ActivityPlaybackPlayerBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnPortraitDateChoice;

  @NonNull
  public final TextView btnPortraitMute;

  @NonNull
  public final TextView btnPortraitPause;

  @NonNull
  public final TextView btnPortraitRecord;

  @NonNull
  public final TextView btnPortraitShot;

  /**
   * Typed as LinearLayout, a container, not a button class.
   */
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

  /**
   * As a RecyclerView it shows no items until a layout manager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A field separate from getRoot(), which returns the View passed as _root; they are the same
   * object only when a subclass passes the same view for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClassicsFooter rvFooter;

  @NonNull
  public final MaterialHeader rvHeader;

  /**
   * Held as the ScalableTimebarView type, so its own methods are callable without a cast.
   */
  @NonNull
  public final ScalableTimebarView scalableTimeBar;

  @NonNull
  public final ZoomableTextureView textureViewPlayer;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final TextView tvSpeedTips;

  @NonNull
  public final RelativeLayout videoLoadingView;

  /**
   * Parameters follow the fields' alphabetical order. Nine are TextView and eight are
   * LinearLayout, so a subclass that swaps two of the same type still compiles but binds the wrong
   * view to each field.
   */
  protected ActivityPlaybackPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPortraitDateChoice, TextView btnPortraitMute,
      TextView btnPortraitPause, TextView btnPortraitRecord, TextView btnPortraitShot,
      LinearLayout btnZoomIn, LinearLayout btnZoomOut, TextView emptyView, ImageView ivLastDay,
      ImageView ivNextDay, LinearLayout llAlarmRootView, LinearLayout llControlRootView,
      LinearLayout llDateSelect, LinearLayout llPtzRootView, LinearLayout llTimeBarLayout,
      LinearLayout llVideoControl, RecyclerView lvAlarmList, ConstraintLayout mainToolbar,
      MaterialButton mainToolbarIvLeft, CustomRecordTimerView recordTimerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rootView, ClassicsFooter rvFooter,
      MaterialHeader rvHeader, ScalableTimebarView scalableTimeBar,
      ZoomableTextureView textureViewPlayer, MaterialTextView toolbarTitle, ImageView tvFullScreen,
      TextView tvPlaybackTime, TextView tvRecordDateChoice, TextView tvSpeedTips,
      RelativeLayout videoLoadingView) {
    // The parent constructor runs before any field below is assigned, so anything it calls sees
    // these fields as null.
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
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.recordTimerView = recordTimerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvFooter = rvFooter;
    this.rvHeader = rvHeader;
    this.scalableTimeBar = scalableTimeBar;
    this.textureViewPlayer = textureViewPlayer;
    this.toolbarTitle = toolbarTitle;
    this.tvFullScreen = tvFullScreen;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedTips = tvSpeedTips;
    this.videoLoadingView = videoLoadingView;
  }

  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to root.
    return ViewDataBinding.<ActivityPlaybackPlayerBinding>inflateInternal(inflater, R.layout.activity_playback_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the layout's root element has no parent to resolve its layout
    // attributes against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the result is detached, and the caller must add getRoot() to a
    // parent to display it.
    return ViewDataBinding.<ActivityPlaybackPlayerBinding>inflateInternal(inflater, R.layout.activity_playback_player, null, false, component);
  }

  @NonNull
  public static ActivityPlaybackPlayerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_playback_player layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding returned for this layout id is of this type.
    return (ActivityPlaybackPlayerBinding)bind(component, view, R.layout.activity_playback_player);
  }
}
