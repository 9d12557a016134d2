/*
 * Maps the item_device_small view tree into typed handles. mapBindings fills 15 slots, and the
 * private constructor casts slots 1 to 14 into the parent's fields in parameter order. It keeps
 * the root ConstraintLayout, tags the root with this binding and schedules a first pass. With no
 * variables or observed fields, every pass just zeroes the lock-guarded flag word set by
 * invalidateAll.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for item_device_small; it holds no variables, so binding only clears dirty
 * state.
 */
public class ItemDeviceSmallBindingImpl extends ItemDeviceSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen ids get slots 1 to 14, and slot 0 is the root, hence 15 below.
        // llDeviceNoActivated is slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow, 1);
        sViewsWithIds.put(R.id.llDeviceOffline, 2);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 3);
        sViewsWithIds.put(R.id.ivPlayerIcon, 4);
        sViewsWithIds.put(R.id.llDeviceNoActivated, 5);
        sViewsWithIds.put(R.id.tvDeviceState, 6);
        sViewsWithIds.put(R.id.tvNetState, 7);
        sViewsWithIds.put(R.id.tvDeviceName, 8);
        sViewsWithIds.put(R.id.tvIsUserShare, 9);
        sViewsWithIds.put(R.id.tvMobileNet, 10);
        sViewsWithIds.put(R.id.tvMonitorDeviceCloud, 11);
        sViewsWithIds.put(R.id.btn_share_img, 12);
        sViewsWithIds.put(R.id.ivSafe, 13);
        sViewsWithIds.put(R.id.tvMonitorDeviceSet, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDeviceSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots. btn_share_img (slot 12) is
        // first and ivSafe (slot 13) is fourth, both cast to AppCompatTextView to match the
        // parent's field types.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept here rather than in the parent. Clearing its plain tag must come after
        // mapBindings has read it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll goes last so that the flags and rebind request apply to a fully wired
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. requestRebind then queues executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while the flag word is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing the object, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, since there are no observed fields to dispatch on.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. The copy is not read again
            // because no view values depend on it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten to 0x1 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
