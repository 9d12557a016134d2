package com.framework.common_lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the tab and page fragments. When the view is created, the layout of
 * {@link #getViewLayoutId()} is inflated through data binding into {@link #mViewBinding}, the
 * fragment's own ViewModel of {@link #getViewModel()} is obtained into {@link #mViewModel}, and
 * {@link #initData()} and {@link #initListener()} run, all before onViewCreated, followed the first
 * time by {@link #registerViewModelObserver()}.
 */
public abstract class BaseFragment<VDB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected VDB mViewBinding;
    protected VM mViewModel;
    /**
     * The activity the fragment is attached to (set in onAttach).
     */
    protected FragmentActivity mActivity;

    private boolean mObserversRegistered;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is already set when onAttach runs, so requireActivity does not throw here.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = DataBindingUtil.inflate(inflater, getViewLayoutId(), container, false);
        // The binding uses the view's lifecycle, not the fragment's. Its updates stop when the
        // view is destroyed, for example on the back stack, while the fragment lives on.
        mViewBinding.setLifecycleOwner(getViewLifecycleOwner());
        Class<VM> viewModelClass = getViewModel();
        // The view can be created several times for one fragment. The ViewModel is obtained once
        // and then kept.
        if (viewModelClass != null && mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(viewModelClass);
        }
        // These run on every view creation, because each new view needs filling and its own
        // listeners.
        initData();
        initListener();
        // The observers are bound to the fragment, which outlives its view: register them once.
        if (!mObserversRegistered) {
            mObserversRegistered = true;
            registerViewModelObserver();
        }
        return mViewBinding.getRoot();
    }

    protected abstract int getViewLayoutId();

    protected abstract Class<VM> getViewModel();

    /**
     * Fills the views; runs when the view is created.
     */
    protected abstract void initData();

    /**
     * Click and change listeners of the views. Nothing by default.
     */
    protected void initListener() {
    }

    /**
     * Observers of the ViewModel's LiveData. Nothing by default.
     */
    protected void registerViewModelObserver() {
    }
}
