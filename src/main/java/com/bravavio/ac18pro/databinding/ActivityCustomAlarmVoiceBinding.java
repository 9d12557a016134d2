/*
 * Gives typed access to the views of activity_custom_alarm_voice, through twenty fields, one of
 * which is the included toolbar's binding, and provides static factories for the binding. inflate
 * builds a new tree through ViewDataBinding.inflateInternal, and bind wraps one that is already
 * inflated. Both pass R.layout.activity_custom_alarm_voice, so the registered mapper creates the
 * concrete subclass. The component overloads are deprecated; the others use DataBindingUtil's
 * default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;

import io.github.krtkush.lineartimer.LinearTimerView;

/**
 * Binding for activity_custom_alarm_voice: two tabs (text to voice, recorded voice), each with
 * its own page of controls.
 */
public abstract class ActivityCustomAlarmVoiceBinding extends ViewDataBinding {
  /**
   * btnListen and btnListen1, like btnUpload and btnUpload1, are separate buttons, and each needs
   * its own listener.
   */
  @NonNull
  public final MaterialButton btnListen;

  @NonNull
  public final MaterialButton btnListen1;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final MaterialButton btnUpload1;

  @NonNull
  public final ConstraintLayout clRecordVoice;

  @NonNull
  public final ConstraintLayout clText2Voice;

  @NonNull
  public final EditText etInputVoiceText;

  @NonNull
  public final ImageView ivTalk;

  /**
   * LinearTimerView comes from the lineartimer library, not from the platform.
   */
  @NonNull
  public final LinearTimerView linearTimer;

  @NonNull
  public final LinearLayout llLayoutRecordVoice;

  @NonNull
  public final LinearLayout llLayoutText2Voice;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llReset1;

  @NonNull
  public final LinearLayout llShowInputText;

  /**
   * Only one RadioButton is bound; its checked state is read with isChecked.
   */
  @NonNull
  public final RadioButton rbBoyVoice;

  /**
   * The Spinner shows whatever adapter the screen sets; getSelectedItemPosition returns -1
   * (INVALID_POSITION) while it has no items.
   */
  @NonNull
  public final Spinner spinnerVoiceList;

  /**
   * A Chronometer counts up from its base only after start();
   * setBase(SystemClock.elapsedRealtime()) makes it read zero again.
   */
  @NonNull
  public final Chronometer timer;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * These are plain Views, typed as View, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewBottomLineRecord;

  @NonNull
  public final View viewBottomLineText2Voice;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityCustomAlarmVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnListen, MaterialButton btnListen1,
      MaterialButton btnUpload, MaterialButton btnUpload1, ConstraintLayout clRecordVoice,
      ConstraintLayout clText2Voice, EditText etInputVoiceText, ImageView ivTalk,
      LinearTimerView linearTimer, LinearLayout llLayoutRecordVoice,
      LinearLayout llLayoutText2Voice, LinearLayout llReset, LinearLayout llReset1,
      LinearLayout llShowInputText, RadioButton rbBoyVoice, Spinner spinnerVoiceList,
      Chronometer timer, ToolbarNormalBinding toolbar, View viewBottomLineRecord,
      View viewBottomLineText2Voice) {
    // Twenty views follow localFieldCount, one per field; the parent keeps the component and root.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once here, so it keeps pointing at the same view for the
    // binding's life.
    this.btnListen = btnListen;
    this.btnListen1 = btnListen1;
    this.btnUpload = btnUpload;
    this.btnUpload1 = btnUpload1;
    this.clRecordVoice = clRecordVoice;
    this.clText2Voice = clText2Voice;
    this.etInputVoiceText = etInputVoiceText;
    this.ivTalk = ivTalk;
    this.linearTimer = linearTimer;
    this.llLayoutRecordVoice = llLayoutRecordVoice;
    this.llLayoutText2Voice = llLayoutText2Voice;
    this.llReset = llReset;
    this.llReset1 = llReset1;
    this.llShowInputText = llShowInputText;
    this.rbBoyVoice = rbBoyVoice;
    this.spinnerVoiceList = spinnerVoiceList;
    this.timer = timer;
    this.toolbar = toolbar;
    this.viewBottomLineRecord = viewBottomLineRecord;
    this.viewBottomLineText2Voice = viewBottomLineText2Voice;
  }

  @NonNull
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the new tree is added
    // to root.
    return ViewDataBinding.<ActivityCustomAlarmVoiceBinding>inflateInternal(inflater, R.layout.activity_custom_alarm_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds getRoot() to the screen itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned tree is not attached anywhere
    // yet.
    return ViewDataBinding.<ActivityCustomAlarmVoiceBinding>inflateInternal(inflater, R.layout.activity_custom_alarm_voice, null, false, component);
  }

  /**
   * View must be the root of activity_custom_alarm_voice.
   */
  public static ActivityCustomAlarmVoiceBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomAlarmVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to create for the view, and the result is
    // cast to this type.
    return (ActivityCustomAlarmVoiceBinding)bind(component, view, R.layout.activity_custom_alarm_voice);
  }
}
