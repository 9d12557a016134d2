/*
 * Converts a C-style byte array to a String, cutting at the first zero byte if there is one,
 * otherwise decoding every byte.
 */
package ipc.android.sdk.Util;

public class CStringUtil {

    /**
     * 从C语言的char类型转换为java 的string类型
     */
    public static String bytesToString(byte[] s){
        int cnt = 0;
        boolean findEndMaker = false;
        for (byte b : s) {
            if (b == 0) {
                findEndMaker = true;
                break;
            }

            cnt++;
        }
        if (findEndMaker)return new String(s,0, cnt);
        else return new String(s);
    }


}
