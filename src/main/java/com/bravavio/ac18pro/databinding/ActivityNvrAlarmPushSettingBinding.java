/*
 * Holds typed references to the NVR alarm push settings layout: the confirm button, the included
 * toolbar binding, an all-channels switch, a frequency setting row, a sub-channel container with
 * its splitter, and a loading spinner. Callers get an instance from inflate or bind. Each path
 * resolves through ViewDataBinding with R.layout.activity_nvr_alarm_push_setting, and the
 * overloads without a component use DataBindingUtil's default. The fields are final and assigned
 * once by the protected constructor from the views the concrete subclass maps.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

/**
 * Binding for R.layout.activity_nvr_alarm_push_setting. Its view fields are set once in the constructor.
 */
public abstract class ActivityNvrAlarmPushSettingBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnOk;

    /**
     * The binding of the included toolbar layout, not a view. Its views are reached through its
     * own fields.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final SwitchButton sbAllSwitch;

    @NonNull
    public final SettingsItem selectFreqTime;

    @NonNull
    public final LinearLayout subIpcContainer;

    /**
     * Declared as a plain View, so only generic View operations such as visibility are available
     * without a cast.
     */
    @NonNull
    public final View subIpcContainerSplitter;

    @NonNull
    public final LoadingSpinView waitSpinView;

    /**
     * The views arrive in the same order as the fields. The two LinearLayouts, rootContainer and
     * subIpcContainer, share a type, so swapping them would compile but mix up the containers.
     */
    protected ActivityNvrAlarmPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnOk, ToolbarNormalBinding idToolbarNormal, LinearLayout rootContainer, SwitchButton sbAllSwitch, SettingsItem selectFreqTime, LinearLayout subIpcContainer, View subIpcContainerSplitter, LoadingSpinView waitSpinView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is copied from the parameter with the same name, after super has stored the
        // component, the root and the field count.
        this.btnOk = btnOk;
        this.idToolbarNormal = idToolbarNormal;
        this.rootContainer = rootContainer;
        this.sbAllSwitch = sbAllSwitch;
        this.selectFreqTime = selectFreqTime;
        this.subIpcContainer = subIpcContainer;
        this.subIpcContainerSplitter = subIpcContainerSplitter;
        this.waitSpinView = waitSpinView;
    }

    @NonNull
    public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_nvr_alarm_push_setting. With attachToRoot true the root is
        // added to the given parent, and with false the parent only supplies layout params.
        return ViewDataBinding.<ActivityNvrAlarmPushSettingBinding>inflateInternal(inflater, R.layout.activity_nvr_alarm_push_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityNvrAlarmPushSettingBinding>inflateInternal(inflater, R.layout.activity_nvr_alarm_push_setting, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_nvr_alarm_push_setting.
     */
    public static ActivityNvrAlarmPushSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNvrAlarmPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on this layout's id, which is what makes the cast to this type
        // valid.
        return (ActivityNvrAlarmPushSettingBinding)bind(component, view, R.layout.activity_nvr_alarm_push_setting);
    }
}
