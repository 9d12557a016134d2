/*
 * Builds the concrete binding for fragment_cloud_playback by locating the layout's views and
 * handing them to the base class. A static table gives each view id a slot in a 27-entry array.
 * mapBindings walks the tree under the root once, putting the root in slot 0 and each view with a
 * listed id in its slot, and the private constructor casts each slot into its field. The layout
 * has no variables or observable fields, so the dirty-flag methods only track whether a rebind is
 * pending, and executeBindings updates no views.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class FragmentCloudPlaybackBindingImpl extends FragmentCloudPlaybackBinding {

  /**
   * No included layouts are mapped, so this stays null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its array slot. Slot numbers must be unique and below the count of 27 passed
   * to mapBindings, and each must match the index the private constructor reads for that view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textureViewPlayer, 1);
    sViewsWithIds.put(R.id.recordTimerView, 2);
    sViewsWithIds.put(R.id.tvSpeedTips, 3);
    sViewsWithIds.put(R.id.llControlRootView, 4);
    sViewsWithIds.put(R.id.llPtzRootView, 5);
    sViewsWithIds.put(R.id.llVideoControl, 6);
    sViewsWithIds.put(R.id.btnPortraitRecord, 7);
    sViewsWithIds.put(R.id.btnPortraitShot, 8);
    sViewsWithIds.put(R.id.btnPortraitPause, 9);
    sViewsWithIds.put(R.id.btnPortraitMute, 10);
    sViewsWithIds.put(R.id.btnPortraitDateChoice, 11);
    sViewsWithIds.put(R.id.llTimeBarLayout, 12);
    sViewsWithIds.put(R.id.llDateSelect, 13);
    sViewsWithIds.put(R.id.ivLastDay, 14);
    sViewsWithIds.put(R.id.tvRecordDateChoice, 15);
    sViewsWithIds.put(R.id.ivNextDay, 16);
    sViewsWithIds.put(R.id.tvPlaybackTime, 17);
    sViewsWithIds.put(R.id.btn_zoom_in, 18);
    sViewsWithIds.put(R.id.btn_zoom_out, 19);
    sViewsWithIds.put(R.id.scalableTimeBar, 20);
    sViewsWithIds.put(R.id.llAlarmRootView, 21);
    sViewsWithIds.put(R.id.refreshLayout, 22);
    sViewsWithIds.put(R.id.rvHeader, 23);
    sViewsWithIds.put(R.id.lv_alarm_list, 24);
    sViewsWithIds.put(R.id.rvFooter, 25);
    sViewsWithIds.put(R.id.emptyView, 26);
  }

  /**
   * The mapping runs inside the this(...) argument because a Java constructor cannot execute
   * statements before delegating to another constructor.
   */
  public FragmentCloudPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  /**
   * bindings[0] is the root RelativeLayout. For example, btnPortraitDateChoice is registered as
   * slot 11 in the static table and is read here from bindings[11]. The 0 passed to super means no
   * observable fields are tracked, which matches onFieldChange always returning false.
   */
  private FragmentCloudPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.bravavio.ac18pro.view.button.ImgButton) bindings[11]
        , (com.bravavio.ac18pro.view.button.ImgButton) bindings[10]
        , (com.bravavio.ac18pro.view.button.ImgButton) bindings[9]
        , (com.bravavio.ac18pro.view.button.ImgButton) bindings[7]
        , (com.bravavio.ac18pro.view.button.ImgButton) bindings[8]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[26]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[25]
        , (com.scwang.smart.refresh.header.MaterialHeader) bindings[23]
        , (com.bravavio.ac18pro.view.MyScheduleTimeRulerView) bindings[20]
        , (com.bravavio.ac18pro.view.cloud_player.CloudPlayerView) bindings[1]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root view's tag once mapping is done. setRootTag then records this binding on
    // root, so later lookups on that view return this instance.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind; after this, no code in the class sets the
    // flags non-zero again.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the same lock that executeBindings and hasPendingBindings take on this
        // object. 0x1 is the only bit this class ever sets.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings clears the flags. The field starts as all ones, so a
        // pending rebind is reported even before invalidateAll runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables: any id is accepted, nothing is stored, and true is
    // returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields observed, no field change can require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags in one locked step. With no expressions to evaluate, clearing
        // them is the only effect, so hasPendingBindings returns false afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
