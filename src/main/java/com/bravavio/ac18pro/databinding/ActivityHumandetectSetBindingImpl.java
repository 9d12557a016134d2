/*
 * Builds the concrete binding for a layout whose views are all found once by id and then held as
 * fixed typed fields. The static tables give each view id and the one included toolbar_normal
 * layout a slot in a 55-element array. mapBindings fills that array from the inflated tree, and
 * the private constructor casts each slot into the matching parent-class field. The included
 * toolbar binding is the only nested binding and the only observed field, so invalidation,
 * pending-state checks, lifecycle owner and rebinding are all forwarded to it. The layout has no
 * variables, so binding work reduces to rebinding the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHumandetectSetBindingImpl extends ActivityHumandetectSetBinding  {

    /**
     * sIncludes says that the view in slot 1 contains one include, toolbar_normal, and that its
     * ToolbarNormalBinding is stored in slot 2 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds maps each view id to its fixed slot, 3 through 54. The constructor reads those
     * same slot numbers, so a number changed here must change there too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 55 is the total slot count: slot 0 is the root RelativeLayout, slot 1 is the include's
        // parent, slot 2 is the toolbar binding and 3 to 54 come from sViewsWithIds. It must match
        // the count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_normal"},
            new int[] {2},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.btn_ok goes to slot 3, and the constructor passes bindings[3] up as a
        // MaterialButton.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.scrollContainer, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.human_set_car, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_car, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.human_set_moto, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_moto, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.human_set_scooter, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_scooter, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.human_set_bicycle, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_bicycle, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.human_set_human, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_human, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_car, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_moto, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_scooter, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_bycycle, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_pd_detetion, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_day, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_night, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_br_set, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_br, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_sensitivity, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.md_sense_seek_bar, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_input_group, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_audio, 27);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_audio_day_night, 28);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_audio_night, 29);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_audio_times, 30);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioTimes, 31);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_audio_interval, 32);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioInterval, 33);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_audio_upload, 34);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_change_audio, 35);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_draw_rect, 36);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rl_draw_rect_area, 37);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.video_player_frag, 38);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.drawAreaView0, 39);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tip_draw_lines, 40);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_clear_lines, 41);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rect_twinkle_layout, 42);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_rect_twinkle, 43);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.draw_human_rect_layout, 44);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_draw_human_rect, 45);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.track_human_layout, 46);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_track_human, 47);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.change_time_track_layout, 48);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_change_track, 49);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.flexible_time_segment, 50);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_time_segment, 51);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_time_frags_container, 52);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.add_time_frag, 53);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 54);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root once and returns an Object array in which each slot holds the view,
     * or for slot 2 the included binding, described by the two static tables.
     */
    public ActivityHumandetectSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast pairs a slot with a parent constructor parameter by position, so reordering either
     * side puts a view in the wrong field or throws ClassCastException. The 1 is the number of
     * observed local fields, and it matches the single case 0 in onFieldChange.
     */
    private ActivityHumandetectSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[53]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[48]
            , (com.bravavio.ac18pro.view.pd_area_view.PDAreaView) bindings[39]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[52]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[22]
            , (com.xw.repo.BubbleSeekBar) bindings[25]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[49]
            , (com.suke.widget.SwitchButton) bindings[45]
            , (com.suke.widget.SwitchButton) bindings[27]
            , (com.suke.widget.SwitchButton) bindings[29]
            , (com.suke.widget.SwitchButton) bindings[23]
            , (com.suke.widget.SwitchButton) bindings[20]
            , (com.suke.widget.SwitchButton) bindings[36]
            , (com.suke.widget.SwitchButton) bindings[21]
            , (com.suke.widget.SwitchButton) bindings[43]
            , (com.suke.widget.SwitchButton) bindings[14]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[10]
            , (com.suke.widget.SwitchButton) bindings[47]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[38]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[54]
            );
        // Registers the toolbar binding as a child of this one before invalidateAll, which calls
        // into idToolbarNormal.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and on topBar after mapping, so those views carry no
        // leftover tag values.
        this.mboundView0.setTag(null);
        this.topBar.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces mDirtyFlags with 0x2 rather than OR-ing into it. Flag 1 is tied to no variable and
     * only makes the state nonzero, so hasPendingBindings reports true until the next
     * executeBindings. A pending 0x1 from the toolbar is overwritten, but the toolbar is
     * invalidated on the next line anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit or the included toolbar still has pending
     * bindings. The lock covers only the read of mDirtyFlags, and the child check runs outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and value and reports true without storing anything, since this
     * binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the included toolbar as well, so anything it observes follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the toolbar binding, which is the only registered local field. Any other
     * id returns false, meaning no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is BR._all, a change of the whole object. Only that case sets bit 0x1 and returns
     * true, so that the caller schedules a rebind; other field ids are ignored.
     */
    private boolean onChangeIdToolbarNormal(ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so changes that arrive while binding set
     * fresh bits for the next pass. The copy is not otherwise read, and the toolbar is rebound on
     * every call.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
