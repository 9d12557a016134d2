/*
 * Builds the activity_overstep_set binding by walking the inflated tree once and collecting 43
 * entries: the root, the top bar, the included toolbar binding and forty views with ids. The array
 * slots chosen in the static block are fixed. The private constructor casts each slot to the type
 * the parent constructor expects, in that constructor's alphabetical parameter order. Beyond view
 * lookup the class tracks only the toolbar: a dirty-flag long guarded by the instance lock marks
 * toolbar changes or a full invalidation, and executeBindings clears it and runs the toolbar's own
 * bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityOverstepSetBindingImpl extends ActivityOverstepSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 43 slots: 0 is the root, 1 is topBar, 2 the toolbar binding, and 3 to 42 the views
        // listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // The include sits inside slot 1, which is topBar, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_normal"},
            new int[] {2},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Only views with ids get slots here; the constructor reads the slot numbers, not the ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.scrollContainer, 4);
        sViewsWithIds.put(R.id.tabsLayout, 5);
        sViewsWithIds.put(R.id.sb_enable_day_step, 6);
        sViewsWithIds.put(R.id.sb_enable_night_step, 7);
        sViewsWithIds.put(R.id.tv_sensitivity, 8);
        sViewsWithIds.put(R.id.md_sense_seek_bar, 9);
        sViewsWithIds.put(R.id.cb_car, 10);
        sViewsWithIds.put(R.id.cb_no_car, 11);
        sViewsWithIds.put(R.id.cb_human, 12);
        sViewsWithIds.put(R.id.rl_draw_rect_area, 13);
        sViewsWithIds.put(R.id.video_player_frag, 14);
        sViewsWithIds.put(R.id.boundaryLineView, 15);
        sViewsWithIds.put(R.id.btnDeleteBoundLine, 16);
        sViewsWithIds.put(R.id.btnChangeDirection, 17);
        sViewsWithIds.put(R.id.btnAddLine, 18);
        sViewsWithIds.put(R.id.tip_draw_lines, 19);
        sViewsWithIds.put(R.id.btn_clear_lines, 20);
        sViewsWithIds.put(R.id.draw_human_rect_layout, 21);
        sViewsWithIds.put(R.id.sb_draw_rect_enable, 22);
        sViewsWithIds.put(R.id.sb_draw_target_enable, 23);
        sViewsWithIds.put(R.id.sb_light_twinkle_enable, 24);
        sViewsWithIds.put(R.id.sb_notify_alarm_server_enable, 25);
        sViewsWithIds.put(R.id.track_human_layout, 26);
        sViewsWithIds.put(R.id.sb_track_human, 27);
        sViewsWithIds.put(R.id.change_time_track_layout, 28);
        sViewsWithIds.put(R.id.sb_change_track, 29);
        sViewsWithIds.put(R.id.sb_enable_day, 30);
        sViewsWithIds.put(R.id.sb_enable_night, 31);
        sViewsWithIds.put(R.id.id_input_group, 32);
        sViewsWithIds.put(R.id.sb_enable_audio_day, 33);
        sViewsWithIds.put(R.id.ll_audio_day_night, 34);
        sViewsWithIds.put(R.id.sb_enable_audio_night, 35);
        sViewsWithIds.put(R.id.ll_audio_upload, 36);
        sViewsWithIds.put(R.id.btn_change_audio, 37);
        sViewsWithIds.put(R.id.flexible_time_segment, 38);
        sViewsWithIds.put(R.id.iv_time_segment, 39);
        sViewsWithIds.put(R.id.id_time_frags_container, 40);
        sViewsWithIds.put(R.id.add_time_frag, 41);
        sViewsWithIds.put(R.id.wait_spin_view, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOverstepSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the tree once and places each matched view, and the toolbar binding,
        // at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityOverstepSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, reserving observer slot 0 for the toolbar. Several arguments
        // share a type; the twelve SwitchButtons, for example, come from slots 6, 7, 22 to 25, 27,
        // 29 to 31, 33 and 35. Each index must therefore be checked against sViewsWithIds, since
        // the casts cannot catch a swap.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (com.bravavio.ac18pro.view.stepover.BoundaryLineView) bindings[15]
            , (android.widget.Button) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (com.xw.repo.BubbleSeekBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.suke.widget.SwitchButton) bindings[29]
            , (com.suke.widget.SwitchButton) bindings[22]
            , (com.suke.widget.SwitchButton) bindings[23]
            , (com.suke.widget.SwitchButton) bindings[33]
            , (com.suke.widget.SwitchButton) bindings[35]
            , (com.suke.widget.SwitchButton) bindings[30]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[31]
            , (com.suke.widget.SwitchButton) bindings[7]
            , (com.suke.widget.SwitchButton) bindings[24]
            , (com.suke.widget.SwitchButton) bindings[25]
            , (com.suke.widget.SwitchButton) bindings[27]
            , (android.widget.ScrollView) bindings[4]
            , (com.bravavio.ac18pro.view.tabs.CustomTabsLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[14]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[42]
            );
        // Slot 0 is the root RelativeLayout; it has no public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that let mapBindings identify this view.
        this.mboundView0.setTag(null);
        // Makes the toolbar a child of this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.toolbar);
        // topBar holds the include, so its marker tag is cleared as well.
        this.topBar.setTag(null);
        // Stores this binding on the root view, which is how a later bind of that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit; the toolbar is invalidated separately on the next
                // line.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings instead of running it now, so repeated invalidations collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, since executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so the included layout follows the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one, matching the count of 1 given to the base class.
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // fieldId 0 stands for a change to the toolbar object as a whole; other ids are ignored
        // and return false.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps a flag set during the pass for the
            // next one.
            mDirtyFlags = 0;
        }
        // The only binding work is the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
