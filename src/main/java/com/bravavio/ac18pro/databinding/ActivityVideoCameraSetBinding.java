/*
 * Holds typed references to the camera-settings screen: a delete-device text view, a long run of
 * LinearLayout rows, a SwitchButton and the included toolbar's binding. Static factories either
 * inflate R.layout.activity_video_camera_set or bind to a view already inflated from it. All of
 * them end in a ViewDataBinding helper that builds the concrete subclass, which then fills every
 * final field through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.suke.widget.SwitchButton;

/**
 * Binding for R.layout.activity_video_camera_set. Its view fields are set once in the constructor.
 */
public abstract class ActivityVideoCameraSetBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDeleteDevice;

    /**
     * Each ll field below is a LinearLayout; because they share one type, they differ only by
     * name, and picking the wrong field still compiles.
     */
    @NonNull
    public final LinearLayout llAdvanceSet;

    @NonNull
    public final LinearLayout llBasicSet;

    @NonNull
    public final LinearLayout llBondLineSet;

    @NonNull
    public final LinearLayout llCloudItem;

    @NonNull
    public final LinearLayout llDeviceAudio;

    @NonNull
    public final LinearLayout llDeviceHuman;

    @NonNull
    public final LinearLayout llDeviceInfo;

    @NonNull
    public final LinearLayout llDeviceRename;

    @NonNull
    public final LinearLayout llDeviceTitle;

    @NonNull
    public final LinearLayout llLightControl;

    @NonNull
    public final LinearLayout llMobileNetSet;

    @NonNull
    public final LinearLayout llMsgPush;

    @NonNull
    public final LinearLayout llNetSet;

    @NonNull
    public final LinearLayout llRebootDevice;

    @NonNull
    public final LinearLayout llRecAndStoreSet;

    @NonNull
    public final LinearLayout llRecordModeSet;

    @NonNull
    public final LinearLayout llRestoreDevice;

    @NonNull
    public final LinearLayout llSDCardSet;

    @NonNull
    public final LinearLayout llSycTimeToDevice;

    @NonNull
    public final LinearLayout llVideoEncode;

    @NonNull
    public final LinearLayout llVideoImgSettings;

    @NonNull
    public final LinearLayout llWifiNetSet;

    /**
     * SwitchButton comes from the com.suke.widget library, not the platform, so its toggle methods
     * are that library's.
     */
    @NonNull
    public final SwitchButton switchButton;

    /**
     * Binding of the included toolbar layout; the toolbar's own views are reached through it.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    /**
     * Assigns the parameters in declaration order. Twenty-two of them are LinearLayouts, so the
     * concrete subclass must pass its mapped slots in exactly this order; swapping two still
     * compiles and binds one row's field to another row's view.
     */
    protected ActivityVideoCameraSetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDeleteDevice, LinearLayout llAdvanceSet, LinearLayout llBasicSet, LinearLayout llBondLineSet, LinearLayout llCloudItem, LinearLayout llDeviceAudio, LinearLayout llDeviceHuman, LinearLayout llDeviceInfo, LinearLayout llDeviceRename, LinearLayout llDeviceTitle, LinearLayout llLightControl, LinearLayout llMobileNetSet, LinearLayout llMsgPush, LinearLayout llNetSet, LinearLayout llRebootDevice, LinearLayout llRecAndStoreSet, LinearLayout llRecordModeSet, LinearLayout llRestoreDevice, LinearLayout llSDCardSet, LinearLayout llSycTimeToDevice, LinearLayout llVideoEncode, LinearLayout llVideoImgSettings, LinearLayout llWifiNetSet, SwitchButton switchButton, ToolbarNormalBinding toolbar) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to track for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteDevice = btnDeleteDevice;
        this.llAdvanceSet = llAdvanceSet;
        this.llBasicSet = llBasicSet;
        this.llBondLineSet = llBondLineSet;
        this.llCloudItem = llCloudItem;
        this.llDeviceAudio = llDeviceAudio;
        this.llDeviceHuman = llDeviceHuman;
        this.llDeviceInfo = llDeviceInfo;
        this.llDeviceRename = llDeviceRename;
        this.llDeviceTitle = llDeviceTitle;
        this.llLightControl = llLightControl;
        this.llMobileNetSet = llMobileNetSet;
        this.llMsgPush = llMsgPush;
        this.llNetSet = llNetSet;
        this.llRebootDevice = llRebootDevice;
        this.llRecAndStoreSet = llRecAndStoreSet;
        this.llRecordModeSet = llRecordModeSet;
        this.llRestoreDevice = llRestoreDevice;
        this.llSDCardSet = llSDCardSet;
        this.llSycTimeToDevice = llSycTimeToDevice;
        this.llVideoEncode = llVideoEncode;
        this.llVideoImgSettings = llVideoImgSettings;
        this.llWifiNetSet = llWifiNetSet;
        this.switchButton = switchButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityVideoCameraSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoCameraSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated layout to root; false uses root only for layout
        // params.
        return ViewDataBinding.<ActivityVideoCameraSetBinding>inflateInternal(inflater, R.layout.activity_video_camera_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoCameraSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoCameraSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the layout comes back detached and the layout_ attributes on
        // its root are ignored.
        return ViewDataBinding.<ActivityVideoCameraSetBinding>inflateInternal(inflater, R.layout.activity_video_camera_set, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_video_camera_set.
     */
    public static ActivityVideoCameraSetBinding bind(@NonNull View view) {
        // Lets code that inflated the layout itself, for example with a plain LayoutInflater,
        // obtain the binding from the resulting root view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoCameraSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is to this abstract type; the runtime returns the concrete subclass registered
        // for this layout id.
        return (ActivityVideoCameraSetBinding)bind(component, view, R.layout.activity_video_camera_set);
    }
}
