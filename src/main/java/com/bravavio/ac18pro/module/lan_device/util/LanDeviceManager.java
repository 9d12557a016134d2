/*
 * Keeps one shared registry of cameras found on the local network and drives their login, live
 * streaming and firmware-upload status through the FunclibAgent SDK. A SearchIPCEngine reports
 * each discovered camera to OnSearchedListener, which adds or updates a Device in lanDeviceList
 * and logs it in. startPlay then opens a stream by the device's IP and credentials and records the
 * channel in mStreamMap. The SDK calls back into RealData, which routes frames to CaltaTor
 * decoders and an Emp4Muxer recording. StatusEvent turns login and upload codes into EventBus
 * messages, and lanDevLocker guards the device lists against the search thread.
 */
package com.bravavio.ac18pro.module.lan_device.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_live_player.LanDeviceRealPlayerActivity;
import com.bravavio.ac18pro.module.lan_live_player.util.ADecoderParam;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.libemp4.Emp4Muxer;
import com.caltator.CaltaTor;

import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;
import ipc.android.sdk.com.NetSDK_USER_VIDEOINFO;
import ipc.android.sdk.com.NetSDK_UploadProgress;
import ipc.android.sdk.com.NetSDK_UserAccount;
import ipc.android.sdk.impl.FunclibAgent;
import ipc.android.sdk.impl.SearchIPCEngine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LanDeviceManager implements FunclibAgent.IDirectConnectCB {
    public static final String TAG = "LanDeviceManager";

    /**
     * Built eagerly when the class loads, so the constructor's callback registration runs before
     * any caller can reach getInstance.
     */
    private static final LanDeviceManager ourInstance = new LanDeviceManager();

    public static LanDeviceManager getInstance() {
        return ourInstance;
    }

    //局域网设备
    public final Object lanDevLocker = new Object();
    /**
     * Devices shown to the user, newest discoveries first; reads and writes from the search and
     * status callbacks hold lanDevLocker.
     */
    public LinkedList<Device> lanDeviceList = new LinkedList<>();
    /**
     * StatusEvent only updates loginState here when the login handle matches, and does not check
     * isLanDevice.
     */
    public LinkedList<Device> tmpLanDeviceList = new LinkedList<>();//临时搜索设备列表

    private SearchIPCEngine searchIPCEngine;
    public boolean isSearching = false;

    public static boolean switchNext = false;

    Context mContext;

    /**
     * Keyed by the device login handle, so a second startPlay on the same device replaces the
     * earlier channel in the map; RealData and stopPlay search by stream handle instead of using
     * the key.
     */
    Map<Long, LanDeviceRealPlayerActivity.LanPlayChannel> mStreamMap = new HashMap<>();
    private FunclibAgent funclibAgent = null;

    private LanDeviceManager() {
        // Registering this object as the direct-connect callback routes every SDK stream, AUX and
        // status event into the methods below.
        funclibAgent = FunclibAgent.getInstance();
        funclibAgent.setIDirectConnectCB(this);
    }

    ILanDeviceChangeListener lanDeviceChangeListener;

    public void setLanDeviceChangeListener(ILanDeviceChangeListener listener) {
        this.lanDeviceChangeListener = listener;
    }

    public interface ILanDeviceChangeListener {
        void onLanDeviceChange(Device dev);
    }

    /**
     * Must run before search results arrive: the search listener reads resources and stored
     * default credentials through mContext.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 停止获取局域网设备流
     *
     * @return 0
     */
    public int stopPlay(LanDeviceRealPlayerActivity.LanPlayChannel chn) {
        // A handle of 0 means the channel is not playing, so calling stopPlay twice does nothing
        // the second time.
        if (0 != chn.lanRealDataHandle) {
            Log.d(TAG, "funclibAgent StopRealPlay:" + chn.lanRealDataHandle);
            funclibAgent.StopRealPlay(chn.lanRealDataHandle);

            // Each native channel uses -1 as "not created"; resetting it after destroy keeps a
            // later stop or a late RealData call from touching a freed channel.
            if (chn.mDecodeChn >= 0) {
                CaltaTor.getInstance().DestroyPlayChn(chn.mDecodeChn);
                chn.mDecodeChn = -1;
            }

            if (chn.mAudioDecodeChn >= 0) {
                CaltaTor.getInstance().DestroyPlayChn(chn.mAudioDecodeChn);
                chn.mAudioDecodeChn = -1;
            }

            if(chn.mAudioEncChn>=0){
                int s = CaltaTor.destroyAudioEncChn(chn.mAudioEncChn);
                if(s!=0){
                    Log.e(TAG, "destroyAudioEncChn fail, check here.");
                }
                chn.mAudioEncChn = -1;
            }

            // The map is keyed by login handle, so the entry is found by comparing stream handles
            // rather than by key lookup.
            Long removeKey = 0L;
            for (Map.Entry<Long, LanDeviceRealPlayerActivity.LanPlayChannel> tmp :
                    mStreamMap.entrySet()) {
                LanDeviceRealPlayerActivity.LanPlayChannel t = tmp.getValue();
                if (t.lanRealDataHandle == chn.lanRealDataHandle) {
                    removeKey = tmp.getKey();
                    break;
                }
            }
            if (removeKey != 0) {
                mStreamMap.remove(removeKey);
            }
            // Cleared last, after the map entry is gone, so RealData can no longer match this
            // channel.
            chn.lanRealDataHandle = 0;
        }
        return 0;
    }

    /**
     * 开始搜索局域网设备
     */
    public void startSearch() {
        // Stopping first ensures only one search engine is alive and the old one is released
        // before a new one is built.
        stopSearch();
        try {
            searchIPCEngine =
                    SearchIPCEngine.newInstance(AppUtils.getApp());
            searchIPCEngine.setListener(OnSearchedListener);
            searchIPCEngine.startSearch();
            // Set only when the engine starts without throwing; a failed start leaves isSearching
            // false from stopSearch.
            isSearching = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSearch() {
        try {
            if (searchIPCEngine != null) {
                searchIPCEngine.stopSearch();
                searchIPCEngine.release();
                searchIPCEngine = null;
            }
            // Reached only if stop and release did not throw; an exception skips both this flag
            // and clearing the engine reference.
            isSearching = false;
        } catch (Exception e) {
        }
    }

    public void setIPByBroadcast(String ipSn, NetSDK_LANConfig modifyCfg) {
        try {
            // Broadcast IP changes go through the active search engine, so startSearch must have
            // been called and not stopped.
            if (searchIPCEngine != null) {
                searchIPCEngine.modifyIPByBroadcast(ipSn, modifyCfg);
            } else {
                Log.w(TAG, "You forget search first..");
            }
        } catch (Exception e) {

        }
    }

    private int loginDevice(Device device) {
        int ret = 0;
        // Any earlier session is logged out first, so a re-login after an IP change does not leave
        // the old handle open.
        if (0 != device.lanUserHandle) {
            funclibAgent.LogOutDev(device.lanUserHandle);
        }
        Log.d(TAG, device.titleName + " login with:" + device.username);
        // Logs in by the device's current IP (kept in titleName) on a fixed port; the returned
        // handle is what StatusEvent later matches to set loginState.
        device.lanUserHandle = funclibAgent.LoginDev(device.titleName, 8091, device.username, device.password);
        Log.d(TAG, "login handle:" + device.lanUserHandle);
        return ret;
    }

    /**
     * 登录设备失败重新登录
     */
    public void reLoginOfflineDevices(String user, String pwd) {
        // Every device not marked online gets the same new credentials and a fresh login; online
        // devices keep their own.
        for (Device device : lanDeviceList) {
            if (device.loginState != Device.STATE_DEVICE_ONLINE) {
                //login device
                device.username = user;
                device.password = pwd;
                int r = loginDevice(device);
                Log.d(TAG, "reLoginOfflineDevices: 返回值是：" + r);
            }
        }
    }

    /**
     * 登出所有设备
     */

    public void logoutAndClearAllDevices() {
        // Ends all SDK sessions at once; Device entries and their lanUserHandle values are left in
        // the lists.
        funclibAgent.LogoutAll();
        synchronized (LanDeviceManager.getInstance().lanDevLocker) {
        }
    }

    /**
     * 开始获取局域网设备流
     *
     * @return 0 成功，-1失败
     */
    public int startPlay(String sn, int streamType, LanDeviceRealPlayerActivity.LanPlayChannel chn) {
        //find sn device
        Device device = findDevice(sn);
        if (device == null) {
            Log.d(TAG, "not found device in list.");
            return -1;
        }
        // Asks for the stream over TCP, with streamType picking the device channel.
        NetSDK_USER_VIDEOINFO userVideoinfo = new NetSDK_USER_VIDEOINFO();
        userVideoinfo.setnVideoPort(554);
        userVideoinfo.setbIsTcp(1);
        userVideoinfo.setnVideoChannle(streamType);

        long handle = 0;
        Log.d(TAG, "funclibAgent startPlay:" + device.titleName + " " + device.username);
        // Streams are opened with the device's IP and credentials, not its login handle, so
        // playback can start even if the login is not yet online.
        handle = funclibAgent.RealPlay(1,
                device.titleName,
                device.username,
                device.password,
                userVideoinfo.objectToByteBuffer(ByteOrder.nativeOrder()).array());
        if (0 == handle) {
            return -1;
        } else {
            Log.d(TAG, "funclibAgent startPlay:" + handle);
            // Decode channels are not made here; they are created in RealData when the stream's
            // parameter packet (type 2) arrives.
            chn.lUser = device.lanUserHandle;
            chn.lanRealDataHandle = handle;
            mStreamMap.put(device.lanUserHandle, chn);
            return 0;
        }
    }

    /**
     * 根据序列号查找局域网设备
     */
    public Device findDevice(String uuid) {
        Device tmpDev = null;
        try {
            // The list is walked without lanDevLocker; any exception during the walk, such as a
            // null SerialID, is caught and null is returned.
            Iterator<Device> iter = lanDeviceList.iterator();
            Device d;
            while (iter.hasNext()) {
                d = iter.next();
                if (d.SerialID.equals(uuid)) {
                    tmpDev = d;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tmpDev;
    }

    /**
     * 接收局域网设备的AUX返回
     */
    @Override
    public int AUXResponse(long lUser, int nType, String pResponse) {
        Log.d(TAG, "AUXResponse lUser:" + lUser + "-nType:" + nType + "-pResponse:" + pResponse);

        return 0;
    }

    /**
     * 接收局域网设备返回的码流
     */
    @Override
    public int RealData(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int timestamp) {

        Log.d(TAG, "RealData dwDataType:" + dwDataType + "-isKey:" + isKey);
        // Finds the channel by stream handle; data for a stream already stopped or never
        // registered returns -1 and is dropped.
        LanDeviceRealPlayerActivity.LanPlayChannel targetChn = null;
        for (Map.Entry<Long, LanDeviceRealPlayerActivity.LanPlayChannel> stringObjectEntry : mStreamMap.entrySet()) {
            LanDeviceRealPlayerActivity.LanPlayChannel currentChn = stringObjectEntry.getValue();
            if (currentChn.lanRealDataHandle == lRealHandle) {
                targetChn = stringObjectEntry.getValue();
                break;
            }
        }
        if (targetChn == null) {
            Log.e(TAG, "not find LanPlayChannel?");
            return -1;
        }

        // Type 0 carries video frames, 1 carries audio, and 2 carries codec parameters that must
        // arrive before frames can be decoded.
        if (0 == dwDataType) {
            if (targetChn.mDecodeChn != -1) {
                CaltaTor.getInstance().AddCodecData(targetChn.mDecodeChn, isKey, pBuffer, dwBufSize, timestamp);
            } else {
                Log.w(TAG, "RealData but video decode channel not found?");
            }

            // Recording is active when mRecHandle is non-zero; video timestamps are rebuilt from
            // the wall clock rather than the device timestamp.
            if (targetChn.mRecHandle != 0) {
                long ts = System.currentTimeMillis();
                long diff = ts - targetChn.mPreFrameTimestamp;
                // Keeps recorded timestamps strictly rising: if the clock reads 1040 after 1000,
                // 40 is added; if it reads the same or goes back, 10 is added instead.
                if (diff <= 0) {
                    diff = 10;
                }
                targetChn.mFrameTimestamp += diff;
                targetChn.mPreFrameTimestamp = ts;

                Emp4Muxer.Emp4MuxerWriteVideoNALU(targetChn.mRecHandle, isKey, pBuffer, dwBufSize, targetChn.mFrameTimestamp);
            }
        } else if (1 == dwDataType) {
            if (targetChn.mAudioDecodeChn != -1) {
                CaltaTor.getInstance().AddCodecData(targetChn.mAudioDecodeChn, isKey, pBuffer, dwBufSize, timestamp);
            } else {
                Log.w(TAG, "RealData but audio decode channel not found?");
            }

            if (targetChn.mRecHandle != 0) {
                // Audio is stamped with the raw wall-clock time, unlike video, which uses the
                // accumulated mFrameTimestamp.
                Emp4Muxer.Emp4MuxerWriteAudio(targetChn.mRecHandle, pBuffer, dwBufSize, System.currentTimeMillis());
            }

        } else if (2 == dwDataType) { //获取到编解码参数
            // Copies the packet into a native-order buffer and rewinds it so ADecoderParam parses
            // from the first byte.
            ByteBuffer byteBuffer = ByteBuffer.allocate(dwBufSize);
            byteBuffer.order(ByteOrder.nativeOrder());
            byteBuffer.put(pBuffer, 0, dwBufSize);
            byteBuffer.rewind();

            ADecoderParam param = (ADecoderParam) ADecoderParam.createObjectByByteBuffer(byteBuffer);
            targetChn.mCurrPlayParam = param;

            Log.i(TAG, "VideoParam=" + param.getVideoParam().toString());
            // Only H264 and H265 get a video decoder; any other codec returns -1 before audio is
            // set up, so that stream has no decoders.
            if (param.getVideoParam().getCodec().equals("H264")) {
                Log.i(TAG, "realData: get video codec...H264");

                targetChn.mDecodeChn = CaltaTor.getInstance().CreateVideoPlayChn(CaltaTor.SJ_CODEC_H264,
                        param.getVideoParam().getFramerate(), param.getVideoParam().getWidth(), param.getVideoParam().getHeight());

            } else if (param.getVideoParam().getCodec().equals("H265")) {
                Log.i(TAG, "realData: get video codec...H265");

                targetChn.mDecodeChn = CaltaTor.getInstance().CreateVideoPlayChn(CaltaTor.SJ_CODEC_H265,
                        param.getVideoParam().getFramerate(), param.getVideoParam().getWidth(), param.getVideoParam().getHeight());

            } else {
                Log.e(TAG, "realData: not support video codec...");
                return -1;
            }

            // Maps the device audio codec name to a CaltaTor codec; an unknown name leaves
            // audioCodeID at -1, no audio channel is made, and later audio frames only log a
            // warning.
            if (param.getbHaveAudio() != 0) {
                Log.i(TAG, "AudioParam=" + param.getAudioParam().toString());
                int audioCodeID = -1;
                if (param.getAudioParam().getCodec().equals("PCMU")) {
                    audioCodeID = CaltaTor.SJ_CODEC_G711U;
                } else if (param.getAudioParam().getCodec().equals("PCMA")) {
                    audioCodeID = CaltaTor.SJ_CODEC_G711A;
                } else if (param.getAudioParam().getCodec().equals("MPEG4-GENERIC")) {
                    audioCodeID = CaltaTor.SJ_CODEC_AACLC;
                }
                if (audioCodeID >= 0) {
                    // The sample rate is passed twice, and any channel count other than 2 is
                    // treated as mono.
                    targetChn.mAudioDecodeChn =
                            CaltaTor.getInstance().CreateAudioPlayChn(audioCodeID, param.getAudioParam().getSamplerate(),
                                    param.getAudioParam().getSamplerate(), param.getAudioParam().getChannels() == 2 ? 2 : 1);
                }
            }
        }
        return 0;
    }

    /**
     * 接收局域网设备上报的状态
     */
    @Override
    public int StatusEvent(long lUser, int nStateCode, ByteBuffer pResponse) {
        Log.d(TAG, "StatusEvent -lUser:" + lUser + "-nStateCode:" + nStateCode);
        boolean isNeedPost = true;
        int statues = Device.STATE_DEVICE_OFFLINE;
        // Codes 4 maps to online and 2, 3 and 5 map to offline; every other code is not a login
        // change and skips the online event and the list updates.
        switch (nStateCode) {
            case 2:
                statues = Device.STATE_DEVICE_OFFLINE;
                break;
            case 3:
                statues = Device.STATE_DEVICE_OFFLINE;
                break;
            case 4:
                statues = Device.STATE_DEVICE_ONLINE;
                break;
            case 5:
                statues = Device.STATE_DEVICE_OFFLINE;
                break;
            default:
                isNeedPost = false;
        }

        if (isNeedPost) {
            // Posted before the lists are locked and even when no Device matches the handle, so
            // upgrade screens get the state by login handle alone.
            EventBus.getDefault().post(EventMsg.NewMsg(EventMsg.LAN_UPGRADE_ON_LINE_CHANGE,
                    new EventMsg.LanUpgradeOnlineResult(lUser, statues == Device.STATE_DEVICE_ONLINE)));
        }
        synchronized (LanDeviceManager.getInstance().lanDevLocker) {
            for (Device d :
                    lanDeviceList) {
                // Only devices flagged as LAN devices in the main list are updated and announced
                // through LAN_DEVICE_STATE_CHANGE.
                if (d.isLanDevice && d.lanUserHandle == lUser) {
                    if (isNeedPost) {
                        d.loginState = statues;
                        Object msg = EventMsg.NewMsg(EventMsg.LAN_DEVICE_STATE_CHANGE, d);
                        EventBus.getDefault().post(msg);
                        if (d.loginState == Device.STATE_DEVICE_ONLINE) {
                            // When a device with mobleLicense comes online, a SystemControl
                            // command is sent on the same login handle.
                            if (d.mobleLicense) {
                                FunclibAgent.getInstance().SystemControl(lUser, 1031, "");
                            }
                        }
                    }

                }
            }
            for (Device d :
                    tmpLanDeviceList) {
                if (d.lanUserHandle == lUser) {
                    if (isNeedPost) {
                        d.loginState = statues;
                    }
                }
            }
        }


        // A second switch, so a code can be handled both as a login state and as an upload event;
        // codes 14, 15 and 54 fall only here.
        switch (nStateCode) {
            case 14: //上传完成
                String respLog = new String(pResponse.array());
                Log.w(TAG, "StatusEvent Upload success:" + respLog);
                EventBus.getDefault().post(EventMsg.NewMsg(EventMsg.LAN_UPGRADE_PROGRESS_CHANGE,
                        new EventMsg.LanUpgradeProgressResult(lUser, 100)));
                // Upload completion is shown as 100 percent and failure as -1, followed by a
                // separate finish flag for each case.
                EventBus.getDefault().post(EventMsg.NewMsg(EventMsg.UPLOAD_FILE_FINISH, true));

                break;
            case 15: //上传失败
                String errorLog = new String(pResponse.array());
                Log.w(TAG, "StatusEvent Upload fail:" + errorLog);
                EventBus.getDefault().post(EventMsg.NewMsg(EventMsg.LAN_UPGRADE_PROGRESS_CHANGE,
                        new EventMsg.LanUpgradeProgressResult(lUser, -1)));
                EventBus.getDefault().post(EventMsg.NewMsg(EventMsg.UPLOAD_FILE_FINISH, false));

                break;
            case 54: //上传进度
                String pro = new String(pResponse.array());
                Log.i(TAG, "StatusEvent Upload progress -pResponse:" + pro);
                NetSDK_UploadProgress progress = NetSDK_UploadProgress.fromXML(pResponse.array());
                int percent = 1;
                // Percent is bytes sent over file size, for example 512000 of 1024000 gives 50; a
                // missing or zero-size report, or a result of 0, is reported as 1 so progress
                // never shows as not started.
                if (progress != null && progress.getFilesize() > 0) {
                    percent = progress.getStart() * 100 / progress.getFilesize();
                }
                if (percent <= 0) {
                    percent = 1;
                }
                EventBus.getDefault().post(EventMsg.NewMsg(EventMsg.LAN_UPGRADE_PROGRESS_CHANGE,
                        new EventMsg.LanUpgradeProgressResult(lUser, percent)));
                break;
        }

        return 0;
    }

    @Override
    public int ReplayData(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int timestamp) {
        return 0;
    }

    /**
     * Called by the search engine for each camera it hears; it updates an existing entry or adds a
     * new one and logs it in.
     */
    SearchIPCEngine.OnIPCSearchedListener OnSearchedListener = new SearchIPCEngine.OnIPCSearchedListener() {
        @Override
        public void OnIPCSearched(final NetSDK_IPC_ENTRY entry) {
            //不支持NVR设备在此列表显示
            if (!TextUtils.isEmpty(entry.getDeviceType()) && entry.getDeviceType().startsWith("NVS-NVR")) {
                return;
            }
            LogUtils.dTag(TAG, "entry----->" + entry);
            Device newDev = null;
            boolean isConfigChange = false;
            // Only the lookup holds the lock; the matched Device's fields are changed afterwards
            // without it.
            synchronized (LanDeviceManager.getInstance().lanDevLocker) {
                for (Device dev : LanDeviceManager.getInstance().lanDeviceList) {
                    if (dev.SerialID.equals(entry.getIpc_sn())) {
                        newDev = dev;
                        break;
                    }
                }
            }

            if (newDev != null) { //dev in search list,then check ip addr ,DHCP, OSDTitle change
                //check ip
                if (!entry.getLanCfg().getIPAddress().equals(newDev.titleName) ||
                        entry.getLanCfg().getDhcpEnable() != newDev.dhcpEnable ||
                        !entry.getOSD().equals(newDev.osdTitleName)) {
                    Log.i(TAG, newDev.titleName + " 's ip change to " + entry.getLanCfg().getIPAddress());
                    newDev.titleName = entry.getLanCfg().getIPAddress();
                    newDev.dhcpEnable = entry.getLanCfg().getDhcpEnable();
                    newDev.osdTitleName = entry.getOSD();
                    loginDevice(newDev);
                    isConfigChange = true;
                }

            } else {
                Log.d(TAG, "new IPC in lan found:" + entry.getIpc_sn());//added in list
                Device newLanDev = new Device(true);

                newLanDev.titleName = entry.getLanCfg().getIPAddress();
                newLanDev.SerialID = entry.getIpc_sn();
                newLanDev.MacAddr = entry.getLanCfg().getMACAddress();
                newLanDev.dhcpEnable = entry.getLanCfg().getDhcpEnable();
                newLanDev.osdTitleName = entry.getOSD();
                newLanDev.uid = entry.getP2PID();

                try {
                    // If init was not called, mContext is null and this throws, leaving areaName
                    // and the credentials unset while the device is still added.
                    newLanDev.areaName = mContext.getResources().getString(R.string.local_device);
                    if (entry.getUserCfg().getCount() > 0) {
                        // The first account reported by the camera is used as its login.
                        NetSDK_UserAccount userAccount = entry.getUserCfg().getAccounts()[0];
                        newLanDev.username = userAccount.getUserName();
                        newLanDev.password = userAccount.getPassword();
                    }
                    // Falls back to the stored default LAN user when the camera reports no account
                    // or an empty user name.
                    if (TextUtils.isEmpty(newLanDev.username)) {//use default user and pwd

                        PreferencesStore.CLanUserDefaultConfig config = PreferencesStore.GetLanUserDefaultConfig(mContext);
                        newLanDev.username = config.username;
                        newLanDev.password = config.password;
                    }
                } catch (Exception ex) {
                    Log.d(TAG, "must init this first!!!!");
                    ex.printStackTrace();
                }
                synchronized (LanDeviceManager.getInstance().lanDevLocker) {
                    // New devices go to the head of the list so the latest discovery shows first.
                    LanDeviceManager.getInstance().lanDeviceList.add(0, newLanDev);//更新设备列表
                }

                newDev = newLanDev;
                isConfigChange = true;

                loginDevice(newDev);
            }

            // The listener is told only about new devices or changed configs, never about repeats
            // of an unchanged camera.
            if (isConfigChange && LanDeviceManager.getInstance().lanDeviceChangeListener != null) {
                LanDeviceManager.getInstance().lanDeviceChangeListener.onLanDeviceChange(newDev);
            }
        }
    };

}
