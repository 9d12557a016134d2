/*
 * Gives typed access to the views of the activity_over_step_draw layout and creates that binding
 * either by inflating the layout or by attaching to a view already inflated from it. Each public
 * field is set once in the constructor and never changes; a concrete subclass finds the actual
 * views and passes them in. Every factory method ends in a ViewDataBinding call that takes the
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.stepover.BoundaryLineView;
import com.suke.widget.SwitchButton;

/**
 * Holds references only; the subclass locates the views and hands them to the constructor.
 */
public abstract class ActivityOverStepDrawBinding extends ViewDataBinding {
  @NonNull
  public final BoundaryLineView boundaryLineView;

  @NonNull
  public final Button btnAddLine;

  @NonNull
  public final Button btnChangeDirection;

  @NonNull
  public final Button btnDeleteBoundLine;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  @NonNull
  public final SwitchButton sbDrawHumanRect;

  @NonNull
  public final SwitchButton sbEnableDrawRect;

  /**
   * This is not a view but the binding of an included toolbar layout, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAlarmDate;

  @NonNull
  public final LivePlayerView videoPlayerFrag;

  /**
   * Parameters follow the alphabetical order of the field names. _localFieldCount tells the base
   * class how many observed slots to keep; the subclass passes 1, for the toolbar binding.
   */
  protected ActivityOverStepDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoundaryLineView boundaryLineView, Button btnAddLine, Button btnChangeDirection,
      Button btnDeleteBoundLine, LinearLayout drawHumanRectLayout, RelativeLayout rlDrawRectArea,
      SwitchButton sbDrawHumanRect, SwitchButton sbEnableDrawRect, ToolbarNormalBinding toolbar,
      AppCompatTextView tvAlarmDate, LivePlayerView videoPlayerFrag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boundaryLineView = boundaryLineView;
    this.btnAddLine = btnAddLine;
    this.btnChangeDirection = btnChangeDirection;
    this.btnDeleteBoundLine = btnDeleteBoundLine;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbDrawHumanRect = sbDrawHumanRect;
    this.sbEnableDrawRect = sbEnableDrawRect;
    this.toolbar = toolbar;
    this.tvAlarmDate = tvAlarmDate;
    this.videoPlayerFrag = videoPlayerFrag;
  }

  @NonNull
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout parameters but the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_over_step_draw and returns the binding created for that layout
    // id, cast to this type.
    return ViewDataBinding.<ActivityOverStepDrawBinding>inflateInternal(inflater, R.layout.activity_over_step_draw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityOverStepDrawBinding>inflateInternal(inflater, R.layout.activity_over_step_draw, null, false, component);
  }

  public static ActivityOverStepDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityOverStepDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_over_step_draw instead of inflating a new one.
    // The static bind takes the component first and the view second.
    return (ActivityOverStepDrawBinding)bind(component, view, R.layout.activity_over_step_draw);
  }
}
