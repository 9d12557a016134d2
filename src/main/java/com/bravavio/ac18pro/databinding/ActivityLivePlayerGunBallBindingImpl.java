/*
 * Binds the gun-ball live player screen. The constructor walks the inflated tree once to find
 * every view and the four included bottom-bar layouts. After that the class only forwards
 * invalidation, lifecycle and rebinding to those four child bindings. No variables or expressions
 * are bound here, so mDirtyFlags only records which child changed or that a full refresh is due.
 * That word is read and written under the instance lock by the change callbacks, invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityLivePlayerGunBallBindingImpl extends ActivityLivePlayerGunBallBinding {

    /**
     * Describes the includes under slot 0, the root: each named layout is bound as a child binding
     * into the given slot of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: the root at 0, four includes at 1–4 and the 21 id-mapped views at 5–25. The
        // same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Example: "gun_ball_bottom_layout_talk" takes slot 2, so bindings[2] comes back as a
        // GunBallBottomLayoutTalkBinding and is cast that way in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"gun_ball_bottom_layout_home", "gun_ball_bottom_layout_talk", "gun_ball_bottom_layout_ptz", "gun_ball_bottom_layout_set"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.gun_ball_bottom_layout_home,
                R.layout.gun_ball_bottom_layout_talk,
                R.layout.gun_ball_bottom_layout_ptz,
                R.layout.gun_ball_bottom_layout_set});
        // Maps view ids to slots so mapBindings can place views that carry an id but no binding
        // tag. Each value must match the index cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.main_toolbar_iv_right, 8);
        sViewsWithIds.put(R.id.llPtzSet, 9);
        sViewsWithIds.put(R.id.gunBallPlayerView1, 10);
        sViewsWithIds.put(R.id.gunBallPlayerView2, 11);
        sViewsWithIds.put(R.id.zoomView, 12);
        sViewsWithIds.put(R.id.recordTimerView, 13);
        sViewsWithIds.put(R.id.llVideoControl2, 14);
        sViewsWithIds.put(R.id.llRecord2, 15);
        sViewsWithIds.put(R.id.ivRecord2, 16);
        sViewsWithIds.put(R.id.llScreenShot2, 17);
        sViewsWithIds.put(R.id.ivScreenShot2, 18);
        sViewsWithIds.put(R.id.llMute2, 19);
        sViewsWithIds.put(R.id.ivMute2, 20);
        sViewsWithIds.put(R.id.llRatio2, 21);
        sViewsWithIds.put(R.id.ivRatio2, 22);
        sViewsWithIds.put(R.id.tvVideoQuality2, 23);
        sViewsWithIds.put(R.id.cbShowSmallVideo2, 24);
        sViewsWithIds.put(R.id.directionViewScreenFull, 25);
    }

    public ActivityLivePlayerGunBallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled slot array, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityLivePlayerGunBallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding, matching
        // localFieldId 0–3 in onFieldChange. Arguments follow the superclass parameter order, not
        // slot order: ptz (slot 3) comes before talk (slot 2).
        super(bindingComponent, root, 4
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding) bindings[1]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding) bindings[3]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding) bindings[4]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding) bindings[2]
            , (android.widget.CheckBox) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[25]
            , (com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView) bindings[10]
            , (com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (com.bravavio.ac18pro.view.zoom_view.ZoomView) bindings[12]
            );
        // Registers each child with this binding so a child's rebind requests are routed through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.bottomLayoutHome);
        setContainedBinding(this.bottomLayoutPtz);
        setContainedBinding(this.bottomLayoutSet);
        setContainedBinding(this.bottomLayoutTalk);
        // Clears the marker tag that mapBindings used to identify the root. setRootTag then stores
        // this binding on the root view so it can be looked up from the view.
        this.clRootView.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass; until this call mDirtyFlags still holds its all-ones
        // start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It replaces any child bits rather than adding to
                // them, since every child is invalidated just below anyway.
                mDirtyFlags = 0x10L;
        }
        bottomLayoutHome.invalidateAll();
        bottomLayoutTalk.invalidateAll();
        bottomLayoutPtz.invalidateAll();
        bottomLayoutSet.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several invalidations
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock, then each child in turn; the
        // first one with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomLayoutHome.hasPendingBindings()) {
            return true;
        }
        if (bottomLayoutTalk.hasPendingBindings()) {
            return true;
        }
        if (bottomLayoutPtz.hasPendingBindings()) {
            return true;
        }
        if (bottomLayoutSet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables of its own, so every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so the children observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        bottomLayoutHome.setLifecycleOwner(lifecycleOwner);
        bottomLayoutTalk.setLifecycleOwner(lifecycleOwner);
        bottomLayoutPtz.setLifecycleOwner(lifecycleOwner);
        bottomLayoutSet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each child was registered under: 0 home, 1 talk, 2 ptz, 3 set.
        // Any other id is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomLayoutHome((com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding) object, fieldId);
            case 1 :
                return onChangeBottomLayoutTalk((com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding) object, fieldId);
            case 2 :
                return onChangeBottomLayoutPtz((com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding) object, fieldId);
            case 3 :
                return onChangeBottomLayoutSet((com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomLayoutHome(com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding BottomLayoutHome, int fieldId) {
        // Only fieldId 0, the whole-object change, marks a child dirty. For example, home
        // reporting 0 sets bit 0x1 and returns true so a rebind follows; any other fieldId leaves
        // the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutTalk(com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding BottomLayoutTalk, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutPtz(com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding BottomLayoutPtz, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutSet(com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding BottomLayoutSet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step. A change that arrives while the children
        // rebind therefore sets a bit again and drives the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings, in the fixed order home, talk, ptz, set.
        executeBindingsOn(bottomLayoutHome);
        executeBindingsOn(bottomLayoutTalk);
        executeBindingsOn(bottomLayoutPtz);
        executeBindingsOn(bottomLayoutSet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomLayoutHome
        flag 1 (0x2L): bottomLayoutTalk
        flag 2 (0x4L): bottomLayoutPtz
        flag 3 (0x8L): bottomLayoutSet
        flag 4 (0x10L): null
    flag mapping end*/
}
