/*
 * Locates the playback alarm item's views once and passes them to the parent constructor. A static
 * table gives each child id a slot in the array that mapBindings fills. Slot 0 is the root, which
 * becomes the exposed llMsgWarningItem field. The rebind cycle carries no data: invalidateAll
 * flags the binding and schedules a pass, and executeBindings only clears the flag. No variable or
 * observable field is tracked.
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

public class ItemOfPlaybackAlarmListBindingImpl extends ItemOfPlaybackAlarmListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves views in this layout only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor; for example,
        // iv_line_bottom goes to slot 4, and bindings[4] is passed second and becomes
        // ivLineBottom.
        sViewsWithIds.put(R.id.rl_left, 1);
        sViewsWithIds.put(R.id.iv_line_top, 2);
        sViewsWithIds.put(R.id.iv_status, 3);
        sViewsWithIds.put(R.id.iv_line_bottom, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.ivCatchPic, 7);
    }

    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x1, so a new binding
     * reports pending work until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOfPlaybackAlarmListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOfPlaybackAlarmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The root is the field llMsgWarningItem, so its tag is cleared through that field before
        // setRootTag attaches this binding to the root view.
        this.llMsgWarningItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked together with executeBindings, so setting the flag cannot interleave with its
        // read and clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means pending, from construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True is returned for every variableId, and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, no observed change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a later invalidation sets a new flag; the views
            // are left untouched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
