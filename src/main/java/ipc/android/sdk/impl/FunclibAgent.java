package ipc.android.sdk.impl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 封装SDK接口
 */
public class FunclibAgent {

    static {
        System.loadLibrary("NetSDKJNI");
    }

    /**
     * Lazy singleton; getInstance is synchronized, so only one instance is created and initialised.
     */
    private static FunclibAgent sFunclibAgent = null;
    /**
     * Only one callback is held; setting a new one replaces the previous one.
     */
    private IDirectConnectCB m_directConnectCB = null;// 外部输入的回调接口

    private FunclibAgent() {
    }

    public static synchronized FunclibAgent getInstance() {
        if (sFunclibAgent == null) {
            sFunclibAgent = new FunclibAgent();
            // Native init runs once, when the instance is first created.
            sFunclibAgent.init();
        }
        return sFunclibAgent;
    }

    // IDirectConnectCB回到初始化入口
    public void setIDirectConnectCB(IDirectConnectCB iCB) {
        this.m_directConnectCB = iCB;
    }

    /************************************************************
     * 
     * @Title: release
     * @Description: 注销签出所有设备
     */
    public void release() {
        // Streams are stopped before logout so that no play handle outlives its login.
        StopAllRealPlay();
        LogoutAll();
    }

    /************************************************************
     * 
     * @Title: release2
     * @Description: 注销签出所有设备和释放SDK资源
     */
    public void release2() {
        StopAllRealPlay();
        LogoutAll();
        // Cleanup frees the SDK resources, so it comes last, after everything that still uses
        // them.
        Cleanup();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ********************NATIVE**********************
    /************************************************************
     * 
     * @Title: Cleanup
     * @Description: 释放SDK所有资源
     */
    private native void Cleanup();

    /************************************************************
     * 
     * @Title: LogoutAll
     * @Description: 注销签出所有设备
     */
    public native int LogoutAll();

    /************************************************************
     * 
     * @Title: init
     * @Description: 初始化JNI所需要面板
     */
    private native int init();

    /************************************************************
     * 
     * @Title: LoginDev
     * @Description: 登录
     * @param szDevIp 设备IP
     * @param nPort 端口
     * @param szUser 用户名
     * @param szPassword 密码
     * @return long 用户ID
     */
    public native long LoginDev(String szDevIp, int nPort, String szUser, String szPassword);

    /************************************************************
     * 
     * @Title: LogOutDev
     * @Description: 登出设备
     * @param lUserId 用户标识id
     * @return int 返回0成功，返回-1失败
     */
    public native int LogOutDev(long lUserId);

    /************************************************************
     * 
     * @Title: RealPlay
     * @Description: 实时监控
     * @param lUserID 用户标识id
     * @param sDevID 设备ID
     * @param pWnd 播放窗口句柄
     * @return long 返回实时监控句柄
     */
    public native long RealPlay(int lUserID, String sDevID, String sUser, String sPass, byte[] pWnd);

    /************************************************************
     * 
     * @Title: SetDevConfig
     * @Description: 配置语句执行
     * @param lUserId 用户标识id
     * @param nCommand 命令字
     * @param pXml 配置语句
     * @return int 返回0成功，返回-1失败
     */
    public int SetDevConfig(long lUserId, int nCommand, String pXml) {
        // Encodes the XML as GB2312 and adds four trailing zero bytes, so the native side receives
        // zero-terminated text. If the encoding fails, the native call gets null.
        byte[] pXmlBytes = null;
        try {
            byte[] tempBuf = null;
            if (null != pXml) {
                tempBuf = pXml.getBytes();
            }
            // This encoding replaces the result of the line above. A null pXml throws here, the
            // exception is caught, and the native call then receives null.
            tempBuf = pXml.getBytes("gb2312");
            pXmlBytes = new byte[tempBuf.length + 4];
            System.arraycopy(tempBuf, 0, pXmlBytes, 0, tempBuf.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SetDevConfig1(lUserId, nCommand, pXmlBytes);
    }

    /**
     * Takes the terminated GB2312 bytes built by SetDevConfig.
     */
    private native int SetDevConfig1(long lUserId, int nCommand, byte[] pXml);

    /************************************************************
     * 
     * @Title: GetDevConfig
     * @Description: 获取配置
     * @param lUserId 用户标识id
     * @param nCommand 命令字
     * @return int 返回0成功，返回-1失败
     */
    public native int GetDevConfig(long lUserId, int nCommand);

    /************************************************************
     * 
     * @Title: SystemControl
     * @Description: PTZ云台控制 
     * @param lUserId 用户标识id
     * @param nCommand 命令字
     * @param pXml 控制语句
     * @return int 返回0成功，返回-1失败
     */
    public int SystemControl(long lUserId, int nCommand, String pXml) {
        // Same encoding as SetDevConfig: GB2312 followed by four zero bytes.
        byte[] pXmlBytes = null;
        try {
            byte[] tempBuf = null;
            if (null != pXml) {
                tempBuf = pXml.getBytes();
            }
            tempBuf = pXml.getBytes("gb2312");
            pXmlBytes = new byte[tempBuf.length + 4];
            System.arraycopy(tempBuf, 0, pXmlBytes, 0, tempBuf.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SystemControl1(lUserId, nCommand, pXmlBytes);
    }

    /**
     * Takes the terminated GB2312 bytes built by SystemControl.
     */
    private native int SystemControl1(long lUserId, int nCommand, byte[] pXml);

    /************************************************************
     * 
     * @Title: PTZControlEx
     * @Description: PTZ控制
     * @param lUserId 用户标识id
     */
    public native int PTZControlEx(long lUserId, String pXml);

    /************************************************************
     * 
     * @Title: StopRealPlay
     * @Description: 停止实时监控
     * @param lRealHandle 实时监控句柄
     */
    public native int StopRealPlay(long lRealHandle);

    /************************************************************
     * 
     * @Title: StopAllRealPlay
     * @Description: 停止所有实时监控
     */
    public native int StopAllRealPlay();

    /************************************************************
     * 
     * @Title: Upgrade
     * @Description: 软件升级
     * @param lUserId 用户标识id
     * @param fileName 文件名称
     */
    public native int Upgrade(long lUserId, String fileName);

    /************************************************************
     * 
     * @Title: CancelUpgrade
     * @Description: 取消升级
     * @param lUserId 用户标识id
     */
    public native int CancelUpgrade(long lUserId);

    /************************************************************
     * 
     * @Title: UploadOEMMp3
     * @Description: 上传音频文件
     * @param lUserId 用户标识id
     * @param fileName 文件名称
     */
    public native int UploadOEMMp3(long lUserId, String fileName);

    /************************************************************
     * 
     * @Title: UploadConf
     * @Description: 上传配置
     * @param lUserId 用户标识id
     * @param fileName 文件名称
     */
    public native int UploadConf(long lUserId, String fileName);

    /************************************************************
     * 
     * @Title: DownloadFile
     * @Description: 下载文件
     * @param lUserId 用户标识id
     * @param nType 类型
     * @param remoteName 远程名称
     * @param localName 本地名称
     */
    public native int DownloadFile(long lUserId, int nType, String remoteName, String localName);

    /************************************************************
     * 
     * @Title: MyDecrypt
     * @Description: 解密
     */
    public native int MyDecrypt(String cSha1Code, String signature);

    /************************************************************
     * 
     * @Title: ReplayControl
     * @Description: 重放控制
     * @param lRealhandle 实时监控句柄
     * @param lUserId 用户标识id 
     * @param lControlCode 重放代码
     */
    public native int ReplayControl(long lRealhandle, long lUserId, long lControlCode);

    /************************************************************
     * 
     * @Title: ReplayStartOrSeek
     */
    public native int ReplayStartOrSeek(long lRealhandle, long second);

    // ********************NATIVE**********************
    public interface IDirectConnectCB {
        /************************************************************
         * 
         * @Title: StatusEvent
         * @Description: 手机SDK状态回调
         */
        public int StatusEvent(long lUserId, int nStateCode, ByteBuffer pResponse);

        /************************************************************
         * 
         * @Title: AUXResponse
         * @Description: 远程控制回调
         */
        public int AUXResponse(long lUserId, int dwCommand, String pResponse);

        /************************************************************
         * 
         * @Title: RealData
         * @Description: 实时数据回调
         */
        public int RealData(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int nTicktime);

        /************************************************************
         * 
         * @Title: ReplayData
         * @Description: 历史录像数据回调
         */
        public int ReplayData(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int nTicktime);
    }

    /**
     * Called from native code by name and signature, so renaming this method or changing its
     * parameters breaks the callback. Returns -1 when no listener is set.
     */
    private int StatusEventCallBackJNI(long lUserId, int nStateCode, byte[] pResponse) {
        if (null == m_directConnectCB) {
            return -1;
        } else {
            // The response bytes are wrapped without copying and use the native byte order to
            // match the layout of the C structs.
            return m_directConnectCB.StatusEvent(lUserId, nStateCode, ByteBuffer.wrap(pResponse).order(ByteOrder.nativeOrder()));
        }
    }

    /**
     * Called from native code. Decodes the response as GB2312 and returns -1 if decoding or the
     * listener throws.
     */
    private int AuxResponseCallBackJNI(long lUserId, int dwCommand, byte[] pResponse) {
        if (null == m_directConnectCB) {
            return -1;
        } else {
            try {
                return m_directConnectCB.AUXResponse(lUserId, dwCommand, new String(pResponse, "gb2312"));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * Called from native code. The buffer is passed on unchanged with its length, dwBufSize.
     */
    private int RealDataCallBackJNI(long lRealPlayHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int nTicktime) {
        if (null == m_directConnectCB) {
            return -1;
        } else {
            return m_directConnectCB.RealData(lRealPlayHandle, dwDataType, pBuffer, dwBufSize, isKey, nTicktime);
        }
    }

    /**
     * Called from native code for recorded playback data, in the same way as live data.
     */
    private int ReplayDataCallBackJNI(long lRealPlayHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int isKey, int nTicktime) {
        if (null == m_directConnectCB) {
            return -1;
        } else {
            return m_directConnectCB.ReplayData(lRealPlayHandle, dwDataType, pBuffer, dwBufSize, isKey, nTicktime);
        }
    }
}
