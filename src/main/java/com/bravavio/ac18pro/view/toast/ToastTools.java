/*
 * Shows a centred custom toast with a message and an optional left icon. Each public method
 * chooses the icon (none, success or warning) and delegates to showTipsImpl. That method builds a
 * new Toast and a new inflated view on every call and stores them in static fields, replacing the
 * previous call's references.
 */
package com.bravavio.ac18pro.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;

public class ToastTools {

    private static Toast toast;
    private static View toastView;
    private static TextView tvToastMsg;

    /**
     * 最终显示的
     * @param drawableId 左侧渲染图片，默认为0
     */
    private static void showTipsImpl(Context context,CharSequence msg,int drawableId,int duration){
        toast = new Toast(context);
        toastView = LayoutInflater.from(context).inflate(R.layout.widget_tips_toast,null);
        tvToastMsg = toastView.findViewById(R.id.tip_toast_txt);

        toast.setView(toastView);
        // A drawable id of 0 sets no left drawable, which is how showTips shows text only.
        tvToastMsg.setCompoundDrawablesWithIntrinsicBounds(drawableId,0,0,0);
        tvToastMsg.setText(msg);
        toast.setGravity(Gravity.CENTER,0,0);
        // The duration is passed through unchanged; Toast expects LENGTH_SHORT or LENGTH_LONG.
        toast.setDuration(duration);
        toast.show();
    }
    public static void showTips(Context context,String msg,int duration){
        showTipsImpl(context,msg,0,duration);
    }
    public static void showSuccessTips(Context context,String msg,int duration){
        showTipsImpl(context,msg,R.mipmap.widget_toast_success,duration);
    }
    public static void showWarningTips(Context context,String msg,int duration){
        showTipsImpl(context,msg,R.mipmap.widget_toast_warning,duration);
    }
}
