/*
 * Wraps the Kongzue DialogV3 message, input, notification and bottom-menu dialogs behind static
 * show methods. Each method displays the dialog at once and returns a small wrapper that holds the
 * library object for later changes. Callers pass standard Android DialogInterface.OnClickListener
 * callbacks, which are adapted to the library's button listeners by calling them with a
 * placeholder DialogInterface and BUTTON_POSITIVE or BUTTON_NEGATIVE. When a callback is null, no
 * listener is attached and the library's default button handling applies.
 */
package com.bravavio.ac18pro.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.Notification;

import java.util.ArrayList;

public class TipDialogs {
    /**
     * Only the static factories create wrappers, each around a dialog the factory has just shown.
     */
    private TipDialogs(MessageDialog msgDiag) {
        mMsgDialog = msgDiag;
    }

    /**
     * 是否可以用物理按钮（返回键）取消
     */
    public void setCanCancel( boolean can )
    {
        // Passes the flag to the wrapped library dialog, and does nothing if there is none.
        if( mMsgDialog != null )
        {
            mMsgDialog.setCancelable(can);
        }
    }

    /**
     * The library dialog returned by the factory that created this wrapper.
     */
    MessageDialog mMsgDialog;

    /**
     * 普通信息框
     */
    public static TipDialogs showNormalInfoDialog( AppCompatActivity activity, String title, String message )
    {
        // A single-button dialog whose button label comes from the R.string.ok resource.
        MessageDialog md = MessageDialog.show(activity, title, message,
                activity.getResources().getString(R.string.ok));

        return new TipDialogs(md);
    }
    /**
     * 普通信息框
     * @param order_yes 回调
     */
    public static TipDialogs showNormalInfoDialog( AppCompatActivity activity, String title, String message,
                                            final DialogInterface.OnClickListener order_yes
    )
    {
        MessageDialog md = MessageDialog.show(activity, title, message,
                activity.getResources().getString(R.string.ok));
        if( order_yes != null ) {
            md.setOnOkButtonClickListener((baseDialog, v) -> {
                // The placeholder's cancel and dismiss methods are empty, so the callback cannot
                // close or cancel the dialog through this argument.
                DialogInterface i = new DialogInterface() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dismiss() {

                    }
                };
                // Reported as the positive button, the standard Android constant for an OK action.
                order_yes.onClick(i, DialogInterface.BUTTON_POSITIVE);
                // The same value goes back to the library on every click, whatever the callback
                // did.
                return false;
            });
        }

