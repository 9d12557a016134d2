/*
 * Binds the camera settings screen's view tree and keeps its rebind state. Two static tables place
 * the included toolbar in slot 1 and twenty-four view ids in slots 2 to 25. The public constructor
 * has mapBindings fill a 26-slot array from the root, and the private constructor hands the typed
 * slots to the superclass fields. A 64-bit dirty mask, guarded by the instance lock, records
 * pending work: invalidateAll and toolbar changes set bits, hasPendingBindings reads them along
 * with the toolbar's own state, and executeBindings clears them and forwards the pass to the
 * toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoCameraSetBindingImpl extends ActivityVideoCameraSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 must equal the array size given to mapBindings. Index 0 names the root as the
        // view holding the toolbar_normal include, and that include's binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot in the bindings array. Slots must stay unique and
        // below 26, because the private constructor reads them back by these same numbers; for
        // example, llBasicSet is read from slot 2.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBasicSet, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceRename, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceTitle, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLightControl, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llVideoImgSettings, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceAudio, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceHuman, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBondLineSet, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMsgPush, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecAndStoreSet, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSDCardSet, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecordModeSet, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAdvanceSet, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCloudItem, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.switchButton, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llWifiNetSet, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMobileNetSet, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llNetSet, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llVideoEncode, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSycTimeToDevice, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRestoreDevice, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRebootDevice, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceInfo, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnDeleteDevice, 25);
    }
    /**
     * The layout's root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoCameraSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns all 26 slots, so the array is complete
        // before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCameraSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which here is only the toolbar at id 0.
        // The casts follow the superclass constructor's parameter order, not slot order:
        // btnDeleteDevice comes first from slot 25, and the toolbar binding comes last from slot
        // 1. Swapping two entries of the same type would still compile but bind the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (com.suke.widget.SwitchButton) bindings[16]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the binding layout gave the root view, now that mapping is done.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar are routed through this one.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Queues the first binding pass; the field initializer had every dirty bit set, and this
        // narrows the mask to flag 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the mask instead of OR-ing into it, so a pending toolbar bit
                // (0x1) is dropped; the toolbar is invalidated directly right after.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings for later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means work is pending. The lock
            // pairs with the writers in invalidateAll, onChangeToolbar and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock, so the toolbar's own lock is never taken while this
        // one is held.
        if (toolbar.hasPendingBindings()) {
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
        // Passed on so the included toolbar observes with the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, matching the count of 1 given to the superclass; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Field id 0 stands for a change of the whole object. It sets flag 0 and returns true so
        // that a rebind follows, while other field ids leave the mask as it is.
        if (fieldId == 0) {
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
            // Reading and clearing in one locked step means a change that arrives during the pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass; this method does nothing else.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
