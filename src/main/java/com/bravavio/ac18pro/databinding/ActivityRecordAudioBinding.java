/*
 * Declares typed fields for the audio recording screen's views and the static entry points that
 * produce an instance. Every inflate overload ends in inflateInternal with
 * R.layout.activity_record_audio. Each bind overload attaches to a view tree that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component,
 * so callers normally use those.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;

/**
 * Binding for R.layout.activity_record_audio. Its view fields are set once in the constructor.
 */
public abstract class ActivityRecordAudioBinding extends ViewDataBinding {
    @NonNull
    public final TextView btRecord;

    /**
     * Holds the included toolbar layout's binding, not a view. Its views are reached through this
     * object.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final LineWaveVoiceView lineWaveAnimation;

    @NonNull
    public final Chronometer timer;

    /**
     * The constructor only stores references, and each field is assigned once. The subclass
     * resolves every argument from its slot array before calling here.
     */
    protected ActivityRecordAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btRecord, ToolbarNormalBinding idToolbarNormal, ImageView ivMic, LineWaveVoiceView lineWaveAnimation, Chronometer timer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btRecord = btRecord;
        this.idToolbarNormal = idToolbarNormal;
        this.ivMic = ivMic;
        this.lineWaveAnimation = lineWaveAnimation;
        this.timer = timer;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the new tree. With true,
     * the tree is also added to root.
     */
    @NonNull
    public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit binding component. The overloads above forward
     * here with the default component.
     */
    @NonNull
    @Deprecated
    public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecordAudioBinding>inflateInternal(inflater, R.layout.activity_record_audio, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent. The root view therefore gets no layout parameters from a container
     * until it is added to one.
     */
    @NonNull
    public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with root fixed to null and attachToRoot fixed to false.
        return ViewDataBinding.<ActivityRecordAudioBinding>inflateInternal(inflater, R.layout.activity_record_audio, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_record_audio.
     */
    public static ActivityRecordAudioBinding bind(@NonNull View view) {
        // Uses the default component, so this is the usual way to wrap a tree that was inflated
        // some other way.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecordAudioBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRecordAudioBinding)bind(component, view, R.layout.activity_record_audio);
    }
}
