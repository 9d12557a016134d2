/*
 * Builds two ready-to-show dialogs: a small loading dialog with a message line, and a full-screen
 * zoomable image viewer. The loading dialog and its text view are kept in static fields so that
 * setMsg can change the text later. Each createLoadingDialog call replaces both fields, so setMsg
 * only reaches the most recently created loading dialog.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavio.ac18pro.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DialogUtils {

    static TextView tipTextView;
    static Dialog loadingDialog;

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading, null);
        tipTextView = view.findViewById(R.id.tipTextView);
        // A null or empty message keeps the layout's default text.
        if( !TextUtils.isEmpty(msg) ) {
            tipTextView.setText(msg);
        }


        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        // The back key cancels the loading dialog, but outside taps do not.
        loadingDialog.setCanceledOnTouchOutside( false );
        loadingDialog.setContentView( view );// 设置布局
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setLayout(w, h);

        return loadingDialog;
    }

    public static void setMsg( String msg )
    {
        // Has no effect until the latest loading dialog is shown, and none after it is hidden.
        if( loadingDialog != null && loadingDialog.isShowing() )
            tipTextView.setText(msg);
    }

    public static Dialog createPhotoViewDialog(Context context, Bitmap bitmap) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_view, null, false);
        // The layout's root view must itself be a PhotoView, or this cast throws
        // ClassCastException.
        PhotoView photoView = (PhotoView) view;
        photoView.setImageBitmap(bitmap);

        Dialog photoViewDialog = new Dialog(context, R.style.photo_view_AlertDialog_style);
        photoViewDialog.setCancelable(true);
        photoViewDialog.setCanceledOnTouchOutside(true);
        photoViewDialog.setContentView(view);

        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the image viewer fills the screen.
        photoViewDialog.getWindow().setLayout(w, h);

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // Tapping on the image or outside it closes the dialog, and the isShowing check
                // skips a dialog that is already hidden.
                if( photoViewDialog != null && photoViewDialog.isShowing()) {
                    photoViewDialog.dismiss();
                }
            }

            @Override
            public void onOutsidePhotoTap() {
                if( photoViewDialog != null && photoViewDialog.isShowing()) {
                    photoViewDialog.dismiss();
                }
            }
        });

        return photoViewDialog;
    }

}
