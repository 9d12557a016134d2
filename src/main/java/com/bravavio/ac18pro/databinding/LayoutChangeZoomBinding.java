/*
 * Gives typed access to four views of the layout_change_zoom layout: a left background image,
 * zoom-in and zoom-out images and a speed text. Instances come from an inflate overload, which
 * builds the layout, or from bind, which wraps a view already built from it. Each overload without
 * a component argument forwards with DataBindingUtil's default component. A subclass passes the
 * views it finds to the protected constructor, which stores them in final fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class LayoutChangeZoomBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBgSpeedLeft;
    @NonNull
    public final ImageView ivZoomIn;
    @NonNull
    public final ImageView ivZoomOut;
    @NonNull
    public final TextView tvChangeSpeed;

    /**
     * The three ImageView parameters share a type, so a subclass must keep this order; swapping
     * zoom-in and zoom-out would compile but reverse the buttons.
     */
    protected LayoutChangeZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBgSpeedLeft, ImageView ivZoomIn, ImageView ivZoomOut,
            TextView tvChangeSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBgSpeedLeft = ivBgSpeedLeft;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.tvChangeSpeed = tvChangeSpeed;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the view joins
     * root at once.
     */
    @NonNull
    public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here, and R.layout.layout_change_zoom ties this binding to its
        // layout.
        return ViewDataBinding.<LayoutChangeZoomBinding>inflateInternal(inflater, R.layout.layout_change_zoom, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutChangeZoomBinding>inflateInternal(inflater, R.layout.layout_change_zoom, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_change_zoom instead of making a new one.
     */
    public static LayoutChangeZoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChangeZoomBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the general ViewDataBinding type.
        return (LayoutChangeZoomBinding)bind(component, view, R.layout.layout_change_zoom);
    }
}
