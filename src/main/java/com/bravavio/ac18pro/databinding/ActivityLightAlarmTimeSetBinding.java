/*
 * Declares the typed handle for the light alarm time-setting screen: a radio group with five
 * choices, a panel for custom times, four start and four end time text views, and the toolbar.
 * Subclasses pass ready views to the protected constructor, which stores them in public final
 * fields. The static inflate and bind overloads create or attach the binding for
 * R.layout.activity_light_alarm_time_set, the non-deprecated ones supplying DataBindingUtil's
 * default component.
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

public abstract class ActivityLightAlarmTimeSetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llCustomTime;

    @NonNull
    public final RadioButton rbAllDay;

    @NonNull
    public final RadioButton rbCustom;

    @NonNull
    public final RadioButton rbDay;

    @NonNull
    public final RadioButton rbLight;

    @NonNull
    public final RadioButton rbNoDay;

    @NonNull
    public final RadioGroup rgTimeSelectType;

    /**
     * Typed as a binding rather than a view, so the toolbar's own views are reached through this
     * nested object.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    @NonNull
    public final TextView tvEndTime1;

    @NonNull
    public final TextView tvEndTime2;

    @NonNull
    public final TextView tvEndTime3;

    @NonNull
    public final TextView tvEndTime4;

    @NonNull
    public final TextView tvStartTime1;

    @NonNull
    public final TextView tvStartTime2;

    @NonNull
    public final TextView tvStartTime3;

    @NonNull
    public final TextView tvStartTime4;

    /**
     * Each argument is stored in the field of the same name; _localFieldCount goes to the base
     * class, which tracks that many observable fields.
     */
    protected ActivityLightAlarmTimeSetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llCustomTime, RadioButton rbAllDay, RadioButton rbCustom,
        RadioButton rbDay, RadioButton rbLight, RadioButton rbNoDay, RadioGroup rgTimeSelectType,
        ToolbarNormalBinding toolbar, TextView tvEndTime1, TextView tvEndTime2, TextView tvEndTime3,
        TextView tvEndTime4, TextView tvStartTime1, TextView tvStartTime2, TextView tvStartTime3,
        TextView tvStartTime4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCustomTime = llCustomTime;
        this.rbAllDay = rbAllDay;
        this.rbCustom = rbCustom;
        this.rbDay = rbDay;
        this.rbLight = rbLight;
        this.rbNoDay = rbNoDay;
        this.rgTimeSelectType = rgTimeSelectType;
        this.toolbar = toolbar;
        this.tvEndTime1 = tvEndTime1;
        this.tvEndTime2 = tvEndTime2;
        this.tvEndTime3 = tvEndTime3;
        this.tvEndTime4 = tvEndTime4;
        this.tvStartTime1 = tvStartTime1;
        this.tvStartTime2 = tvStartTime2;
        this.tvStartTime3 = tvStartTime3;
        this.tvStartTime4 = tvStartTime4;
    }

    @NonNull
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with root as parent, adding it to root only if attachToRoot is true;
        // the returned binding's fields point at the new views.
        return ViewDataBinding.<ActivityLightAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_light_alarm_time_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attachment the returned tree is standalone, for the caller to
        // add to a container later.
        return ViewDataBinding.<ActivityLightAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_light_alarm_time_set, null, false, component);
    }

    public static ActivityLightAlarmTimeSetBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLightAlarmTimeSetBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base helper returns a general binding for the view and layout id; the cast narrows
        // it to this type.
        return (ActivityLightAlarmTimeSetBinding)bind(component, view, R.layout.activity_light_alarm_time_set);
    }
}
