/*
 * Holds references to the three views of the fragment_cloud_web_player layout: a TextView, a
 * ProgressBar and a WebView. The inflate overloads build the view tree from that layout, and the
 * bind overloads wrap a tree already built from it. Both routes end in a ViewDataBinding static
 * helper called with R.layout.fragment_cloud_web_player, and the overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentCloudWebPlayerBinding extends ViewDataBinding {

  /**
   * Each view field may be null when the inflated layout has no view with its id. All three fields
   * are set once in the constructor.
   */
  @Nullable
  public final TextView bottomBtn;

  @Nullable
  public final ProgressBar webProgressBar;

  @Nullable
  public final WebView webView;

  /**
   * A subclass passes the views in this parameter order, and the binding keeps them for its whole
   * lifetime.
   */
  protected FragmentCloudWebPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomBtn, ProgressBar webProgressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only provides
   * layout params.
   */
  @NonNull
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudWebPlayerBinding>inflateInternal(inflater, R.layout.fragment_cloud_web_player, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root comes back detached.
   */
  @NonNull
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudWebPlayerBinding>inflateInternal(inflater, R.layout.fragment_cloud_web_player, null, false, component);
  }

  @NonNull
  public static FragmentCloudWebPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Valid only for views inflated from fragment_cloud_web_player, because the cast relies on the
   * lookup by that layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudWebPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCloudWebPlayerBinding)bind(component, view, R.layout.fragment_cloud_web_player);
  }
}
