/*
 * Implements the gun_ball_bottom_layout_home binding. Fourteen view ids map to slots 1 to 14, and
 * mapBindings fills a fifteen-element array whose slot 0 is the root LinearLayout. The private
 * constructor casts the slots into the superclass fields in that class's parameter order, then
 * clears the root tag, attaches the binding and queues a rebind. The dirty flags are read and
 * written under the instance lock, and executeBindings only resets them.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for gun_ball_bottom_layout_home; it holds no variables, so binding only clears dirty
 * state.
 */
public class GunBallBottomLayoutHomeBindingImpl extends GunBallBottomLayoutHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Listed order sets the slots: llRatio is 1, tvVideoQuality is 3 and ivVideoSet is 14. The
        // root at slot 0 has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRatio, 1);
        sViewsWithIds.put(R.id.ivRatio, 2);
        sViewsWithIds.put(R.id.tvVideoQuality, 3);
        sViewsWithIds.put(R.id.llMute, 4);
        sViewsWithIds.put(R.id.ivMute, 5);
        sViewsWithIds.put(R.id.llScreenShot, 6);
        sViewsWithIds.put(R.id.llRecord, 7);
        sViewsWithIds.put(R.id.ivRecord, 8);
        sViewsWithIds.put(R.id.llFullScreen, 9);
        sViewsWithIds.put(R.id.llAlarmWarning, 10);
        sViewsWithIds.put(R.id.llPlayBack, 11);
        sViewsWithIds.put(R.id.llMic, 12);
        sViewsWithIds.put(R.id.llCloud, 13);
        sViewsWithIds.put(R.id.ivVideoSet, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GunBallBottomLayoutHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the fourteen ids plus the root. Slot 14 would fall outside any smaller array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GunBallBottomLayoutHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.ivMute maps to slot 5, and bindings[5] is passed first as the ImageView for
        // ivMute. Slot 3 is passed last as the TextView for tvVideoQuality. Slots 1, 4, 6, 7 and 9
        // to 13 are all cast to LinearLayout, so a different container type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be retrieved from that view.
        setRootTag(root);
        // Last step, so the rebind it queues finds every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 remains set; requestRebind then schedules the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is accepted and nothing is kept, since no variables exist.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Returns false for every local field id because none is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // One locked swap of the flags to zero completes the rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set so the binding reports pending work from the moment it is created.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
