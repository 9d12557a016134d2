/*
 * Concrete binding behind ActivityWebPlayerBinding, where the toolbar include is nested inside a
 * LinearLayout. The static tables give six slots: the RelativeLayout root in 0, that LinearLayout
 * in 1, the toolbar binding in 2, and three id-tagged views in 3 to 5. The constructor maps the
 * views, links the toolbar, clears the two container tags and schedules the first pass. After
 * that, dirty flags only reflect full invalidation or toolbar changes, and executeBindings rebinds
 * the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWebPlayerBindingImpl extends ActivityWebPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, matching the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include lives in slot 1, the LinearLayout inside the root, and its binding goes to
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_normal"},
            new int[] {2},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold the progress bar, web view and bottom button; the constructor reorders
        // them to the superclass parameter order.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.web_progress_bar, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.web_view, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.bottom_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Its only use here is having its tag cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * All bits stay set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWebPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWebPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar; bottomBtn from slot 5 is the first view argument.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Links the toolbar to this binding so its notices reach onFieldChange.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both container tags used by mapBindings are cleared; setRootTag then records this
        // binding on the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 means the toolbar changed.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts, because executeBindings flushes it.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables in the layout, so every id is reported as handled and the value
        // is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares the same lifecycle owner.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only field id 0, a change of the whole toolbar binding, marks this binding dirty.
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
            // Flags are reset under the lock; later notices set them again.
            mDirtyFlags = 0;
        }
        // Rebinds the nested toolbar in this pass.
        executeBindingsOn(idToolbarNormal);
    }
}
