/*
 * Wires the views of a settings screen layout into typed fields and keeps a nested toolbar binding
 * in step with this one. The static tables tell mapBindings where each view lands in a 33-slot
 * array: slot 0 is the root, slot 1 the top bar that hosts the included toolbar layout whose
 * binding fills slot 2, and slots 3 to 32 the views found by id. The private constructor casts
 * those slots into the superclass fields, registers the toolbar binding as a watched child and
 * marks everything dirty. After that, a toolbar change sets a dirty flag, and executeBindings
 * clears the flags and runs the toolbar's own pending work; this binding sets no view properties
 * itself.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

@SuppressWarnings("unchecked")
public class ActivityHumandetectSet2BindingImpl extends ActivityHumandetectSet2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 33 to match the slot count passed to mapBindings; every slot index used below must
        // stay under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The view in slot 1 hosts the include tagged toolbar_normal, whose binding is built from
        // R.layout.toolbar_normal and stored in slot 2; the three arrays are parallel, one entry
        // per include.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_normal"},
            new int[] {2},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot, and the slot must match the bindings[] index read
        // in the private constructor, e.g. R.id.btn_ok goes to slot 3, which becomes the
        // MaterialButton argument.
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.scrollContainer, 4);
        sViewsWithIds.put(R.id.llBasicSet, 5);
        sViewsWithIds.put(R.id.sbEnableRegionInvade, 6);
        sViewsWithIds.put(R.id.tv_sensitivity, 7);
        sViewsWithIds.put(R.id.md_sense_seek_bar, 8);
        sViewsWithIds.put(R.id.tvSensitivitySeekBarValue, 9);
        sViewsWithIds.put(R.id.llDefenceTime, 10);
        sViewsWithIds.put(R.id.tvDefenceTimeChoice, 11);
        sViewsWithIds.put(R.id.llDrawRectSet, 12);
        sViewsWithIds.put(R.id.llWarningPushSet, 13);
        sViewsWithIds.put(R.id.tvPushTimeChoice, 14);
        sViewsWithIds.put(R.id.llHumanAutoZoom, 15);
        sViewsWithIds.put(R.id.sb_enable_human_auto_zoom, 16);
        sViewsWithIds.put(R.id.llAutoZoom, 17);
        sViewsWithIds.put(R.id.sb_enable_auto_zoom, 18);
        sViewsWithIds.put(R.id.llRedBlueLightSet, 19);
        sViewsWithIds.put(R.id.sbEnableRedBlueLight, 20);
        sViewsWithIds.put(R.id.llRedBlueTimeSet, 21);
        sViewsWithIds.put(R.id.tvRedBlueTimeChoice, 22);
        sViewsWithIds.put(R.id.llAudioWarningSet, 23);
        sViewsWithIds.put(R.id.sbEnableAudioSet, 24);
        sViewsWithIds.put(R.id.llAudioTimes, 25);
        sViewsWithIds.put(R.id.tvAudioTimesChoice, 26);
        sViewsWithIds.put(R.id.llAudioInterval, 27);
        sViewsWithIds.put(R.id.tvAudioIntervalChoice, 28);
        sViewsWithIds.put(R.id.llAudioTimeSet, 29);
        sViewsWithIds.put(R.id.tvAudioTimeChoice, 30);
        sViewsWithIds.put(R.id.llAudioFileSet, 31);
        sViewsWithIds.put(R.id.wait_spin_view, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHumandetectSet2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill a 33-element array using the two static tables, then
        // hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityHumandetectSet2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields: only the toolbar binding, watched as
        // local field 0. Arguments are positional, so each cast must match both the superclass
        // parameter order and the slot assigned above; slot 0 is kept here as mboundView0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (com.xw.repo.BubbleSeekBar) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[24]
            , (com.suke.widget.SwitchButton) bindings[18]
            , (com.suke.widget.SwitchButton) bindings[16]
            , (com.suke.widget.SwitchButton) bindings[20]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[32]
            );
        // Makes the toolbar binding a watched child, so its field changes reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing these tags removes the markers used to find the views; setRootTag then ties the
        // root view to this binding object.
        this.mboundView0.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all flag and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full refresh, so overwriting any earlier flags loses
                // nothing.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also covers the toolbar's bindings.
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use; then the child is asked, so pending work
            // in either one counts.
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
        // Stores nothing: the object is ignored and the method reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes the same lifecycle as this one.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // A change with field id 0 sets flag 0 (0x1) and returns true so a rebind is requested;
        // other field ids are ignored.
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
            // Read and cleared in one locked step, so a flag set after this point survives for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work, the only work this binding carries out.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
