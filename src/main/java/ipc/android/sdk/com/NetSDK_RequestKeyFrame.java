/*
 * The constructor builds, once, a fixed REQUEST_PARAM asking camera 0 for a key frame on the given
 * stream; toXmlString returns it.
 */
package ipc.android.sdk.com;

/**设备端强制发送I帧请求*/
public class NetSDK_RequestKeyFrame
{
	String sendStr;
	/**
	 * 构造函数
	 * @param streamNo 请求一帧 0：主码流；1：次码流
	 */
	public NetSDK_RequestKeyFrame(int streamNo){
		StringBuilder sb = new StringBuilder("<REQUEST_PARAM\n");
		sb.append("Camera=\"0\"\n");
		sb.append("Stream=\"" + streamNo + "\"\n");
		sb.append("/>");
		sendStr = sb.toString();
	}
	public String toXmlString(){
		return sendStr;
	}
}
