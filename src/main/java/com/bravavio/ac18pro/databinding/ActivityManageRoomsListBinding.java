/*
 * Declares typed view handles for the rooms-list screen and the static entry points that either
 * inflate that layout or attach to a view already inflated from it. Each overload without a
 * component argument fills in the default component. It then delegates to the deprecated overload
 * that takes one, which hands the fixed layout id to the library. The library picks the concrete
 * instance to return from that layout id.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

public abstract class ActivityManageRoomsListBinding extends ViewDataBinding {
  @NonNull
  public final Button addAudio;

  @NonNull
  public final StateButton btnBottom;

  @NonNull
  public final ResizableImageView emptyPic;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final LinearLayout idRoomsListContainer;

  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The other arguments are
   * views already found in the tree and are stored as given. idToolbarNormal is the included
   * toolbar's own binding, not a view.
   */
  protected ActivityManageRoomsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addAudio, StateButton btnBottom, ResizableImageView emptyPic,
      TextView emptyTip, RelativeLayout emptyView, LinearLayout idRoomsListContainer,
      ToolbarNormalBinding idToolbarNormal, SwipeRefreshLayout ptrLayout,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAudio = addAudio;
    this.btnBottom = btnBottom;
    this.emptyPic = emptyPic;
    this.emptyTip = emptyTip;
    this.emptyView = emptyView;
    this.idRoomsListContainer = idRoomsListContainer;
    this.idToolbarNormal = idToolbarNormal;
    this.ptrLayout = ptrLayout;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true the new tree is added to root; when
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_manage_rooms_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the new root is left detached for the caller to
    // place, for example as an activity's content view.
    return inflateInternal(inflater, R.layout.activity_manage_rooms_list, null, false, component);
  }

  public static ActivityManageRoomsListBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageRoomsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from activity_manage_rooms_list.
    return (ActivityManageRoomsListBinding)bind(component, view, R.layout.activity_manage_rooms_list);
  }
}
