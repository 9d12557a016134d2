/*
 * Concrete binding for the mobile network info layout, which nests a toolbar_normal binding. The
 * constructor maps the view tree into 18 slots: 0 is the root RelativeLayout, 1 is the included
 * toolbar, and 2 to 17 are the views with ids. It then passes them to ActivityMobileNetInfoBinding
 * in that class's parameter order. The toolbar is registered as a contained binding in local field
 * 0, so invalidation, pending checks, the lifecycle owner and binding passes all reach it. Dirty
 * flag 0x1 marks a toolbar change and 0x2 marks a full invalidation.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

/**
 * Binding for activity_mobile_net_info: SIM tabs, the SIM and network values, the save
 * button and a loading overlay.
 */
public class ActivityMobileNetInfoBindingImpl extends ActivityMobileNetInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the slot count. setIncludes on slot 0 declares one include of toolbar_normal under
        // the root, bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 2 to 17, so they cannot collide with the root (0) or the
        // include (1).
        sViewsWithIds.put(R.id.ll_switch_sim, 2);
        sViewsWithIds.put(R.id.tabSimCard, 3);
        sViewsWithIds.put(R.id.ptr_frame_layout, 4);
        sViewsWithIds.put(R.id.id_sim_status, 5);
        sViewsWithIds.put(R.id.id_serv_status, 6);
        sViewsWithIds.put(R.id.id_dial_status, 7);
        sViewsWithIds.put(R.id.id_signal_level, 8);
        sViewsWithIds.put(R.id.id_operator, 9);
        sViewsWithIds.put(R.id.id_manufacturer, 10);
        sViewsWithIds.put(R.id.id_model, 11);
        sViewsWithIds.put(R.id.id_imei, 12);
        sViewsWithIds.put(R.id.id_imsi, 13);
        sViewsWithIds.put(R.id.id_iccid, 14);
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.btn_save, 16);
        sViewsWithIds.put(R.id.wait_spin_view, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMobileNetInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must exceed the highest slot used, 17, or mapping would fail when it reaches
        // the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMobileNetInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the toolbar. Arguments follow the
        // superclass's parameter order, not slot order: bindings[15] (bottom_layout) comes first,
        // bindings[16] (btn_save) second, and the toolbar at slot 1 comes thirteenth.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[15]
            , (deadline.statebutton.StateButton) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.bravavio.ac18pro.view.tabs.CustomTabsLayout) bindings[3]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[17]
            );
        // Registers the toolbar so that its changes arrive in onFieldChange with localFieldId 0,
        // and so that this binding's lifecycle owner reaches it.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation flag 0x2. The toolbar flag 0x1 is set only by
                // onChangeIdToolbarNormal.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so both bindings run a fresh pass together.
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
        // A pass pending in the toolbar counts as pending here, because executeBindings is what
        // runs it.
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
        // Passes the owner on so the toolbar's observations follow the same lifecycle as this
        // screen's.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the toolbar registered by setContainedBinding. Any other id falls through
            // and reports no change.
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only a change to the whole toolbar binding (BR._all) marks this binding dirty. Any other
        // field id returns false and causes no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the pass only runs the toolbar's pending
        // bindings.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
