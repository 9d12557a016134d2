/*
 * Binary message that pairs a stream id with video parameters: an 8-byte long followed by the
 * nested NetSDK_VIDEO_PARAM record, with an output size of at least SIZE bytes.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_VIDEO_STATE_MSG_PARAM extends AbstractDataSerialBase {
	public static final int SIZE = 540;
	private long stream_id;
	private NetSDK_VIDEO_PARAM video_param;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		// Reads the long in the buffer's byte order, so the caller must set the order first; the
		// nested object then consumes the following bytes.
		this.stream_id = byteBuffer.getLong();
		this.video_param = new NetSDK_VIDEO_PARAM();
		this.video_param.byteBufferToObject(byteBuffer);
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		// video_param must be non-null here.
		ByteBuffer videoBuffer = this.video_param.objectToByteBuffer(byteOrder);
		// Allocates at least SIZE bytes; for example, 500 video bytes give max(540, 508) = 540,
		// and the last 32 bytes stay zero.
		ByteBuffer buffer = ByteBuffer.allocate(Math.max(SIZE, 8 + videoBuffer.remaining()));
		// Must come before putLong so the stream id is written in the requested order.
		buffer.order(byteOrder);
		buffer.putLong(this.stream_id);
		// Copies the video bytes from their current position and advances that buffer to its
		// limit.
		buffer.put(videoBuffer);
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		return new NetSDK_VIDEO_STATE_MSG_PARAM().byteBufferToObject(byteBuffer);
	}

	public String toString() {
		// NetSDK_VIDEO_STATE_MSG_PARAM对象内容打印串设置
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("{" + NetSDK_VIDEO_STATE_MSG_PARAM.class.getSimpleName() + ":");
		strBuffer.append("[");
		strBuffer.append("stream_id=" + stream_id).append(",");
		strBuffer.append("video_param=" + video_param).append(",");
		strBuffer.append(")]");
		strBuffer.append("}");
		return strBuffer.toString();
	}

	public long getStream_id() {
		return stream_id;
	}

	public void setStream_id(long stream_id) {
		this.stream_id = stream_id;
	}

	public NetSDK_VIDEO_PARAM getVideo_param() {
		return video_param;
	}

	public void setVideo_param(NetSDK_VIDEO_PARAM video_param) {
		this.video_param = video_param;
	}

}
