/*
 * Concrete binding for activity_permission_set. It walks the inflated tree once and collects the
 * root, the included toolbar binding and twelve id-bearing views into a 14-slot array, then hands
 * them to the parent constructor in parameter order. Only the toolbar is observed, and
 * executeBindings sets nothing on this layout's own views; it only forwards to the toolbar. The
 * dirty flags are read and written under the object's lock, so a change reported during a rebind
 * is not lost.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityPermissionSetBindingImpl extends ActivityPermissionSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, matching the count given to mapBindings: slot 0 is the root
        // ConstraintLayout, slot 1 the included toolbar, and slots 2 to 13 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits directly under slot 0, and its binding, built from toolbar_normal, goes
        // into slot 1, which the constructor casts to ToolbarNormalBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // mapBindings stores each view found with one of these ids at the mapped index, so these
        // numbers must agree with the indexes the private constructor reads; for example,
        // R.id.llCameraSet goes to slot 4, which becomes the llCameraSet argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSdcardSet, 2);
        sViewsWithIds.put(R.id.tv_storage_permissions, 3);
        sViewsWithIds.put(R.id.llCameraSet, 4);
        sViewsWithIds.put(R.id.tv_camera_permissions, 5);
        sViewsWithIds.put(R.id.llMicSet, 6);
        sViewsWithIds.put(R.id.tv_mic_permissions, 7);
        sViewsWithIds.put(R.id.llLocationSet, 8);
        sViewsWithIds.put(R.id.tv_location_permissions, 9);
        sViewsWithIds.put(R.id.llOverlaySet, 10);
        sViewsWithIds.put(R.id.tv_overlay_permissions, 11);
        sViewsWithIds.put(R.id.llNotifySet, 12);
        sViewsWithIds.put(R.id.tv_push_permissions, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPermissionSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the toolbar is field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the root carried from inflation. setRootTag then records this binding on
        // the root, where DataBindingUtil.getBinding finds it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so a rebind the toolbar requests is routed
        // here.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is set only here, as the invalidate-everything bit. Assigning rather than
                // OR-ing also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Accepts any variable id, returns true and stores nothing.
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
                // Local field 0 is the toolbar, the only observed field; any other id reports no
                // change.
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true, and a true result makes the library
        // request a rebind.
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
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets a fresh flag and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
