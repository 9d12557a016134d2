// Stand-in for com.kongzue.dialog.util.InputInfo (kongzue DialogV3).
package com.kongzue.dialog.util;

import android.text.InputType;

/**
 * How the edit box of an InputDialog accepts text: longest length (0 = no limit) and input type.
 */
public class InputInfo {
    private int MAX_LENGTH;
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }
}
