/*
 * Abstract typed holder for the device details screen: a control button, the included toolbar
 * binding, six text views for device details and a loading spinner. The static inflate and bind
 * methods inflate or attach to activity_nvr_main_device_info through ViewDataBinding, which
 * creates the concrete subclass. The constructor fills the final fields once, in the order the
 * subclass passes them.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_nvr_main_device_info. Its view fields are set once in the constructor.
 */
public abstract class ActivityNvrMainDeviceInfoBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnCtrl;

    /**
     * The included toolbar_normal binding; the toolbar's views are reached through it.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;

    @NonNull
    public final TextView tvDeviceBuildDate;

    @NonNull
    public final TextView tvDeviceGid;

    @NonNull
    public final TextView tvDeviceLatestVersion;

    @NonNull
    public final TextView tvDeviceSerial;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvDeviceVersion;

    @NonNull
    public final LoadingSpinView waitSpinView;

    protected ActivityNvrMainDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnCtrl, ToolbarNormalBinding idToolbarNormal, TextView tvDeviceBuildDate, TextView tvDeviceGid, TextView tvDeviceLatestVersion, TextView tvDeviceSerial, TextView tvDeviceType, TextView tvDeviceVersion, LoadingSpinView waitSpinView) {
        // The subclass passes 1 as the local field count, for the toolbar it observes.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned by parameter position, so the subclass must pass views in this exact
        // order, which is not the order of their slots.
        this.btnCtrl = btnCtrl;
        this.idToolbarNormal = idToolbarNormal;
        this.tvDeviceBuildDate = tvDeviceBuildDate;
        this.tvDeviceGid = tvDeviceGid;
        this.tvDeviceLatestVersion = tvDeviceLatestVersion;
        this.tvDeviceSerial = tvDeviceSerial;
        this.tvDeviceType = tvDeviceType;
        this.tvDeviceVersion = tvDeviceVersion;
        this.waitSpinView = waitSpinView;
    }

    @NonNull
    public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view.
        return ViewDataBinding.<ActivityNvrMainDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_main_device_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and does not attach; the caller places the returned view.
        return ViewDataBinding.<ActivityNvrMainDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_main_device_info, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_nvr_main_device_info.
     */
    public static ActivityNvrMainDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNvrMainDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here is what ties the view to this binding type and lets the cast
        // hold.
        return (ActivityNvrMainDeviceInfoBinding)bind(component, view, R.layout.activity_nvr_main_device_info);
    }
}
