/*
 * Exposes the controls of a settings screen as public final fields. These are switch buttons, a
 * bubble seek bar, LinearLayout rows with TextViews for chosen values, a scroll container, an OK
 * button, a loading spinner and an included toolbar binding. Static factories inflate
 * R.layout.activity_step_over_set2 or attach to a view already inflated from it. The
 * component-taking overloads do the work, and the others add DataBindingUtil's default component.
 * A subclass supplies every field through the single protected constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

/**
 * Binding for R.layout.activity_step_over_set2. Its view fields are set once in the constructor.
 */
public abstract class ActivityStepOverSet2Binding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnOk;

    /**
     * The included toolbar is held as its binding, so its inner views are reached through this
     * object.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;

    /**
     * The ll fields are typed LinearLayout. Changing an element's type in the layout means
     * changing the field here and the matching cast in the subclass.
     */
    @NonNull
    public final LinearLayout llAudioFileSet;

    @NonNull
    public final LinearLayout llAudioInterval;

    @NonNull
    public final LinearLayout llAudioTimeSet;

    @NonNull
    public final LinearLayout llAudioTimes;

    @NonNull
    public final LinearLayout llAutoZoom;

    @NonNull
    public final LinearLayout llDefenceTime;

    @NonNull
    public final LinearLayout llDrawRectSet;

    @NonNull
    public final LinearLayout llRedBlueTimeSet;

    @NonNull
    public final LinearLayout llWarningPushSet;

    /**
     * BubbleSeekBar comes from the com.xw.repo library, and the SwitchButton fields come from
     * com.suke.widget.
     */
    @NonNull
    public final BubbleSeekBar mdSenseSeekBar;

    @NonNull
    public final SwitchButton sbEnableAudioSet;

    @NonNull
    public final SwitchButton sbEnableAutoZoom;

    @NonNull
    public final SwitchButton sbEnableHumanAutoZoom;

    @NonNull
    public final SwitchButton sbEnableRedBlueLight;

    @NonNull
    public final SwitchButton sbEnableRegionInvade;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final TextView tvAudioIntervalChoice;

    @NonNull
    public final TextView tvAudioTimeChoice;

    @NonNull
    public final TextView tvAudioTimesChoice;

    @NonNull
    public final TextView tvDefenceTimeChoice;

    @NonNull
    public final TextView tvPushTimeChoice;

    @NonNull
    public final TextView tvRedBlueTimeChoice;

    /**
     * LoadingSpinView is the app's own view from com.bravavio.ac18pro.view.loading.
     */
    @NonNull
    public final LoadingSpinView waitSpinView;

    /**
     * 25 values arrive in alphabetical field order: 24 views plus the toolbar binding. The
     * subclass maps slots to this order, so btnOk comes first but is slot 2, and idToolbarNormal
     * comes second but is slot 1.
     */
    protected ActivityStepOverSet2Binding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnOk, ToolbarNormalBinding idToolbarNormal, LinearLayout llAudioFileSet, LinearLayout llAudioInterval, LinearLayout llAudioTimeSet, LinearLayout llAudioTimes, LinearLayout llAutoZoom, LinearLayout llDefenceTime, LinearLayout llDrawRectSet, LinearLayout llRedBlueTimeSet, LinearLayout llWarningPushSet, BubbleSeekBar mdSenseSeekBar, SwitchButton sbEnableAudioSet, SwitchButton sbEnableAutoZoom, SwitchButton sbEnableHumanAutoZoom, SwitchButton sbEnableRedBlueLight, SwitchButton sbEnableRegionInvade, ScrollView scrollContainer, TextView tvAudioIntervalChoice, TextView tvAudioTimeChoice, TextView tvAudioTimesChoice, TextView tvDefenceTimeChoice, TextView tvPushTimeChoice, TextView tvRedBlueTimeChoice, LoadingSpinView waitSpinView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.idToolbarNormal = idToolbarNormal;
        this.llAudioFileSet = llAudioFileSet;
        this.llAudioInterval = llAudioInterval;
        this.llAudioTimeSet = llAudioTimeSet;
        this.llAudioTimes = llAudioTimes;
        this.llAutoZoom = llAutoZoom;
        this.llDefenceTime = llDefenceTime;
        this.llDrawRectSet = llDrawRectSet;
        this.llRedBlueTimeSet = llRedBlueTimeSet;
        this.llWarningPushSet = llWarningPushSet;
        this.mdSenseSeekBar = mdSenseSeekBar;
        this.sbEnableAudioSet = sbEnableAudioSet;
        this.sbEnableAutoZoom = sbEnableAutoZoom;
        this.sbEnableHumanAutoZoom = sbEnableHumanAutoZoom;
        this.sbEnableRedBlueLight = sbEnableRedBlueLight;
        this.sbEnableRegionInvade = sbEnableRegionInvade;
        this.scrollContainer = scrollContainer;
        this.tvAudioIntervalChoice = tvAudioIntervalChoice;
        this.tvAudioTimeChoice = tvAudioTimeChoice;
        this.tvAudioTimesChoice = tvAudioTimesChoice;
        this.tvDefenceTimeChoice = tvDefenceTimeChoice;
        this.tvPushTimeChoice = tvPushTimeChoice;
        this.tvRedBlueTimeChoice = tvRedBlueTimeChoice;
        this.waitSpinView = waitSpinView;
    }

    @NonNull
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityStepOverSet2Binding>inflateInternal(inflater, R.layout.activity_step_over_set2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the caller must add getRoot() to a hierarchy.
        return ViewDataBinding.<ActivityStepOverSet2Binding>inflateInternal(inflater, R.layout.activity_step_over_set2, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_step_over_set2.
     */
    public static ActivityStepOverSet2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStepOverSet2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind having matched the view to this layout's id.
        return (ActivityStepOverSet2Binding)bind(component, view, R.layout.activity_step_over_set2);
    }
}
