/*
 * Gives typed, direct access to the six child views of the item_local_storage layout: a selection
 * checkbox, a video-mask image, a shaped right-side icon, a thumbnail and two text lines. Callers
 * get an instance in one of two ways: an inflate overload builds the layout and wraps it, while
 * bind wraps a view already built from that layout. Each overload without a component argument
 * passes DataBindingUtil's default component to the matching overload that takes one. A concrete
 * subclass finds the views and hands them to the protected constructor, which stores them in final
 * fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract, so a subclass decides which view fills each field; every field is set once in the
 * constructor and never reassigned.
 */
public abstract class ItemLocalStorageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox cbEditeChoice;
    @NonNull
    public final ImageView idIsVideoMask;
    @NonNull
    public final ShapeableImageView idRightIcon;
    @NonNull
    public final ImageView idThumbnail;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only subclasses call this, passing views already cast to their field types; _localFieldCount
     * goes straight to ViewDataBinding, and the shown subclass passes 0.
     */
    protected ItemLocalStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox cbEditeChoice, ImageView idIsVideoMask,
            ShapeableImageView idRightIcon, ImageView idThumbnail, TextView tvSubTitle,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbEditeChoice = cbEditeChoice;
        this.idIsVideoMask = idIsVideoMask;
        this.idRightIcon = idRightIcon;
        this.idThumbnail = idThumbnail;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the new view and the
     * caller adds the view itself; with true, the view is added to root at once.
     */
    @NonNull
    public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here, so R.layout.item_local_storage is the one place that ties
        // this binding to its layout.
        return ViewDataBinding.<ItemLocalStorageBinding>inflateInternal(inflater, R.layout.item_local_storage, root, attachToRoot, component);
    }

    /**
     * Uses no parent and no attachment, so the returned root view has no container until the
     * caller adds it.
     */
    @NonNull
    public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemLocalStorageBinding>inflateInternal(inflater, R.layout.item_local_storage, null, false, component);
    }

    /**
     * Wraps an existing view from item_local_storage instead of inflating a new copy, so the views
     * already on screen get no duplicates.
     */
    public static ItemLocalStorageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLocalStorageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLocalStorageBinding)bind(component, view, R.layout.item_local_storage);
    }
}
