/*
 * Declares typed references to every view of the video encoding screen, one final field per view,
 * all filled once by the constructor. The included toolbar is held as its own binding rather than
 * as a plain view. Static inflate overloads build the view tree from activity_video_encode through
 * inflateInternal, and bind overloads attach to a view already inflated from that layout. The
 * overloads without a component fill in DataBindingUtil's default and delegate to the deprecated
 * overloads that take one. ActivityVideoEncodeBindingImpl supplies the actual view instances.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.sevenheaven.segmentcontrol.SegmentControl;

import deadline.statebutton.StateButton;

public abstract class ActivityVideoEncodeBinding extends ViewDataBinding {
  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final LinearLayout idMainStreamSettingsLayout;

  @NonNull
  public final LinearLayout idSubStreamSettingsLayout;

  /**
   * A nested binding for the included toolbar layout; its views are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  /**
   * The main and sub streams each have a matching set of four SjLineEdit editors: codec,
   * resolution, custom bitrate and frame rate.
   */
  @NonNull
  public final SjLineEdit leMainCodec;

  @NonNull
  public final SjLineEdit leMainResolution;

  @NonNull
  public final SjLineEdit leMainStreamCustomBitrate;

  @NonNull
  public final SjLineEdit leMainStreamFramerate;

  @NonNull
  public final SjLineEdit leSubCodec;

  @NonNull
  public final SjLineEdit leSubResolution;

  @NonNull
  public final SjLineEdit leSubStreamCustomBitrate;

  @NonNull
  public final SjLineEdit leSubStreamFramerate;

  @NonNull
  public final LinearLayout mainCustomBitrateLayout;

  @NonNull
  public final TextView mainStreamBitrateRange;

  @NonNull
  public final TextView mainStreamFramerateRange;

  /**
   * The main and sub streams each have one SegmentControl here.
   */
  @NonNull
  public final SegmentControl mainStreamQualityListView;

  @NonNull
  public final LinearLayout subCustomBitrateLayout;

  @NonNull
  public final TextView subStreamBitrateRange;

  @NonNull
  public final TextView subStreamFramerateRange;

  @NonNull
  public final SegmentControl subStreamQualityListView;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks;
   * ActivityVideoEncodeBindingImpl passes 1. The view parameters are sorted by field name rather
   * than by layout position, and callers must pass them in exactly this order.
   */
  protected ActivityVideoEncodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton btnSave, LinearLayout idMainStreamSettingsLayout,
      LinearLayout idSubStreamSettingsLayout, ToolbarNormalBinding idToolbarNormal,
      SjLineEdit leMainCodec, SjLineEdit leMainResolution, SjLineEdit leMainStreamCustomBitrate,
      SjLineEdit leMainStreamFramerate, SjLineEdit leSubCodec, SjLineEdit leSubResolution,
      SjLineEdit leSubStreamCustomBitrate, SjLineEdit leSubStreamFramerate,
      LinearLayout mainCustomBitrateLayout, TextView mainStreamBitrateRange,
      TextView mainStreamFramerateRange, SegmentControl mainStreamQualityListView,
      LinearLayout subCustomBitrateLayout, TextView subStreamBitrateRange,
      TextView subStreamFramerateRange, SegmentControl subStreamQualityListView,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.idMainStreamSettingsLayout = idMainStreamSettingsLayout;
    this.idSubStreamSettingsLayout = idSubStreamSettingsLayout;
    this.idToolbarNormal = idToolbarNormal;
    this.leMainCodec = leMainCodec;
    this.leMainResolution = leMainResolution;
    this.leMainStreamCustomBitrate = leMainStreamCustomBitrate;
    this.leMainStreamFramerate = leMainStreamFramerate;
    this.leSubCodec = leSubCodec;
    this.leSubResolution = leSubResolution;
    this.leSubStreamCustomBitrate = leSubStreamCustomBitrate;
    this.leSubStreamFramerate = leSubStreamFramerate;
    this.mainCustomBitrateLayout = mainCustomBitrateLayout;
    this.mainStreamBitrateRange = mainStreamBitrateRange;
    this.mainStreamFramerateRange = mainStreamFramerateRange;
    this.mainStreamQualityListView = mainStreamQualityListView;
    this.subCustomBitrateLayout = subCustomBitrateLayout;
    this.subStreamBitrateRange = subStreamBitrateRange;
    this.subStreamFramerateRange = subStreamFramerateRange;
    this.subStreamQualityListView = subStreamQualityListView;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever default was set app-wide, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and attachToRoot false, so the new root gets no layout
    // params from a parent; inflateInternal returns the binding type mapped to this layout id.
    return ViewDataBinding.<ActivityVideoEncodeBinding>inflateInternal(inflater, R.layout.activity_video_encode, null, false, component);
  }

  @NonNull
  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as above, but with a caller-chosen parent and the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the views are not added to
    // it.
    return ViewDataBinding.<ActivityVideoEncodeBinding>inflateInternal(inflater, R.layout.activity_video_encode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoEncodeBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_video_encode, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoEncodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so this cast depends on the layout id mapping to
    // this binding class.
    return (ActivityVideoEncodeBinding)bind(component, view, R.layout.activity_video_encode);
  }
}
