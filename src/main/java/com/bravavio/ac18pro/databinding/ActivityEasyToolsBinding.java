/*
 * Holds typed handles to the four tool rows and the toolbar binding of the easy-tools screen. It
 * also offers factories that inflate R.layout.activity_easy_tools or attach to a tree that is
 * already inflated. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in the inherited bind, both keyed by the same layout id. The concrete subclass then
 * fills the final fields through the protected constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Binding for activity_easy_tools: one row per tool.
 */
public abstract class ActivityEasyToolsBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, like the other row handles.
   */
  @NonNull
  public final LinearLayout llCalc;

  @NonNull
  public final LinearLayout llLanSearch;

  @NonNull
  public final LinearLayout llMakeCodeByCloud;

  @NonNull
  public final LinearLayout llMakeTempPsw;

  /**
   * Binding of the included toolbar_normal layout.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Views come in alphabetical field order, the order the Impl passes its bindings slots in.
   */
  protected ActivityEasyToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCalc, LinearLayout llLanSearch, LinearLayout llMakeCodeByCloud,
      LinearLayout llMakeTempPsw, ToolbarNormalBinding toolbar) {
    // The count passed on is how many observable local fields the subclass tracks. The Impl passes
    // 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCalc = llCalc;
    this.llLanSearch = llLanSearch;
    this.llMakeCodeByCloud = llMakeCodeByCloud;
    this.llMakeTempPsw = llMakeTempPsw;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEasyToolsBinding>inflateInternal(inflater, R.layout.activity_easy_tools, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEasyToolsBinding>inflateInternal(inflater, R.layout.activity_easy_tools, null, false, component);
  }

  /**
   * View must be the root of activity_easy_tools.
   */
  public static ActivityEasyToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEasyToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding type to build, and the cast relies on it
    // matching this class.
    return (ActivityEasyToolsBinding)bind(component, view, R.layout.activity_easy_tools);
  }
}
