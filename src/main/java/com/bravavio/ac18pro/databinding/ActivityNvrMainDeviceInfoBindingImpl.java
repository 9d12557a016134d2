/*
 * Maps the inflated device details layout onto typed fields and ties the included toolbar binding
 * to this one. Static tables set a slot for each id'd view and for the toolbar. The constructor
 * casts them into the parent's fields and marks the binding dirty. mDirtyFlags, under this
 * object's lock, tracks pending work: invalidateAll and toolbar change notices set it, and
 * executeBindings clears it and rebinds the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

/**
 * Concrete binding for activity_nvr_main_device_info. Its layout has no variables, so binding only forwards work to the included layouts.
 */
public class ActivityNvrMainDeviceInfoBindingImpl extends ActivityNvrMainDeviceInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 is the count of binding slots: 0 is the root, the rest are the includes and ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // toolbar_normal is included under the root at slot 0 and fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Slots 2 to 9 follow the order of the views in this list, not the order of the fields in
        // the parent, so the casts in the private constructor must match these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ctrl, 2);
        sViewsWithIds.put(R.id.tv_device_gid, 3);
        sViewsWithIds.put(R.id.tv_device_serial, 4);
        sViewsWithIds.put(R.id.tv_device_type, 5);
        sViewsWithIds.put(R.id.tv_device_version, 6);
        sViewsWithIds.put(R.id.tv_device_build_date, 7);
        sViewsWithIds.put(R.id.tv_device_latest_version, 8);
        sViewsWithIds.put(R.id.wait_spin_view, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNvrMainDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns a 10-entry array: root at 0, toolbar at 1 and the eight views with ids at 2 to
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNvrMainDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in parent field order, so slots are mixed. For example, tvDeviceBuildDate
        // is third but comes from slot 7, and tvDeviceGid is fourth and comes from slot 3.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so rebinds that start in the toolbar come
        // through this one.
        setContainedBinding(this.idToolbarNormal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. The toolbar is invalidated directly below rather than through
                // flag 0.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending state also counts as pending work here.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar, so any lifecycle-aware data it observes follows
        // this screen.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar; any other id returns false.
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only BR._all, a whole-object change, sets flag 0. A change to a single property returns
        // false and is not rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means bits set during this pass schedule a later
            // pass.
            mDirtyFlags = 0;
        }
        // The toolbar is rebound on each pass, whatever the copied flags hold.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
