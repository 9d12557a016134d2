/*
 * Declares the typed handle for the LAN device live player screen: one public final field per
 * identified view, from the toolbar and zoomable texture surface to the playback, recording,
 * screenshot, mute and ratio controls. Concrete subclasses fill the fields by passing already-cast
 * views to the protected constructor. The static inflate overloads create the layout and return
 * its binding, and the bind overloads attach a binding to a view already inflated. The
 * non-deprecated forms only supply DataBindingUtil's default component and delegate to the
 * deprecated forms, which call the ViewDataBinding helpers with
 * R.layout.activity_lan_device_real_player.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public abstract class ActivityLanDeviceRealPlayerBinding extends ViewDataBinding {
    /**
     * Named after the view id R.id.RecordIndicator0 as written, so unlike the other fields it
     * starts with a capital letter.
     */
    @NonNull
    public final RecordIndicator RecordIndicator0;

    @NonNull
    public final ImgButton btnPlayBack;

    @NonNull
    public final ImgButton btnSettings;

    @NonNull
    public final Button btnTalkF;

    @NonNull
    public final ConstraintLayout clRootView;

    @NonNull
    public final LinearLayout idGetTimeoutLayout;

    @NonNull
    public final ImgButton idPortraitCtrlBtn0;

    @NonNull
    public final ImgButton idPortraitCtrlBtn1;

    @NonNull
    public final ImgButton idPortraitCtrlBtn2;

    @NonNull
    public final ImgButton idPortraitCtrlBtn3;

    @NonNull
    public final ImgButton idPortraitCtrlBtn4;

    @NonNull
    public final LinearLayout idShowSpeedLayout0;

    @NonNull
    public final ImageView ivMute2;

    @NonNull
    public final ImageView ivRatio2;

    @NonNull
    public final ImageView ivRecord2;

    @NonNull
    public final ImageView ivScreenShot2;

    @NonNull
    public final LinearLayout layoutBufferingTip;

    @NonNull
    public final LineWaveVoiceView lineWaveAnimation;

    @NonNull
    public final LinearLayout llMoreSetting;

    @NonNull
    public final LinearLayout llMute2;

    @NonNull
    public final LinearLayout llRatio2;

    @NonNull
    public final LinearLayout llRecord2;

    @NonNull
    public final LinearLayout llScreenShot2;

    @NonNull
    public final LinearLayoutCompat llVideoControl2;

    @NonNull
    public final MaterialButton mainToolbarIvLeft;

    @NonNull
    public final MaterialButton mainToolbarIvRight;

    @NonNull
    public final LinearLayout playerCtrl;

    @NonNull
    public final RelativeLayout playerRootView;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final MaterialTextView toolbarTitle;

    @NonNull
    public final TextView tvShowSpeed0;

    @NonNull
    public final TextView tvShowTimestamp;

    @NonNull
    public final TextView tvVideoQuality2;

    @NonNull
    public final ZoomableTextureView zoomAbleTextureView;

    /**
     * Each view argument is stored unchanged in the field of the same name; _localFieldCount tells
     * the base class how many observable fields to track.
     */
    protected ActivityLanDeviceRealPlayerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecordIndicator RecordIndicator0, ImgButton btnPlayBack,
        ImgButton btnSettings, Button btnTalkF, ConstraintLayout clRootView,
        LinearLayout idGetTimeoutLayout, ImgButton idPortraitCtrlBtn0,
        ImgButton idPortraitCtrlBtn1, ImgButton idPortraitCtrlBtn2, ImgButton idPortraitCtrlBtn3,
        ImgButton idPortraitCtrlBtn4, LinearLayout idShowSpeedLayout0, ImageView ivMute2,
        ImageView ivRatio2, ImageView ivRecord2, ImageView ivScreenShot2,
        LinearLayout layoutBufferingTip, LineWaveVoiceView lineWaveAnimation,
        LinearLayout llMoreSetting, LinearLayout llMute2, LinearLayout llRatio2,
        LinearLayout llRecord2, LinearLayout llScreenShot2, LinearLayoutCompat llVideoControl2,
        MaterialButton mainToolbarIvLeft, MaterialButton mainToolbarIvRight,
        LinearLayout playerCtrl, RelativeLayout playerRootView, ConstraintLayout toolbar,
        MaterialTextView toolbarTitle, TextView tvShowSpeed0, TextView tvShowTimestamp,
        TextView tvVideoQuality2, ZoomableTextureView zoomAbleTextureView) {
        // Java requires the base constructor first; it records the root view and component before
        // any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.RecordIndicator0 = RecordIndicator0;
        this.btnPlayBack = btnPlayBack;
        this.btnSettings = btnSettings;
        this.btnTalkF = btnTalkF;
        this.clRootView = clRootView;
        this.idGetTimeoutLayout = idGetTimeoutLayout;
        this.idPortraitCtrlBtn0 = idPortraitCtrlBtn0;
        this.idPortraitCtrlBtn1 = idPortraitCtrlBtn1;
        this.idPortraitCtrlBtn2 = idPortraitCtrlBtn2;
        this.idPortraitCtrlBtn3 = idPortraitCtrlBtn3;
        this.idPortraitCtrlBtn4 = idPortraitCtrlBtn4;
        this.idShowSpeedLayout0 = idShowSpeedLayout0;
        this.ivMute2 = ivMute2;
        this.ivRatio2 = ivRatio2;
        this.ivRecord2 = ivRecord2;
        this.ivScreenShot2 = ivScreenShot2;
        this.layoutBufferingTip = layoutBufferingTip;
        this.lineWaveAnimation = lineWaveAnimation;
        this.llMoreSetting = llMoreSetting;
        this.llMute2 = llMute2;
        this.llRatio2 = llRatio2;
        this.llRecord2 = llRecord2;
        this.llScreenShot2 = llScreenShot2;
        this.llVideoControl2 = llVideoControl2;
        this.mainToolbarIvLeft = mainToolbarIvLeft;
        this.mainToolbarIvRight = mainToolbarIvRight;
        this.playerCtrl = playerCtrl;
        this.playerRootView = playerRootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvShowSpeed0 = tvShowSpeed0;
        this.tvShowTimestamp = tvShowTimestamp;
        this.tvVideoQuality2 = tvVideoQuality2;
        this.zoomAbleTextureView = zoomAbleTextureView;
    }

    @NonNull
    public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so a component set through DataBindingUtil applies to
        // bindings created this way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with root as its parent, adding the new tree to root only when
        // attachToRoot is true; when not attaching, root still supplies the layout parameters.
        return ViewDataBinding.<ActivityLanDeviceRealPlayerBinding>inflateInternal(inflater, R.layout.activity_lan_device_real_player, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, so the returned tree is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attachment, the new root gets no layout parameters from a
        // container; the caller adds it somewhere later.
        return ViewDataBinding.<ActivityLanDeviceRealPlayerBinding>inflateInternal(inflater, R.layout.activity_lan_device_real_player, null, false, component);
    }

    public static ActivityLanDeviceRealPlayerBinding bind(@NonNull View view) {
        // Meant for a view that is already the root of an inflated activity_lan_device_real_player
        // layout; the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLanDeviceRealPlayerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base helper returns a general binding for the view and layout id; the cast narrows
        // it to this type.
        return (ActivityLanDeviceRealPlayerBinding)bind(component, view, R.layout.activity_lan_device_real_player);
    }
}
