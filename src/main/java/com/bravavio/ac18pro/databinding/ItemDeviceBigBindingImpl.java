/*
 * Concrete binding for item_device_big. It maps the inflated view tree into an array by view id,
 * hands those views to ItemDeviceBigBinding, and keeps a dirty-flag word that the binding
 * lifecycle reads and clears. No variables or observable fields are declared, so setVariable
 * stores nothing, onFieldChange ignores every change, and executeBindings only resets the flags
 * without touching a view. The constructor ends with invalidateAll, which marks the binding dirty
 * and asks for a rebind.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceBigBindingImpl extends ItemDeviceBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Pairs each view id with its slot in the array that mapBindings returns. Slot 0 is kept
        // for the root, so the sixteen ids take slots 1 to 16 and no slot repeats.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow, 1);
        sViewsWithIds.put(R.id.llDeviceOffline, 2);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 3);
        sViewsWithIds.put(R.id.ivPlayerIcon, 4);
        sViewsWithIds.put(R.id.llDeviceNoActivated, 5);
        sViewsWithIds.put(R.id.tvTipsNoActivated, 6);
        sViewsWithIds.put(R.id.tvDeviceState, 7);
        sViewsWithIds.put(R.id.llBottom, 8);
        sViewsWithIds.put(R.id.tvNetState, 9);
        sViewsWithIds.put(R.id.tvDeviceName, 10);
        sViewsWithIds.put(R.id.tvIsUserShare, 11);
        sViewsWithIds.put(R.id.tvMobileNet, 12);
        sViewsWithIds.put(R.id.tvMonitorDeviceCloud, 13);
        sViewsWithIds.put(R.id.btn_share_img, 14);
        sViewsWithIds.put(R.id.ivSafe, 15);
        sViewsWithIds.put(R.id.tvMonitorDeviceSet, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDeviceBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root in slot 0 plus sixteen ids. For example,
        // R.id.btn_share_img maps to 14, so bindings[14] becomes the btnShareImg argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDeviceBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields, which matches onFieldChange returning false. Each
        // cast must match the widget type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag after mapping. setRootTag then records this binding on the
        // root view, so a later lookup of that view's binding returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock before requestRebind schedules a pass.
                // hasPendingBindings therefore reports true until that pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, so both the all-ones start value and the 1 set
            // by invalidateAll report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock as invalidateAll. An invalidate that
            // races with this pass is either seen here or stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
