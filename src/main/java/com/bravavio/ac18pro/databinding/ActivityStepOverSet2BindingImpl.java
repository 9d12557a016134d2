/*
 * Implements the settings binding over a RelativeLayout root that includes toolbar_normal. The
 * static tables put the toolbar binding in slot 1 and the 24 id'd views in slots 2 to 25. The
 * constructor casts each slot into the base field the alphabetical constructor order expects,
 * registers the toolbar as a contained binding and starts dirty. Dirty bits in mDirtyFlags are
 * guarded by the object's lock and set by invalidateAll and toolbar notices. executeBindings
 * clears them and runs the toolbar's pending bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

/**
 * Concrete binding for activity_step_over_set2. Its layout has no variables, so binding only forwards work to the included layouts.
 */
public class ActivityStepOverSet2BindingImpl extends ActivityStepOverSet2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 26 is the count of binding slots: 0 is the root, the rest are the includes and ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // The include sits in the root, index 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Slots follow the listing order, from btn_ok at 2 to wait_spin_view at 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 2);
        sViewsWithIds.put(R.id.scrollContainer, 3);
        sViewsWithIds.put(R.id.sbEnableRegionInvade, 4);
        sViewsWithIds.put(R.id.llDefenceTime, 5);
        sViewsWithIds.put(R.id.tvDefenceTimeChoice, 6);
        sViewsWithIds.put(R.id.llDrawRectSet, 7);
        sViewsWithIds.put(R.id.md_sense_seek_bar, 8);
        sViewsWithIds.put(R.id.llWarningPushSet, 9);
        sViewsWithIds.put(R.id.tvPushTimeChoice, 10);
        sViewsWithIds.put(R.id.sbEnableRedBlueLight, 11);
        sViewsWithIds.put(R.id.llRedBlueTimeSet, 12);
        sViewsWithIds.put(R.id.tvRedBlueTimeChoice, 13);
        sViewsWithIds.put(R.id.sbEnableAudioSet, 14);
        sViewsWithIds.put(R.id.llAudioTimeSet, 15);
        sViewsWithIds.put(R.id.tvAudioTimeChoice, 16);
        sViewsWithIds.put(R.id.llAudioFileSet, 17);
        sViewsWithIds.put(R.id.llAudioTimes, 18);
        sViewsWithIds.put(R.id.tvAudioTimesChoice, 19);
        sViewsWithIds.put(R.id.llAudioInterval, 20);
        sViewsWithIds.put(R.id.tvAudioIntervalChoice, 21);
        sViewsWithIds.put(R.id.sb_enable_human_auto_zoom, 22);
        sViewsWithIds.put(R.id.llAutoZoom, 23);
        sViewsWithIds.put(R.id.sb_enable_auto_zoom, 24);
        sViewsWithIds.put(R.id.wait_spin_view, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStepOverSet2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 slots are one root, one include and 24 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityStepOverSet2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the toolbar. Arguments follow the base constructor, for example
        // bindings[2] (btn_ok), then bindings[1] (toolbar), then bindings[17] (llAudioFileSet).
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (com.xw.repo.BubbleSeekBar) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[14]
            , (com.suke.widget.SwitchButton) bindings[24]
            , (com.suke.widget.SwitchButton) bindings[22]
            , (com.suke.widget.SwitchButton) bindings[11]
            , (com.suke.widget.SwitchButton) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[25]
            );
        // The root element must be a RelativeLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Contained registration routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.idToolbarNormal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) only marks a pass as due. Assigning it clears toolbar bit 0x1,
                // because the toolbar is invalidated directly below with its own flags.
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
        // The toolbar's pending work counts here because executeBindings runs it.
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
        // Passing the owner on makes any lifecycle-aware observation inside the toolbar follow the
        // same owner.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, and other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only an all-fields notice sets bit 0x1 and asks for a rebind.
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
        // Zeroing the flags under the lock lets bits set mid-pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar's bindings run in the same pass as this one.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
