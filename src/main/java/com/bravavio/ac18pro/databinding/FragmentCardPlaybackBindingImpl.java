/*
 * Finds every view of the card playback layout and hands it to the superclass. A static table
 * assigns each view id a slot, the public constructor fills a 28-entry array from the inflated
 * tree, and the private constructor casts each slot into the matching superclass parameter. There
 * are no included layouts and no observed fields, so the binding tracks only a single invalidate
 * bit in mDirtyFlags, guarded by locking on this.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCardPlaybackBindingImpl extends FragmentCardPlaybackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null means the layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 27 go to id-bearing views and slot 0 is the root, found without this table;
        // for example, textureViewPlayer lands in slot 1.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.textureViewPlayer, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.recordTimerView, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSpeedTips, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llControlRootView, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.viewSpace, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llPtzRootView, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llVideoControl, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnPortraitRecord, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnPortraitShot, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnPortraitPause, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnPortraitMute, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnChangeVideoSpeed, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llTimeBarLayout, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDateSelect, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivLastDay, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvRecordDateChoice, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivNextDay, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvPlaybackTime, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_zoom_in, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_zoom_out, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.scalableTimeBar, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAlarmRootView, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.refreshLayout, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rvHeader, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.lv_alarm_list, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rvFooter, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.emptyView, 27);
    }

    public FragmentCardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root slot plus the 27 mapped ids, so it must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentCardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields; arguments follow the superclass's alphabetical
        // parameter order, so bindings[12], the btnChangeVideoSpeed slot, comes first and
        // bindings[0], the root, is passed as rootView.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[12]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[11]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[10]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[8]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[26]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[24]
            , (com.bravavio.ac18pro.view.MyScheduleTimeRulerView) bindings[21]
            , (com.bravavio.ac18pro.view.card_player.CardPlayerView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // rootView is the root here, so this clears the tag used to find it before setRootTag
        // stores this binding on root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x1 so that the first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and there is no included binding to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bit counts, as nothing is nested.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with zero observed fields no local id can match, so every change returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock marks the binding as up to date; no view values
            // are written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
