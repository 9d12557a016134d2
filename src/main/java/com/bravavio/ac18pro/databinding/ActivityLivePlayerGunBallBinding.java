/*
 * Declares typed references to the views of the activity_live_player_gun_ball layout, including
 * four nested bindings for the bottom panels, and creates instances through static inflate and
 * bind helpers. The inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * while the bind overloads wrap a view that already exists. Overloads without a component argument
 * pass DataBindingUtil's default component. The constructor only stores what it is handed, so the
 * subclass must find and cast every view first.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.bravavio.ac18pro.view.zoom_view.ZoomView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract, so instances come from the factory methods below, which return a subclass that maps
 * the views. This class only exposes them.
 */
public abstract class ActivityLivePlayerGunBallBinding extends ViewDataBinding {
  /**
   * The first four fields are bindings for included layouts rather than views; each gives access
   * to the views of its own bottom panel.
   */
  @NonNull
  public final GunBallBottomLayoutHomeBinding bottomLayoutHome;

  @NonNull
  public final GunBallBottomLayoutPtzBinding bottomLayoutPtz;

  @NonNull
  public final GunBallBottomLayoutSetBinding bottomLayoutSet;

  @NonNull
  public final GunBallBottomLayoutTalkBinding bottomLayoutTalk;

  @NonNull
  public final CheckBox cbShowSmallVideo2;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final DirectionView directionViewScreenFull;

  @NonNull
  public final GunBallPlayerView gunBallPlayerView1;

  @NonNull
  public final GunBallPlayerView gunBallPlayerView2;

  @NonNull
  public final ImageView ivMute2;

  @NonNull
  public final ImageView ivRatio2;

  @NonNull
  public final ImageView ivRecord2;

  @NonNull
  public final ImageView ivScreenShot2;

  @NonNull
  public final LinearLayout llMute2;

  @NonNull
  public final ImageView llPtzSet;

  @NonNull
  public final LinearLayout llRatio2;

  @NonNull
  public final LinearLayout llRecord2;

  @NonNull
  public final LinearLayout llScreenShot2;

  @NonNull
  public final LinearLayoutCompat llVideoControl2;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final MaterialButton mainToolbarIvRight;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final TextView tvVideoQuality2;

  @NonNull
  public final ZoomView zoomView;

  protected ActivityLivePlayerGunBallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GunBallBottomLayoutHomeBinding bottomLayoutHome,
      GunBallBottomLayoutPtzBinding bottomLayoutPtz, GunBallBottomLayoutSetBinding bottomLayoutSet,
      GunBallBottomLayoutTalkBinding bottomLayoutTalk, CheckBox cbShowSmallVideo2,
      ConstraintLayout clRootView, DirectionView directionViewScreenFull,
      GunBallPlayerView gunBallPlayerView1, GunBallPlayerView gunBallPlayerView2, ImageView ivMute2,
      ImageView ivRatio2, ImageView ivRecord2, ImageView ivScreenShot2, LinearLayout llMute2,
      ImageView llPtzSet, LinearLayout llRatio2, LinearLayout llRecord2, LinearLayout llScreenShot2,
      LinearLayoutCompat llVideoControl2, MaterialButton mainToolbarIvLeft,
      MaterialButton mainToolbarIvRight, CustomRecordTimerView recordTimerView,
      ConstraintLayout toolbar, MaterialTextView toolbarTitle, TextView tvVideoQuality2,
      ZoomView zoomView) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayoutHome = bottomLayoutHome;
    this.bottomLayoutPtz = bottomLayoutPtz;
    this.bottomLayoutSet = bottomLayoutSet;
    this.bottomLayoutTalk = bottomLayoutTalk;
    this.cbShowSmallVideo2 = cbShowSmallVideo2;
    this.clRootView = clRootView;
    this.directionViewScreenFull = directionViewScreenFull;
    this.gunBallPlayerView1 = gunBallPlayerView1;
    this.gunBallPlayerView2 = gunBallPlayerView2;
    this.ivMute2 = ivMute2;
    this.ivRatio2 = ivRatio2;
    this.ivRecord2 = ivRecord2;
    this.ivScreenShot2 = ivScreenShot2;
    this.llMute2 = llMute2;
    this.llPtzSet = llPtzSet;
    this.llRatio2 = llRatio2;
    this.llRecord2 = llRecord2;
    this.llScreenShot2 = llScreenShot2;
    this.llVideoControl2 = llVideoControl2;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.recordTimerView = recordTimerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvVideoQuality2 = tvVideoQuality2;
    this.zoomView = zoomView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument overload to size the root against a parent or attach it.
   */
  @NonNull
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attachToRoot mean the returned binding's root is not added to any
    // view group.
    return ViewDataBinding.<ActivityLivePlayerGunBallBinding>inflateInternal(inflater, R.layout.activity_live_player_gun_ball, null, false, component);
  }

  @NonNull
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; in either case the binding for
   * the new layout is returned.
   */
  @NonNull
  @Deprecated
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivePlayerGunBallBinding>inflateInternal(inflater, R.layout.activity_live_player_gun_ball, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityLivePlayerGunBallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivePlayerGunBallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_live_player_gun_ball, since the lookup is made
    // against that layout id.
    return (ActivityLivePlayerGunBallBinding)bind(component, view, R.layout.activity_live_player_gun_ball);
  }
}
