/*
 * Holds typed references to the rec_mode_set_activity layout: a mode setting item, a record-time
 * input, containers for time fragments, add and save buttons, a loading spinner and the included
 * toolbar. The inflate overloads resolve through ViewDataBinding.inflateInternal, and the bind
 * overloads through ViewDataBinding.bind, both using that layout resource. The toolbar field is
 * itself a ToolbarNormalBinding rather than a view, so the toolbar's buttons and title are reached
 * through that nested object. RecModeSetActivityBindingImpl fills these fields and keeps the
 * nested binding in step with this one.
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
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;

import deadline.statebutton.StateButton;

public abstract class RecModeSetActivityBinding extends ViewDataBinding {

    public final StateButton addTimeFrag;
    public final StateButton btnSave;
    public final SjLineEdit etRecordTime;
    public final LinearLayout extendSettings;
    public final LinearLayout idTimeFragsContainer;
    /**
     * The binding for the included toolbar_normal layout; its views are reached through this
     * field, and the subclass forwards invalidation, lifecycle owner and execution to it.
     */
    public final ToolbarNormalBinding idToolbarNormal;
    public final SettingsItem selectRecMode;
    public final LinearLayout timeFragmentScrollArea;
    public final LoadingSpinView waitSpinView;

    /**
     * Each argument is stored as given; the subclass passes 1 as the local field count because it
     * watches the included toolbar binding as local field 0.
     */
    protected RecModeSetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, StateButton addTimeFrag, StateButton btnSave, SjLineEdit etRecordTime, LinearLayout extendSettings, LinearLayout idTimeFragsContainer, ToolbarNormalBinding idToolbarNormal, SettingsItem selectRecMode, LinearLayout timeFragmentScrollArea, LoadingSpinView waitSpinView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTimeFrag = addTimeFrag;
        this.btnSave = btnSave;
        this.etRecordTime = etRecordTime;
        this.extendSettings = extendSettings;
        this.idTimeFragsContainer = idTimeFragsContainer;
        this.idToolbarNormal = idToolbarNormal;
        this.selectRecMode = selectRecMode;
        this.timeFragmentScrollArea = timeFragmentScrollArea;
        this.waitSpinView = waitSpinView;
    }

    @NonNull
    public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component means no binding component is used.
        return ViewDataBinding.<RecModeSetActivityBinding>inflateInternal(inflater, R.layout.rec_mode_set_activity, root, attachToRoot, component);
    }

    @NonNull
    public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecModeSetActivityBinding>inflateInternal(inflater, R.layout.rec_mode_set_activity, null, false, component);
    }

    /**
     * The view must be the root of a rec_mode_set_activity hierarchy.
     */
    public static RecModeSetActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecModeSetActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The component travels as a plain Object down to ViewDataBinding.bind.
        return bind(component, view, R.layout.rec_mode_set_activity);
    }
}
