/*
 * Builds the view handles for the gun_ball_bottom_layout_talk layout. The public constructor has
 * mapBindings walk the inflated root into a seven-slot array, and the private constructor casts
 * each slot into the parent's view fields. A dirty-flag word is guarded by this object's lock. No
 * variables or observed fields exist, so a rebind only resets that word.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Concrete binding for gun_ball_bottom_layout_talk; it holds no variables, so binding only clears dirty
 * state.
 */
public class GunBallBottomLayoutTalkBindingImpl extends GunBallBottomLayoutTalkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id is keyed to its slot in the bindings array. Slot 0 is the root, so these
        // six ids fill slots 1 to 6, which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLiveTalkTips, 1);
        sViewsWithIds.put(R.id.btnLiveTalk, 2);
        sViewsWithIds.put(R.id.llVoiceVolumeSet, 3);
        sViewsWithIds.put(R.id.sbVoice, 4);
        sViewsWithIds.put(R.id.tvVoiceValue, 5);
        sViewsWithIds.put(R.id.ivCloseLayout, 6);
    }

    public GunBallBottomLayoutTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GunBallBottomLayoutTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // the root RelativeLayout from slot 0 is the fourth view passed. The 0 before them means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.xw.repo.BubbleSeekBar) bindings[4]
            , (com.bravavio.ac18pro.view.LineWaveVoiceView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root's plain tag is cleared once mapping has read it. setRootTag then records this
        // binding on the root view, so a later lookup on the same view returns this instance.
        this.rlSpeech.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run right after super() in the private constructor, so this all-ones
     * value is replaced at once by invalidateAll's 0x1. executeBindings later resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
