/*
 * Maps a fixed-size binary notification record to and from a ByteBuffer. The record holds a
 * 32-byte device identifier, a 4-byte int result and a 1440-byte info block. byteBufferToObject
 * reads these fields in that order from the buffer's current position and byte order.
 * objectToByteBuffer writes them in the same order, so both sides must agree on the layout.
 */
package ipc.android.sdk.com;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NotifyInfo extends AbstractDataSerialBase {
	/**
	 * The fields fill 32 + 4 + 1440 = 1476 bytes, so the last 4 of the 1480 bytes in a written
	 * buffer stay zero.
	 */
	public static final int SIZE = 1480;

	byte[] szDevId; // 设备唯一标识
	int nResult;// 通知事件类型
	byte[] szInfo;// 通知的数据

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		szDevId = new byte[32];
		byteBuffer.get(szDevId);
		nResult = byteBuffer.getInt();
		szInfo = new byte[1440];
		byteBuffer.get(szInfo);
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
		byteBuffer.order(byteOrder);
		byteBuffer.put(getBufByLen(szDevId, 32));
		byteBuffer.putInt(nResult);
		byteBuffer.put(getBufByLen(szInfo, 1440));
		((Buffer) byteBuffer).rewind();
		
		return byteBuffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public NotifyInfo() {
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		return new NotifyInfo().byteBufferToObject(byteBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NotifyInfo:[");

		sb.append("szDevId=").append(new String(szDevId).trim()).append(".,");
		sb.append("nResult=").append(nResult).append(",");
		sb.append("szInfo=").append(new String(szInfo).trim()).append("]}");

		return sb.toString();
	}
	
	
	

	public NotifyInfo(byte[] szDevId, int nResult, byte[] szInfo) {
		super();
		this.szDevId = szDevId;
		this.nResult = nResult;
		this.szInfo = szInfo;
	}

	public byte[] getSzDevId() {
		return szDevId;
	}

	public void setSzDevId(byte[] szDevId) {
		this.szDevId = szDevId;
	}

	public int getnResult() {
		return nResult;
	}

	public void setnResult(int nResult) {
		this.nResult = nResult;
	}

	public byte[] getSzInfo() {
		return szInfo;
	}

	public void setSzInfo(byte[] szInfo) {
		this.szInfo = szInfo;
	}

	public String getNotifyStr() {
        // The info block is decoded with the platform default charset, and trim drops the trailing
        // NUL padding together with spaces.
        return new String(szInfo).trim();
    }
	
	
}
