/*
 * Typed access to the activity_playback_gun_ball layout, which holds 34 views: two
 * GunBallPlayBackPlayerView instances, a MyScheduleTimeRulerView, playback control rows with their
 * icons and labels, a refreshable RecyclerView with its header and footer, and a toolbar built
 * from plain views. The protected constructor stores each view in a final field once, so the
 * references never change after binding. The static inflate overloads inflate the layout, and bind
 * wraps a view already inflated from it; both go through ViewDataBinding, which builds the
 * concrete subclass that supplies the views. The short overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.MyScheduleTimeRulerView;
import com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPlaybackGunBallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  /**
   * A second ConstraintLayout besides toolbar; the two fields are different views.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  /**
   * A TextView kept separate from lvAlarmList, so its visibility can be switched by the code that
   * fills the list.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Two fields of the same custom player type, told apart only by the suffix; code that drives one
   * must pick the right field.
   */
  @NonNull
  public final GunBallPlayBackPlayerView gunBallPlayerView1;

  @NonNull
  public final GunBallPlayBackPlayerView gunBallPlayerView2;

  @NonNull
  public final ImageView ivLastDay;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final LinearLayout llAlarmRootView;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llScreenShot;

  @NonNull
  public final LinearLayout llSpeedUp;

  @NonNull
  public final LinearLayout llTimeBarLayout;

  /**
   * A LinearLayoutCompat rather than a plain LinearLayout, so it cannot be assigned to a
   * LinearLayout variable.
   */
  @NonNull
  public final LinearLayoutCompat llVideoControl;

  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  /**
   * A SmartRefreshLayout. rvHeader and rvFooter below are its MaterialHeader and ClassicsFooter,
   * held as separate fields so they can be configured directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter rvFooter;

  @NonNull
  public final MaterialHeader rvHeader;

  /**
   * The app's own time ruler view, sitting in the layout alongside llTimeBarLayout.
   */
  @NonNull
  public final MyScheduleTimeRulerView scalableTimeBar;

  /**
   * Unlike the toolbar fields in some other bindings, this one is a plain ConstraintLayout; the
   * button and title are the separate fields mainToolbarIvLeft and toolbarTitle.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * Typed ImageView despite the tv prefix, so TextView methods are not available on it; tvSpeedUp
   * is the same.
   */
  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final ImageView tvSpeedUp;

  /**
   * Parameters follow the alphabetical order of the fields, and a subclass must pass the views in
   * exactly this order, because adjacent parameters of the same type, such as the many
   * LinearLayouts, would silently swap if misordered.
   */
  protected ActivityPlaybackGunBallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnZoomIn, LinearLayout btnZoomOut,
      ConstraintLayout clRootView, TextView emptyView,
      GunBallPlayBackPlayerView gunBallPlayerView1,
      GunBallPlayBackPlayerView gunBallPlayerView2, ImageView ivLastDay, ImageView ivMute,
      ImageView ivNextDay, ImageView ivPause, ImageView ivRecord, ImageView ivScreenShot,
      LinearLayout llAlarmRootView, LinearLayout llDateSelect, LinearLayout llMute,
      LinearLayout llPause, LinearLayout llRecord, LinearLayout llScreenShot,
      LinearLayout llSpeedUp, LinearLayout llTimeBarLayout, LinearLayoutCompat llVideoControl,
      RecyclerView lvAlarmList, MaterialButton mainToolbarIvLeft,
      SmartRefreshLayout refreshLayout, ClassicsFooter rvFooter,
      MaterialHeader rvHeader, MyScheduleTimeRulerView scalableTimeBar,
      ConstraintLayout toolbar, MaterialTextView toolbarTitle, ImageView tvFullScreen,
      TextView tvPause, TextView tvPlaybackTime, TextView tvRecordDateChoice, ImageView tvSpeedUp) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; every other argument is
    // stored unchanged below.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.clRootView = clRootView;
    this.emptyView = emptyView;
    this.gunBallPlayerView1 = gunBallPlayerView1;
    this.gunBallPlayerView2 = gunBallPlayerView2;
    this.ivLastDay = ivLastDay;
    this.ivMute = ivMute;
    this.ivNextDay = ivNextDay;
    this.ivPause = ivPause;
    this.ivRecord = ivRecord;
    this.ivScreenShot = ivScreenShot;
    this.llAlarmRootView = llAlarmRootView;
    this.llDateSelect = llDateSelect;
    this.llMute = llMute;
    this.llPause = llPause;
    this.llRecord = llRecord;
    this.llScreenShot = llScreenShot;
    this.llSpeedUp = llSpeedUp;
    this.llTimeBarLayout = llTimeBarLayout;
    this.llVideoControl = llVideoControl;
    this.lvAlarmList = lvAlarmList;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.refreshLayout = refreshLayout;
    this.rvFooter = rvFooter;
    this.rvHeader = rvHeader;
    this.scalableTimeBar = scalableTimeBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvFullScreen = tvFullScreen;
    this.tvPause = tvPause;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedUp = tvSpeedUp;
  }

  @NonNull
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_playback_gun_ball; with attachToRoot false, a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<ActivityPlaybackGunBallBinding>inflateInternal(inflater, R.layout.activity_playback_gun_ball, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied and the view is not
    // attached.
    return ViewDataBinding.<ActivityPlaybackGunBallBinding>inflateInternal(inflater, R.layout.activity_playback_gun_ball, null, false, component);
  }

  public static ActivityPlaybackGunBallBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaybackGunBallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view; the cast holds only for a view
    // inflated from activity_playback_gun_ball.
    return (ActivityPlaybackGunBallBinding)bind(component, view, R.layout.activity_playback_gun_ball);
  }
}
