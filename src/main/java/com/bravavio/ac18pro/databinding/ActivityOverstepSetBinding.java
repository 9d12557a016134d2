/*
 * Declares typed references to the views of the activity_overstep_set layout: one public final
 * field for each view with an id, plus the binding of the included toolbar. It also offers static
 * factories that build the binding. The fields are filled only by the constructor, which a
 * concrete subclass calls after locating the views, so callers read them without any lookup. The
 * inflate overloads differ in whether a parent and a component are given. Those without a
 * component use DataBindingUtil.getDefaultComponent(), and all of them reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_overstep_set.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bravavio.ac18pro.view.stepover.BoundaryLineView;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

/**
 * Exposes views only; its subclass stores no variables and rebinds nothing but the toolbar.
 */
public abstract class ActivityOverstepSetBinding extends ViewDataBinding {
  /**
   * A MaterialButton, unlike the plain Button fields such as btnAddLine, so styling calls differ
   * between them.
   */
  @NonNull
  public final MaterialButton addTimeFrag;

  /**
   * Shares its type, and the btnAddLine, btnChangeDirection and btnDeleteBoundLine companions,
   * with ActivityOverStepDrawBinding.
   */
  @NonNull
  public final BoundaryLineView boundaryLineView;

  @NonNull
  public final Button btnAddLine;

  @NonNull
  public final MaterialButton btnChangeAudio;

  @NonNull
  public final Button btnChangeDirection;

  @NonNull
  public final MaterialButton btnClearLines;

  @NonNull
  public final Button btnDeleteBoundLine;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final CheckBox cbCar;

  @NonNull
  public final CheckBox cbHuman;

  @NonNull
  public final CheckBox cbNoCar;

  @NonNull
  public final LinearLayout changeTimeTrackLayout;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final RelativeLayout flexibleTimeSegment;

  @NonNull
  public final LinearLayout idInputGroup;

  @NonNull
  public final LinearLayout idTimeFragsContainer;

  @NonNull
  public final ImageView ivTimeSegment;

  @NonNull
  public final LinearLayout llAudioDayNight;

  @NonNull
  public final LinearLayout llAudioUpload;

  /**
   * A BubbleSeekBar from com.xw.repo rather than a platform SeekBar, so its range and listener
   * calls are that class's.
   */
  @NonNull
  public final BubbleSeekBar mdSenseSeekBar;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  /**
   * Every sb-prefixed field is a com.suke.widget.SwitchButton, not a platform Switch.
   */
  @NonNull
  public final SwitchButton sbChangeTrack;

  @NonNull
  public final SwitchButton sbDrawRectEnable;

  @NonNull
  public final SwitchButton sbDrawTargetEnable;

  @NonNull
  public final SwitchButton sbEnableAudioDay;

  @NonNull
  public final SwitchButton sbEnableAudioNight;

  @NonNull
  public final SwitchButton sbEnableDay;

  @NonNull
  public final SwitchButton sbEnableDayStep;

  @NonNull
  public final SwitchButton sbEnableNight;

  @NonNull
  public final SwitchButton sbEnableNightStep;

  @NonNull
  public final SwitchButton sbLightTwinkleEnable;

  @NonNull
  public final SwitchButton sbNotifyAlarmServerEnable;

  @NonNull
  public final SwitchButton sbTrackHuman;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final CustomTabsLayout tabsLayout;

  @NonNull
  public final TextView tipDrawLines;

