/*
 * Maps a fixed-size binary video-parameter record to fields and back with java.nio buffers.
 * byteBufferToObject reads from the buffer's current position in that buffer's own byte order.
 * objectToByteBuffer writes the same layout into a new buffer in the order passed in, so the two
 * round-trip when both sides use one order.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_VIDEO_PARAM extends AbstractDataSerialBase {
	/**
	 * 256 codec bytes, five 4-byte ints, 256 vol_data bytes and two 4-byte ints: 256 + 20 + 256 +
	 * 8 = 540.
	 */
	public static final int SIZE = 256 + 5 * 4 + 256 + 2 * 4;
	/**
	 * 媒体流编码格式
	 */
	String codec; // 256
	/** 图像宽度 */
	int width;
	/** 图像高度 */
	int height;
	/** 颜色深度 */
	int colorbits;
	/** 帧率 */
	int framerate;
	/** 视频流bit率 */
	int bitrate;
	/** VOL(辅助数据) */
	String vol_data; // 256
	/** VOL信息长度 */
	int vol_length;
	/** 视频播放时长 */
	int duration;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		// Always consumes 256 bytes, decoded with the platform default charset; trim drops the NUL
		// padding because it removes every char at or below a space.
		byte[] byteData = new byte[256];
		byteBuffer.get(byteData);
		this.codec = new String(byteData).trim();

		// Uses the order already set on the incoming buffer, so the caller must set it before
		// reading.
		this.width = byteBuffer.getInt();
		this.height = byteBuffer.getInt();
		this.colorbits = byteBuffer.getInt();
		this.framerate = byteBuffer.getInt();
		this.bitrate = byteBuffer.getInt();

		byteData = new byte[256];
		byteBuffer.get(byteData);
		this.vol_data = new String(byteData).trim();

		this.vol_length = byteBuffer.getInt();

		this.duration = byteBuffer.getInt();

		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		// If codec or vol_data is null, the exception is printed and the buffer is still returned,
		// with the unwritten bytes left at zero.
		try {
			buffer.put(getBufByLen(this.codec.getBytes(), 256));
			buffer.putInt(this.width);
			buffer.putInt(this.height);
			buffer.putInt(this.colorbits);
			buffer.putInt(this.framerate);
			buffer.putInt(this.bitrate);
			buffer.put(getBufByLen(this.vol_data.getBytes(), 256));
			buffer.putInt(this.vol_length);
			buffer.putInt(this.duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rewinds to position 0 so the caller can read all 540 bytes.
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		return new NetSDK_VIDEO_PARAM().byteBufferToObject(byteBuffer);
	}

	public String toString() {
		// NetSDK_VIDEO_PARAM对象内容打印串设置
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("{" + NetSDK_VIDEO_PARAM.class.getSimpleName() + ":");
		strBuffer.append("[");
		strBuffer.append("codec=" + codec).append(",");
		strBuffer.append("width=" + width).append(",");
		strBuffer.append("height=" + height).append(",");
		strBuffer.append("colorbits=" + colorbits).append(",");
		strBuffer.append("framerate=" + framerate).append(",");
		strBuffer.append("bitrate=" + bitrate).append(",");
		strBuffer.append("vol_data=" + vol_data).append(",");
		strBuffer.append("vol_length=" + vol_length).append(",");
		strBuffer.append(")]");
		strBuffer.append("}");
		return strBuffer.toString();
	}

	public String getCodec() {
		return codec;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getColorbits() {
		return colorbits;
	}

	public void setColorbits(int colorbits) {
		this.colorbits = colorbits;
	}

	public int getFramerate() {
		return framerate;
	}

	public void setFramerate(int framerate) {
		this.framerate = framerate;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public String getVol_data() {
		return vol_data;
	}

	public void setVol_data(String vol_data) {
		this.vol_data = vol_data;
	}

	public int getVol_length() {
		return vol_length;
	}

	public void setVol_length(int vol_length) {
		this.vol_length = vol_length;
	}

	public int getDuration() {
		return duration;
	}

}
