/*
 * Declares typed public references to the views of the activity_humandetect_set layout, with the
 * included toolbar held as its own ToolbarNormalBinding, plus factories that produce an instance.
 * The inflate overloads build a new view tree from that layout and the bind overloads attach to a
 * tree that already exists; both go through ViewDataBinding and return a concrete subclass, since
 * this class is abstract. That subclass passes every view to the protected constructor in one
 * call, which stores each in a final field that is never reassigned.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.pd_area_view.PDAreaView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

/**
 * Abstract, so instances come only from the inflate and bind factories below, which return a
 * concrete subclass.
 */
public abstract class ActivityHumandetectSetBinding extends ViewDataBinding {
  /**
   * Each view field here is public, final and annotated non-null, and is assigned exactly once in
   * the constructor.
   */
  @NonNull
  public final MaterialButton addTimeFrag;

  @NonNull
  public final MaterialButton btnChangeAudio;

  @NonNull
  public final MaterialButton btnClearLines;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final CheckBox cbBycycle;

  @NonNull
  public final CheckBox cbCar;

  @NonNull
  public final CheckBox cbMoto;

  @NonNull
  public final CheckBox cbPdDetetion;

  @NonNull
  public final CheckBox cbScooter;

  @NonNull
  public final LinearLayout changeTimeTrackLayout;

  /**
   * Custom PDAreaView held like any other view; this class stores the reference and does not
   * configure it.
   */
  @NonNull
  public final PDAreaView drawAreaView0;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final RelativeLayout flexibleTimeSegment;

  @NonNull
  public final LinearLayout humanSetBicycle;

  @NonNull
  public final LinearLayout humanSetCar;

  @NonNull
  public final LinearLayout humanSetHuman;

  @NonNull
  public final LinearLayout humanSetMoto;

  @NonNull
  public final LinearLayout humanSetScooter;

  @NonNull
  public final LinearLayout idInputGroup;

  @NonNull
  public final LinearLayout idTimeFragsContainer;

