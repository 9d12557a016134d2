// Stand-in for com.kongzue.dialog.interfaces.OnDismissListener (kongzue DialogV3).
package com.kongzue.dialog.interfaces;

/**
 * The dialog has closed, whatever closed it.
 */
public interface OnDismissListener {
    void onDismiss();
}
