/*
 * Holds a frame's key-frame flag, its timestamp and an extra int, and converts them to and from a
 * 16-byte binary record laid out as int, then double, then int.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FRAME_EXTDATA extends AbstractDataSerialBase
{
	/**
	 * 是否为关键帧
	 */
	private int bIsKey;
	/**
	 * 时间戳
	 */
	private double timestamp;
	private int pUserData;
	public int getbIsKey()
	{
		return bIsKey;
	}

	public void setbIsKey(int bIsKey)
	{
		this.bIsKey = bIsKey;
	}

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Reads from the buffer's current position in the buffer's own byte order and advances 16
     * bytes. Fewer remaining bytes throw BufferUnderflowException.
     */
    @Override
	public Object byteBufferToObject(ByteBuffer buf)
	{
		this.bIsKey = buf.getInt();
        this.timestamp = buf.getDouble();
        this.pUserData = buf.getInt();
		return this;
	}

	@Override
	public int sizeOf()
	{
		return SIZE;
	}

	public static final int SIZE = 16;

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder)
	{
		ByteBuffer buf = ByteBuffer.allocate(SIZE);
		buf.order(byteOrder);

		buf.putInt(this.bIsKey);
        buf.putDouble(this.timestamp);
        buf.putInt(this.pUserData);

		// Rewinding puts the position back at 0, so the caller reads the record from its start.
		buf.rewind();
		return buf;
	}
	/**
	 * A static factory that returns a new instance filled from buf.
	 */
	public static Object createObjectByByteBuffer(ByteBuffer buf) {
		FRAME_EXTDATA obj = new FRAME_EXTDATA();
		return obj.byteBufferToObject(buf);
	}
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{FRAME_EXTDATA:[");
		sb.append("bIsKey=");
		sb.append(this.bIsKey);
		sb.append(",");
        sb.append("timestamp=");
        sb.append(this.timestamp);
		sb.append("]");
		sb.append("}");
		return sb.toString();
	}
}
