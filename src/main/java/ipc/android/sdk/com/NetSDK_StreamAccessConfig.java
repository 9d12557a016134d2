/*
 * Holds five int settings of the stream access server and converts them to and from a fixed
 * 20-byte binary block. Each field takes one 4-byte int, in the order auth, videoPort,
 * rtpoverrtsp, ptzPort, webPort. byteBufferToObject and objectToByteBuffer must keep that same
 * order, and SIZE must stay equal to five times four bytes. toString and the accessors only read
 * or set the fields.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 终端流接入服务器配置信息
 */
public class NetSDK_StreamAccessConfig extends AbstractDataSerialBase {

    /**
     * 结构体长度
     */
    public static final int SIZE = 20;

    /**
     * 1:使用鉴权服务器 ,0:直连视频服务器
     */
    private int auth;

    /**
     * 视频端口
     */
    private int videoPort;

    /**
     * 视频端口（rtp over rtsp）
     */
    private int rtpoverrtsp;

    /**
     * 云台控制端口
     */
    private int ptzPort;

    /**
     * WEB服务端口
     */
    private int webPort;


    /**
     * Reads five ints from the buffer's current position in whatever byte order the caller already
     * set on it, and advances the position by 20. If fewer than 20 bytes remain, getInt throws
     * BufferUnderflowException. Returns this so the call can be chained.
     */
    @Override
    public Object byteBufferToObject(ByteBuffer byteBuffer) {
        // 1.使用鉴权服务器 ,0:直连视频服务器
        this.auth = byteBuffer.getInt();
        //2.视频端口
        this.videoPort = byteBuffer.getInt();
        //3.视频端口（rtp over rtsp）
        this.rtpoverrtsp = byteBuffer.getInt();
        //4.云台控制端口
        this.ptzPort = byteBuffer.getInt();
        //5.WEB服务端口
        this.webPort = byteBuffer.getInt();
        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer byteBufferTemp = ByteBuffer.allocate(SIZE);
        // The caller picks the order so the block matches the peer's layout; the default
        // ByteBuffer order would be big-endian.
        byteBufferTemp.order(byteOrder);
        byteBufferTemp.putInt(this.auth);
        byteBufferTemp.putInt(this.videoPort);
        byteBufferTemp.putInt(this.rtpoverrtsp);
        byteBufferTemp.putInt(this.ptzPort);
        byteBufferTemp.putInt(this.webPort);
        // Rewinding puts the position back to 0 so the caller reads the block from its start;
        // without it the position would sit at 20, which is the limit.
        byteBufferTemp.rewind();
        return byteBufferTemp;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    /**
     * 根据ByteBuffer内容创建NetSDK_StreamAccessConfig实例
     */
    public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
        // Always fills a new instance, so the returned object is never shared with an earlier one.
        Object object = new NetSDK_StreamAccessConfig().byteBufferToObject(byteBuffer);
        return object;
    }

    @Override
    public String toString() {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("{NetSDK_StreamAccessConfig:[");
        sBuffer.append("auth=").append(this.auth);
        sBuffer.append(",").append("videoPort=").append(this.videoPort);
        sBuffer.append(",").append("rtpoverrtsp=").append(this.rtpoverrtsp);
        sBuffer.append(",").append("ptzPort=").append(this.ptzPort);
        sBuffer.append(",").append("webPort=").append(this.webPort);
        sBuffer.append("]}");
        return sBuffer.toString();
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public int getRtpoverrtsp() {
        return rtpoverrtsp;
    }

    public void setRtpoverrtsp(int rtpoverrtsp) {
        this.rtpoverrtsp = rtpoverrtsp;
    }

    public int getPtzPort() {
        return ptzPort;
    }

    public void setPtzPort(int ptzPort) {
        this.ptzPort = ptzPort;
    }

    public int getWebPort() {
        return webPort;
    }

    public void setWebPort(int webPort) {
        this.webPort = webPort;
    }
}//NetSDK_StreamAccessConfig
