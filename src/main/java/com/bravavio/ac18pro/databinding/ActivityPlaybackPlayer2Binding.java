/*
 * Declares the typed view fields for the activity_playback_player2 layout and the static entry
 * points that create or attach it. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component. They then delegate to the deprecated overloads, which pass
 * R.layout.activity_playback_player2 to inflateInternal or bind. The constructor only stores the
 * views a subclass resolved, and each is final and set once.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract: an instance exists only through a subclass that supplies every view to the
 * constructor.
 */
public abstract class ActivityPlaybackPlayer2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragContainer;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomTabsLayout tabsTitle;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ImageView tvFullScreen;

  /**
   * Each parameter has a distinct type, so a subclass that passes views in the wrong order fails
   * to compile rather than binding the wrong view.
   */
  protected ActivityPlaybackPlayer2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragContainer, ConstraintLayout mainToolbar,
      MaterialButton mainToolbarIvLeft, RelativeLayout rootView, CustomTabsLayout tabsTitle,
      MaterialTextView toolbarTitle, ImageView tvFullScreen) {
    // The parent constructor runs before any field below is assigned, so code it runs sees these
    // fields as null.
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragContainer = flFragContainer;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.rootView = rootView;
    this.tabsTitle = tabsTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvFullScreen = tvFullScreen;
  }

  @NonNull
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at the moment of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added;
    // with true, the view is added to root.
    return ViewDataBinding.<ActivityPlaybackPlayer2Binding>inflateInternal(inflater, R.layout.activity_playback_player2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root element has no parent to resolve its layout
    // attributes against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlaybackPlayer2Binding>inflateInternal(inflater, R.layout.activity_playback_player2, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_playback_player2 layout for the binding to
   * find its views.
   */
  @NonNull
  public static ActivityPlaybackPlayer2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayer2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding returned for this layout id is of this type.
    return (ActivityPlaybackPlayer2Binding)bind(component, view, R.layout.activity_playback_player2);
  }
}
