/*
 * Holds the four views of the fragment_mall layout: a ProgressBar, a ConstraintLayout, a
 * MaterialTextView and a WebView. Instances come from inflate, which creates the views from
 * R.layout.fragment_mall, or from bind, which attaches to views created from it earlier. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentMallBinding extends ViewDataBinding {

  @Nullable
  public final ProgressBar progressBar;

  /**
   * This field holds a ConstraintLayout, not a text view; the text is in tvToolbarTitle.
   */
  @Nullable
  public final ConstraintLayout toolbarTitle;

  @Nullable
  public final MaterialTextView tvToolbarTitle;

  @Nullable
  public final WebView webViewMall;

  /**
   * The fields are final and set only here, and each may be null if the inflated layout has no
   * matching view.
   */
  protected FragmentMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ConstraintLayout toolbarTitle, MaterialTextView tvToolbarTitle,
      WebView webViewMall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbarTitle = toolbarTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webViewMall = webViewMall;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root or only takes layout params
   * from it.
   */
  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves the root detached for the caller to place.
   */
  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, null, false, component);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Valid only for a view inflated from fragment_mall; with any other layout the cast does not
   * hold.
   */
  @NonNull
  @Deprecated
  public static FragmentMallBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMallBinding)bind(component, view, R.layout.fragment_mall);
  }
}
