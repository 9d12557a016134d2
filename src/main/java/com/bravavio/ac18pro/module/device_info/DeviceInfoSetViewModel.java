/*
 * Sends a debugcmd service call to one device and reports the outcome with a toast.
 */
package com.bravavio.ac18pro.module.device_info;

import android.content.Context;

import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseViewModel;

public class DeviceInfoSetViewModel extends BaseViewModel {



    public  void  debugCmd(Context context, String iotId, PanelDevice panelDevice){
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("debugcmd");
        cwInvokeServiceParams.setIotId(iotId);
        // The single cmd argument carries two touch commands joined by a semicolon.
        cwInvokeServiceParams.addArg("cmd","touch /tmp/isp_osd.flag;touch /tmp/flag.overlay.framerate");

        // The invokeService result picks the warning or the success tip, each shown with 0 as its
        // last argument.
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (isSuccess, data) -> {
            if (!isSuccess) {
                ToastTools.showWarningTips(context, "调试命令发送失败！", 0);
            }else {
                ToastTools.showSuccessTips(context, "调试命令已发送", 0);
            }
        });


    }


}
