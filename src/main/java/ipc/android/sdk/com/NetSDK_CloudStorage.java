/*
 * Builds a REQUEST_PARAM XML element, spread over three lines, whose cloud_storage attribute holds
 * the given integer.
 */
package ipc.android.sdk.com;

public class NetSDK_CloudStorage {
	String sendStr;
	
	public NetSDK_CloudStorage(int type) {
		sendStr = "<REQUEST_PARAM\n" +
				"cloud_storage=\"" + type + "\"\n" + "/>";
	}
	
	public String toXmlString() {
		return sendStr;
	}
}
