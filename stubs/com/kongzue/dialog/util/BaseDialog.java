// Stand-in for com.kongzue.dialog.util.BaseDialog (kongzue DialogV3): common base of the dialogs.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

import java.lang.ref.WeakReference;

/**
 * Holds the platform dialog shown on the caller's activity, its cancelable flag and the dismiss
 * listener. {@link #isShow} is true from show until the dialog has closed.
 */
public abstract class BaseDialog {
    public boolean isShow;

    protected WeakReference<AppCompatActivity> context;
    protected Dialog dialog;
    protected boolean cancelable = true;
    protected OnDismissListener onDismissListener;

    protected BaseDialog(AppCompatActivity activity) {
        context = new WeakReference<>(activity);
    }

    /** Builds the platform dialog; called once by {@link #showDialog()}. */
    protected abstract Dialog createDialog(AppCompatActivity activity);

    protected void showDialog() {
        AppCompatActivity activity = context.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = createDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(d -> {
            isShow = false;
            onDialogDismissed();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        isShow = true;
        dialog.show();
        onDialogShown();
    }

    /** Shows the dialog again after it was closed (or for the first time). */
    public void show() {
        if (dialog == null) {
            showDialog();
        } else if (!dialog.isShowing()) {
            AppCompatActivity activity = context.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            isShow = true;
            dialog.show();
            onDialogShown();
        }
    }

    /** Hook for subclasses once the platform dialog is on screen (buttons exist by then). */
    protected void onDialogShown() {
    }

    /** Hook for subclasses once the dialog has closed. */
    protected void onDialogDismissed() {
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            isShow = false;
        }
    }

    public BaseDialog setCancelable(boolean enable) {
        cancelable = enable;
        if (dialog != null) {
            dialog.setCancelable(enable);
            dialog.setCanceledOnTouchOutside(enable);
        }
        return this;
    }

    public BaseDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    protected static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
