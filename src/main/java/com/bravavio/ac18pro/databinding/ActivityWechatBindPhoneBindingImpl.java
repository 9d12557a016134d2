/*
 * Binds a form layout with four edit fields, two buttons, a checkbox and an included toolbar:
 * static tables place each view in a 15-slot array, and the constructors cast those slots into the
 * superclass's typed fields. One included toolbar binding is watched as local field 0, and
 * invalidation, pending checks, lifecycle owner and binding passes are all forwarded to it.
 * mDirtyFlags, guarded by locking on this, is the state shared between change callbacks and
 * executeBindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWechatBindPhoneBindingImpl extends ActivityWechatBindPhoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the toolbar layout included inside it, and slots 2 to 14
        // are the id-mapped views; for example btn_get_phone_code goes to slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.root_view, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_international_or_china, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_username, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_password, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_eye, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_phone, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_captchar, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_get_phone_code, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_limit_1, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_limit_2, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.register_phone_remind, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_limit_3, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_register, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWechatBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must match the slots named in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWechatBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields, which is the toolbar only; arguments follow
        // the superclass's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Makes this the toolbar binding's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so that the first pass rebinds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment folds any pending toolbar bit 0x1 into a full rebind; the
                // toolbar itself is invalidated on the next line.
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
        // Pending work inside the toolbar counts as pending here too.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; other ids change
        // nothing.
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
            // Snapshot and clear under the lock, so changes that arrive mid-pass set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
