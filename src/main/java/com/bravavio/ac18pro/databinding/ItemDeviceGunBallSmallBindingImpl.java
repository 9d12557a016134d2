/*
 * Turns an inflated item_device_gun_ball_small view tree into typed handles. mapBindings fills a
 * 17-slot array, the private constructor hands slots 1 to 16 to the parent and keeps slot 0 as the
 * root, and then it marks everything dirty. Binding carries no data, so later calls only toggle a
 * lock-guarded flag word that requestRebind and executeBindings pass between them.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for item_device_gun_ball_small; it holds no variables, so binding only clears dirty
 * state.
 */
public class ItemDeviceGunBallSmallBindingImpl extends ItemDeviceGunBallSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen ids take slots 1 to 16, and slot 0 stays for the root, giving the 17 passed to
        // mapBindings. Two preview images get separate slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow1, 1);
        sViewsWithIds.put(R.id.draweeView_shotScreenShow2, 2);
        sViewsWithIds.put(R.id.llDeviceOffline, 3);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 4);
        sViewsWithIds.put(R.id.ivPlayerIcon, 5);
        sViewsWithIds.put(R.id.tvDeviceState, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.llStatus, 8);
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

    public ItemDeviceGunBallSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDeviceGunBallSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the parent's parameter order. btn_share_img from slot 14 goes
        // first, then the two preview images from slots 1 and 2. A slot renumbered above must be
        // moved in this list too, or the cast hits the wrong view type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // The root ConstraintLayout from slot 0 is not passed to the parent. It is kept here only
        // so its tag can be cleared before setRootTag stores this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 exists. Setting it and calling requestRebind schedules a pass
                // that will reach executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings has cleared the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled. Every id reports success and the object is dropped, so
        // callers cannot tell an unknown id from a set one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no change notification ever marks this
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock invalidateAll uses, so a concurrent
        // invalidation is either seen here or left pending. Nothing is applied to views
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
