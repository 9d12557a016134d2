/*
 * Concrete binding for the activity_img_adjust layout declared by ActivityImgAdjustBinding.
 * mapBindings fills a 20-slot array using the static include and id tables, and the private
 * constructor hands each slot to the parent's typed fields by position. The included toolbar
 * binding is the only nested binding and the only observed field. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings therefore all forward to it, and with
 * no variables, binding work reduces to rebinding the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityImgAdjustBindingImpl extends ActivityImgAdjustBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 slots: slot 0 is the root ConstraintLayout, slot 1 is the toolbar binding and 2 to 19
        // come from sViewsWithIds. setIncludes on slot 0 places the include directly under the
        // root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each id maps to a fixed slot that the constructor reads back. For example,
        // R.id.sbLightValue goes to slot 4, which becomes sbLightValue, and R.id.btnReset goes to
        // slot 19, which becomes btnReset.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rl_draw_rect_area, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.video_player_frag, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbLightValue, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvLightValue, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbSaturationValue, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSaturationValue, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbSharpnessValue, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSharpnessValue, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbContrastRatioValue, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvContrastRatioValue, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.draw_human_rect_layout, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.switchH, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.switchV, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.switchDisFlicker, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioTimes, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llTvSystemChoice, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvTvSystemChoice, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnReset, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityImgAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 passed to mapBindings must equal the size given to sIncludes, or slots for the
        // later ids would not exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent constructor's parameter order, not slot order. bindings[19] comes
     * first as btnReset, while bindings[1] sits in the middle as toolbar. The 1 is the count of
     * observed local fields, which is the toolbar.
     */
    private ActivityImgAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.xw.repo.BubbleSeekBar) bindings[10]
            , (com.xw.repo.BubbleSeekBar) bindings[4]
            , (com.xw.repo.BubbleSeekBar) bindings[6]
            , (com.xw.repo.BubbleSeekBar) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[15]
            , (com.suke.widget.SwitchButton) bindings[13]
            , (com.suke.widget.SwitchButton) bindings[14]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar becomes a child binding before invalidateAll, which invalidates it and
        // requests the first rebind.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x2, a flag bound to no variable, so hasPendingBindings reports true
     * until the next bind. The toolbar is invalidated too, so any dropped 0x1 bit does not matter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own bit is set or the toolbar has pending work; only the mDirtyFlags read is
     * locked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Reports true for any id and stores nothing, since this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included toolbar gets the same lifecycle owner, so both observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Case 0 is the toolbar, the single observed local field; any other id requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (BR._all) marks bit 0x1 and returns true, which schedules a rebind.
     */
    private boolean onChangeToolbar(ToolbarNormalBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so later changes count toward the next pass.
     * The bits are not inspected, and the toolbar is rebound each time.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
