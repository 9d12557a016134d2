// Stand-in for com.kongzue.dialog.v3.MessageDialog (kongzue DialogV3): message dialog with buttons.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * An AlertDialog on the given activity with a title, a message, an optional custom view below
 * the message and up to three buttons (OK, cancel, other). A button calls its listener; the
 * dialog closes unless the listener returns true. A button without listener just closes it.
 */
public class MessageDialog extends BaseDialog {
    protected CharSequence title;
    protected CharSequence message;
    protected String okButton;
    protected String cancelButton;
    protected String otherButton;
    protected View customView;

    protected OnDialogButtonClickListener onOkButtonClickListener;
    protected OnDialogButtonClickListener onCancelButtonClickListener;
    protected OnDialogButtonClickListener onOtherButtonClickListener;

    protected TextView messageView;
    protected FrameLayout customContainer;

    protected MessageDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message) {
        return show(context, title, message, null, null);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     String okButton, String cancelButton) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.title = title;
        dialog.message = message;
        dialog.okButton = okButton;
        dialog.cancelButton = cancelButton;
        dialog.showDialog();
        return dialog;
    }

    @Override
    protected Dialog createDialog(AppCompatActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setView(createContent(activity));
        // Listeners are replaced once shown so that the return value decides dismissal.
        builder.setPositiveButton(TextUtils.isEmpty(okButton) ? "OK" : okButton, null);
        if (!TextUtils.isEmpty(cancelButton)) {
            builder.setNegativeButton(cancelButton, null);
        }
        if (!TextUtils.isEmpty(otherButton)) {
            builder.setNeutralButton(otherButton, null);
        }
        return builder.create();
    }

    /** The body: the message text and a frame that holds the custom view. */
    protected View createContent(AppCompatActivity activity) {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 20);
        body.setPadding(pad, dp(activity, 12), pad, 0);
        messageView = new TextView(activity);
        messageView.setTextSize(15);
        body.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customContainer = new FrameLayout(activity);
        body.addView(customContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshContent();
        return body;
    }

    protected void refreshContent() {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        if (customContainer != null) {
            customContainer.removeAllViews();
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                customContainer.addView(customView);
            }
        }
    }

    @Override
    protected void onDialogShown() {
        AlertDialog alert = (AlertDialog) dialog;
        bindButton(alert.getButton(AlertDialog.BUTTON_POSITIVE), AlertDialog.BUTTON_POSITIVE);
        bindButton(alert.getButton(AlertDialog.BUTTON_NEGATIVE), AlertDialog.BUTTON_NEGATIVE);
        bindButton(alert.getButton(AlertDialog.BUTTON_NEUTRAL), AlertDialog.BUTTON_NEUTRAL);
    }

    private void bindButton(Button button, int which) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (!onButtonClick(which, v)) {
                doDismiss();
            }
        });
    }

    /** Calls the listener of the pressed button; true keeps the dialog open. */
    protected boolean onButtonClick(int which, View v) {
        OnDialogButtonClickListener listener;
        if (which == AlertDialog.BUTTON_POSITIVE) {
            listener = onOkButtonClickListener;
        } else if (which == AlertDialog.BUTTON_NEGATIVE) {
            listener = onCancelButtonClickListener;
        } else {
            listener = onOtherButtonClickListener;
        }
        return listener != null && listener.onClick(this, v);
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnOtherButtonClickListener(OnDialogButtonClickListener listener) {
        onOtherButtonClickListener = listener;
        return this;
    }

    public MessageDialog setCustomView(View view) {
        customView = view;
        refreshContent();
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        this.message = message;
        refreshContent();
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
        return this;
    }

    @Override
    public MessageDialog setCancelable(boolean enable) {
        super.setCancelable(enable);
        return this;
    }

    @Override
    public MessageDialog setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }
}
