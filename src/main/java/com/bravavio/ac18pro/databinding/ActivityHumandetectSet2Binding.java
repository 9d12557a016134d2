/*
 * Gives code typed, final references to the views of the region intrusion settings layout, so
 * callers can reach them without looking each one up by id. An instance comes from inflate, which
 * builds a new view tree, or from bind, which attaches to a tree that is already inflated. Both
 * paths end in ViewDataBinding, which builds the concrete subclass and passes its views to the
 * protected constructor. The overloads that take no component fill in DataBindingUtil's default
 * component and call the deprecated overloads that take one.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

/**
 * Binding for activity_humandetect_set2, the region intrusion settings screen: basic switches, defence
 * and push time rows, zoom, red and blue light and voice alarm rows, and a loading overlay.
 */
public abstract class ActivityHumandetectSet2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOk;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llAudioFileSet;

  @NonNull
  public final LinearLayout llAudioInterval;

  @NonNull
  public final LinearLayout llAudioTimeSet;

  @NonNull
  public final LinearLayout llAudioTimes;

  @NonNull
  public final LinearLayout llAudioWarningSet;

  @NonNull
  public final LinearLayout llAutoZoom;

  @NonNull
  public final LinearLayout llBasicSet;

  @NonNull
  public final LinearLayout llDefenceTime;

  @NonNull
  public final LinearLayout llDrawRectSet;

  @NonNull
  public final LinearLayout llHumanAutoZoom;

  @NonNull
  public final LinearLayout llRedBlueLightSet;

  @NonNull
  public final LinearLayout llRedBlueTimeSet;

  @NonNull
  public final LinearLayout llWarningPushSet;

  @NonNull
  public final BubbleSeekBar mdSenseSeekBar;

  @NonNull
  public final SwitchButton sbEnableAudioSet;

  @NonNull
  public final SwitchButton sbEnableAutoZoom;

  @NonNull
  public final SwitchButton sbEnableHumanAutoZoom;

  @NonNull
  public final SwitchButton sbEnableRedBlueLight;

  @NonNull
  public final SwitchButton sbEnableRegionInvade;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvAudioIntervalChoice;

  @NonNull
  public final TextView tvAudioTimeChoice;

  @NonNull
  public final TextView tvAudioTimesChoice;

  @NonNull
  public final TextView tvDefenceTimeChoice;

  @NonNull
  public final TextView tvPushTimeChoice;

  @NonNull
  public final TextView tvRedBlueTimeChoice;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvSensitivitySeekBarValue;

  /**
   * Spinner overlay kept as a field so the screen can show and hide it while a request is in
   * flight.
   */
  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityHumandetectSet2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnOk, ToolbarNormalBinding idToolbarNormal,
      LinearLayout llAudioFileSet, LinearLayout llAudioInterval, LinearLayout llAudioTimeSet,
      LinearLayout llAudioTimes, LinearLayout llAudioWarningSet, LinearLayout llAutoZoom,
      LinearLayout llBasicSet, LinearLayout llDefenceTime, LinearLayout llDrawRectSet,
      LinearLayout llHumanAutoZoom, LinearLayout llRedBlueLightSet, LinearLayout llRedBlueTimeSet,
      LinearLayout llWarningPushSet, BubbleSeekBar mdSenseSeekBar, SwitchButton sbEnableAudioSet,
      SwitchButton sbEnableAutoZoom, SwitchButton sbEnableHumanAutoZoom,
      SwitchButton sbEnableRedBlueLight, SwitchButton sbEnableRegionInvade,
      ScrollView scrollContainer, RelativeLayout topBar, TextView tvAudioIntervalChoice,
      TextView tvAudioTimeChoice, TextView tvAudioTimesChoice, TextView tvDefenceTimeChoice,
      TextView tvPushTimeChoice, TextView tvRedBlueTimeChoice, TextView tvSensitivity,
      TextView tvSensitivitySeekBarValue, LoadingSpinView waitSpinView) {
    // super must run before the field assignments; it stores the component, the root and the local
    // field count that the base class uses to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the parameter with the same name, so the parameter order is the whole
    // contract with the subclass. Fifteen parameters are LinearLayout or SwitchButton, and
    // swapping two of the same type would still compile but would point the fields at the wrong
    // rows.
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.llAudioFileSet = llAudioFileSet;
    this.llAudioInterval = llAudioInterval;
    this.llAudioTimeSet = llAudioTimeSet;
    this.llAudioTimes = llAudioTimes;
    this.llAudioWarningSet = llAudioWarningSet;
    this.llAutoZoom = llAutoZoom;
    this.llBasicSet = llBasicSet;
    this.llDefenceTime = llDefenceTime;
    this.llDrawRectSet = llDrawRectSet;
    this.llHumanAutoZoom = llHumanAutoZoom;
    this.llRedBlueLightSet = llRedBlueLightSet;
    this.llRedBlueTimeSet = llRedBlueTimeSet;
    this.llWarningPushSet = llWarningPushSet;
    this.mdSenseSeekBar = mdSenseSeekBar;
    this.sbEnableAudioSet = sbEnableAudioSet;
    this.sbEnableAutoZoom = sbEnableAutoZoom;
    this.sbEnableHumanAutoZoom = sbEnableHumanAutoZoom;
    this.sbEnableRedBlueLight = sbEnableRedBlueLight;
    this.sbEnableRegionInvade = sbEnableRegionInvade;
    this.scrollContainer = scrollContainer;
    this.topBar = topBar;
    this.tvAudioIntervalChoice = tvAudioIntervalChoice;
    this.tvAudioTimeChoice = tvAudioTimeChoice;
    this.tvAudioTimesChoice = tvAudioTimesChoice;
    this.tvDefenceTimeChoice = tvDefenceTimeChoice;
    this.tvPushTimeChoice = tvPushTimeChoice;
    this.tvRedBlueTimeChoice = tvRedBlueTimeChoice;
    this.tvSensitivity = tvSensitivity;
    this.tvSensitivitySeekBarValue = tvSensitivitySeekBarValue;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout params and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and binds the result. The cast to
    // this type holds only because the id passed is this class's own layout.
    return ViewDataBinding.<ActivityHumandetectSet2Binding>inflateInternal(inflater, R.layout.activity_humandetect_set2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityHumandetectSet2Binding>inflateInternal(inflater, R.layout.activity_humandetect_set2, null, false, component);
  }

  /**
   * View must be the root of activity_humandetect_set2.
   */
  public static ActivityHumandetectSet2Binding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHumandetectSet2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for the view from the layout id. A view inflated
    // from any other layout cannot yield this type.
    return (ActivityHumandetectSet2Binding)bind(component, view, R.layout.activity_humandetect_set2);
  }
}
