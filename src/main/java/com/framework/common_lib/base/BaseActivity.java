package com.framework.common_lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the screens: the layout of {@link #getViewLayoutId()} is set as content through data
 * binding into {@link #mViewBinding}, the ViewModel class of {@link #getViewModel()} is obtained
 * into {@link #mViewModel} (kept across configuration changes), and then, in this order,
 * {@link #initData()}, {@link #initToolbar()}, {@link #initListener()} and
 * {@link #registerViewModelObserver()} run.
 */
public abstract class BaseActivity<VDB extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    /**
     * Public: helpers of a screen (its runnables and callbacks in other classes) reach its views.
     */
    public VDB mViewBinding;
    protected VM mViewModel;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the hooks below run, since they reach the views through
        // mViewBinding.
        mViewBinding = DataBindingUtil.setContentView(this, getViewLayoutId());
        // Lets LiveData bound in the layout update the views, and only while the screen is active.
        mViewBinding.setLifecycleOwner(this);
        Class<VM> viewModelClass = getViewModel();
        // A screen may return null here. mViewModel then stays null and its hooks must not use it.
        if (viewModelClass != null) {
            // The provider keeps the instance for this activity, so after a rotation the same
            // ViewModel comes back with its state and running requests.
            mViewModel = new ViewModelProvider(this).get(viewModelClass);
        }
        initData();
        initToolbar();
        initListener();
        registerViewModelObserver();
    }

    /**
     * Layout resource of the screen (a data binding layout).
     */
    protected abstract int getViewLayoutId();

    /**
     * ViewModel class of the screen.
     */
    protected abstract Class<VM> getViewModel();

    /**
     * Reads the intent and fills the views. Runs first after the view and ViewModel exist.
     */
    protected abstract void initData();

    /**
     * Sets up the title bar; runs after initData. Nothing by default.
     */
    protected void initToolbar() {
    }

    /**
     * Click and change listeners of the views. Nothing by default (screens that are their own
     * click listener set them up in initData).
     */
    protected void initListener() {
    }

    /**
     * Observers of the ViewModel's LiveData. Nothing by default.
     */
    protected void registerViewModelObserver() {
    }

    /**
     * Puts the focus into the field and opens the soft keyboard for it.
     */
    protected void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the loading window with an optional message, or updates the message of the one shown.
     */
    protected void showLoadingDialog(CharSequence message) {
        // A window can't be shown for an activity that is finishing or destroyed, so the call is
        // ignored then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // There is one dialog per screen, created on first use and reused. Repeated calls only
        // change the message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the loading window if it is open.
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes so its window does not outlive the
        // screen.
        hideLoadingDialog();
        mLoadingDialog = null;
        super.onDestroy();
        // The binding is null if setContentView never ran.
        if (mViewBinding != null) {
            mViewBinding.unbind();
        }
    }
}
