/*
 * Concrete binding for rec_mode_set_activity: static tables describe one include, toolbar_normal
 * at slot 1 under the root in slot 0, and eight views with ids in slots 2 to 9. mapBindings fills
 * a ten-slot array, which the constructor casts into the parent's fields. Invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to the toolbar binding. Dirty bit
 * 0x1 records a change reported by the toolbar and 0x2 records a full invalidation;
 * executeBindings clears both bits and then runs the toolbar's pending bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.R;

public class RecModeSetActivityBindingImpl extends RecModeSetActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 for the root, 1 for the included toolbar, 2 through 9 for the views with
        // ids, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include is attached under slot 0, the root; the parallel arrays give the include's
        // name, its slot 1 and the layout used to build its binding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_rec_mode, 2);
        sViewsWithIds.put(R.id.extend_settings, 3);
        sViewsWithIds.put(R.id.et_record_time, 4);
        sViewsWithIds.put(R.id.time_fragment_scroll_area, 5);
        sViewsWithIds.put(R.id.id_time_frags_container, 6);
        sViewsWithIds.put(R.id.add_time_frag, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
        sViewsWithIds.put(R.id.wait_spin_view, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RecModeSetActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the slot total from the tables above: one root, one include and eight
        // views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecModeSetActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot table; for example, slot 7 is add_time_frag and slot 8 is
        // btn_save, both StateButton.
        super(bindingComponent, root, 1
            , (deadline.statebutton.StateButton) bindings[7]
            , (deadline.statebutton.StateButton) bindings[8]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.bravavio.ac18pro.view.setting.SettingsItem) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[9]
            );
        // The root RelativeLayout is kept only in this private field and is not exposed by the
        // parent.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one as its container before the first invalidateAll.
        setContainedBinding(this.idToolbarNormal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any earlier bits rather than OR-ing; the 0x1 bit stays
                // reserved for toolbar change notifications.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so both bindings report pending until the next
        // execution.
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
        // Pending if either binding has dirty flags: if this binding has just executed but the
        // toolbar was invalidated on its own, the result is still true.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2; returning true tells the caller this change made the
                    // binding dirty.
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
            // Snapshot and reset happen under the lock, so a concurrent flag update is either
            // captured here or survives for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings during every pass of this binding, whichever bits
        // were set.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
