// Stand-in for com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener (kongzue DialogV3).
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A button of an input dialog was pressed with the text typed so far. Returning true keeps the
 * dialog open; false lets it close.
 */
public interface OnInputDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
