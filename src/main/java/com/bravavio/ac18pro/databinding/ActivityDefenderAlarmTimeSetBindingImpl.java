/*
 * Maps the inflated activity_defender_alarm_time_set tree onto the parent's twelve view fields and
 * its toolbar binding, then mirrors each rebinding call onto that toolbar. The constructor fills
 * the fields from a 14-slot array built by mapBindings and requests the first pass. After that,
 * the toolbar's change notices and invalidateAll set bits in mDirtyFlags under this object's lock,
 * and executeBindings clears those bits and runs the toolbar's pending work.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

/**
 * Binding for activity_defender_alarm_time_set: the time type choice and the custom weekly
 * hour grid with its buttons.
 */
public class ActivityDefenderAlarmTimeSetBindingImpl extends ActivityDefenderAlarmTimeSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 is the root LinearLayout, 1 the toolbar binding from the include under the
        // root, and 2 to 13 the twelve id views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgTimeSelectType, 2);
        sViewsWithIds.put(R.id.rbAllDay, 3);
        sViewsWithIds.put(R.id.rbDay, 4);
        sViewsWithIds.put(R.id.rbLight, 5);
        sViewsWithIds.put(R.id.rbCustom, 6);
        sViewsWithIds.put(R.id.llCustomTime, 7);
        sViewsWithIds.put(R.id.llDrawTips, 8);
        sViewsWithIds.put(R.id.timeDrawView, 9);
        sViewsWithIds.put(R.id.llButtons, 10);
        sViewsWithIds.put(R.id.btnAll, 11);
        sViewsWithIds.put(R.id.btnReverse, 12);
        sViewsWithIds.put(R.id.btnClear, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDefenderAlarmTimeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDefenderAlarmTimeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's fields, not the slots: btnAll, btnClear and btnReverse read
        // 11, 13 and 12, because R.id.btnClear maps to 13 and R.id.btnReverse to 12.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView) bindings[9]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        // Registers this binding as the toolbar's container; this comes before invalidateAll,
        // which already calls into toolbar.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings read; setRootTag then attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; setting it outright discards any earlier 0x1.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true on any set bit before asking the toolbar, so the toolbar is checked
            // only when this binding is clean.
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
        // Keeps no variables: any variableId and value, null included, is accepted with true.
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
        // A notice with a specific fieldId means one toolbar property changed, and it is not
        // recorded here; only BR._all sets 0x1.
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
            // Zeroing under the same lock the setters take means no bit set by another thread is
            // lost between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
