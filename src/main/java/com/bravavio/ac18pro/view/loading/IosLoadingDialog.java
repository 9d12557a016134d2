/*
 * Loading dialog that inflates ios_dialog_loading as its content under the LoadingDialogStyle
 * style and can show a message line.
 */
package com.bravavio.ac18pro.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravavio.ac18pro.R;

public class IosLoadingDialog extends Dialog {
    private View dialogView;
    private TextView tvMsg;

    public IosLoadingDialog(Context context) {
        this(context, 0);
    }

    public IosLoadingDialog(Context context, int theme) {
        super(context, R.style.LoadingDialogStyle);
        init();
    }

    private void init() {
        // Inflated without a parent; setContentView then places it in the dialog window.
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.ios_dialog_loading, null);
        initView(dialogView);
        setContentView(dialogView);
    }

    private void initView(View dialog) {
        tvMsg = dialog.findViewById(R.id.tvMsg);
    }

    /**
     * The title is also copied into tvMsg and made visible; a null or empty title leaves tvMsg as
     * it was.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(title);
        }
    }

}
