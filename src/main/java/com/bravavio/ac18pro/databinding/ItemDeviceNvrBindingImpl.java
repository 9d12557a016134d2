/*
 * Concrete handle wiring for item_device_nvr. The public constructor has mapBindings scan the root
 * into a 12-slot array, and the private constructor casts slots 1 to 11 into the parent's final
 * fields. It then keeps slot 0 as the root, tags the root with this binding and marks it dirty.
 * The flag word is shared by invalidateAll, hasPendingBindings and executeBindings under this
 * object's lock, and it only flips between 0x1 and 0.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for item_device_nvr; it holds no variables, so binding only clears dirty
 * state.
 */
public class ItemDeviceNvrBindingImpl extends ItemDeviceNvrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids use slots 1 to 11 and the root uses slot 0, so the array length is 12. For
        // example, tvNetState is slot 1 and tvMonitorDeviceSet is slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNetState, 1);
        sViewsWithIds.put(R.id.tvDeviceName, 2);
        sViewsWithIds.put(R.id.tvIsUserShare, 3);
        sViewsWithIds.put(R.id.tvNvrMore, 4);
        sViewsWithIds.put(R.id.rvSubList, 5);
        sViewsWithIds.put(R.id.rvSubListLoading, 6);
        sViewsWithIds.put(R.id.viewOpenOther, 7);
        sViewsWithIds.put(R.id.ivIsFold, 8);
        sViewsWithIds.put(R.id.btn_share_img, 9);
        sViewsWithIds.put(R.id.tvMonitorDeviceSafe, 10);
        sViewsWithIds.put(R.id.tvMonitorDeviceSet, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeviceNvrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDeviceNvrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match each slot's view type. For instance, slot 5 is the LinearLayout
        // rvSubList and slot 6 is the ProgressBar rvSubListLoading, passed third and fourth to
        // follow the parent's parameter list.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The root LinearLayout is held locally, because the parent has no handle for it. Its
        // plain tag is cleared after mapping, before setRootTag attaches this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marking the single flag and requesting a rebind makes hasPendingBindings true
                // until the scheduled executeBindings runs.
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
            // Every variable id is accepted and nothing is stored, since this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to 0 under the lock, which ends the pending state. There are no
            // expressions to evaluate afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones, but the constructor's invalidateAll immediately narrows it to 0x1, the only
     * flag in use.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
