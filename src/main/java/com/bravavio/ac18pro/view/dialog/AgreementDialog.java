/*
 * Shows a modal agreement prompt with a title, a rich-text body and two buttons, built from values
 * captured by the constructor and the fluent setters. Views are bound and filled only in onCreate,
 * which runs when the dialog is first shown, so button texts and the listener must be set before
 * show(). Both buttons dismiss the dialog and then report to one shared listener, passing the
 * clicked view so the caller can tell the buttons apart.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.RichTextUtil;

import java.util.List;

public class AgreementDialog extends Dialog {

    private String title;

    private TextView tv_dialog_ok;

    private TextView tv_dialog_no;

    private TextView tv_tittle;

    private TextView tv_content;

    private String strContent;

    private String btnName;

    private String no;

    private Context context;

    private List<RichTextUtil.TargetStrEntry> targetStrEntries;

    /**
     * Shared by both buttons; if it is never set, clicks only dismiss the dialog.
     */
    private View.OnClickListener mClickListener;

    public AgreementDialog(Context context) {
        super(context);
    }

    public AgreementDialog(Context context, String strContent, String title, List<RichTextUtil.TargetStrEntry> targetStrEntries) {
        super(context, R.style.dialogNoAnim);
        this.targetStrEntries = targetStrEntries;
        // The window background is transparent, so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        this.strContent = strContent;
        this.title = title;
    }

    public AgreementDialog setOnClickListener(View.OnClickListener onClick) {
        this.mClickListener = onClick;
        return this;
    }

    public AgreementDialog setBtName(String yes, String no) {
        this.btnName = yes;
        this.no = no;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        setContentView(R.layout.dialog_privacy_policy);
        initView();
    }

    private void initView() {
        tv_dialog_ok = findViewById(R.id.tv_dialog_ok);
        tv_tittle = findViewById(R.id.tv_sprint_title);
        tv_content = findViewById(R.id.tv_sprint_content);
        tv_dialog_no = findViewById(R.id.tv_dialog_no);
        // Null or empty texts keep whatever labels the layout defines.
        if (!TextUtils.isEmpty(btnName)) {
            tv_dialog_ok.setText(btnName);
        }
        if (!TextUtils.isEmpty(no)) {
            tv_dialog_no.setText(no);
        }
        // The back key closes the dialog, but taps outside it do not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tv_dialog_ok.setOnClickListener(v->{
            // Dismisses first, then forwards the OK view itself so the listener can identify which
            // button was pressed.
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(tv_dialog_ok);
            }
        });

        tv_dialog_no.setOnClickListener(v->{
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(tv_dialog_no);
            }
        });
        // The body goes through RichTextUtil with the target entries given to the constructor,
        // while the title is set as plain text.
        RichTextUtil.setRichText(tv_content, strContent, targetStrEntries);
        tv_tittle.setText(title);
    }
}
