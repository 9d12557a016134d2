/*
 * Concrete binding that takes the views of its layout, passes them to the
 * ActivityVideoRecorderSetBinding constructor, and hands all binding work to the included
 * toolbar_normal binding. The constructor calls mapBindings with the static include and id tables
 * to fill a seven-slot array. It then clears the root's tag, links the toolbar as a contained
 * binding and schedules a first pass. No variables are bound here: mDirtyFlags only records full
 * invalidation and changes reported by the toolbar, and executeBindings resets it before rebinding
 * the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVideoRecorderSetBindingImpl extends ActivityVideoRecorderSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: slot 0 is the root ConstraintLayout, slot 1 the included toolbar binding,
        // and slots 2 to 6 the id-tagged views below. The root at slot 0 holds one include named
        // toolbar_normal, whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot the constructor reads; for example btnDeleteDevice lands
        // in slot 6 and becomes the first view argument of the superclass constructor.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceName, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceUpdate, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceReboot, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAboutDevice, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnDeleteDevice, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
     * then replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVideoRecorderSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVideoRecorderSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the toolbar. The casts
        // follow the superclass parameter order, not slot order, so adding a view means editing
        // both the id table and this list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag mapBindings matched on the root; setRootTag below then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; bit 0x1 is set only by onChangeToolbar.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so a full rebind must reset them too.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as well, because executeBindings is what flushes it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as handled and the value is
        // dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar observes data with the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Only field id 0, a change of the whole included binding, marks this binding dirty; other
        // field ids report no change.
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
            // Flags are read and reset under the lock, so a notice arriving during this pass sets
            // them again and leads to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
}
