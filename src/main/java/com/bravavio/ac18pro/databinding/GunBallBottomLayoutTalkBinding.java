/*
 * Holds typed references to the views of the gun_ball_bottom_layout_talk layout, together with the
 * static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, the object returned is
 * always a subclass instance, which finds the seven views and hands them to the protected
 * constructor.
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

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;
import com.xw.repo.BubbleSeekBar;

public abstract class GunBallBottomLayoutTalkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLiveTalk;

  @NonNull
  public final ImageView ivCloseLayout;

  @NonNull
  public final LinearLayout llVoiceVolumeSet;

  @NonNull
  public final RelativeLayout rlSpeech;

  @NonNull
  public final BubbleSeekBar sbVoice;

  @NonNull
  public final LineWaveVoiceView tvLiveTalkTips;

  @NonNull
  public final TextView tvVoiceValue;

  protected GunBallBottomLayoutTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLiveTalk, ImageView ivCloseLayout, LinearLayout llVoiceVolumeSet,
      RelativeLayout rlSpeech, BubbleSeekBar sbVoice, LineWaveVoiceView tvLiveTalkTips,
      TextView tvVoiceValue) {
    // The superclass keeps the root view and the component, and _localFieldCount tells it how many
    // observable fields it may track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given, with no null check, so the @NonNull on these fields holds only
    // if the subclass passes views it found in the layout.
    this.btnLiveTalk = btnLiveTalk;
    this.ivCloseLayout = ivCloseLayout;
    this.llVoiceVolumeSet = llVoiceVolumeSet;
    this.rlSpeech = rlSpeech;
    this.sbVoice = sbVoice;
    this.tvLiveTalkTips = tvLiveTalkTips;
    this.tvVoiceValue = tvVoiceValue;
  }

  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component and delegates. Under the LayoutInflater contract, a non-null
    // root with attachToRoot false supplies layout parameters only, and the new view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through DataBindingUtil and returns the binding for
    // the new root, typed by the explicit type argument.
    return ViewDataBinding.<GunBallBottomLayoutTalkBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_talk, root, attachToRoot, component);
  }

  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives the root no parent layout parameters and no attachment, so
    // the caller must add it to a hierarchy itself.
    return ViewDataBinding.<GunBallBottomLayoutTalkBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_talk, null, false, component);
  }

  public static GunBallBottomLayoutTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GunBallBottomLayoutTalkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The generic ViewDataBinding result is cast to this
    // type.
    return (GunBallBottomLayoutTalkBinding)bind(component, view, R.layout.gun_ball_bottom_layout_talk);
  }
}
