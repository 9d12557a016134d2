// Stand-in for com.kongzue.dialog.v3.InputDialog (kongzue DialogV3): message dialog with an edit box.
package com.kongzue.dialog.v3;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

/**
 * A MessageDialog with an edit box under the message. The OK and cancel listeners get the text
 * typed so far; the dialog closes unless the listener returns true.
 */
public class InputDialog extends MessageDialog {
    private EditText editText;
    private String inputText = "";
    private String hintText;
    private InputInfo inputInfo;
    private OnInputDialogButtonClickListener onInputOkButtonClickListener;
    private OnInputDialogButtonClickListener onInputCancelButtonClickListener;

    private InputDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static InputDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                   String okButton, String cancelButton) {
        InputDialog dialog = new InputDialog(context);
        dialog.title = title;
        dialog.message = message;
        dialog.okButton = okButton;
        dialog.cancelButton = cancelButton;
        dialog.showDialog();
        return dialog;
    }

    @Override
    protected View createContent(AppCompatActivity activity) {
        LinearLayout body = (LinearLayout) super.createContent(activity);
        editText = new EditText(activity);
        editText.setSingleLine(true);
        body.addView(editText, 1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyInput();
        return body;
    }

    private void applyInput() {
        if (editText == null) {
            return;
        }
        editText.setText(inputText);
        editText.setSelection(editText.getText().length());
        editText.setHint(hintText);
        if (inputInfo != null) {
            editText.setInputType(inputInfo.getInputType());
            if (inputInfo.getMAX_LENGTH() > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
            }
        }
    }

    @Override
    protected boolean onButtonClick(int which, View v) {
        String text = getInputText();
        if (which == AlertDialog.BUTTON_POSITIVE && onInputOkButtonClickListener != null) {
            return onInputOkButtonClickListener.onClick(this, v, text);
        }
        if (which == AlertDialog.BUTTON_NEGATIVE && onInputCancelButtonClickListener != null) {
            return onInputCancelButtonClickListener.onClick(this, v, text);
        }
        return super.onButtonClick(which, v);
    }

    public String getInputText() {
        return editText == null ? inputText : editText.getText().toString();
    }

    public InputDialog setInputText(String text) {
        inputText = text == null ? "" : text;
        applyInput();
        return this;
    }

    public InputDialog setHintText(String text) {
        hintText = text;
        applyInput();
        return this;
    }

    public InputDialog setInputInfo(InputInfo info) {
        inputInfo = info;
        inputText = getInputText();
        applyInput();
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        onInputOkButtonClickListener = listener;
        return this;
    }

    public InputDialog setOnCancelButtonClickListener(OnInputDialogButtonClickListener listener) {
        onInputCancelButtonClickListener = listener;
        return this;
    }

    @Override
    public InputDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onInputOkButtonClickListener = null;
        super.setOnOkButtonClickListener(listener);
        return this;
    }

    @Override
    public InputDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onInputCancelButtonClickListener = null;
        super.setOnCancelButtonClickListener(listener);
        return this;
    }

    @Override
    public InputDialog setCustomView(View view) {
        super.setCustomView(view);
        return this;
    }
}
