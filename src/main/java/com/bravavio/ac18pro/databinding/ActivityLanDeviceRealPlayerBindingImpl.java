/*
 * Concrete binding for the LAN device player layout: the constructor walks the inflated tree once,
 * collects 34 views into an array by slot, and hands them, cast to their types, to the abstract
 * base so its public fields are set. Slot 0 is the root ConstraintLayout, which becomes clRootView
 * rather than a separate private field. The layout has no variables or observable fields, so the
 * rest manages only a dirty-flag word: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityLanDeviceRealPlayerBindingImpl extends ActivityLanDeviceRealPlayerBinding  {

    /**
     * Null, so no included layouts are bound as nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry pairs a view id with its array slot; the 33 ids take slots 1 to 33 because slot 0
     * is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.main_toolbar_iv_right, 4);
        sViewsWithIds.put(R.id.playerRootView, 5);
        sViewsWithIds.put(R.id.tv_show_timestamp, 6);
        sViewsWithIds.put(R.id.zoomAbleTextureView, 7);
        sViewsWithIds.put(R.id.layout_bufferingTip, 8);
        sViewsWithIds.put(R.id.id_get_timeout_layout, 9);
        sViewsWithIds.put(R.id.RecordIndicator0, 10);
        sViewsWithIds.put(R.id.id_show_speed_layout0, 11);
        sViewsWithIds.put(R.id.tv_show_speed0, 12);
        sViewsWithIds.put(R.id.line_wave_animation, 13);
        sViewsWithIds.put(R.id.playerCtrl, 14);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn0, 15);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn1, 16);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn2, 17);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn3, 18);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn4, 19);
        sViewsWithIds.put(R.id.llMoreSetting, 20);
        sViewsWithIds.put(R.id.btnPlayBack, 21);
        sViewsWithIds.put(R.id.btn_talk_f, 22);
        sViewsWithIds.put(R.id.btnSettings, 23);
        sViewsWithIds.put(R.id.llVideoControl2, 24);
        sViewsWithIds.put(R.id.llRecord2, 25);
        sViewsWithIds.put(R.id.ivRecord2, 26);
        sViewsWithIds.put(R.id.llScreenShot2, 27);
        sViewsWithIds.put(R.id.ivScreenShot2, 28);
        sViewsWithIds.put(R.id.llMute2, 29);
        sViewsWithIds.put(R.id.ivMute2, 30);
        sViewsWithIds.put(R.id.llRatio2, 31);
        sViewsWithIds.put(R.id.ivRatio2, 32);
        sViewsWithIds.put(R.id.tvVideoQuality2, 33);
    }

    public ActivityLanDeviceRealPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 34 covers the root plus the 33 mapped ids; a new id given slot 34 or higher
        // would fall outside the array unless this size grows with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityLanDeviceRealPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slots appear out of
        // sequence: R.id.btnPlayBack maps to 21, and bindings[21] is the second view argument,
        // stored in btnPlayBack, while bindings[0] goes in fifth place as clRootView.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.record.RecordIndicator) bindings[10]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[21]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[23]
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[15]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[16]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[17]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[18]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bravavio.ac18pro.view.LineWaveVoiceView) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (ua.polohalo.zoomabletextureview.ZoomableTextureView) bindings[7]
            );
        // clRootView is the root taken from slot 0, so clearing its tag drops the marker the
        // inflated layout used to locate it.
        this.clRootView.setTag(null);
        // Records this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; the all-ones start value is replaced by
                // one bit here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id, since no variables exist and nothing is kept.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so an invalidateAll from another thread
        // lands either before the read or after the clear; there are no expressions, so no view
        // changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
