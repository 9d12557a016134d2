/*
 * Exposes the views of activity_push_alarm_time_set as public final fields, along with the typed
 * ways to create or attach to the layout. The protected constructor takes every view, already
 * found and cast by a subclass, and stores each once. Five radio buttons sit beside a RadioGroup,
 * and four numbered start and end TextView pairs sit beside a LinearLayout. toolbar holds the
 * binding of an included layout rather than a view. The inflate overloads create the views, bind
 * overloads wrap views already inflated, and overloads without a component pass the default
 * component to the deprecated ones.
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

/**
 * Binding for R.layout.activity_push_alarm_time_set. Its view fields are set once in the constructor.
 */
public abstract class ActivityPushAlarmTimeSetBinding extends ViewDataBinding {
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
     * A ToolbarNormalBinding, not a view; the toolbar's own views are reached through that
     * binding's fields.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    /**
     * The four end and four start TextViews are separate fields, and nothing in this class ties
     * tvEndTime1 to tvStartTime1 beyond the name.
     */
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
     * Sixteen views come in field-name order after the three base arguments. The subclass maps
     * each one from its slot array, so two swapped TextView arguments would bind the wrong views
     * with no error, since the types still match.
     */
    protected ActivityPushAlarmTimeSetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCustomTime, RadioButton rbAllDay, RadioButton rbCustom, RadioButton rbDay, RadioButton rbLight, RadioButton rbNoDay, RadioGroup rgTimeSelectType, ToolbarNormalBinding toolbar, TextView tvEndTime1, TextView tvEndTime2, TextView tvEndTime3, TextView tvEndTime4, TextView tvStartTime1, TextView tvStartTime2, TextView tvStartTime3, TextView tvStartTime4) {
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
    public static ActivityPushAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPushAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout against root, attaching only when attachToRoot is
        // true, and returns the binding made for the new views.
        return ViewDataBinding.<ActivityPushAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_push_alarm_time_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPushAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPushAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root itself, e.g. through
        // setContentView(binding.getRoot()).
        return ViewDataBinding.<ActivityPushAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_push_alarm_time_set, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_push_alarm_time_set.
     */
    public static ActivityPushAlarmTimeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPushAlarmTimeSetBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for view through ViewDataBinding's lookup keyed to this layout id,
        // cast down to this type.
        return (ActivityPushAlarmTimeSetBinding)bind(component, view, R.layout.activity_push_alarm_time_set);
    }
}