  /**
   * Binding of the included toolbar layout placed inside topBar; its views are reached through its
   * own fields.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * The view that holds the toolbar include, so the toolbar's root sits beneath it.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout trackHumanLayout;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final LivePlayerView videoPlayerFrag;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass supplies them by
   * array slot rather than by name. Many share a type, such as the SwitchButtons and
   * LinearLayouts, so swapping two of them would compile and silently assign the wrong view.
   */
  protected ActivityOverstepSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addTimeFrag, BoundaryLineView boundaryLineView, Button btnAddLine,
      MaterialButton btnChangeAudio, Button btnChangeDirection, MaterialButton btnClearLines,
      Button btnDeleteBoundLine, MaterialButton btnOk, CheckBox cbCar, CheckBox cbHuman,
      CheckBox cbNoCar, LinearLayout changeTimeTrackLayout, LinearLayout drawHumanRectLayout,
      RelativeLayout flexibleTimeSegment, LinearLayout idInputGroup, LinearLayout idTimeFragsContainer,
      ImageView ivTimeSegment, LinearLayout llAudioDayNight, LinearLayout llAudioUpload,
      BubbleSeekBar mdSenseSeekBar, RelativeLayout rlDrawRectArea, SwitchButton sbChangeTrack,
      SwitchButton sbDrawRectEnable, SwitchButton sbDrawTargetEnable, SwitchButton sbEnableAudioDay,
      SwitchButton sbEnableAudioNight, SwitchButton sbEnableDay, SwitchButton sbEnableDayStep,
      SwitchButton sbEnableNight, SwitchButton sbEnableNightStep, SwitchButton sbLightTwinkleEnable,
      SwitchButton sbNotifyAlarmServerEnable, SwitchButton sbTrackHuman, ScrollView scrollContainer,
      CustomTabsLayout tabsLayout, TextView tipDrawLines, ToolbarNormalBinding toolbar,
      RelativeLayout topBar, LinearLayout trackHumanLayout, TextView tvSensitivity,
      LivePlayerView videoPlayerFrag, LoadingSpinView waitSpinView) {
    // _localFieldCount sizes the base class's observer slots; the subclass passes 1, for the
    // toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimeFrag = addTimeFrag;
    this.boundaryLineView = boundaryLineView;
    this.btnAddLine = btnAddLine;
    this.btnChangeAudio = btnChangeAudio;
    this.btnChangeDirection = btnChangeDirection;
    this.btnClearLines = btnClearLines;
    this.btnDeleteBoundLine = btnDeleteBoundLine;
    this.btnOk = btnOk;
    this.cbCar = cbCar;
    this.cbHuman = cbHuman;
    this.cbNoCar = cbNoCar;
    this.changeTimeTrackLayout = changeTimeTrackLayout;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.flexibleTimeSegment = flexibleTimeSegment;
    this.idInputGroup = idInputGroup;
    this.idTimeFragsContainer = idTimeFragsContainer;
    this.ivTimeSegment = ivTimeSegment;
    this.llAudioDayNight = llAudioDayNight;
    this.llAudioUpload = llAudioUpload;
    this.mdSenseSeekBar = mdSenseSeekBar;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbChangeTrack = sbChangeTrack;
    this.sbDrawRectEnable = sbDrawRectEnable;
    this.sbDrawTargetEnable = sbDrawTargetEnable;
    this.sbEnableAudioDay = sbEnableAudioDay;
    this.sbEnableAudioNight = sbEnableAudioNight;
    this.sbEnableDay = sbEnableDay;
    this.sbEnableDayStep = sbEnableDayStep;
    this.sbEnableNight = sbEnableNight;
    this.sbEnableNightStep = sbEnableNightStep;
    this.sbLightTwinkleEnable = sbLightTwinkleEnable;
    this.sbNotifyAlarmServerEnable = sbNotifyAlarmServerEnable;
    this.sbTrackHuman = sbTrackHuman;
    this.scrollContainer = scrollContainer;
    this.tabsLayout = tabsLayout;
    this.tipDrawLines = tipDrawLines;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.trackHumanLayout = trackHumanLayout;
    this.tvSensitivity = tvSensitivity;
    this.videoPlayerFrag = videoPlayerFrag;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the view out of root while still using root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic cast is unchecked: the result is whatever binding the data binding mapper
    // creates for the activity_overstep_set layout id.
    return ViewDataBinding.<ActivityOverstepSetBinding>inflateInternal(inflater, R.layout.activity_overstep_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null, so the inflated tree has no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityOverstepSetBinding>inflateInternal(inflater, R.layout.activity_overstep_set, null, false, component);
  }

  public static ActivityOverstepSetBinding bind(@NonNull View view) {
    // For a view already inflated from activity_overstep_set; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityOverstepSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind takes the component first and the view second, the reverse of this method's
    // order.
    return (ActivityOverstepSetBinding)bind(component, view, R.layout.activity_overstep_set);
  }
}
