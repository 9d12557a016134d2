/*
 * Builds a single self-closing REQUEST_PARAM XML element whose appType attribute holds the given
 * integer.
 */
package ipc.android.sdk.com;

public class NetSDK_AppType {
    String sendStr;

    public NetSDK_AppType(int type) {
        sendStr = "<REQUEST_PARAM appType=\"" + type + "\" />";

    }

    public String toXmlString() {
        return sendStr;
    }

}
