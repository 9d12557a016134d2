/*
 * Exposes the thirteen views of the fragment_local_storage layout as typed fields. They include a
 * RecyclerView, a SmartRefreshLayout, a MaterialHeader, seven AppCompatTextViews and two
 * ConstraintLayouts. Callers get an instance through inflate, which builds a new view tree from
 * the layout, or through bind, which wraps a tree already inflated from it. The shorter overloads
 * forward to the longer ones with the default binding component, and the fields are assigned once
 * by the constructor and read directly afterwards.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract: the factories return the concrete subclass registered for
 * R.layout.fragment_local_storage.
 */
public abstract class FragmentLocalStorageBinding extends ViewDataBinding {

  /**
   * Null when the inflated layout has no view with this id; the same holds for every field below.
   */
  @Nullable
  public final TextView emptyView;

  @Nullable
  public final ConstraintLayout llEdit;

  @Nullable
  public final ConstraintLayout mainToolbar;

  @Nullable
  public final MaterialHeader rvHeader;

  @Nullable
  public final RecyclerView rvLocalStorage;

  @Nullable
  public final SmartRefreshLayout swipeRefreshLayout;

  @Nullable
  public final AppCompatTextView toolbarTitle;

  @Nullable
  public final AppCompatTextView tvEdit;

  @Nullable
  public final AppCompatTextView tvEditCancel;

  @Nullable
  public final AppCompatTextView tvEditChooseMode;

  @Nullable
  public final AppCompatTextView tvEditDelete;

  @Nullable
  public final AppCompatTextView tvEditSend;

  @Nullable
  public final AppCompatTextView tvShowMode;

  /**
   * Seven parameters share the AppCompatTextView type. A subclass that reordered them would still
   * compile but attach the wrong views to toolbarTitle through tvShowMode.
   */
  protected FragmentLocalStorageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyView, ConstraintLayout llEdit,
      ConstraintLayout mainToolbar, MaterialHeader rvHeader, RecyclerView rvLocalStorage,
      SmartRefreshLayout swipeRefreshLayout, AppCompatTextView toolbarTitle,
      AppCompatTextView tvEdit, AppCompatTextView tvEditCancel, AppCompatTextView tvEditChooseMode,
      AppCompatTextView tvEditDelete, AppCompatTextView tvEditSend,
      AppCompatTextView tvShowMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llEdit = llEdit;
    this.mainToolbar = mainToolbar;
    this.rvHeader = rvHeader;
    this.rvLocalStorage = rvLocalStorage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvEdit = tvEdit;
    this.tvEditCancel = tvEditCancel;
    this.tvEditChooseMode = tvEditChooseMode;
    this.tvEditDelete = tvEditDelete;
    this.tvEditSend = tvEditSend;
    this.tvShowMode = tvShowMode;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params. With true, the inflated root
   * is also added to it, and the returned binding still refers to the inflated root.
   */
  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the explicit-component form that the three-argument inflate forwards to. The component
   * may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalStorageBinding>inflateInternal(inflater, R.layout.fragment_local_storage, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied until it is added
   * to a container.
   */
  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalStorageBinding>inflateInternal(inflater, R.layout.fragment_local_storage, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_local_storage, when no new inflation is
   * wanted.
   */
  @NonNull
  public static FragmentLocalStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's layout id maps to this binding class.
    return (FragmentLocalStorageBinding)bind(component, view, R.layout.fragment_local_storage);
  }
}
