/*
 * Holds typed references to the region drawing screen's views and offers static inflate and bind
 * factories tied to R.layout.activity_region_draw. The views include a live player, a PDAreaView
 * drawing surface, two switch buttons, a clear-lines button, a tip text and the included toolbar
 * binding. Every field is final and set only in the constructor, so an instance always refers to
 * the views of one inflated tree. Factories without a component argument use DataBindingUtil's
 * default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.pd_area_view.PDAreaView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

/**
 * Binding for R.layout.activity_region_draw. Its view fields are set once in the constructor.
 */
public abstract class ActivityRegionDrawBinding extends ViewDataBinding {
    /**
     * MaterialButton from the Material Components library, held under the btn_clear_lines id.
     */
    @NonNull
    public final MaterialButton btnClearLines;

    @NonNull
    public final PDAreaView drawAreaView0;

    /**
     * Both switches share the same third-party SwitchButton type. Only the ids tell them apart.
     */
    @NonNull
    public final SwitchButton sbDrawHumanRect;

    @NonNull
    public final SwitchButton sbEnableDrawRect;

    @NonNull
    public final TextView tipDrawLines;

    /**
     * Binding object of the included toolbar layout, not a view.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;

    @NonNull
    public final LivePlayerView videoPlayerFrag;

    /**
     * The order of parameters is fixed. The subclass passes slot entries in exactly this order, so
     * reordering here also requires matching changes in the subclass call.
     */
    protected ActivityRegionDrawBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnClearLines, PDAreaView drawAreaView0, SwitchButton sbDrawHumanRect, SwitchButton sbEnableDrawRect, TextView tipDrawLines, ToolbarNormalBinding toolbar, LivePlayerView videoPlayerFrag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearLines = btnClearLines;
        this.drawAreaView0 = drawAreaView0;
        this.sbDrawHumanRect = sbDrawHumanRect;
        this.sbEnableDrawRect = sbEnableDrawRect;
        this.tipDrawLines = tipDrawLines;
        this.toolbar = toolbar;
        this.videoPlayerFrag = videoPlayerFrag;
    }

    @NonNull
    public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the tree stays
        // detached.
        return ViewDataBinding.<ActivityRegionDrawBinding>inflateInternal(inflater, R.layout.activity_region_draw, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view has no layout parameters until it is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Shared end point of the parentless inflate path.
        return ViewDataBinding.<ActivityRegionDrawBinding>inflateInternal(inflater, R.layout.activity_region_draw, null, false, component);
    }

    /**
     * Fails if the view's root tag does not belong to activity_region_draw.
     */
    public static ActivityRegionDrawBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_region_draw tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegionDrawBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because ViewDataBinding.bind checks the layout id first.
        return (ActivityRegionDrawBinding)bind(component, view, R.layout.activity_region_draw);
    }
}
