/*
 * Holds typed references to the views of the activity_img_adjust layout and provides static
 * factories that create them. inflate passes that layout id to inflateInternal, and bind wraps a
 * view that is already inflated; either result is cast to this abstract type. The concrete
 * subclass fills every field once through the constructor, so the final, non-null fields stay
 * fixed for the life of the binding. The overloads without a component supply DataBindingUtil's
 * default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityImgAdjustBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final LinearLayout llAudioTimes;

  @NonNull
  public final LinearLayoutCompat llTvSystemChoice;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  /**
   * The four BubbleSeekBar fields each pair with the TextView of the same suffix, for example
   * sbLightValue with tvLightValue. The subclass fills these from adjacent slots, 4 and 5.
   */
  @NonNull
  public final BubbleSeekBar sbContrastRatioValue;

  @NonNull
  public final BubbleSeekBar sbLightValue;

  @NonNull
  public final BubbleSeekBar sbSaturationValue;

  @NonNull
  public final BubbleSeekBar sbSharpnessValue;

  @NonNull
  public final SwitchButton switchDisFlicker;

  @NonNull
  public final SwitchButton switchH;

  @NonNull
  public final SwitchButton switchV;

  /**
   * toolbar is the binding of the included toolbar_normal layout, not a View; its views are
   * reached through that binding's getRoot() and its fields.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvContrastRatioValue;

  @NonNull
  public final TextView tvLightValue;

  @NonNull
  public final TextView tvSaturationValue;

  @NonNull
  public final TextView tvSharpnessValue;

  @NonNull
  public final TextView tvTvSystemChoice;

  @NonNull
  public final LivePlayerView videoPlayerFrag;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 1, for
   * the toolbar. The view arguments are assigned by position, so the caller must pass them in
   * exactly this order.
   */
  protected ActivityImgAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReset, LinearLayout drawHumanRectLayout, LinearLayout llAudioTimes,
      LinearLayoutCompat llTvSystemChoice, RelativeLayout rlDrawRectArea,
      BubbleSeekBar sbContrastRatioValue, BubbleSeekBar sbLightValue,
      BubbleSeekBar sbSaturationValue, BubbleSeekBar sbSharpnessValue,
      SwitchButton switchDisFlicker, SwitchButton switchH, SwitchButton switchV,
      ToolbarNormalBinding toolbar, TextView tvContrastRatioValue, TextView tvLightValue,
      TextView tvSaturationValue, TextView tvSharpnessValue, TextView tvTvSystemChoice,
      LivePlayerView videoPlayerFrag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.llAudioTimes = llAudioTimes;
    this.llTvSystemChoice = llTvSystemChoice;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbContrastRatioValue = sbContrastRatioValue;
    this.sbLightValue = sbLightValue;
    this.sbSaturationValue = sbSaturationValue;
    this.sbSharpnessValue = sbSharpnessValue;
    this.switchDisFlicker = switchDisFlicker;
    this.switchH = switchH;
    this.switchV = switchV;
    this.toolbar = toolbar;
    this.tvContrastRatioValue = tvContrastRatioValue;
    this.tvLightValue = tvLightValue;
    this.tvSaturationValue = tvSaturationValue;
    this.tvSharpnessValue = tvSharpnessValue;
    this.tvTvSystemChoice = tvTvSystemChoice;
    this.videoPlayerFrag = videoPlayerFrag;
  }

  @NonNull
  public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout without attaching it and without
    // applying any parent's layout params.
    return inflateInternal(inflater, R.layout.activity_img_adjust, null, false, component);
  }

  /**
   * Following LayoutInflater rules, root supplies layout params, and attachToRoot true also adds
   * the inflated view to root.
   */
  @NonNull
  public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_img_adjust, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated activity_img_adjust layout; bind looks up the binding for
   * that layout id and casts the result to this type.
   */
  @NonNull
  public static ActivityImgAdjustBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImgAdjustBinding)bind(component, view, R.layout.activity_img_adjust);
  }
}
