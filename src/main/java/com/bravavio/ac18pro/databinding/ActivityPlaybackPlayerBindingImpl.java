/*
 * Binds activity_playback_player, a layout of 31 views with ids and no includes or expressions.
 * The public constructor has mapBindings fill 32 slots. The private one hands all of them, the
 * root included, to the base constructor in its parameter order. The binding then clears the
 * root's layout tag, stores itself on the root and calls invalidateAll. Dirty state is one bit in
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under a lock on this.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for activity_playback_player. Its layout has no variables, so binding only clears dirty state.
 */
public class ActivityPlaybackPlayerBindingImpl extends ActivityPlaybackPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, so sIncludes stays null and every slot past 0 comes from the id table.
        sIncludes = null;
        // Ids take slots 1 to 31 in the order put here, and slot 0 stays for the root; for example
        // textureViewPlayer is 1 and tvFullScreen is 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textureViewPlayer, 1);
        sViewsWithIds.put(R.id.videoLoadingView, 2);
        sViewsWithIds.put(R.id.tvSpeedTips, 3);
        sViewsWithIds.put(R.id.recordTimerView, 4);
        sViewsWithIds.put(R.id.llControlRootView, 5);
        sViewsWithIds.put(R.id.llVideoControl, 6);
        sViewsWithIds.put(R.id.btnPortraitShot, 7);
        sViewsWithIds.put(R.id.btnPortraitRecord, 8);
        sViewsWithIds.put(R.id.btnPortraitPause, 9);
        sViewsWithIds.put(R.id.btnPortraitMute, 10);
        sViewsWithIds.put(R.id.btnPortraitDateChoice, 11);
        sViewsWithIds.put(R.id.llDateSelect, 12);
        sViewsWithIds.put(R.id.ivLastDay, 13);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 14);
        sViewsWithIds.put(R.id.ivNextDay, 15);
        sViewsWithIds.put(R.id.llTimeBarLayout, 16);
        sViewsWithIds.put(R.id.tvPlaybackTime, 17);
        sViewsWithIds.put(R.id.btn_zoom_in, 18);
        sViewsWithIds.put(R.id.btn_zoom_out, 19);
        sViewsWithIds.put(R.id.scalableTimeBar, 20);
        sViewsWithIds.put(R.id.llPtzRootView, 21);
        sViewsWithIds.put(R.id.llAlarmRootView, 22);
        sViewsWithIds.put(R.id.refreshLayout, 23);
        sViewsWithIds.put(R.id.rvHeader, 24);
        sViewsWithIds.put(R.id.lv_alarm_list, 25);
        sViewsWithIds.put(R.id.rvFooter, 26);
        sViewsWithIds.put(R.id.emptyView, 27);
        sViewsWithIds.put(R.id.main_toolbar, 28);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 29);
        sViewsWithIds.put(R.id.toolbar_title, 30);
        sViewsWithIds.put(R.id.tvFullScreen, 31);
    }

    public ActivityPlaybackPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs room for slot 31, hence 32: the 31 views with ids plus the root at slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityPlaybackPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. The first is bindings[11]
        // (btnPortraitDateChoice), and bindings[0], the root RelativeLayout, goes in as the 22nd.
        // Each cast must match the view class in the layout, so slot 1 must be a
        // ZoomableTextureView and slot 20 a ScalableTimebarView, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[26]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[24]
            , (com.bravavio.ac18pro.util.time_bar.ScalableTimebarView) bindings[20]
            , (com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // No separate root field exists here; rootView is inherited from the base. Its layout tag
        // is cleared before setRootTag stores this binding on root.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so any id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no case matches, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset share the lock with invalidateAll, so a flag set during this call is
            // not wiped before it is read.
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
