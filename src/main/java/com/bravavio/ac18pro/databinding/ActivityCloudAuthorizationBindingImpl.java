/*
 * Binds the cloud authorization screen without includes or variables. mapBindings fills a 12-slot
 * array: slot 0 is the root, and slots 1 to 11 come from the id table below. The constructor casts
 * each slot into the superclass fields. A single dirty bit records that a rebind was requested,
 * and executeBindings only clears it because no expression reads it.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCloudAuthorizationBindingImpl extends ActivityCloudAuthorizationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for includes.
        sIncludes = null;
        // Ids map to slots 1 to 11. Slot 12 in the array size accounts for the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_toolbar_normal, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_left, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar_title, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_right, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tip_empty_list, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ptr_frame_layout, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.lv_deviceList, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.bottom_cont, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityCloudAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCloudAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no child bindings or observables are tracked and
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (deadline.statebutton.StateButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ListView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root view carried during mapping. setRootTag then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it makes hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so only this object's flag is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flag under the lock. The snapshot is not used, and no view is updated.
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
