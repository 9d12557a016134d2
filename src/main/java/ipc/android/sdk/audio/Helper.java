package ipc.android.sdk.audio;

/**
 * Small helpers of the talk (audio send) connection.
 */
class Helper {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * The bytes as upper-case hex, one space between bytes ("0A FF 10"), for logging protocol
     * headers; null gives "".
     */
    static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // The byte is sign-extended by >>, so the & 0xF keeps only its high nibble. For
            // example, the byte -1 prints as "FF".
            sb.append(HEX[(bytes[i] >> 4) & 0xF]).append(HEX[bytes[i] & 0xF]);
        }
        return sb.toString();
    }
}
