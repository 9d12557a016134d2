/*
 * Binds gun_ball_bottom_layout_ptz by walking the inflated tree once and collecting the views that
 * have ids into a 57-slot array, then handing each slot to the parent constructor as the matching
 * typed field. The static sViewsWithIds table decides which slot each id lands in, and the cast
 * list in the private constructor must agree with that table slot by slot. The layout declares no
 * variables or observable fields, so the dirty-flag methods only set and clear a single bit and
 * executeBindings writes nothing to the views. Construction ends by tagging the root with this
 * binding and requesting the first rebind.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class GunBallBottomLayoutPtzBindingImpl extends GunBallBottomLayoutPtzBinding {

    /**
     * The layout has no included layouts, so null is passed as the includes argument to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // slots listed here run from 1 to 56.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAddPrePoint, 1);
        sViewsWithIds.put(R.id.llSetTabBar, 2);
        sViewsWithIds.put(R.id.llShowCloud, 3);
        sViewsWithIds.put(R.id.tvTempTab1, 4);
        sViewsWithIds.put(R.id.viewBottomLineCloud, 5);
        sViewsWithIds.put(R.id.llShowPrePoint, 6);
        sViewsWithIds.put(R.id.tvTempTab2, 7);
        sViewsWithIds.put(R.id.viewBottomLinePrePoint, 8);
        sViewsWithIds.put(R.id.clCloudView, 9);
        sViewsWithIds.put(R.id.cbLensCover, 10);
        sViewsWithIds.put(R.id.cbGunBallLiangYong, 11);
        sViewsWithIds.put(R.id.cbGunBallLiangDong, 12);
        // Worked example: R.id.cbBallGenZong maps to 13, and bindings[13] is the first view passed
        // to the parent constructor, so it ends up in cbBallGenZong.
        sViewsWithIds.put(R.id.cbBallGenZong, 13);
        sViewsWithIds.put(R.id.tvAdvanceSet, 14);
        sViewsWithIds.put(R.id.tvResetPtz, 15);
        sViewsWithIds.put(R.id.ivBgSpeedLeft, 16);
        sViewsWithIds.put(R.id.tvChangeSpeed, 17);
        sViewsWithIds.put(R.id.ivZoomIn, 18);
        sViewsWithIds.put(R.id.ivZoomOut, 19);
        sViewsWithIds.put(R.id.ivBgSpeedRight, 20);
        sViewsWithIds.put(R.id.tvFouc, 21);
        sViewsWithIds.put(R.id.ivFocusIn, 22);
        sViewsWithIds.put(R.id.ivFocusOut, 23);
        sViewsWithIds.put(R.id.directionView, 24);
        sViewsWithIds.put(R.id.llDirectSpeech, 25);
        sViewsWithIds.put(R.id.sbSpeed, 26);
        sViewsWithIds.put(R.id.tvSpeedValue, 27);
        sViewsWithIds.put(R.id.llOnVifPrePoint, 28);
        sViewsWithIds.put(R.id.tvOnVifSetPrePoint, 29);
        sViewsWithIds.put(R.id.tvOnVifCallPrePoint, 30);
        sViewsWithIds.put(R.id.tvOnVifDeletePrePoint, 31);
        sViewsWithIds.put(R.id.clPrePointSetView, 32);
        sViewsWithIds.put(R.id.llPointEditMenuBar, 33);
        sViewsWithIds.put(R.id.tvSetHomeIcon, 34);
        sViewsWithIds.put(R.id.tvDeleteHomeIcon, 35);
        sViewsWithIds.put(R.id.tvPointRename, 36);
        sViewsWithIds.put(R.id.tvDeletePoint, 37);
        sViewsWithIds.put(R.id.tvPointConfigFinish, 38);
        sViewsWithIds.put(R.id.llPrePointMenuBar, 39);
        sViewsWithIds.put(R.id.tvPointSweep, 40);
        sViewsWithIds.put(R.id.tvPointAutoStart, 41);
        sViewsWithIds.put(R.id.tvPointConfig, 42);
        sViewsWithIds.put(R.id.gridViewPrePoint, 43);
        sViewsWithIds.put(R.id.clSweepLayout, 44);
        sViewsWithIds.put(R.id.tvSweepTips, 45);
        sViewsWithIds.put(R.id.llSweepSpeed, 46);
        sViewsWithIds.put(R.id.tvInSpeed, 47);
        sViewsWithIds.put(R.id.tvDeSpeed, 48);
        sViewsWithIds.put(R.id.directionViewSweep, 49);
        sViewsWithIds.put(R.id.tvSetOutLine, 50);
        sViewsWithIds.put(R.id.tvSetLeftOutLineBack, 51);
        sViewsWithIds.put(R.id.tvSetRightOutLineBack, 52);
        sViewsWithIds.put(R.id.tvSweepFinish, 53);
        sViewsWithIds.put(R.id.tvSweepNext, 54);
        sViewsWithIds.put(R.id.tvSweepStart, 55);
        sViewsWithIds.put(R.id.ivCloseLayout, 56);
    }

    /**
     * mapBindings visits root and its descendants, placing each view whose id appears in
     * sViewsWithIds into the slot listed there and the tagged root into slot 0; 57 is the array
     * size, one more than the highest slot, 56.
     */
    public GunBallBottomLayoutPtzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Private, so the id-to-slot mapping always runs first through the public constructor.
     */
    private GunBallBottomLayoutPtzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then casts each slot to the type the parent
        // constructor expects; a view of another class in any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (com.bravavio.ac18pro.view.ptz.DirectionView2) bindings[24]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[49]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[46]
            , (com.xw.repo.BubbleSeekBar) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clears the binding tag left on the root from inflation; setRootTag then stores this
        // binding on the root view so it can be found from that view again.
        this.flPtzContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x1, the only bit this layout uses, under the same
                // lock that executeBindings takes.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules a later executeBindings pass instead of
        // running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The long is read under the lock, so a concurrent clear in executeBindings is seen as
            // a whole value; any set bit means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so an invalidateAll that arrives
        // afterwards sets the bit again and schedules another pass rather than being lost; with no
        // variables, no view updates follow.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x1
     * before the binding is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
