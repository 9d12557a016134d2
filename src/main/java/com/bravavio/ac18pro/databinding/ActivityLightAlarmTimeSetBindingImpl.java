/*
 * Builds the view binding for the light alarm time screen. A static table gives the included
 * toolbar layout and each view with an id its own slot. The constructor fills those slots from the
 * inflated view tree and hands them to the parent binding. The layout binds no variables or
 * expressions, so each rebind only runs the pending work of the nested toolbar binding. A
 * dirty-flag word, read and written under this object's lock, records what is pending: toolbar
 * changes set bit 0x1 and invalidateAll sets bit 0x2.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLightAlarmTimeSetBindingImpl extends ActivityLightAlarmTimeSetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: slot 0 is the root, slot 1 is the toolbar binding, and slots 2 to 16
        // are the views listed below. The same count is passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The view in slot 0 includes the toolbar_normal layout, and that layout's binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Keys are view resource ids and values are the slot indexes that the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rgTimeSelectType, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbNoDay, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbAllDay, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbDay, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbLight, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbCustom, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCustomTime, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime1, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime1, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime2, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime2, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime3, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime3, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime4, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime4, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * A value of -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears the word.
     */
    private long mDirtyFlags = -1L;

    public ActivityLightAlarmTimeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLightAlarmTimeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the toolbar binding. The casts
        // follow the parent constructor's parameter order, not slot order, so the first view
        // argument is slot 8 (llCustomTime).
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the toolbar binding's container, so rebind requests from the toolbar
        // are routed through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, because the next line invalidates
                // the toolbar directly.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word, including the initial -1, means this binding has its own work
            // queued; otherwise the answer comes from the toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the argument is ignored and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 marks the toolbar dirty; for example, a pending 0x2 becomes 0x3. Any
        // other id returns false and leaves the flags as they are.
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
            // The copy and the reset happen in one locked step, so a change flagged during the
            // rebind stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
