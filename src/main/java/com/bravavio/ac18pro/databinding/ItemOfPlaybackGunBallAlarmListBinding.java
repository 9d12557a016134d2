/*
 * Gives typed access to nine views of the item_of_playback_gun_ball_alarm_list layout. These are
 * the eight views of the plain playback alarm item plus tvFrom, a text view for the alarm's
 * source: a captured picture, line images around a status image, the left and item LinearLayouts,
 * and the status, source and time texts. The concrete class fills llMsgWarningItem with the
 * layout's root view. Instances come from an inflate overload, which builds the layout, or from
 * bind, which wraps a view already built from it. Each overload without a component argument
 * forwards with DataBindingUtil's default component.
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

public abstract class ItemOfPlaybackGunBallAlarmListBinding extends ViewDataBinding {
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
    public final TextView tvFrom;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;

    /**
     * Three TextView parameters, three ImageViews and two LinearLayouts share types, so the
     * subclass's argument order must match this list; a swap still compiles but, for example,
     * would show the time in tvFrom.
     */
    protected ItemOfPlaybackGunBallAlarmListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SimpleDraweeView ivCatchPic, ImageView ivLineBottom,
            ImageView ivLineTop, ImageView ivStatus, LinearLayout llMsgWarningItem,
            LinearLayout rlLeft, TextView tvFrom, TextView tvStatus, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCatchPic = ivCatchPic;
        this.ivLineBottom = ivLineBottom;
        this.ivLineTop = ivLineTop;
        this.ivStatus = ivStatus;
        this.llMsgWarningItem = llMsgWarningItem;
        this.rlLeft = rlLeft;
        this.tvFrom = tvFrom;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false uses root only for layout parameters; true adds the new view to root
        // immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths reach inflateInternal with
        // R.layout.item_of_playback_gun_ball_alarm_list, the one link between this binding and its
        // layout.
        return ViewDataBinding.<ItemOfPlaybackGunBallAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_gun_ball_alarm_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root view stays detached until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemOfPlaybackGunBallAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_gun_ball_alarm_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, for example a recycled list item, instead of
     * building a new tree.
     */
    public static ItemOfPlaybackGunBallAlarmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOfPlaybackGunBallAlarmListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is needed because the inherited bind returns the general ViewDataBinding type.
        return (ItemOfPlaybackGunBallAlarmListBinding)bind(component, view, R.layout.item_of_playback_gun_ball_alarm_list);
    }
}
