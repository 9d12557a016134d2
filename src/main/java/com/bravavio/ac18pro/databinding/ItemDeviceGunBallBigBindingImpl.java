/*
 * Concrete binding for item_device_gun_ball_big. mapBindings collects the root and fifteen
 * id-tagged views into an array, and the constructor passes them by slot to the parent class. A
 * dirty-flag word, guarded by this object's lock, records whether a binding pass is pending. The
 * layout declares no variables or observed fields, so the pass only clears the flags.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceGunBallBigBindingImpl extends ItemDeviceGunBallBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own array slot from 1 to 15, with slot 0 kept for the root. For
        // example, R.id.draweeView_shotScreenShow2 goes to slot 2, which becomes the third
        // constructor argument, draweeViewShotScreenShow2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow1, 1);
        sViewsWithIds.put(R.id.draweeView_shotScreenShow2, 2);
        sViewsWithIds.put(R.id.llDeviceOffline, 3);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 4);
        sViewsWithIds.put(R.id.ivPlayerIcon, 5);
        sViewsWithIds.put(R.id.tvDeviceState, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.tvNetState, 8);
        sViewsWithIds.put(R.id.tvDeviceName, 9);
        sViewsWithIds.put(R.id.tvIsUserShare, 10);
        sViewsWithIds.put(R.id.tvMobileNet, 11);
        sViewsWithIds.put(R.id.tvMonitorDeviceCloud, 12);
        sViewsWithIds.put(R.id.btn_share_img, 13);
        sViewsWithIds.put(R.id.ivSafe, 14);
        sViewsWithIds.put(R.id.tvMonitorDeviceSet, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDeviceGunBallBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemDeviceGunBallBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered. The casts must match the widget classes
        // in the layout, otherwise construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's own tag once mapping is done. setRootTag stores this binding on the
        // root, so looking up the view's binding later yields this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is non-zero, so hasPendingBindings turns true before requestRebind
                // schedules the pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending. This is true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and clear happen under one lock with invalidateAll, so a concurrent
            // invalidate is either consumed here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
