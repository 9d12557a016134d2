/*
 * Wires the fragment_mine layout to its user info, settings rows, switch and logout views. Twelve
 * view ids map to slots 1 to 12 of the array that mapBindings fills, and the root takes slot 0.
 * The private constructor casts the slots in the superclass's parameter order and then queues a
 * rebind. The flag methods report and clear pending work, but nothing is written to the views.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for fragment_mine; it holds no variables, so binding only clears dirty
 * state.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the listed order, so llUserInfo is slot 1 and btnLogout is slot 12. Slot 0
        // is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llUserInfo, 1);
        sViewsWithIds.put(R.id.user_icon, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.userSettingsLayout, 4);
        sViewsWithIds.put(R.id.llUserCenter, 5);
        sViewsWithIds.put(R.id.llUserQrSet, 6);
        sViewsWithIds.put(R.id.llGlMsg, 7);
        sViewsWithIds.put(R.id.switchButton, 8);
        sViewsWithIds.put(R.id.llUserPermission, 9);
        sViewsWithIds.put(R.id.llUserTool, 10);
        sViewsWithIds.put(R.id.llUserAbout, 11);
        sViewsWithIds.put(R.id.btnLogout, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve ids. A count below 13 would leave slot 12 outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 (btnLogout) comes first as a TextView and slot 7 (llGlMsg) second, following the
        // superclass order. Slot 8 is cast to the SwitchButton type, so a different widget at
        // switchButton would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag from the root, and setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requested after all casts so that the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1 under the lock, then asks the library to schedule
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same monitor that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variable id and keeps no value, null included.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable field is tracked here, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swaps the flags for zero in one locked step, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start makes hasPendingBindings true until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