        return new TipDialogs(md);
    }



    /*  问答框 */
    /**
     * 普通的问答框
     */
    public static TipDialogs showQuestionDialog( AppCompatActivity activity, String title, String message,
                                   String str_yes,
                                   final DialogInterface.OnClickListener order_yes,
                                   String str_cancel )
    {
        // A two-button question dialog in which only the confirm button gets a callback, so the
        // cancel button keeps the library's default behavior.
        MessageDialog md = MessageDialog.show(activity, title, message, str_yes, str_cancel);
        if( order_yes != null ) {
            md.setOnOkButtonClickListener((baseDialog, v) -> {
                DialogInterface i = new DialogInterface() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dismiss() {

                    }
                };
                order_yes.onClick(i, DialogInterface.BUTTON_POSITIVE);
                return false;
            });
        }
        return new TipDialogs(md);
    }


    /*  问答框 */
    /**
     * 普通的问答框
     */
    public static TipDialogs showQuestionDialog( AppCompatActivity activity , String title, String message,
                                   String str_yes,
                                   final DialogInterface.OnClickListener order_yes,
                                   String str_cancel,
                                   final DialogInterface.OnClickListener order_cancel)
    {
        // Same as the overload above, with an extra optional callback for the cancel button.
        MessageDialog md = MessageDialog.show(activity, title, message, str_yes, str_cancel);
        if( order_yes != null ) {
            // The anonymous-class form of the same adapter that the lambdas in this class use.
            md.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    DialogInterface i = new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    };
                    order_yes.onClick(i, DialogInterface.BUTTON_POSITIVE);
                    return false;
                }
            });
        }
        if( order_cancel != null ) {
            md.setOnCancelButtonClickListener((baseDialog, v) -> {
                DialogInterface i = new DialogInterface() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dismiss() {

                    }
                };
                // Cancel clicks are reported as BUTTON_NEGATIVE through the same empty
                // placeholder.
                order_cancel.onClick(i, DialogInterface.BUTTON_NEGATIVE);
                return false;
            });
        }

        return new TipDialogs(md);

    }

    // 输入框
    public static class InputDialog
    {

        /**
         * The library input dialog is kept so that setCustomView can change it after it is shown.
         */
        com.kongzue.dialog.v3.InputDialog mDialog;

        public static InputDialog show( AppCompatActivity activity,
                                        String title, String message,
                                        String txtOk,
                                        InputDialogOkButtonClickListener okButtonClickListener,
                                        String txtCancel)
        {
            com.kongzue.dialog.v3.InputDialog inputDialog = com.kongzue.dialog.v3.InputDialog.show(activity, title, message, txtOk, txtCancel );
            // The listener is always attached. With no caller listener it returns false; otherwise
            // the typed text goes to the caller, and the caller's boolean is handed back to the
            // library unchanged.
            inputDialog.setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                if( okButtonClickListener != null )
                    return okButtonClickListener.onClick(inputStr);
                return false;
            });
            return new InputDialog(inputDialog);
        }

        private InputDialog( com.kongzue.dialog.v3.InputDialog dialog )
        {
            mDialog = dialog;
        }

        /* 设定自定义 view */
        public void setCustomView( View view )
        {
            mDialog.setCustomView(view);
        }


        /**
         * Its return value becomes the library OK-button listener's result for the typed text.
         */
        public interface InputDialogOkButtonClickListener {
            boolean onClick(String inputStr);
        }

    }

    // 通知消息
    public static class NotificationMsg
    {
        private Notification mNotification;
        public static NotificationMsg show( Context context, int icon_resid, String title, String message )
        {
            // The same message appears twice: once as a long-duration library notification with
            // the given icon and title, and once as a short Android toast.
            Notification.show(context, title, message, icon_resid, Notification.DURATION_TIME.LONG);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return new NotificationMsg( null );
        }

        private NotificationMsg( Notification notification )
        {
            mNotification = notification;
        }

        public void setOnNotificationClickListener( OnNotificationClickListener listener )
        {
        }

        public interface OnNotificationClickListener {
            void OnClick( int i );
        }
    }


    // 底部选择

    public static class BottomMenu
    {
        /**
         * 显示列表
         * @param items 文本列表
         * @param onMenuItemClickListener 点击回调
         * @return 对话框类
         */
        public static BottomMenu show(AppCompatActivity activity, ArrayList<String> items, OnMenuItemClickListener onMenuItemClickListener)
        {
            // Forwards each selected item's text and index to the caller's listener, and drops the
            // click if no listener was given.
            com.kongzue.dialog.v3.BottomMenu bottomMenu = com.kongzue.dialog.v3.BottomMenu.show(activity,
                    items,
                    new com.kongzue.dialog.interfaces.OnMenuItemClickListener()
                    {
                        @Override
                        public void onClick( String text, int index ) {
                            if( onMenuItemClickListener != null ) {
                                onMenuItemClickListener.onClick(text, index);
                            }
                        }
                    }
            );
            return new BottomMenu( bottomMenu );
        }

        /**
         * 显示列表
         * @param items 文本列表
         * @param onMenuItemClickListener 点击回调
         * @return 对话框类
         */
        public static BottomMenu show(AppCompatActivity activity, ArrayList<String> items, OnMenuItemClickListener onMenuItemClickListener, boolean cancelable, String cancelBtnText )
        {
            com.kongzue.dialog.v3.BottomMenu bottomMenu = com.kongzue.dialog.v3.BottomMenu.show(activity,
                    items,
                    new com.kongzue.dialog.interfaces.OnMenuItemClickListener()
                    {
                        @Override
                        public void onClick( String text, int index ) {
                            if( onMenuItemClickListener != null ) {
                                onMenuItemClickListener.onClick(text, index);
                            }
                        }
                    }
            );
            // Sets the back-key cancel flag, and changes the cancel button label only when a
            // non-null text is given.
            bottomMenu.setCancelable(cancelable);
            if( cancelBtnText != null ) {
                bottomMenu.setCancelButtonText(cancelBtnText);
            }
            return new BottomMenu( bottomMenu );
        }

        private BottomMenu( com.kongzue.dialog.v3.BottomMenu bottomMenu )
        {
            mDialog = bottomMenu;
        }

        /**
         * 设置自定义 view
         */
        public void setCustomView( View view )
        {
            // Both setters act on the menu that is already showing.
            mDialog.setCustomView(view);
        }

        /**
         * 设定列表的标题
         */
        public void setTitle( String title )
        {
            mDialog.setTitle(title);
        }

        /**
         * The library bottom menu, set once in the constructor.
         */
        com.kongzue.dialog.v3.BottomMenu mDialog;

        public interface OnMenuItemClickListener {
            void onClick(String text, int index);
        }
    }


}
