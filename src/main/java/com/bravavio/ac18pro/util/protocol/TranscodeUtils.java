package com.bravavio.ac18pro.util.protocol;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text conversions of the private protocol. The protocol's XML travels as GB2312 and its values
 * are written unescaped, so texts a user types (OSD titles, sound descriptions) are carried in a
 * plain ASCII form: titles as the hex digits of their UTF-8 bytes, descriptions as \\uXXXX
 * escapes of their UTF-16 units.
 */
public class TranscodeUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private TranscodeUtils() {
    }

    /** Hex digits of the UTF-8 bytes, e.g. "Gate 1" -> "476174652031". */
    public static String encodeTitle(String title) {
        if (title == null) {
            return "";
        }
        byte[] bytes = title.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift undoes the sign of Java bytes: 0xE4 is -28, -28 >> 4 is -2,
            // and -2 & 0x0F is 14, giving "E".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Reverse of {@link #encodeTitle}. A value that is not an even run of hex digits (a device
     * that sent the title as plain text) is returned unchanged; null gives "".
     */
    public static String decodeTitle(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        // Only the trimmed copy is tested and decoded; a value that fails the test comes back
        // untrimmed.
        String s = encoded.trim();
        // A plain title made only of an even number of hex digits, such as "BEEF", also passes and
        // is decoded as bytes.
        if (s.length() % 2 != 0 || !s.matches("[0-9A-Fa-f]+")) {
            return encoded;
        }
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        // Bytes that are not valid UTF-8 turn into U+FFFD replacement characters rather than an
        // exception.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** "Door bell" -> "\\u0044\\u006f..." : every UTF-16 unit as a \\u escape of 4 hex digits. */
    public static String getUnicode(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length() * 6);
        for (int i = 0; i < str.length(); i++) {
            // The hex is lowercase. A character outside the BMP is written as two escapes, one per
            // surrogate.
            sb.append("\\u").append(String.format("%04x", (int) str.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Reverse of {@link #getUnicode}: \\uXXXX escapes become their characters, any other
     * character is kept as it is.
     */
    public static String parseUnicodeToStr(String unicode) {
        if (TextUtils.isEmpty(unicode)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < unicode.length()) {
            if (i + 6 <= unicode.length() && unicode.charAt(i) == '\\' && (unicode.charAt(i + 1) == 'u' || unicode.charAt(i + 1) == 'U')) {
                String hex = unicode.substring(i + 2, i + 6);
                try {
                    sb.append((char) Integer.parseInt(hex, 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                    // not an escape: falls through and keeps the backslash
                }
            }
            sb.append(unicode.charAt(i));
            i++;
        }
        return sb.toString();
    }

    /**
     * A device path whose GB2312 bytes were read as single-byte characters, read again as GB2312
     * (e.g. Chinese file names in the sound list). A string with characters above 0xFF is already
     * proper text and is returned as it is.
     */
    public static String gb2312ToUtf8(String str) {
        if (TextUtils.isEmpty(str)) {
            // Unlike the other methods, null stays null here.
            return str;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 0xFF) {
                return str;
            }
        }
        // ISO-8859-1 maps each char from 0 to 0xFF back to the one byte it came from; those bytes
        // are then decoded as GB2312.
        return new String(str.getBytes(StandardCharsets.ISO_8859_1), Charset.forName("GB2312"));
    }
}
