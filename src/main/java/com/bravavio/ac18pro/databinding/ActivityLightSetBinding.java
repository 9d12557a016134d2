/*
 * Declares the abstract binding for the light settings layout. It holds one public final reference
 * for each view the layout marks with an id, plus the nested binding of the included toolbar. The
 * protected constructor only stores the views it is handed, so a subclass must locate them and
 * pass them in the declared parameter order. The static inflate methods create a new view tree
 * from activity_light_set together with its binding. The bind methods attach a binding to a tree
 * that already exists. Overloads without a component argument take the default component from
 * DataBindingUtil.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

/**
 * Callers hold a reference of this type, while ActivityLightSetBindingImpl supplies the instance,
 * the slot mapping and the rebind behaviour.
 */
public abstract class ActivityLightSetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextView closeLightEdit;

  @NonNull
  public final BubbleSeekBar closeLightSenseSeekBar;

  @NonNull
  public final BubbleSeekBar envBrightSeekBar;

  @NonNull
  public final LinearLayout idSettingsGroupContent;

  /**
   * This is the binding object of the included toolbar layout, not a view. It keeps its own
   * pending bindings, which the subclass forwards calls to.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout ircutLedModeLayout;

  @NonNull
  public final RadioButton ivAlwaysClose;

  @NonNull
  public final RadioButton ivAlwaysOpen;

  @NonNull
  public final RadioButton ivAuto;

  @NonNull
  public final RadioButton ivInfraredMode;

  @NonNull
  public final RadioButton ivIntelligentDoubleLight;

  @NonNull
  public final RadioButton ivTiming;

  @NonNull
  public final RadioButton ivWhiteLightMode;

  @NonNull
  public final SjLineEdit leIrcutLedMode;

  @NonNull
  public final SjLineEdit leIrcutLedOption;

  @NonNull
  public final SjLineEdit leLedBrightnessDeveloperModel;

  @NonNull
  public final SjLineEdit leLedBrightnessValue;

  @NonNull
  public final LinearLayout ledSwitchLayout;

  @NonNull
  public final LinearLayout llAutoOpenClose;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llLightSwitch;

  @NonNull
  public final LinearLayout llTimingOpenClose;

  @NonNull
  public final TextView openLightEdit;

  @NonNull
  public final RadioGroup rgChoiceLightMode;

  @NonNull
  public final RadioGroup rgLightOpenTimeMode;

  @NonNull
  public final SwitchButton sbLedSwitch;

  @NonNull
  public final BubbleSeekBar subBrightSenseSeekBar;

  @NonNull
  public final TextView tvCloseLightSenseSeekBarValue;

  @NonNull
  public final TextView tvEnvBrightSeekBarValue;

  @NonNull
  public final TextView tvLedBrightnessRemind;

  @NonNull
  public final TextView tvSubBrightSeekBarValue;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityLightSetBindingImpl passes 1 for the toolbar binding. Each view parameter lands in the
   * field of the same name, so a subclass that passes arguments in the wrong position pairs views
   * with the wrong fields.
   */
  protected ActivityLightSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSave, TextView closeLightEdit, BubbleSeekBar closeLightSenseSeekBar,
      BubbleSeekBar envBrightSeekBar, LinearLayout idSettingsGroupContent,
      ToolbarNormalBinding idToolbarNormal, LinearLayout ircutLedModeLayout,
      RadioButton ivAlwaysClose, RadioButton ivAlwaysOpen, RadioButton ivAuto,
      RadioButton ivInfraredMode, RadioButton ivIntelligentDoubleLight, RadioButton ivTiming,
      RadioButton ivWhiteLightMode, SjLineEdit leIrcutLedMode, SjLineEdit leIrcutLedOption,
      SjLineEdit leLedBrightnessDeveloperModel, SjLineEdit leLedBrightnessValue,
      LinearLayout ledSwitchLayout, LinearLayout llAutoOpenClose, LinearLayout llLight,
      LinearLayout llLightSwitch, LinearLayout llTimingOpenClose, TextView openLightEdit,
      RadioGroup rgChoiceLightMode, RadioGroup rgLightOpenTimeMode, SwitchButton sbLedSwitch,
      BubbleSeekBar subBrightSenseSeekBar, TextView tvCloseLightSenseSeekBarValue,
      TextView tvEnvBrightSeekBarValue, TextView tvLedBrightnessRemind,
      TextView tvSubBrightSeekBarValue, View viewLine1, View viewLine2,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.closeLightEdit = closeLightEdit;
    this.closeLightSenseSeekBar = closeLightSenseSeekBar;
    this.envBrightSeekBar = envBrightSeekBar;
    this.idSettingsGroupContent = idSettingsGroupContent;
    this.idToolbarNormal = idToolbarNormal;
    this.ircutLedModeLayout = ircutLedModeLayout;
    this.ivAlwaysClose = ivAlwaysClose;
    this.ivAlwaysOpen = ivAlwaysOpen;
    this.ivAuto = ivAuto;
    this.ivInfraredMode = ivInfraredMode;
    this.ivIntelligentDoubleLight = ivIntelligentDoubleLight;
    this.ivTiming = ivTiming;
    this.ivWhiteLightMode = ivWhiteLightMode;
    this.leIrcutLedMode = leIrcutLedMode;
    this.leIrcutLedOption = leIrcutLedOption;
    this.leLedBrightnessDeveloperModel = leLedBrightnessDeveloperModel;
    this.leLedBrightnessValue = leLedBrightnessValue;
    this.ledSwitchLayout = ledSwitchLayout;
    this.llAutoOpenClose = llAutoOpenClose;
    this.llLight = llLight;
    this.llLightSwitch = llLightSwitch;
    this.llTimingOpenClose = llTimingOpenClose;
    this.openLightEdit = openLightEdit;
    this.rgChoiceLightMode = rgChoiceLightMode;
    this.rgLightOpenTimeMode = rgLightOpenTimeMode;
    this.sbLedSwitch = sbLedSwitch;
    this.subBrightSenseSeekBar = subBrightSenseSeekBar;
    this.tvCloseLightSenseSeekBarValue = tvCloseLightSenseSeekBarValue;
    this.tvEnvBrightSeekBarValue = tvEnvBrightSeekBarValue;
    this.tvLedBrightnessRemind = tvLedBrightnessRemind;
    this.tvSubBrightSeekBarValue = tvSubBrightSeekBarValue;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component once, so callers need not pass one; the four-argument
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters. The binding registered for activity_light_set is returned, cast to this type.
    return ViewDataBinding.<ActivityLightSetBinding>inflateInternal(inflater, R.layout.activity_light_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root view, which the caller must
    // place in a hierarchy itself.
    return ViewDataBinding.<ActivityLightSetBinding>inflateInternal(inflater, R.layout.activity_light_set, null, false, component);
  }

  public static ActivityLightSetBinding bind(@NonNull View view) {
    // Use this for a view tree that was already inflated from activity_light_set; it looks up the
    // binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLightSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for the view, and the result is
    // cast to this type.
    return (ActivityLightSetBinding)bind(component, view, R.layout.activity_light_set);
  }
}
