/*
 * Builds a fixed REQUEST_PARAM XML element from x and y once, and returns it unchanged.
 */
package ipc.android.sdk.com;

public class NetSDK_positioning_3d {
	String sendStr;
	
	public NetSDK_positioning_3d(int x, int y) 
	{
		sendStr = "<REQUEST_PARAM\n" +
				"ptz_ctnrol_x=\""+x+"\"\nptz_ctnrol_y=\""+y+"\"\n/>";
	}
	public String toXmlString() 
	{
		return sendStr;
	}
}
