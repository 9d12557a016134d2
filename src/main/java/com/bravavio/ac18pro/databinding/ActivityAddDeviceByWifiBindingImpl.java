/*
 * Concrete binding for activity_add_device_by_wifi. Two static tables assign slot indices:
 * sIncludes gives one to the included toolbar and sViewsWithIds gives one to each view id.
 * mapBindings fills a 15-element array from the root, and the private constructor passes each slot
 * to the abstract parent in its parameter order. The layout declares no variables, so the only
 * state is mDirtyFlags, where bit 0x1 marks a whole-object toolbar change and bit 0x2 marks a full
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on the toolbar binding, which keeps the nested layout in step with this one.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

public class ActivityAddDeviceByWifiBindingImpl extends ActivityAddDeviceByWifiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size is 15: slot 0 for the root, slot 1 for the toolbar include and slots 2 to 14
        // for the thirteen id-mapped views. This must equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Records that the root at index 0 holds one include, "toolbar_normal". It goes into slot
        // 1 and is inflated from R.layout.toolbar_normal.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Maps each view id to its slot. For example, R.id.btn_next maps to 14, and the
        // constructor casts bindings[14] to MaterialButton for btnNext.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_judge_frequency, 2);
        sViewsWithIds.put(R.id.ri_judge_frequency, 3);
        sViewsWithIds.put(R.id.tip_connect_route, 4);
        sViewsWithIds.put(R.id.ivWifiIcon, 5);
        sViewsWithIds.put(R.id.et_wifi_ssid, 6);
        sViewsWithIds.put(R.id.ivWifiToggle, 7);
        sViewsWithIds.put(R.id.ivPswIcon, 8);
        sViewsWithIds.put(R.id.et_wifi_password, 9);
        sViewsWithIds.put(R.id.cbWifiPswVisible, 10);
        sViewsWithIds.put(R.id.ll_wifi_detect, 11);
        sViewsWithIds.put(R.id.iv_wifi_detect, 12);
        sViewsWithIds.put(R.id.btn_detect_wifi, 13);
        sViewsWithIds.put(R.id.btn_next, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddDeviceByWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array from the live view tree using the two static tables, then hands it
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceByWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and only id 0, the toolbar, is handled in
        // onFieldChange. The casts must follow the parent's parameter order, so bindings[13]
        // (btn_detect_wifi) comes first even though its slot number is higher.
        super(bindingComponent, root, 1
            , (TextView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[3]
            , (TextView) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root ConstraintLayout comes from slot 0, and its tag is reset to null after mapping.
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one as its containing binding before the first
        // invalidation.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // mDirtyFlags is already all ones from its initializer, which runs after super() returns.
        // This call overwrites it with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending toolbar bit 0x1 is replaced.
                // The value 0x2 still makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set. Otherwise it defers to the toolbar
            // binding's own state.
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
        // The layout has no variables, so the method returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the toolbar so the included layout follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the toolbar) is routed. Any other id returns false and leaves the
        // flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A specific property
        // id returns false.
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
            // Reads and clears the flags under the lock, so a change that arrives after this point
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the only work here is running the nested
        // toolbar binding's pending updates.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
