package ipc.android.sdk.Util;

/**
 * Byte arrays to and from hex text, as the device protocol carries non-ASCII OSD titles
 * ("E4BDA0" for the bytes E4 BD A0).
 */
public class BytesHexStrTranslate {

    private static final char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Two upper-case hex digits per byte; null gives "".
     */
    public static String bytesToHexFun1(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // The byte is widened to int with sign extension before the shift, so the & 0xf keeps
            // just the high nibble. For example, 0xE4 gives 14, which prints as 'E'.
            buf[index++] = HEX_CHAR[(b >>> 4) & 0xf];
            buf[index++] = HEX_CHAR[b & 0xf];
        }
        return new String(buf);
    }

    /**
     * The bytes a hex text stands for (either case). Null or empty text gives no bytes; an odd
     * trailing digit is dropped and a character that is not a hex digit counts as 0.
     */
    public static byte[] toBytes(String str) {
        if (str == null || str.trim().isEmpty()) {
            return new byte[0];
        }
        String hex = str.trim();
        // Integer division drops an odd last digit, so "ABC" gives one byte, 0xAB.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Character.digit returns -1 for a character that is not a hex digit, and Math.max
            // turns it into 0. For example, "G1" gives 0x01.
            bytes[i] = (byte) ((Math.max(high, 0) << 4) | Math.max(low, 0));
        }
        return bytes;
    }
}
