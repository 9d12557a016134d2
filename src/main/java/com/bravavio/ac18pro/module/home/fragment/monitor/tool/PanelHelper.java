/*
 * Fetches the property set of one panel device, initialising it first if needed and retrying once
 * per request on failure. getProperties wraps the caller's callback and calls realGetProperties.
 * On failure it retries through the same path with the caller's callback, so a second failure
 * reaches the caller directly. The retry counter is instance state that nothing in this class
 * resets. Starting from 0, three failed requests take it to 3. From then on every failure is
 * reported without a retry, because 3 > INIT_COUNT_MAX.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.tool;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.util.LogUtils;

public class PanelHelper {

    public final static String TAG = PanelHelper.class.getSimpleName();

    private final PanelDevice mPanelDevice;
    private final String mCurrentDevIotId;
    private int mPanelDevInitCount = 0;
    private final Context context;
    private int INIT_COUNT_MAX = 2;


    public PanelHelper(Context context, String mCurrentDevIotId, PanelDevice mPanelDevice) {
        this.mCurrentDevIotId = mCurrentDevIotId;
        this.mPanelDevice = mPanelDevice;
        // Stores the application context, so the helper holds no reference to the caller's
        // component when it passes a context to init.
        this.context = context.getApplicationContext();
    }

    public String getIotId() {
        return mCurrentDevIotId;
    }


    /**
     * 获取设备属性，失败时重试
     */
    public void getProperties(IPanelCallback callback) {
        realGetProperties(((status, data) -> {
            if (!status) {
                // Logs the value the counter would take after this retry, before the limit check
                // below.
                LogUtils.dTag(TAG, "getProps(), fail try again,mPanelDevInitCount=" + (mPanelDevInitCount + 1));
                if (mPanelDevInitCount > INIT_COUNT_MAX) {
                    callback.onComplete(false, null);
                } else {
                    mPanelDevInitCount++;
                    realGetProperties(callback);
                }
            } else {
                callback.onComplete(true, data);
            }
        }));
    }


    /**
     * 面板设备未初始化时先初始化，再获取属性
     */
    private void realGetProperties(IPanelCallback callback) {
        // init runs only when the device reports it is not initialised; if init fails, the caller
        // gets false with init's data and no property read is attempted.
        if (mPanelDevice.isInit()) {
            mPanelDevice.getProperties(callback);
        } else {
            mPanelDevice.init(context, ((status, data) -> {
                if (status) {
                    mPanelDevice.getProperties(callback);
                } else {
                    callback.onComplete(false, data);
                }
            }));
        }
    }
}
