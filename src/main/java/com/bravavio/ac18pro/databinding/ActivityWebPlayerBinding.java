/*
 * Holds the views of the activity_web_player layout, including a WebView and an included toolbar
 * binding, and offers inflate and bind factories for that layout. The protected constructor only
 * stores what ActivityWebPlayerBindingImpl located. The non-deprecated factories add
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or ViewDataBinding.bind with R.layout.activity_web_player.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityWebPlayerBinding extends ViewDataBinding {

    @NonNull
    public final TextView bottomBtn;
    /**
     * Binding for the included toolbar layout, not a plain view; the subclass reads it from slot
     * 2.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;
    @NonNull
    public final ProgressBar webProgressBar;
    @NonNull
    public final WebView webView;

    /**
     * This parameter order fixes the order in which ActivityWebPlayerBindingImpl must list its
     * casts.
     */
    protected ActivityWebPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomBtn,
        ToolbarNormalBinding idToolbarNormal, ProgressBar webProgressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtn = bottomBtn;
        this.idToolbarNormal = idToolbarNormal;
        this.webProgressBar = webProgressBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only provides layout parameters.
        return ViewDataBinding.<ActivityWebPlayerBinding>inflateInternal(inflater, R.layout.activity_web_player, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the result itself.
        return ViewDataBinding.<ActivityWebPlayerBinding>inflateInternal(inflater, R.layout.activity_web_player, null, false, component);
    }
    @NonNull
    public static ActivityWebPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id chooses the binding class, so the cast holds for views inflated from
        // activity_web_player.
        return (ActivityWebPlayerBinding)bind(component, view, R.layout.activity_web_player);
    }
}
