/*
 * Declares the typed view handles of activity_defender_alarm_time_set, which the protected
 * constructor assigns once, along with static factories. Both inflate pairs build the layout
 * through ViewDataBinding.inflateInternal, and both bind forms wrap an existing root through
 * ViewDataBinding.bind. In each pair, the overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and defers to the other.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_defender_alarm_time_set: the time type choice and the custom weekly
 * hour grid with its buttons.
 */
public abstract class ActivityDefenderAlarmTimeSetBinding extends ViewDataBinding {
  /**
   * All thirteen handles are final and non-null: ActivityDefenderAlarmTimeSetBindingImpl fills
   * every one from a mapped slot, so callers can use them without null checks.
   */
  @NonNull
  public final MaterialButton btnAll;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnReverse;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCustomTime;

  @NonNull
  public final LinearLayout llDrawTips;

  @NonNull
  public final RadioButton rbAllDay;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioGroup rgTimeSelectType;

  @NonNull
  public final WeekHourDrawView timeDrawView;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityDefenderAlarmTimeSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAll, MaterialButton btnClear,
      MaterialButton btnReverse, LinearLayout llButtons, LinearLayout llCustomTime,
      LinearLayout llDrawTips, RadioButton rbAllDay, RadioButton rbCustom, RadioButton rbDay,
      RadioButton rbLight, RadioGroup rgTimeSelectType, WeekHourDrawView timeDrawView,
      ToolbarNormalBinding toolbar) {
    // _localFieldCount sets how many observed fields ViewDataBinding tracks; the subclass passes
    // 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnClear = btnClear;
    this.btnReverse = btnReverse;
    this.llButtons = llButtons;
    this.llCustomTime = llCustomTime;
    this.llDrawTips = llDrawTips;
    this.rbAllDay = rbAllDay;
    this.rbCustom = rbCustom;
    this.rbDay = rbDay;
    this.rbLight = rbLight;
    this.rgTimeSelectType = rgTimeSelectType;
    this.timeDrawView = timeDrawView;
    // toolbar holds a binding rather than a View, and the subclass also registers it as a
    // contained binding.
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false returns it detached, with root only
    // informing its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component comes in as a plain Object and is handed to inflateInternal unchanged, with
    // the layout id fixed to this screen.
    return ViewDataBinding.<ActivityDefenderAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_defender_alarm_time_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is built detached, without parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivityDefenderAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_defender_alarm_time_set, null, false, component);
  }

  /**
   * View must be the root of activity_defender_alarm_time_set.
   */
  public static ActivityDefenderAlarmTimeSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDefenderAlarmTimeSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns for this layout id.
    return (ActivityDefenderAlarmTimeSetBinding)bind(component, view, R.layout.activity_defender_alarm_time_set);
  }
}
