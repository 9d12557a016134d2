/*
 * Implements the light settings binding. A static table gives each id-bearing view of
 * activity_light_set, and the included toolbar, one of 36 slots. The constructor reads those slots
 * from the inflated tree and passes them into the abstract parent's fields. The layout binds no
 * variables or expressions, so a rebind only runs the pending bindings of the nested toolbar. A
 * dirty-flag word, guarded by this object's lock, tracks pending work: a toolbar change sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the word before forwarding to
 * the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLightSetBindingImpl extends ActivityLightSetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 36 slots: slot 0 is the root RelativeLayout, slot 1 is the toolbar binding, and slots 2
        // to 35 are the ids listed below. The same count is passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 0 includes toolbar_normal, whose binding is stored in slot 1 and later cast to
        // ToolbarNormalBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Maps each view resource id to the slot that the constructor reads. Exposing one more
        // view would need an entry here, a larger slot count in both places and a matching
        // argument to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_light, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_light_switch, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rgLightOpenTimeMode, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_auto, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_timing, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_timing_open_close, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.open_light_edit, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.close_light_edit, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.viewLine2, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_always_open, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.viewLine1, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_always_close, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_auto_open_close, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.env_bright_seek_bar, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEnvBrightSeekBarValue, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.close_light_sense_seek_bar, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCloseLightSenseSeekBarValue, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ircut_led_mode_layout, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rgChoiceLightMode, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_intelligent_double_light, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_infrared_mode, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_white_light_mode, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sub_bright_sense_seek_bar, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSubBrightSeekBarValue, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_ircut_led_mode, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_ircut_led_option, 27);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_led_brightness_value, 28);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_led_brightness_remind, 29);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_led_brightness_developer_model, 30);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.led_switch_layout, 31);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_led_switch, 32);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_settings_group_content, 33);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_save, 34);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 35);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * A value of -1 sets every bit, so hasPendingBindings is true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityLightSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 36-slot array from the inflated tree, then delegates to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityLightSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so the slot numbers jump around. For
        // example, R.id.btn_save is slot 34; it is cast to MaterialButton and stored as btnSave.
        // Likewise, iv_always_close is slot 13 and is stored as ivAlwaysClose.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (com.xw.repo.BubbleSeekBar) bindings[17]
            , (com.xw.repo.BubbleSeekBar) bindings[15]
            , (android.widget.LinearLayout) bindings[33]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[23]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[26]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[27]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[30]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[32]
            , (com.xw.repo.BubbleSeekBar) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[35]
            );
        // Makes this binding the toolbar binding's container, so rebind requests from the toolbar
        // go through this binding.
        setContainedBinding(this.idToolbarNormal);
        // Slot 0 is the root. The cast requires the layout's root element to be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment overwrites any pending 0x1 bit, because the toolbar is
                // invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        // Queues executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word, including the initial -1, means this binding has its own work
            // queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the toolbar binding keeps its own flags.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so the value is discarded and true is returned
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner as this binding.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0, the only local field, is the toolbar binding.
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only field id 0 sets bit 0x1; for example, flags of 0x2 become 0x3. Any other id returns
        // false and leaves the flags unchanged.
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
            // The copy and the clear happen together under the lock, so a change flagged while the
            // toolbar rebinds is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the whole rebind consists of running the toolbar's
        // pending bindings.
        executeBindingsOn(idToolbarNormal);
    }
    /* flag mapping
        flag 0 (0x1L): id_toolbar_normal
        flag 1 (0x2L): null
    flag mapping end*/
}
