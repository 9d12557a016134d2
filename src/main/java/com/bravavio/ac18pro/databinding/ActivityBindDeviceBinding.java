/*
 * Holds final references to the bind-device layout's button, name field, tag group, title text and
 * included toolbar binding, all set once by the protected constructor. Every static inflate and
 * bind overload resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_bind_device. When no component is given, DataBindingUtil's default component
 * is used.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.framework.common_lib.ui.tag_group.TagGroup;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityBindDeviceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBindDevice;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final TagGroup tagGroup;

  /**
   * Holds the included layout's binding object, not a plain view. Its views are reached through
   * it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvDeviceTitleDesc;

  protected ActivityBindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBindDevice, EditText etDeviceName, TagGroup tagGroup,
      ToolbarNormalBinding toolbar, TextView tvDeviceTitleDesc) {
    // _localFieldCount sizes the superclass's table of observed fields.
    // ActivityBindDeviceBindingImpl passes 1 for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBindDevice = btnBindDevice;
    this.etDeviceName = etDeviceName;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.tvDeviceTitleDesc = tvDeviceTitleDesc;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. The overloads that take an explicit component are marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_bind_device, attaching it to root only when attachToRoot is true, and
    // returns its binding cast to this type.
    return ViewDataBinding.<ActivityBindDeviceBinding>inflateInternal(inflater, R.layout.activity_bind_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityBindDeviceBinding>inflateInternal(inflater, R.layout.activity_bind_device, null, false, component);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The layout id selects the binding for that layout,
    // and the result is cast to this type.
    return (ActivityBindDeviceBinding)bind(component, view, R.layout.activity_bind_device);
  }
}
