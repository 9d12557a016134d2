/*
 * Typed access to the activity_photo_view_player layout: a PhotoView, a toolbar container, a title
 * text view and a left toolbar button, each set once by the protected constructor. The static
 * inflate overloads inflate that layout, bind wraps a view already inflated from it, and both
 * return the subclass chosen through ViewDataBinding. The short overloads use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import uk.co.senab.photoview.PhotoView;

public abstract class ActivityPhotoViewPlayerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  /**
   * A PhotoView from the uk.co.senab.photoview library.
   */
  @NonNull
  public final PhotoView photoview;

  /**
   * A plain ConstraintLayout here, not an included binding, so its children are reached through
   * the fields below.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected ActivityPhotoViewPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton mainToolbarIvLeft, PhotoView photoview,
      ConstraintLayout toolbar, MaterialTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.photoview = photoview;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to it.
    return ViewDataBinding.<ActivityPhotoViewPlayerBinding>inflateInternal(inflater, R.layout.activity_photo_view_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ActivityPhotoViewPlayerBinding>inflateInternal(inflater, R.layout.activity_photo_view_player, null, false, component);
  }

  public static ActivityPhotoViewPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoViewPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding for the view, and the cast expects a view inflated from
    // activity_photo_view_player.
    return (ActivityPhotoViewPlayerBinding)bind(component, view, R.layout.activity_photo_view_player);
  }
}
