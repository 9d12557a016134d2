package ipc.android.sdk.com;

/**设备端驱离（声光警告）请求*/
public class NetSDK_ScareOff
{
	String sendStr;
	/**
	 * 构造函数
	 * @param play_sound 播放声音
	 * @param led_on 白炽灯
	 * @param timeSec 时间
	 */
	public NetSDK_ScareOff(int play_sound,int led_on, int timeSec){
		// All three values are written as given, unchecked; timeSec goes out as the time
		// attribute.
		StringBuilder sb = new StringBuilder("<REQUEST_PARAM\n");
		sb.append("play_sound=\"" + play_sound + "\"\n");
		sb.append("led_on=\"" + led_on + "\"\n");
		sb.append("time=\"" + timeSec + "\"\n/>");
		sendStr = sb.toString();
	}
	public String toXmlString(){
		return sendStr;
	}
}
