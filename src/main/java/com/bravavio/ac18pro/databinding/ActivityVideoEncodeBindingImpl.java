/*
 * Provides the concrete binding for the video encoding layout. Static tables place the toolbar
 * include in slot 1 and twenty view ids in slots 2 to 21, mapBindings fills a 22-slot array from
 * the root, and the private constructor casts each slot into the fields declared by
 * ActivityVideoEncodeBinding. State lives in one lock-guarded dirty mask: invalidateAll and
 * toolbar field changes set bits, hasPendingBindings checks the mask and then the toolbar, and
 * executeBindings empties the mask and runs the toolbar's bindings. The lifecycle owner is passed
 * on to the toolbar too.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoEncodeBindingImpl extends ActivityVideoEncodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 counts the root, the toolbar include and the twenty id-mapped views, and it must
        // match the size given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Index 0 names the root as the parent holding the toolbar_normal include, whose binding
        // goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in layout order: first the main stream views, then the sub stream views, with
        // the save button at 20 and the spinner at 21. The constructor reads each view back by the
        // same number.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_main_stream_settings_layout, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_main_codec, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_main_resolution, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_custom_bitrate_layout, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_main_stream_custom_bitrate, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_stream_bitrate_range, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_stream_quality_list_view, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_main_stream_framerate, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_stream_framerate_range, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_sub_stream_settings_layout, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_sub_codec, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_sub_resolution, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sub_custom_bitrate_layout, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_sub_stream_custom_bitrate, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sub_stream_bitrate_range, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sub_stream_quality_list_view, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_sub_stream_framerate, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sub_stream_framerate_range, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_save, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 21);
    }
    /**
     * Root RelativeLayout from slot 0; the superclass has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoEncodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array goes straight into the private constructor, so every slot exists before
        // any field is set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityVideoEncodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's name-sorted parameter list, so the slot numbers
        // jump around: btnSave comes from slot 20 first, and idToolbarNormal comes from slot 1 in
        // fourth place. Two entries of the same type could be swapped and still compile.
        super(bindingComponent, root, 1
            , (deadline.statebutton.StateButton) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[3]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[4]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[6]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[9]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[12]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[13]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[15]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.sevenheaven.segmentcontrol.SegmentControl) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (com.sevenheaven.segmentcontrol.SegmentControl) bindings[17]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[21]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag the binding layout gave the root, now that mapping no longer needs it.
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // here.
        setContainedBinding(this.idToolbarNormal);
        // Attaches this binding to the root view for later lookups from that view.
        setRootTag(root);
        // Queues the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces the whole mask and clears any earlier toolbar bit; the
                // toolbar is then invalidated on its own.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        // The rebind is scheduled, not run on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the writers in invalidateAll, onChangeIdToolbarNormal and
            // executeBindings; any nonzero mask counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked after the lock is released, so the two bindings' locks are never held at once.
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
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, which is the toolbar; other ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // A whole-object change (field id 0) sets bit 0x1 and asks for a rebind; other field ids
        // return false.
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
            // Swapping the mask to zero inside the lock keeps changes that arrive during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar's bindings run within this pass, which is the whole of the work done here.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
