/*
 * Finds the gun-ball alarm item's views once and gives them to the parent constructor. A static
 * table assigns each child id a slot in the array that mapBindings fills, and slot 0 is the root,
 * exposed as llMsgWarningItem. The constructor reorders the slots into the parent's parameter
 * order. The rebind cycle has no data: invalidateAll flags the binding and schedules a pass, and
 * executeBindings clears the flag. No variable or observable field is tracked.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemOfPlaybackGunBallAlarmListBindingImpl extends ItemOfPlaybackGunBallAlarmListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only this layout's views are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot order differs from the constructor's parameter order; for example, tv_from goes
        // to slot 6, and bindings[6] is the seventh view argument, so it becomes tvFrom, while
        // slot 5 becomes tvStatus.
        sViewsWithIds.put(R.id.rl_left, 1);
        sViewsWithIds.put(R.id.iv_line_top, 2);
        sViewsWithIds.put(R.id.iv_status, 3);
        sViewsWithIds.put(R.id.iv_line_bottom, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.tv_from, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.ivCatchPic, 8);
    }

    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x1, so a new binding
     * reports pending work.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOfPlaybackGunBallAlarmListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOfPlaybackGunBallAlarmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // The root is the field llMsgWarningItem, so its tag is cleared through it before
        // setRootTag attaches this binding to the root view.
        this.llMsgWarningItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked together with executeBindings, so the write cannot interleave with its
                // read and clear.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no observed change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a later invalidation sets a fresh flag; no view
            // is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
