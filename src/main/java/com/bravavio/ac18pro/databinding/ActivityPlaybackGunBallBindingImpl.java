/*
 * Wires the activity_playback_gun_ball layout's views into its binding by view id and tracks
 * whether a rebind is pending. The static table maps 33 view ids to slots 1 through 33 of an
 * array. The public constructor has mapBindings fill a 34-slot array from the root view. The
 * private constructor then casts each slot to its view type and hands it to the parent class, with
 * slot 0 taken by the root ConstraintLayout, which the table does not list. The dirty flags are
 * guarded by the instance lock, set by invalidateAll and consumed by executeBindings, and no view
 * property is written from them.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityPlaybackGunBallBindingImpl extends ActivityPlaybackGunBallBinding  {

    /**
     * Null because there are no included layouts, so mapBindings resolves views only through
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are R.id values and values are slots in the bindings array; for example R.id.tvPause is
     * stored at 14, and the private constructor reads bindings[14] and casts it to TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tvFullScreen, 4);
        sViewsWithIds.put(R.id.gunBallPlayerView1, 5);
        sViewsWithIds.put(R.id.gunBallPlayerView2, 6);
        sViewsWithIds.put(R.id.llVideoControl, 7);
        sViewsWithIds.put(R.id.llRecord, 8);
        sViewsWithIds.put(R.id.ivRecord, 9);
        sViewsWithIds.put(R.id.llScreenShot, 10);
        sViewsWithIds.put(R.id.ivScreenShot, 11);
        sViewsWithIds.put(R.id.llPause, 12);
        sViewsWithIds.put(R.id.ivPause, 13);
        sViewsWithIds.put(R.id.tvPause, 14);
        sViewsWithIds.put(R.id.llMute, 15);
        sViewsWithIds.put(R.id.ivMute, 16);
        sViewsWithIds.put(R.id.llSpeedUp, 17);
        sViewsWithIds.put(R.id.tvSpeedUp, 18);
        sViewsWithIds.put(R.id.llTimeBarLayout, 19);
        sViewsWithIds.put(R.id.llDateSelect, 20);
        sViewsWithIds.put(R.id.ivLastDay, 21);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 22);
        sViewsWithIds.put(R.id.ivNextDay, 23);
        sViewsWithIds.put(R.id.tvPlaybackTime, 24);
        sViewsWithIds.put(R.id.btn_zoom_in, 25);
        sViewsWithIds.put(R.id.btn_zoom_out, 26);
        sViewsWithIds.put(R.id.scalableTimeBar, 27);
        sViewsWithIds.put(R.id.llAlarmRootView, 28);
        sViewsWithIds.put(R.id.refreshLayout, 29);
        sViewsWithIds.put(R.id.rvHeader, 30);
        sViewsWithIds.put(R.id.lv_alarm_list, 31);
        sViewsWithIds.put(R.id.rvFooter, 32);
        sViewsWithIds.put(R.id.emptyView, 33);
    }


    /**
     * Both constructors must run in this order: the array is built from the root before any field
     * of the parent is set.
     */
    public ActivityPlaybackGunBallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: the 33 slots from the table plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityPlaybackGunBallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches the empty switch in
        // onFieldChange. Each cast must match the view's real class, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[33]
            , (com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView) bindings[5]
            , (com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[29]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[32]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[30]
            , (com.bravavio.ac18pro.view.MyScheduleTimeRulerView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            );
        // Clears the marker tag left on the root so that setRootTag can then store this binding on
        // the root view.
        this.clRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true right
        // after construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0 rather than OR-ing it in, replacing the all-ones start value; any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not hold this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a concurrent
            // reset or set is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Has no cases, so every change notification returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a later invalidation sets a fresh bit
        // for the next pass. The copied value is not read afterward, so the pass changes no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
