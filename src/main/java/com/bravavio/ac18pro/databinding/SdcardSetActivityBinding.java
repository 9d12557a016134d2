/*
 * Holds typed references to the sdcard_set_activity layout: a pull-to-refresh container wrapping a
 * storage list container, an empty-state view with its picture, a loading spinner and the included
 * toolbar. The inflate overloads resolve through ViewDataBinding.inflateInternal, and the bind
 * overloads through ViewDataBinding.bind, both using that layout resource. The toolbar field is a
 * ToolbarNormalBinding, so the toolbar's own views are reached through it.
 * SdcardSetActivityBindingImpl fills these fields and keeps the nested binding in step with this
 * one.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SdcardSetActivityBinding extends ViewDataBinding {

    public final SimpleDraweeView emptyPic;
    public final RelativeLayout emptyView;
    public final LinearLayout idStorageListContainer;
    public final SwipeRefreshLayout ptrFrameLayout;
    /**
     * The binding for the included toolbar_normal layout, not a view; the subclass forwards
     * invalidation, lifecycle owner and execution to it.
     */
    public final ToolbarNormalBinding toolbar;
    public final LoadingSpinView waitSpinView;

    /**
     * Each argument is stored as given; the subclass passes 1 as the local field count for the
     * included toolbar binding.
     */
    protected SdcardSetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView emptyPic, RelativeLayout emptyView, LinearLayout idStorageListContainer, SwipeRefreshLayout ptrFrameLayout, ToolbarNormalBinding toolbar, LoadingSpinView waitSpinView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyPic = emptyPic;
        this.emptyView = emptyView;
        this.idStorageListContainer = idStorageListContainer;
        this.ptrFrameLayout = ptrFrameLayout;
        this.toolbar = toolbar;
        this.waitSpinView = waitSpinView;
    }

    @NonNull
    public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingUtil component; root supplies the parent for layout params,
        // and attachToRoot true also adds the inflated hierarchy to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component means no binding component is used.
        return ViewDataBinding.<SdcardSetActivityBinding>inflateInternal(inflater, R.layout.sdcard_set_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SdcardSetActivityBinding>inflateInternal(inflater, R.layout.sdcard_set_activity, null, false, component);
    }

    /**
     * The view must be the root of a sdcard_set_activity hierarchy.
     */
    public static SdcardSetActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SdcardSetActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The component travels as a plain Object down to ViewDataBinding.bind.
        return bind(component, view, R.layout.sdcard_set_activity);
    }
}
