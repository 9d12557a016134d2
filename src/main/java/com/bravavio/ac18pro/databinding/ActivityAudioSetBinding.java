/*
 * Holds typed references to the views of the activity_audio_set layout. There are twelve final
 * fields: three SwitchButton toggles, two BubbleSeekBar sliders, a LoadingSpinView, the save
 * button, layouts and a scroll container, and the included toolbar's ToolbarNormalBinding. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing hierarchy. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores what its subclass supplies.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityAudioSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aecLayout;

  @NonNull
  public final LinearLayout amplifyLayout;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * This field is the nested binding of the included toolbar layout, not a View, so the toolbar's
   * views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout pickUpLayout;

  @NonNull
  public final SwitchButton sbAecOn;

  @NonNull
  public final SwitchButton sbAmplifyOn;

  @NonNull
  public final SwitchButton sbPickUp;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final BubbleSeekBar volumePlaySeekBar;

  @NonNull
  public final BubbleSeekBar volumeSeekBar;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Assigns each argument unchanged and forwards the component, root and local field count to
   * ViewDataBinding. The subclass decides which view goes into each parameter.
   */
  protected ActivityAudioSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aecLayout, LinearLayout amplifyLayout, MaterialButton btnSave,
      ToolbarNormalBinding idToolbarNormal, LinearLayout pickUpLayout, SwitchButton sbAecOn,
      SwitchButton sbAmplifyOn, SwitchButton sbPickUp, ScrollView scrollViewContainer,
      BubbleSeekBar volumePlaySeekBar, BubbleSeekBar volumeSeekBar,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aecLayout = aecLayout;
    this.amplifyLayout = amplifyLayout;
    this.btnSave = btnSave;
    this.idToolbarNormal = idToolbarNormal;
    this.pickUpLayout = pickUpLayout;
    this.sbAecOn = sbAecOn;
    this.sbAmplifyOn = sbAmplifyOn;
    this.sbPickUp = sbPickUp;
    this.scrollViewContainer = scrollViewContainer;
    this.volumePlaySeekBar = volumePlaySeekBar;
    this.volumeSeekBar = volumeSeekBar;
    this.waitSpinView = waitSpinView;
  }

  /**
   * With attachToRoot true, the inflated views join root. With false, root only provides layout
   * params. The call delegates with the default component.
   */
  @NonNull
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload resolves to the fixed id R.layout.activity_audio_set, so the result is
   * always this layout typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioSetBinding>inflateInternal(inflater, R.layout.activity_audio_set, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, delegating to the overload that passes a null root and false for
   * attachToRoot.
   */
  @NonNull
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflated root comes back detached and must be attached by the caller, for example through
   * setContentView.
   */
  @NonNull
  @Deprecated
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioSetBinding>inflateInternal(inflater, R.layout.activity_audio_set, null, false, component);
  }

  /**
   * Binds to views that are already inflated, using the default component.
   */
  public static ActivityAudioSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class lookup for this layout id and casts the result to this type.
    return (ActivityAudioSetBinding)bind(component, view, R.layout.activity_audio_set);
  }
}
