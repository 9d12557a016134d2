/*
 * Declares typed references for the video recorder settings screen: the delete button text view,
 * four row layouts and the included toolbar's binding. All of them are set once by the
 * constructor. Static inflate overloads create the view tree from activity_video_recorder_set, and
 * bind overloads attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default into the deprecated overloads that take one, which hold the actual
 * inflate and bind calls.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityVideoRecorderSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeleteDevice;

  @NonNull
  public final LinearLayout llAboutDevice;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceReboot;

  @NonNull
  public final LinearLayout llDeviceUpdate;

  /**
   * A nested binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * The parameters after _localFieldCount are sorted by field name, and a subclass must supply the
   * views in that order.
   */
  protected ActivityVideoRecorderSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDeleteDevice, LinearLayout llAboutDevice,
      LinearLayout llDeviceName, LinearLayout llDeviceReboot, LinearLayout llDeviceUpdate,
      ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteDevice = btnDeleteDevice;
    this.llAboutDevice = llAboutDevice;
    this.llDeviceName = llDeviceName;
    this.llDeviceReboot = llDeviceReboot;
    this.llDeviceUpdate = llDeviceUpdate;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the result must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<ActivityVideoRecorderSetBinding>inflateInternal(inflater, R.layout.activity_video_recorder_set, null, false, component);
  }

  @NonNull
  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params.
    return ViewDataBinding.<ActivityVideoRecorderSetBinding>inflateInternal(inflater, R.layout.activity_video_recorder_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoRecorderSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoRecorderSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only if the view came from activity_video_recorder_set, since the result is cast to
    // this type.
    return (ActivityVideoRecorderSetBinding)bind(component, view, R.layout.activity_video_recorder_set);
  }
}
