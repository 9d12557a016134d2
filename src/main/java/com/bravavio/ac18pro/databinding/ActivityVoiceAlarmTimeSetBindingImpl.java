/*
 * Concrete binding for ActivityVoiceAlarmTimeSetBinding. Its constructor turns the views found by
 * mapBindings into the superclass fields and links the included toolbar_normal binding. The static
 * tables give a seventeen-slot array: the root in slot 0, the toolbar binding in slot 1, and
 * fifteen id-tagged views in slots 2 to 16. No variables are bound here, so the dirty-flag
 * bookkeeping only tracks full invalidation and toolbar changes, and each executeBindings pass
 * rebinds the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVoiceAlarmTimeSetBindingImpl extends ActivityVoiceAlarmTimeSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count must equal the 17 passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The root view at slot 0 includes toolbar_normal; mapBindings creates its binding and
        // stores it in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table: rgTimeSelectType at 2, the five radio buttons at 3 to 7,
        // llCustomTime at 8, then start and end labels paired at 9 and 10, 11 and 12, 13 and 14,
        // and 15 and 16.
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
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2; any non-zero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVoiceAlarmTimeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceAlarmTimeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in superclass parameter order, so slot numbers jump: llCustomTime comes
        // first from slot 8, then rbAllDay from slot 4. The 1 reserves local field 0 for the
        // toolbar.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        // Registers the toolbar as part of this binding so its notices reach onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means invalidate everything; 0x1 is set only by toolbar notices.
                mDirtyFlags = 0x2L;
        }
        // The toolbar has its own flags and must be reset as well for a full rebind.
        toolbar.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the toolbar's own pending work, which executeBindings flushes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is accepted and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the toolbar's observed data follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, the toolbar binding linked in the
                // constructor.
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Field id 0 signals a change of the whole toolbar binding; only that sets bit 0x1.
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
            // The snapshot and reset happen under the lock, so notices arriving mid-pass leave
            // flags set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the toolbar's bindings within this pass.
        executeBindingsOn(toolbar);
    }
}
