/*
 * Implements the gun_ball_bottom_layout_set binding. A static table maps eleven view ids to slots
 * 1 to 11, and mapBindings returns a twelve-element array with the root at slot 0. Unlike a
 * separate root field, slot 0 is passed to the superclass as a RelativeLayout, and its tag is
 * cleared through rlPlayerSet. Dirty-flag handling matches the pattern used elsewhere: the
 * constructor queues a rebind, and executeBindings just resets the flags under the lock.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for gun_ball_bottom_layout_set; it holds no variables, so binding only clears dirty
 * state.
 */
public class GunBallBottomLayoutSetBindingImpl extends GunBallBottomLayoutSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tvLightSet takes slot 1 and ivCloseLayout slot 11. Slot 0 belongs to the root
        // RelativeLayout and needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLightSet, 1);
        sViewsWithIds.put(R.id.tvTitleSet, 2);
        sViewsWithIds.put(R.id.tvHumanDetect, 3);
        sViewsWithIds.put(R.id.tvAudioSet, 4);
        sViewsWithIds.put(R.id.tvHDirection, 5);
        sViewsWithIds.put(R.id.tvStepOverSet, 6);
        sViewsWithIds.put(R.id.tvDefence, 7);
        sViewsWithIds.put(R.id.tvVDirection, 8);
        sViewsWithIds.put(R.id.tvDeviceUpdate, 9);
        sViewsWithIds.put(R.id.tvUnBindDevice, 10);
        sViewsWithIds.put(R.id.ivCloseLayout, 11);
    }

    public GunBallBottomLayoutSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the eleven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GunBallBottomLayoutSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 goes first as the ImageView. The second argument is slot 0, the root, cast to
        // RelativeLayout, and slots 1 to 10 follow as TextViews in the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // rlPlayerSet is a superclass field; clearing its tag removes the marker that mapping used
        // before setRootTag attaches this binding.
        this.rlPlayerSet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single flag 0x1, then requests a scheduled rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock that guards every write to them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id or value, storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags in one locked step, ending the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initial value marks bindings as pending before invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
