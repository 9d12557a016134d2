/*
 * Receives the device SDK's direct-connect callbacks. The first newInstance call builds the single
 * instance, whose constructor registers it with FunclibAgent, and later calls return that same
 * object. Auxiliary responses are split into command and flag. Live and replay data are logged,
 * and status events for upload success, failure and progress are logged by state code. Each
 * callback returns 0.
 */
package com.bravavio.ac18pro.util.device;

import android.util.Log;

import com.bravavio.ac18pro.util.device.bean.EventMsg;

import ipc.android.sdk.com.NetSDK_UploadProgress;
import ipc.android.sdk.impl.FunclibAgent;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceStatusCallbackManager implements FunclibAgent.IDirectConnectCB{
    public static final String TAG = DeviceStatusCallbackManager.class.getSimpleName();
    private static DeviceStatusCallbackManager instance = null;
    //锁
    public final Object lanDevLocker = new Object();

    public static DeviceStatusCallbackManager newInstance(){
        if(instance == null) {
            // Creating the instance is what subscribes it to SDK callbacks, so events arrive only
            // after the first newInstance call.
            instance =  new DeviceStatusCallbackManager();
        }
        return instance;
    }

    private DeviceStatusCallbackManager() {
        FunclibAgent.getInstance().setIDirectConnectCB(this);
    }


    public int AUXResponse(long lUser, int nType, String pResponse) {

        Log.d(TAG, "AUXResponse " + "lUser:" + lUser + "-nType:" + nType + "-pResponse:" + pResponse);

        // low 24 bits carry the command, high 8 bits the flag
        EventMsg.LanSettingExchangeResult result = new EventMsg.LanSettingExchangeResult();
        result.lUser = lUser;
        result.cmd = nType & 0x00FFFFFF;
        // The flag keeps its bit position rather than being shifted down: nType 0x01000005 gives
        // cmd 5 and flag 0x01000000.
        result.flag = nType & 0xFF000000;
        result.response = pResponse;

        switch (result.cmd) {
            default:
                break;
        }
        return 0;
    }

    public int RealData(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int timestamp) {
        Log.d(TAG, "RealData dwDataType:" + dwDataType + "-isKey:" + isKey);

        // video data
        if(dwDataType == 2) {
            // dwBufSize must be non-negative and no larger than pBuffer, otherwise allocate or put
            // throws.
            ByteBuffer videoFrameBuffer = ByteBuffer.allocate(dwBufSize);
            videoFrameBuffer.order(ByteOrder.nativeOrder());

            videoFrameBuffer.put(pBuffer, 0, dwBufSize);
            // Rewinding moves the position back to 0 so the copied frame can be read from its
            // start.
            videoFrameBuffer.rewind();
        }

        return 0;
    }

    FileOutputStream stream;

    public int StatusEvent(long lUser, int nStateCode, ByteBuffer pResponse) {
        Log.d(TAG, "StatusEvent -lUser:" + String.valueOf(lUser) + "-nStateCode:" + String.valueOf(nStateCode));

        synchronized(lanDevLocker) {
        }

        switch (nStateCode) {
            case 14:
                // array() needs a buffer backed by an accessible array; a direct or read-only
                // buffer throws. The bytes decode with the platform default charset.
                Log.w(TAG,"StatusEvent Upload success:" + new String(pResponse.array()));
                break;

            case 15:
                Log.w(TAG,"StatusEvent Upload fail:" + new String(pResponse.array()));
                break;

            case 54:
                Log.i(TAG, "StatusEvent Upload progress -pResponse:" + new String(pResponse.array()));
                NetSDK_UploadProgress progress = NetSDK_UploadProgress.fromXML(pResponse.array());
                if(progress != null) {
                    // For example, start 512 of filesize 2048 gives 51200 / 2048 = 25; a filesize
                    // of 0 throws ArithmeticException.
                    int percent = progress.getStart() * 100 / progress.getFilesize();
                }
                break;

            default:
                break;
        }
        return 0;
    }
    int outcount = 0;


    public int ReplayData(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int timestamp)
    {
        Log.d(TAG, "ReplayData lRealHandle:"+lRealHandle + "-dwDataType:"+dwDataType);
        return 0;
    }
}