  /**
   * A nested binding rather than a View; the included toolbar's views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final ImageView ivTimeSegment;

  @NonNull
  public final LinearLayout llAudioDayNight;

  @NonNull
  public final LinearLayout llAudioInterval;

  @NonNull
  public final LinearLayout llAudioTimes;

  @NonNull
  public final LinearLayout llAudioUpload;

  @NonNull
  public final LinearLayout llBrSet;

  @NonNull
  public final BubbleSeekBar mdSenseSeekBar;

  @NonNull
  public final LinearLayout rectTwinkleLayout;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  @NonNull
  public final SwitchButton sbBicycle;

  @NonNull
  public final SwitchButton sbCar;

  @NonNull
  public final SwitchButton sbChangeTrack;

  @NonNull
  public final SwitchButton sbDrawHumanRect;

  @NonNull
  public final SwitchButton sbEnableAudio;

  @NonNull
  public final SwitchButton sbEnableAudioNight;

  @NonNull
  public final SwitchButton sbEnableBr;

  @NonNull
  public final SwitchButton sbEnableDay;

  @NonNull
  public final SwitchButton sbEnableDrawRect;

  @NonNull
  public final SwitchButton sbEnableNight;

  @NonNull
  public final SwitchButton sbEnableRectTwinkle;

  @NonNull
  public final SwitchButton sbHuman;

  @NonNull
  public final SwitchButton sbMoto;

  @NonNull
  public final SwitchButton sbScooter;

  @NonNull
  public final SwitchButton sbTrackHuman;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView tipDrawLines;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout trackHumanLayout;

  @NonNull
  public final TextView tvAudioInterval;

  @NonNull
  public final TextView tvAudioTimes;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Custom LivePlayerView stored as given; nothing here starts, stops or releases it.
   */
  @NonNull
  public final LivePlayerView videoPlayerFrag;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * The view arguments are positional and many share a type (numerous LinearLayout and
   * SwitchButton parameters), so a caller that swaps two of them still compiles but wires the
   * wrong views to the wrong fields.
   */
  protected ActivityHumandetectSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addTimeFrag, MaterialButton btnChangeAudio,
      MaterialButton btnClearLines, MaterialButton btnOk, CheckBox cbBycycle, CheckBox cbCar,
      CheckBox cbMoto, CheckBox cbPdDetetion, CheckBox cbScooter, LinearLayout changeTimeTrackLayout,
      PDAreaView drawAreaView0, LinearLayout drawHumanRectLayout, RelativeLayout flexibleTimeSegment,
      LinearLayout humanSetBicycle, LinearLayout humanSetCar, LinearLayout humanSetHuman,
      LinearLayout humanSetMoto, LinearLayout humanSetScooter, LinearLayout idInputGroup,
      LinearLayout idTimeFragsContainer, ToolbarNormalBinding idToolbarNormal,
      ImageView ivTimeSegment, LinearLayout llAudioDayNight, LinearLayout llAudioInterval,
      LinearLayout llAudioTimes, LinearLayout llAudioUpload, LinearLayout llBrSet,
      BubbleSeekBar mdSenseSeekBar, LinearLayout rectTwinkleLayout, RelativeLayout rlDrawRectArea,
      SwitchButton sbBicycle, SwitchButton sbCar, SwitchButton sbChangeTrack,
      SwitchButton sbDrawHumanRect, SwitchButton sbEnableAudio, SwitchButton sbEnableAudioNight,
      SwitchButton sbEnableBr, SwitchButton sbEnableDay, SwitchButton sbEnableDrawRect,
      SwitchButton sbEnableNight, SwitchButton sbEnableRectTwinkle, SwitchButton sbHuman,
      SwitchButton sbMoto, SwitchButton sbScooter, SwitchButton sbTrackHuman,
      ScrollView scrollContainer, TextView tipDrawLines, RelativeLayout topBar,
      LinearLayout trackHumanLayout, TextView tvAudioInterval, TextView tvAudioTimes,
      TextView tvSensitivity, LivePlayerView videoPlayerFrag, LoadingSpinView waitSpinView) {
    // Hands the observed-field count to ViewDataBinding, which sizes its table of local field
    // observers from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so the non-null annotations hold only if the caller
    // passes real views.
    this.addTimeFrag = addTimeFrag;
    this.btnChangeAudio = btnChangeAudio;
    this.btnClearLines = btnClearLines;
    this.btnOk = btnOk;
    this.cbBycycle = cbBycycle;
    this.cbCar = cbCar;
    this.cbMoto = cbMoto;
    this.cbPdDetetion = cbPdDetetion;
    this.cbScooter = cbScooter;
    this.changeTimeTrackLayout = changeTimeTrackLayout;
    this.drawAreaView0 = drawAreaView0;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.flexibleTimeSegment = flexibleTimeSegment;
    this.humanSetBicycle = humanSetBicycle;
    this.humanSetCar = humanSetCar;
    this.humanSetHuman = humanSetHuman;
    this.humanSetMoto = humanSetMoto;
    this.humanSetScooter = humanSetScooter;
    this.idInputGroup = idInputGroup;
    this.idTimeFragsContainer = idTimeFragsContainer;
    // Stored only; this constructor does not register it as a watched child binding.
    this.idToolbarNormal = idToolbarNormal;
    this.ivTimeSegment = ivTimeSegment;
    this.llAudioDayNight = llAudioDayNight;
    this.llAudioInterval = llAudioInterval;
    this.llAudioTimes = llAudioTimes;
    this.llAudioUpload = llAudioUpload;
    this.llBrSet = llBrSet;
    this.mdSenseSeekBar = mdSenseSeekBar;
    this.rectTwinkleLayout = rectTwinkleLayout;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbBicycle = sbBicycle;
    this.sbCar = sbCar;
    this.sbChangeTrack = sbChangeTrack;
    this.sbDrawHumanRect = sbDrawHumanRect;
    this.sbEnableAudio = sbEnableAudio;
    this.sbEnableAudioNight = sbEnableAudioNight;
    this.sbEnableBr = sbEnableBr;
    this.sbEnableDay = sbEnableDay;
    this.sbEnableDrawRect = sbEnableDrawRect;
    this.sbEnableNight = sbEnableNight;
    this.sbEnableRectTwinkle = sbEnableRectTwinkle;
    this.sbHuman = sbHuman;
    this.sbMoto = sbMoto;
    this.sbScooter = sbScooter;
    this.sbTrackHuman = sbTrackHuman;
    this.scrollContainer = scrollContainer;
    this.tipDrawLines = tipDrawLines;
    this.topBar = topBar;
    this.trackHumanLayout = trackHumanLayout;
    this.tvAudioInterval = tvAudioInterval;
    this.tvAudioTimes = tvAudioTimes;
    this.tvSensitivity = tvSensitivity;
    this.videoPlayerFrag = videoPlayerFrag;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityHumandetectSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil and builds the tree with no parent,
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumandetectSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the layout's root element are not built,
    // since LayoutInflater needs a parent to create them.
    return ViewDataBinding.<ActivityHumandetectSetBinding>inflateInternal(inflater, R.layout.activity_humandetect_set, null, false, component);
  }

  @NonNull
  public static ActivityHumandetectSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the intended parent lets the root's layout parameters be built from it; with
    // attachToRoot true the new tree is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumandetectSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type; the result is the instance created for
    // R.layout.activity_humandetect_set.
    return ViewDataBinding.<ActivityHumandetectSetBinding>inflateInternal(inflater, R.layout.activity_humandetect_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHumandetectSetBinding bind(@NonNull View view) {
    // The view must be the root of an already-inflated activity_humandetect_set tree; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHumandetectSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ActivityHumandetectSetBinding)bind(component, view, R.layout.activity_humandetect_set);
  }
}
