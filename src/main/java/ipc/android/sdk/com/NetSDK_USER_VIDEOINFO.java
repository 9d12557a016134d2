package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * How a live stream is to be opened (the USER_VIDEOINFO struct RealPlay takes as its last
 * argument): the RTSP/media port, TCP (1) or UDP (0) transport, and which stream of the device
 * (the main or sub stream number). Three 32-bit ints, in that order.
 */
public class NetSDK_USER_VIDEOINFO extends AbstractDataSerialBase {
	/**
	 * This must match the native struct: three 4-byte ints, 12 bytes in all.
	 */
	public static final int SIZE = 3 * 4;

	/** 视频端口 */
	int nVideoPort;
	/** 是否TCP传输: 1 TCP, 0 UDP */
	int bIsTcp;
	/** 码流通道 */
	int nVideoChannle;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		// The ints are read in the buffer's own byte order, and the position advances by SIZE. The
		// field order must stay the same as in objectToByteBuffer.
		this.nVideoPort = byteBuffer.getInt();
		this.bIsTcp = byteBuffer.getInt();
		this.nVideoChannle = byteBuffer.getInt();
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		// The order is set before the puts. Without it they would be written big-endian, the
		// ByteBuffer default.
		buffer.order(byteOrder);
		buffer.putInt(this.nVideoPort);
		buffer.putInt(this.bIsTcp);
		buffer.putInt(this.nVideoChannle);
		// Rewinding lets the caller read from 0. The buffer is full, so its limit stays SIZE.
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public String toString() {
		return "{" + NetSDK_USER_VIDEOINFO.class.getSimpleName() + ":[nVideoPort=" + nVideoPort
				+ ",bIsTcp=" + bIsTcp + ",nVideoChannle=" + nVideoChannle + "]}";
	}

	public void setnVideoPort(int nVideoPort) {
		this.nVideoPort = nVideoPort;
	}

	public void setbIsTcp(int bIsTcp) {
		this.bIsTcp = bIsTcp;
	}

	public void setnVideoChannle(int nVideoChannle) {
		this.nVideoChannle = nVideoChannle;
	}
}
