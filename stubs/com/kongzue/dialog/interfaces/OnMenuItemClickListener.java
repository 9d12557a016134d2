// Stand-in for com.kongzue.dialog.interfaces.OnMenuItemClickListener (kongzue DialogV3).
package com.kongzue.dialog.interfaces;

/**
 * A menu entry was chosen; the menu closes afterwards.
 */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
