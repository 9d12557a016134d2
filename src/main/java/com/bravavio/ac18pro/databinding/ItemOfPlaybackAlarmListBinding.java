/*
 * Gives typed access to eight views of the item_of_playback_alarm_list layout: a captured picture,
 * a status image with line images above and below it, status and time texts, a left LinearLayout
 * and the item LinearLayout. The concrete class fills llMsgWarningItem with the layout's root view
 * and the rest with its children. Instances come from an inflate overload, which builds the
 * layout, or from bind, which wraps a view already built from it. Each overload without a
 * component argument forwards with DataBindingUtil's default component.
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemOfPlaybackAlarmListBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivCatchPic;
    @NonNull
    public final ImageView ivLineBottom;
    @NonNull
    public final ImageView ivLineTop;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llMsgWarningItem;
    @NonNull
    public final LinearLayout rlLeft;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;

    /**
     * Several parameters share a type (three ImageViews, two LinearLayouts, two TextViews), so the
     * subclass must keep this order exactly; a swap compiles but wires the wrong view to a field.
     */
    protected ItemOfPlaybackAlarmListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SimpleDraweeView ivCatchPic, ImageView ivLineBottom,
            ImageView ivLineTop, ImageView ivStatus, LinearLayout llMsgWarningItem,
            LinearLayout rlLeft, TextView tvStatus, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCatchPic = ivCatchPic;
        this.ivLineBottom = ivLineBottom;
        this.ivLineTop = ivLineTop;
        this.ivStatus = ivStatus;
        this.llMsgWarningItem = llMsgWarningItem;
        this.rlLeft = rlLeft;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the new view is
     * added to root immediately.
     */
    @NonNull
    public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths reach inflateInternal with R.layout.item_of_playback_alarm_list, the
        // single link between this binding and its layout.
        return ViewDataBinding.<ItemOfPlaybackAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_alarm_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root view has no container until the caller
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemOfPlaybackAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_alarm_list, null, false, component);
    }

    /**
     * Wraps an existing view from this layout, for example a recycled item view, instead of
     * inflating a new one.
     */
    public static ItemOfPlaybackAlarmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOfPlaybackAlarmListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOfPlaybackAlarmListBinding)bind(component, view, R.layout.item_of_playback_alarm_list);
    }
}
