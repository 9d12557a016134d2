/*
 * Holds typed references to every view with an id in the gun_ball_bottom_layout_ptz layout, so
 * callers reach the check boxes, the two direction views, the BubbleSeekBar and the RecyclerView
 * without calling findViewById. A concrete subclass fills each final field once through the
 * protected constructor, and the fields never change after that. The static inflate overloads
 * inflate the layout and return its binding in one step. The bind overloads wrap a view tree that
 * was already inflated from that same layout. Each overload that takes no component passes
 * DataBindingUtil's default component and delegates to the deprecated form, so both forms reach
 * the same ViewDataBinding path.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.ptz.DirectionView2;
import com.xw.repo.BubbleSeekBar;

/**
 * Abstract, so the layout-specific setup (mapping ids to slots, tags and dirty flags) lives in
 * GunBallBottomLayoutPtzBindingImpl, while calling code works against this type.
 */
public abstract class GunBallBottomLayoutPtzBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBallGenZong;

  @NonNull
  public final CheckBox cbGunBallLiangDong;

  @NonNull
  public final CheckBox cbGunBallLiangYong;

  @NonNull
  public final CheckBox cbLensCover;

  @NonNull
  public final ConstraintLayout clCloudView;

  @NonNull
  public final ConstraintLayout clPrePointSetView;

  @NonNull
  public final ConstraintLayout clSweepLayout;

  /**
   * Declared as DirectionView2, while directionViewSweep is a DirectionView; the subclass casts
   * slot 24 and slot 49 to these types, so the layout must hold matching classes there or
   * construction throws ClassCastException.
   */
  @NonNull
  public final DirectionView2 directionView;

  @NonNull
  public final DirectionView directionViewSweep;

  /**
   * Typed as RelativeLayout; the subclass fills it from slot 0 of the mapped views, which is the
   * slot holding the layout's root.
   */
  @NonNull
  public final RelativeLayout flPtzContainer;

  @NonNull
  public final RecyclerView gridViewPrePoint;

  @NonNull
  public final ImageView ivBgSpeedLeft;

  @NonNull
  public final ImageView ivBgSpeedRight;

  @NonNull
  public final ImageView ivCloseLayout;

  @NonNull
  public final ImageView ivFocusIn;

  @NonNull
  public final ImageView ivFocusOut;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout llDirectSpeech;

  @NonNull
  public final LinearLayout llOnVifPrePoint;

  @NonNull
  public final LinearLayout llPointEditMenuBar;

  @NonNull
  public final LinearLayout llPrePointMenuBar;

  @NonNull
  public final LinearLayout llSetTabBar;

  /**
   * Typed as ConstraintLayout even though the LinearLayout fields share the ll prefix;
   * llShowPrePoint below is the same.
   */
  @NonNull
  public final ConstraintLayout llShowCloud;

  @NonNull
  public final ConstraintLayout llShowPrePoint;

  @NonNull
  public final LinearLayout llSweepSpeed;

  /**
   * Typed as com.xw.repo.BubbleSeekBar, so slot 26 of the layout must inflate that class for the
   * cast in the subclass to succeed.
   */
  @NonNull
  public final BubbleSeekBar sbSpeed;

  @NonNull
  public final TextView tvAddPrePoint;

  @NonNull
  public final TextView tvAdvanceSet;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvDeSpeed;

  @NonNull
  public final TextView tvDeleteHomeIcon;

  @NonNull
  public final TextView tvDeletePoint;

  @NonNull
  public final TextView tvFouc;

  @NonNull
  public final TextView tvInSpeed;

  @NonNull
  public final TextView tvOnVifCallPrePoint;

  @NonNull
  public final TextView tvOnVifDeletePrePoint;

  @NonNull
  public final TextView tvOnVifSetPrePoint;

  /**
   * AppCompatCheckedTextView rather than TextView, so callers can read and toggle its checked
   * state through Checkable; tvPointSweep is the only other field of this type.
   */
  @NonNull
  public final AppCompatCheckedTextView tvPointAutoStart;

  @NonNull
  public final TextView tvPointConfig;

  @NonNull
  public final TextView tvPointConfigFinish;

  @NonNull
  public final TextView tvPointRename;

  @NonNull
  public final AppCompatCheckedTextView tvPointSweep;

  @NonNull
  public final TextView tvResetPtz;

  @NonNull
  public final TextView tvSetHomeIcon;

  @NonNull
  public final TextView tvSetLeftOutLineBack;

  @NonNull
  public final TextView tvSetOutLine;

  @NonNull
  public final TextView tvSetRightOutLineBack;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvSweepFinish;

  @NonNull
  public final TextView tvSweepNext;

  @NonNull
  public final TextView tvSweepStart;

  @NonNull
  public final TextView tvSweepTips;

  @NonNull
  public final TextView tvTempTab1;

  @NonNull
  public final TextView tvTempTab2;

  /**
   * A plain View, so only generic View operations such as visibility or background apply to it.
   */
  @NonNull
  public final View viewBottomLineCloud;

  @NonNull
  public final View viewBottomLinePrePoint;

  /**
   * Each argument is stored unchanged in the matching final field, and the subclass must pass
   * views in exactly this parameter order, because swapping two TextView arguments would still
   * compile but bind the wrong view to the field.
   */
  protected GunBallBottomLayoutPtzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBallGenZong, CheckBox cbGunBallLiangDong, CheckBox cbGunBallLiangYong,
      CheckBox cbLensCover, ConstraintLayout clCloudView, ConstraintLayout clPrePointSetView,
      ConstraintLayout clSweepLayout, DirectionView2 directionView,
      DirectionView directionViewSweep, RelativeLayout flPtzContainer, RecyclerView gridViewPrePoint,
      ImageView ivBgSpeedLeft, ImageView ivBgSpeedRight, ImageView ivCloseLayout,
      ImageView ivFocusIn, ImageView ivFocusOut, ImageView ivZoomIn, ImageView ivZoomOut,
      LinearLayout llDirectSpeech, LinearLayout llOnVifPrePoint, LinearLayout llPointEditMenuBar,
      LinearLayout llPrePointMenuBar, LinearLayout llSetTabBar, ConstraintLayout llShowCloud,
      ConstraintLayout llShowPrePoint, LinearLayout llSweepSpeed, BubbleSeekBar sbSpeed,
      TextView tvAddPrePoint, TextView tvAdvanceSet, TextView tvChangeSpeed, TextView tvDeSpeed,
      TextView tvDeleteHomeIcon, TextView tvDeletePoint, TextView tvFouc, TextView tvInSpeed,
      TextView tvOnVifCallPrePoint, TextView tvOnVifDeletePrePoint, TextView tvOnVifSetPrePoint,
      AppCompatCheckedTextView tvPointAutoStart, TextView tvPointConfig, TextView tvPointConfigFinish,
      TextView tvPointRename, AppCompatCheckedTextView tvPointSweep, TextView tvResetPtz,
      TextView tvSetHomeIcon, TextView tvSetLeftOutLineBack, TextView tvSetOutLine,
      TextView tvSetRightOutLineBack, TextView tvSpeedValue, TextView tvSweepFinish,
      TextView tvSweepNext, TextView tvSweepStart, TextView tvSweepTips, TextView tvTempTab1,
      TextView tvTempTab2, View viewBottomLineCloud, View viewBottomLinePrePoint) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track; the
    // subclass passes 0 because this layout has none.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBallGenZong = cbBallGenZong;
    this.cbGunBallLiangDong = cbGunBallLiangDong;
    this.cbGunBallLiangYong = cbGunBallLiangYong;
    this.cbLensCover = cbLensCover;
    this.clCloudView = clCloudView;
    this.clPrePointSetView = clPrePointSetView;
    this.clSweepLayout = clSweepLayout;
    this.directionView = directionView;
    this.directionViewSweep = directionViewSweep;
    this.flPtzContainer = flPtzContainer;
    this.gridViewPrePoint = gridViewPrePoint;
    this.ivBgSpeedLeft = ivBgSpeedLeft;
    this.ivBgSpeedRight = ivBgSpeedRight;
    this.ivCloseLayout = ivCloseLayout;
    this.ivFocusIn = ivFocusIn;
    this.ivFocusOut = ivFocusOut;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llDirectSpeech = llDirectSpeech;
    this.llOnVifPrePoint = llOnVifPrePoint;
    this.llPointEditMenuBar = llPointEditMenuBar;
    this.llPrePointMenuBar = llPrePointMenuBar;
    this.llSetTabBar = llSetTabBar;
    this.llShowCloud = llShowCloud;
    this.llShowPrePoint = llShowPrePoint;
    this.llSweepSpeed = llSweepSpeed;
    this.sbSpeed = sbSpeed;
    this.tvAddPrePoint = tvAddPrePoint;
    this.tvAdvanceSet = tvAdvanceSet;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvDeSpeed = tvDeSpeed;
    this.tvDeleteHomeIcon = tvDeleteHomeIcon;
    this.tvDeletePoint = tvDeletePoint;
    this.tvFouc = tvFouc;
    this.tvInSpeed = tvInSpeed;
    this.tvOnVifCallPrePoint = tvOnVifCallPrePoint;
    this.tvOnVifDeletePrePoint = tvOnVifDeletePrePoint;
    this.tvOnVifSetPrePoint = tvOnVifSetPrePoint;
    this.tvPointAutoStart = tvPointAutoStart;
    this.tvPointConfig = tvPointConfig;
    this.tvPointConfigFinish = tvPointConfigFinish;
    this.tvPointRename = tvPointRename;
    this.tvPointSweep = tvPointSweep;
    this.tvResetPtz = tvResetPtz;
    this.tvSetHomeIcon = tvSetHomeIcon;
    this.tvSetLeftOutLineBack = tvSetLeftOutLineBack;
    this.tvSetOutLine = tvSetOutLine;
    this.tvSetRightOutLineBack = tvSetRightOutLineBack;
    this.tvSpeedValue = tvSpeedValue;
    this.tvSweepFinish = tvSweepFinish;
    this.tvSweepNext = tvSweepNext;
    this.tvSweepStart = tvSweepStart;
    this.tvSweepTips = tvSweepTips;
    this.tvTempTab1 = tvTempTab1;
    this.tvTempTab2 = tvTempTab2;
    this.viewBottomLineCloud = viewBottomLineCloud;
    this.viewBottomLinePrePoint = viewBottomLinePrePoint;
  }

  /**
   * Uses the default component, which stays null unless the app set one through
   * DataBindingUtil.setDefaultComponent, and delegates to the four-argument form.
   */
  @NonNull
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates gun_ball_bottom_layout_ptz and returns the binding built for the new
   * tree; it attaches to root only when attachToRoot is true, and a non-null root still supplies
   * layout parameters to the inflated view when it is not attached.
   */
  @NonNull
  @Deprecated
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GunBallBottomLayoutPtzBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_ptz, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is not attached and gets no LayoutParams from a
   * parent; the caller has to add it to a container itself.
   */
  @NonNull
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<GunBallBottomLayoutPtzBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_ptz, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from gun_ball_bottom_layout_ptz, using the default
   * component.
   */
  public static GunBallBottomLayoutPtzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GunBallBottomLayoutPtzBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id; the cast succeeds only when
    // the view came from gun_ball_bottom_layout_ptz, so that the returned binding is of this type.
    return (GunBallBottomLayoutPtzBinding)bind(component, view, R.layout.gun_ball_bottom_layout_ptz);
  }
}
