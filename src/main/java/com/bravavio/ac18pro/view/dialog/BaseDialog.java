package com.bravavio.ac18pro.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.bravavio.ac18pro.R;

/**
 * Base of the app's own dialogs: a floating window with no title and a transparent frame
 * (BaseDialogTheme), so the content draws its own background. {@link #setGravity} places the
 * window; a bottom window is as wide as the screen and slides in from below.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    /** Puts the window at the top, centre or bottom of the screen (a Gravity value). */
    public void setGravity(int gravity) {
        Window window = getWindow();
        // Without a window there is nothing to place, and the call does nothing.
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the vertical bits are compared, so BOTTOM | CENTER_HORIZONTAL also counts as a
        // bottom window.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.BottomAnimStyle);
        } else {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Hand the changed params back so the window applies the new width.
        window.setAttributes(lp);
    }
}
