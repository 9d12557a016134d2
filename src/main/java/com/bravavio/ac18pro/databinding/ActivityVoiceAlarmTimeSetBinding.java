/*
 * Declares the public view fields of the activity_voice_alarm_time_set layout and the static entry
 * points that inflate it or attach to a view that is already inflated. The subclass
 * ActivityVoiceAlarmTimeSetBindingImpl locates the views and passes them to the protected
 * constructor, which only stores them. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * inflateInternal with the layout id. bind works the same way through ViewDataBinding.bind.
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

public abstract class ActivityVoiceAlarmTimeSetBinding extends ViewDataBinding {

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
     * Binding of the included toolbar_normal layout rather than a plain view; its views are
     * reached through its own fields.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;
    /**
     * Start and end labels come in four numbered pairs; the subclass maps tvStartTimeN and
     * tvEndTimeN to adjacent slots, for example 9 and 10 for pair 1.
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
     * Arguments arrive in alphabetical field order, which the subclass must match when casting its
     * slots. _localFieldCount is the number of observed fields, which the subclass sets to one,
     * for the toolbar.
     */
    protected ActivityVoiceAlarmTimeSetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCustomTime,
        RadioButton rbAllDay, RadioButton rbCustom, RadioButton rbDay, RadioButton rbLight,
        RadioButton rbNoDay, RadioGroup rgTimeSelectType, ToolbarNormalBinding toolbar,
        TextView tvEndTime1, TextView tvEndTime2, TextView tvEndTime3, TextView tvEndTime4,
        TextView tvStartTime1, TextView tvStartTime2, TextView tvStartTime3, TextView tvStartTime4) {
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
    public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_voice_alarm_time_set and builds its binding;
        // with attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ActivityVoiceAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_voice_alarm_time_set, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the inflated root gets no parent layout parameters.
        return ViewDataBinding.<ActivityVoiceAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_voice_alarm_time_set, null, false, component);
    }
    @NonNull
    public static ActivityVoiceAlarmTimeSetBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVoiceAlarmTimeSetBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding class is created, so the cast holds for the root of
        // activity_voice_alarm_time_set.
        return (ActivityVoiceAlarmTimeSetBinding)bind(component, view, R.layout.activity_voice_alarm_time_set);
    }
}
