// Stand-in for com.kongzue.dialog.interfaces.OnDialogButtonClickListener (kongzue DialogV3).
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A dialog button was pressed. Returning true keeps the dialog open; false lets it close.
 */
public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
