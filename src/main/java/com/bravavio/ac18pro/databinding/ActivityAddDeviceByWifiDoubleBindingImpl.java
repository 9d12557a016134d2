/*
 * Concrete binding for activity_add_device_by_wifi_double. sIncludes reserves a slot for the
 * included toolbar and sViewsWithIds gives a slot to each id-mapped view. mapBindings fills a
 * 14-element array, and the private constructor passes the slots to the parent in its parameter
 * order. No variables are declared, so the only state is mDirtyFlags, where bit 0x1 marks a
 * whole-object toolbar change and bit 0x2 marks a full invalidation. Invalidation, pending checks,
 * lifecycle and execution are each forwarded to the toolbar binding as well.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

public class ActivityAddDeviceByWifiDoubleBindingImpl extends ActivityAddDeviceByWifiDoubleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size is 14: the root at 0, the toolbar include at 1 and twelve id-mapped views at 2
        // to 13. This must match the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The root at index 0 holds one include, "toolbar_normal". It is stored in slot 1 and
        // built from R.layout.toolbar_normal.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Slot numbers are one lower than in the other wifi layout because there is no
        // tv_judge_frequency entry. For example, btn_next maps to 13 here, not 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ri_judge_frequency, 2);
        sViewsWithIds.put(R.id.tip_connect_route, 3);
        sViewsWithIds.put(R.id.ivWifiIcon, 4);
        sViewsWithIds.put(R.id.et_wifi_ssid, 5);
        sViewsWithIds.put(R.id.ivWifiToggle, 6);
        sViewsWithIds.put(R.id.ivPswIcon, 7);
        sViewsWithIds.put(R.id.et_wifi_password, 8);
        sViewsWithIds.put(R.id.cbWifiPswVisible, 9);
        sViewsWithIds.put(R.id.ll_wifi_detect, 10);
        sViewsWithIds.put(R.id.iv_wifi_detect, 11);
        sViewsWithIds.put(R.id.btn_detect_wifi, 12);
        sViewsWithIds.put(R.id.btn_next, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddDeviceByWifiDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array by walking the root with the static tables, then calls the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceByWifiDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed local field count, for the toolbar alone. The casts follow the
        // parent's parameter order: bindings[12] (btn_detect_wifi) goes to btnDetectWifi and
        // bindings[13] to btnNext.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[2]
            , (TextView) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout, and its tag is cleared once mapping is done.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a contained binding of this one before invalidateAll runs.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // After super() returns, the field initializer sets mDirtyFlags to all ones. This call
        // then replaces that value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 toolbar bit is dropped. The 0x2 bit
                // keeps the binding marked as pending.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending work. With no bits set, the answer comes from the toolbar
            // binding.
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
        // The layout has no variables, so the method accepts any id with true and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar. Other ids fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true. A change to a single property returns false
        // and leaves the flags unchanged.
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
            // Copies and zeroes the flags inside the lock, so a change that comes in during
            // execution marks a new pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has nothing of its own to bind, so execution only runs the toolbar binding's
        // pending updates.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
