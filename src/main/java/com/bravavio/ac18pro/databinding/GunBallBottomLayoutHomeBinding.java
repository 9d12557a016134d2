/*
 * Declares the gun_ball_bottom_layout_home binding type, with fourteen final references to its
 * icons, control rows and quality text. All fourteen are set exactly once by the protected
 * constructor that a concrete subclass calls. The static inflate and bind methods share one
 * pattern: the plain overloads add DataBindingUtil's default component and delegate to deprecated
 * overloads. Those overloads pass R.layout.gun_ball_bottom_layout_home to ViewDataBinding and
 * return the typed binding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Binding for R.layout.gun_ball_bottom_layout_home.
 */
public abstract class GunBallBottomLayoutHomeBinding extends ViewDataBinding {

    /**
     * Each field is final and public; its value comes from the concrete subclass's cast of the
     * matching mapped view.
     */
    public final ImageView ivMute;
    public final ImageView ivRatio;
    public final ImageView ivRecord;
    public final ImageView ivVideoSet;
    public final LinearLayout llAlarmWarning;
    public final LinearLayout llCloud;
    public final LinearLayout llFullScreen;
    public final LinearLayout llMic;
    public final LinearLayout llMute;
    public final LinearLayout llPlayBack;
    public final LinearLayout llRatio;
    public final LinearLayout llRecord;
    public final LinearLayout llScreenShot;
    public final TextView tvVideoQuality;

    /**
     * The parameter order fixes which array slot the subclass passes for each field; reordering
     * these parameters requires the same change in the subclass call.
     */
    protected GunBallBottomLayoutHomeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivMute, ImageView ivRatio, ImageView ivRecord,
            ImageView ivVideoSet, LinearLayout llAlarmWarning, LinearLayout llCloud,
            LinearLayout llFullScreen, LinearLayout llMic, LinearLayout llMute,
            LinearLayout llPlayBack, LinearLayout llRatio, LinearLayout llRecord,
            LinearLayout llScreenShot, TextView tvVideoQuality) {
        // Runs before the assignments because Java requires the superclass constructor to run
        // first.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMute = ivMute;
        this.ivRatio = ivRatio;
        this.ivRecord = ivRecord;
        this.ivVideoSet = ivVideoSet;
        this.llAlarmWarning = llAlarmWarning;
        this.llCloud = llCloud;
        this.llFullScreen = llFullScreen;
        this.llMic = llMic;
        this.llMute = llMute;
        this.llPlayBack = llPlayBack;
        this.llRatio = llRatio;
        this.llRecord = llRecord;
        this.llScreenShot = llScreenShot;
        this.tvVideoQuality = tvVideoQuality;
    }

    @NonNull
    public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. attachToRoot decides whether the new view is added to
        // root or only sized by its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding cast to
        // GunBallBottomLayoutHomeBinding.
        return ViewDataBinding.<GunBallBottomLayoutHomeBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_home, root, attachToRoot, component);
    }

    @NonNull
    public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that has no parent layout
        // parameters.
        return ViewDataBinding.<GunBallBottomLayoutHomeBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_home, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to gun_ball_bottom_layout_home.
     */
    public static GunBallBottomLayoutHomeBinding bind(@NonNull View view) {
        // Uses the default component for views whose root belongs to this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GunBallBottomLayoutHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The library binds the view against this layout id, and the result is cast to this type;
        // component may be null.
        return (GunBallBottomLayoutHomeBinding)bind(component, view, R.layout.gun_ball_bottom_layout_home);
    }
}
