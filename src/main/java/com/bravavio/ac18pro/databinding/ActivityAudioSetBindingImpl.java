/*
 * Binds the audio settings screen's views to typed fields. A static table maps view ids to slots
 * in a 13-slot array, mapBindings fills that array from the root view, and the private constructor
 * passes each slot to the superclass with its cast. The only state is the dirty-flag word: bit 0
 * is set when the included toolbar reports a change, and bit 1 is set by invalidateAll.
 * executeBindings clears the flags under the object's lock and then only runs the toolbar's
 * pending bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioSetBindingImpl extends ActivityAudioSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 13 must match the array given to mapBindings. Slot 0 is the root, slot 1 is the
        // included toolbar, and slots 2 to 12 are the ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The root (slot 0) includes the toolbar_normal layout, and its binding is stored in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each entry maps a view id to the slot where mapBindings stores that view. The
        // constructor casts by these slot numbers, so changing one side without the other breaks
        // the casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.scrollViewContainer, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.volume_seek_bar, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.volumePlaySeekBar, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.amplify_layout, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_amplify_on, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.aec_layout, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_aec_on, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pick_up_layout, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_pick_up, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_save, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityAudioSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the filled 13-slot array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAudioSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, used by the included toolbar, which
        // appears as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[10]
            , (android.widget.ScrollView) bindings[2]
            , (com.xw.repo.BubbleSeekBar) bindings[4]
            , (com.xw.repo.BubbleSeekBar) bindings[3]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[12]
            );
        // Registers the toolbar as a contained binding so that its changes reach onFieldChange.
        setContainedBinding(this.idToolbarNormal);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root view carried during mapping. setRootTag then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 rather than OR-ing it in, so a pending bit 0 is dropped. The
                // toolbar is invalidated directly on the next line anyway.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this object's flags or the included toolbar's flags are
            // non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes the same lifecycle as this binding.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the toolbar, is handled. Any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // A change with field id 0 sets bit 0 and returns true to request a rebind. Other field
        // ids are ignored.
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
            // Takes a snapshot of the flags and resets them under the lock, so changes that arrive
            // during the pass set fresh flags for the next one. The snapshot is not read
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
