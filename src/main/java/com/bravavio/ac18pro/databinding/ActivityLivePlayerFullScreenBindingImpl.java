/*
 * Binds the full-screen live player layout to typed view fields. A static table gives each view id
 * a slot from 1 to 124, and the public constructor has mapBindings walk the inflated tree into a
 * 125-slot array with the root in slot 0. The private constructor then casts each slot into the
 * superclass fields. There are no data variables and no observed fields, so the binding cycle only
 * tracks one long of dirty flags: the constructor and invalidateAll set it, hasPendingBindings
 * reads it, and executeBindings clears it under the same lock.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

/**
 * Concrete side of ActivityLivePlayerFullScreenBinding: the superclass holds the public view
 * fields, and this class only fills them and answers the ViewDataBinding rebind callbacks.
 */
public class ActivityLivePlayerFullScreenBindingImpl extends ActivityLivePlayerFullScreenBinding {

    /**
     * Null, so mapBindings maps no included-layout bindings and every view is reached through
     * sViewsWithIds alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id value to the array slot that mapBindings fills with the matching view. A view
     * whose id is missing from this table is not stored through it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots must stay in step with the bindings[...] indices in the private constructor. For
        // example, R.id.btnLiveTalk goes to slot 47, and bindings[47] becomes the first view
        // argument, cast to ImageView. If a put is renumbered without changing the matching cast,
        // the wrong view reaches a field or the cast throws.
        sViewsWithIds = new android.util.SparseIntArray();
        // vpPlayerList takes slot 1 and reaches the superclass as the LivePlayerViewPager cast
        // from bindings[1], which is the second-to-last constructor argument.
        sViewsWithIds.put(R.id.vpPlayerList, 1);
        sViewsWithIds.put(R.id.zoomView, 2);
        sViewsWithIds.put(R.id.recordTimerView, 3);
        sViewsWithIds.put(R.id.llVideoControl2, 4);
        sViewsWithIds.put(R.id.llRecord2, 5);
        sViewsWithIds.put(R.id.ivRecord2, 6);
        sViewsWithIds.put(R.id.llScreenShot2, 7);
        sViewsWithIds.put(R.id.ivScreenShot2, 8);
        sViewsWithIds.put(R.id.llMute2, 9);
        sViewsWithIds.put(R.id.ivMute2, 10);
        sViewsWithIds.put(R.id.llRatio2, 11);
        sViewsWithIds.put(R.id.ivRatio2, 12);
        sViewsWithIds.put(R.id.tvVideoQuality2, 13);
        sViewsWithIds.put(R.id.llDivideScreen2, 14);
        sViewsWithIds.put(R.id.ivDivideScreen2, 15);
        sViewsWithIds.put(R.id.main_toolbar, 16);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 17);
        sViewsWithIds.put(R.id.toolbar_title, 18);
        sViewsWithIds.put(R.id.llPtzSet, 19);
        sViewsWithIds.put(R.id.directionViewScreenFull, 20);
        sViewsWithIds.put(R.id.llVideoControl, 21);
        sViewsWithIds.put(R.id.llRecord, 22);
        sViewsWithIds.put(R.id.ivRecord, 23);
        sViewsWithIds.put(R.id.llScreenShot, 24);
        sViewsWithIds.put(R.id.ivScreenShot, 25);
        sViewsWithIds.put(R.id.llMute, 26);
        sViewsWithIds.put(R.id.ivMute, 27);
        sViewsWithIds.put(R.id.llRatio, 28);
        sViewsWithIds.put(R.id.ivRatio, 29);
        sViewsWithIds.put(R.id.tvVideoQuality, 30);
        sViewsWithIds.put(R.id.llDivideScreen, 31);
        sViewsWithIds.put(R.id.ivDivideScreen, 32);
        sViewsWithIds.put(R.id.llFullScreen, 33);
        sViewsWithIds.put(R.id.tvFullScreen, 34);
        sViewsWithIds.put(R.id.clPtzRootView, 35);
        sViewsWithIds.put(R.id.llSomeTips, 36);
        sViewsWithIds.put(R.id.ilG4ChargeLayout, 37);
        sViewsWithIds.put(R.id.tvG4Flow, 38);
        sViewsWithIds.put(R.id.tvG4DueTime, 39);
        sViewsWithIds.put(R.id.tvG4Charge, 40);
        sViewsWithIds.put(R.id.ilCloudChargeLayout, 41);
        sViewsWithIds.put(R.id.tvCloudDueTime, 42);
        sViewsWithIds.put(R.id.tvCloudExpValue, 43);
        sViewsWithIds.put(R.id.tvCloudCharge, 44);
        sViewsWithIds.put(R.id.rlSpeech, 45);
        sViewsWithIds.put(R.id.tvLiveTalkTips, 46);
        sViewsWithIds.put(R.id.btnLiveTalk, 47);
        sViewsWithIds.put(R.id.llVoiceVolumeSet, 48);
        sViewsWithIds.put(R.id.sbVoice, 49);
        sViewsWithIds.put(R.id.tvVoiceValue, 50);
        sViewsWithIds.put(R.id.flPtzContainer, 51);
        sViewsWithIds.put(R.id.tvAddPrePoint, 52);
        sViewsWithIds.put(R.id.llSetTabBar, 53);
        sViewsWithIds.put(R.id.llShowCloud, 54);
        sViewsWithIds.put(R.id.tvTempTab1, 55);
        sViewsWithIds.put(R.id.viewBottomLineCloud, 56);
        sViewsWithIds.put(R.id.llShowPrePoint, 57);
        sViewsWithIds.put(R.id.tvTempTab2, 58);
        sViewsWithIds.put(R.id.viewBottomLinePrePoint, 59);
        sViewsWithIds.put(R.id.clCloudView, 60);
        sViewsWithIds.put(R.id.cbLensCover, 61);
        sViewsWithIds.put(R.id.cbHumanTrack, 62);
        sViewsWithIds.put(R.id.tvAdvanceSet, 63);
        sViewsWithIds.put(R.id.tvResetPtz, 64);
        sViewsWithIds.put(R.id.ivBgSpeedLeft, 65);
        sViewsWithIds.put(R.id.tvChangeSpeed, 66);
        sViewsWithIds.put(R.id.ivZoomIn, 67);
        sViewsWithIds.put(R.id.ivZoomOut, 68);
        sViewsWithIds.put(R.id.ivBgSpeedRight, 69);
        sViewsWithIds.put(R.id.tvFouc, 70);
        sViewsWithIds.put(R.id.ivFocusIn, 71);
        sViewsWithIds.put(R.id.ivFocusOut, 72);
        sViewsWithIds.put(R.id.directionView, 73);
        sViewsWithIds.put(R.id.llDirectSpeech, 74);
        sViewsWithIds.put(R.id.sbSpeed, 75);
        sViewsWithIds.put(R.id.tvSpeedValue, 76);
        sViewsWithIds.put(R.id.llOnVifPrePoint, 77);
        sViewsWithIds.put(R.id.tvOnVifSetPrePoint, 78);
        sViewsWithIds.put(R.id.tvOnVifCallPrePoint, 79);
        sViewsWithIds.put(R.id.tvOnVifDeletePrePoint, 80);
        sViewsWithIds.put(R.id.clPrePointSetView, 81);
        sViewsWithIds.put(R.id.llPointEditMenuBar, 82);
        sViewsWithIds.put(R.id.tvSetHomeIcon, 83);
        sViewsWithIds.put(R.id.tvDeleteHomeIcon, 84);
        sViewsWithIds.put(R.id.tvPointRename, 85);
        sViewsWithIds.put(R.id.tvDeletePoint, 86);
        sViewsWithIds.put(R.id.tvPointConfigFinish, 87);
        sViewsWithIds.put(R.id.llPrePointMenuBar, 88);
        sViewsWithIds.put(R.id.tvPointSweep, 89);
        sViewsWithIds.put(R.id.tvPointAutoStart, 90);
        sViewsWithIds.put(R.id.tvPointConfig, 91);
        sViewsWithIds.put(R.id.gridViewPrePoint, 92);
        sViewsWithIds.put(R.id.clSweepLayout, 93);
        sViewsWithIds.put(R.id.tvSweepTips, 94);
        sViewsWithIds.put(R.id.llSweepSpeed, 95);
        sViewsWithIds.put(R.id.tvInSpeed, 96);
        sViewsWithIds.put(R.id.tvDeSpeed, 97);
        sViewsWithIds.put(R.id.directionViewSweep, 98);
        sViewsWithIds.put(R.id.tvSetOutLine, 99);
        sViewsWithIds.put(R.id.tvSetLeftOutLineBack, 100);
        sViewsWithIds.put(R.id.tvSetRightOutLineBack, 101);
        sViewsWithIds.put(R.id.tvSweepFinish, 102);
        sViewsWithIds.put(R.id.tvSweepNext, 103);
        sViewsWithIds.put(R.id.tvSweepStart, 104);
        sViewsWithIds.put(R.id.rlPlayerSet, 105);
        sViewsWithIds.put(R.id.tvLightSet, 106);
        sViewsWithIds.put(R.id.tvTitleSet, 107);
        sViewsWithIds.put(R.id.tvHumanDetect, 108);
        sViewsWithIds.put(R.id.tvAudioSet, 109);
        sViewsWithIds.put(R.id.tvHDirection, 110);
        sViewsWithIds.put(R.id.tvStepOverSet, 111);
        sViewsWithIds.put(R.id.tvDefence, 112);
        sViewsWithIds.put(R.id.tvVDirection, 113);
        sViewsWithIds.put(R.id.tvDeviceUpdate, 114);
        sViewsWithIds.put(R.id.tvUnBindDevice, 115);
        sViewsWithIds.put(R.id.llBottomControl, 116);
        sViewsWithIds.put(R.id.llAlarmWarning, 117);
        sViewsWithIds.put(R.id.llPlayBack, 118);
        sViewsWithIds.put(R.id.llMic, 119);
        sViewsWithIds.put(R.id.ivSpeech, 120);
        sViewsWithIds.put(R.id.llCloud, 121);
        sViewsWithIds.put(R.id.ivCloud, 122);
        sViewsWithIds.put(R.id.ivVideoSet, 123);
        // Slot 124 is the highest, which is why the public constructor asks mapBindings for 125
        // slots (124 plus slot 0 for the root). Adding a view means adding a new slot and raising
        // that count.
        sViewsWithIds.put(R.id.ivPtzSet, 124);
    }

    /**
     * Used for a root that is already inflated: mapBindings walks root and returns the views in an
     * Object[] indexed by slot, which the private constructor then unpacks.
     */
    public ActivityLivePlayerFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 125, sIncludes, sViewsWithIds));
    }
    private ActivityLivePlayerFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which is why onFieldChange never has an observable to
        // react to. Each cast must match the class of the view in the layout, or it throws
        // ClassCastException during construction. Arguments follow the superclass constructor's
        // order rather than slot order, so bindings[47] comes first and bindings[0], the root
        // RelativeLayout, sits partway through.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[47]
            , (android.widget.CheckBox) bindings[62]
            , (android.widget.CheckBox) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (com.bravavio.ac18pro.view.ptz.DirectionView2) bindings[73]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[20]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[98]
            , (android.widget.RelativeLayout) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[92]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[124]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[120]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.LinearLayout) bindings[117]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[116]
            , (android.widget.LinearLayout) bindings[121]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[118]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[95]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[105]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.xw.repo.BubbleSeekBar) bindings[75]
            , (com.xw.repo.BubbleSeekBar) bindings[49]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[70]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[106]
            , (com.bravavio.ac18pro.view.LineWaveVoiceView) bindings[46]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[89]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[59]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerViewPager) bindings[1]
            , (com.bravavio.ac18pro.view.zoom_view.ZoomView) bindings[2]
            );
        // Clears the root's plain tag before setRootTag records this binding on the root, so
        // DataBindingUtil lookups on that view can return this instance.
        this.rootView.setTag(null);
        setRootTag(root);
        // Must run after every field is assigned: it sets the dirty flag and schedules the first
        // executeBindings pass. It also replaces the all-ones start value of mDirtyFlags with 1.
        invalidateAll();
    }

    /**
     * Marks the binding dirty by setting mDirtyFlags to 1, the only bit this binding uses, then
     * asks the library to schedule executeBindings. The write happens under the lock; the request
     * is made after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment invalidateAll runs until executeBindings zeroes the flags.
     * Reading under the lock keeps the answer consistent with a pass running on another thread.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variableId and value, so a caller sees success while
     * the views stay as they are.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change: the superclass was given zero local fields, so no observable
     * is registered and nothing here requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the pending flags and zeroes them in one locked step, with no expressions to apply
     * afterwards. Its effect is clearing the pending state, so hasPendingBindings returns false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
