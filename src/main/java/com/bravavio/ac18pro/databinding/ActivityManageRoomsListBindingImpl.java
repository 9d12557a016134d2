/*
 * Concrete binding for the rooms-list screen. The constructor places every view and the included
 * toolbar binding into fields in a single tree walk. The remaining methods only forward
 * invalidation, lifecycle and rebinding to that toolbar binding. No expressions are bound, so
 * mDirtyFlags just records a toolbar change or a full refresh, under the instance lock.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityManageRoomsListBindingImpl extends ActivityManageRoomsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: the root at 0, the toolbar include at 1 and the eight id-mapped views at 2–9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Slot numbers must match the indexes cast in the private constructor; for example,
        // R.id.btn_bottom maps to slot 5, which becomes btnBottom.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addAudio, 2);
        sViewsWithIds.put(R.id.ptr_layout, 3);
        sViewsWithIds.put(R.id.id_rooms_list_container, 4);
        sViewsWithIds.put(R.id.btn_bottom, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.empty_pic, 7);
        sViewsWithIds.put(R.id.empty_tip, 8);
        sViewsWithIds.put(R.id.wait_spin_view, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityManageRoomsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 must agree with the IncludedLayouts size and with the highest slot
        // index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityManageRoomsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the toolbar binding, observed as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (deadline.statebutton.StateButton) bindings[5]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[9]
            );
        setContainedBinding(this.idToolbarNormal);
        // The root RelativeLayout has no public field, so it is kept here to clear its marker tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs a first full pass; mDirtyFlags keeps its all-ones start value until this resets it
        // to the refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The toolbar is invalidated separately because its
                // flags live in its own binding.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding's flags are set or if the toolbar still has changes to
        // apply.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout; every id is reported as set and the value is
        // not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so its observers follow this screen's lifecycle.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // fieldId 0 means the whole toolbar binding changed: bit 0x1 is set and true is returned
        // to request a rebind. Any other fieldId changes nothing.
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
        // Reading and zeroing the flags in one locked step keeps a change that arrives during the
        // toolbar rebind for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
