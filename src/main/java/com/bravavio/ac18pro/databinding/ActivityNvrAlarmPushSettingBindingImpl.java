/*
 * Maps the inflated alarm-push-setting layout onto typed view fields and keeps one included
 * toolbar binding in step with this one. The static tables give each view with an id, and the
 * included toolbar, a slot in the bindings array. The constructor passes those slots to the
 * parent's fields and then marks everything dirty. Rebinding runs on mDirtyFlags under this
 * object's lock: invalidateAll and toolbar change notices set bits, hasPendingBindings reads them,
 * and executeBindings clears them and rebinds the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

/**
 * Concrete binding for activity_nvr_alarm_push_setting. Its layout has no variables, so binding only forwards work to the included layouts.
 */
public class ActivityNvrAlarmPushSettingBindingImpl extends ActivityNvrAlarmPushSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 is the count of binding slots: 0 is the root, the rest are the includes and ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The three arrays are parallel, one entry per include: toolbar_normal, included under the
        // root at slot 0, gets slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each id maps to its index in the array that mapBindings fills. Slots 2 to 8 are cast to
        // view types in the private constructor, so changing a number here means changing the
        // matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 2);
        sViewsWithIds.put(R.id.sb_all_switch, 3);
        sViewsWithIds.put(R.id.root_container, 4);
        sViewsWithIds.put(R.id.select_freq_time, 5);
        sViewsWithIds.put(R.id.sub_ipc_container_splitter, 6);
        sViewsWithIds.put(R.id.sub_ipc_container, 7);
        sViewsWithIds.put(R.id.wait_spin_view, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNvrAlarmPushSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns a 9-entry array whose indexes follow
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNvrAlarmPushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the toolbar, seen as field 0 in
        // onFieldChange. Arguments follow the parent constructor's order, not slot order: slot 2
        // comes first, then slot 1.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[3]
            , (com.bravavio.ac18pro.view.setting.SettingsItem) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then ties the root view to this binding
        // so later bind calls on it can find it.
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through this one.
        setContainedBinding(this.idToolbarNormal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. The toolbar is not flagged here because it is invalidated
                // directly on the next line.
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
        // A toolbar with its own dirty state counts as pending even when this binding's flags are
        // 0.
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
        // Only a whole-object change (BR._all) sets flag 0 and returns true. A change to a single
        // property returns false.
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
            // Reading and zeroing the flags in one locked block means a change that arrives during
            // the pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are not checked: the toolbar is rebound on each pass.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
