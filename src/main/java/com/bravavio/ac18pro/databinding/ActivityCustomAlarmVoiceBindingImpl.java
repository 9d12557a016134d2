/*
 * Turns the inflated activity_custom_alarm_voice tree into the parent binding's typed fields and
 * keeps the included toolbar binding in step with this one. The static tables place each found
 * view in a 21-slot array, and the private constructor casts that array into the parent's argument
 * order before requesting a first pass. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the toolbar. mDirtyFlags, guarded by this object's lock, holds
 * 0x1 for a toolbar change and 0x2 for a full invalidate.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.BR;
import com.bravavio.ac18pro.R;

/**
 * Binding for activity_custom_alarm_voice: two tabs (text to voice, recorded voice), each with
 * its own page of controls.
 */
public class ActivityCustomAlarmVoiceBindingImpl extends ActivityCustomAlarmVoiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 21 slots; setIncludes(0, ...) puts a toolbar_normal include inside the slot
        // 0 view, the root, and stores that include's binding at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clText2Voice, 2);
        sViewsWithIds.put(R.id.viewBottomLineText2Voice, 3);
        sViewsWithIds.put(R.id.clRecordVoice, 4);
        sViewsWithIds.put(R.id.viewBottomLineRecord, 5);
        sViewsWithIds.put(R.id.llLayoutText2Voice, 6);
        sViewsWithIds.put(R.id.spinnerVoiceList, 7);
        sViewsWithIds.put(R.id.llShowInputText, 8);
        sViewsWithIds.put(R.id.etInputVoiceText, 9);
        sViewsWithIds.put(R.id.rbBoyVoice, 10);
        sViewsWithIds.put(R.id.btnListen, 11);
        sViewsWithIds.put(R.id.btnUpload, 12);
        sViewsWithIds.put(R.id.llReset, 13);
        sViewsWithIds.put(R.id.llLayoutRecordVoice, 14);
        sViewsWithIds.put(R.id.timer, 15);
        sViewsWithIds.put(R.id.linearTimer, 16);
        sViewsWithIds.put(R.id.ivTalk, 17);
        sViewsWithIds.put(R.id.btnListen1, 18);
        sViewsWithIds.put(R.id.btnUpload1, 19);
        sViewsWithIds.put(R.id.llReset1, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomAlarmVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCustomAlarmVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the toolbar as id 0, matching case 0 in
        // onFieldChange. Arguments follow the parent's field order, not slot order: btnListen
        // comes first and reads bindings[11] because R.id.btnListen maps to 11.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (io.github.krtkush.lineartimer.LinearTimerView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Chronometer) bindings[15]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Makes this binding the toolbar's container, so a rebind the toolbar requests is handed
        // up to this binding.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has served mapBindings and is cleared; setRootTag then stores this
        // binding on root for later lookups from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Needs toolbar already assigned, since it calls into it; it also replaces the all-ones
        // value the field initializer gave mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so a pending 0x1 is dropped; the toolbar's own invalidateAll
                // below leaves that binding fully dirty instead.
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
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Only a whole-object notice, BR._all, sets 0x1 and reports a change; a notice about a
        // single toolbar property returns false.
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
            // Read and zeroed in one locked step, so a change reported during this pass sets a
            // fresh bit instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here takes a bound value; the pass only runs the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
