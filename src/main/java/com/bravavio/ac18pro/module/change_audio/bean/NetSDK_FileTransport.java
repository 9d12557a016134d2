package com.bravavio.ac18pro.module.change_audio.bean;

import android.util.Base64;

import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;

import java.io.File;

/**
 * Messages of a file upload to a device over the private protocol: a start request (command
 * 1022, {@link PrivateProtocolUtil.Define#CMD_UP_LOAD_FILE_START}) naming the file and its length,
 * then data packets (command 99999, {@link PrivateProtocolUtil.Define#CMD_UP_LOAD_FILE_ING}) that
 * each carry one chunk, Base64 coded, with its offset; a packet of length 0 ends the transfer.
 */
public class NetSDK_FileTransport {

    /** File type of an alarm sound (MP3) that the device plays. */
    public static final int UPLOAD_OEM_MP3_FILE_TYPE = 6;

    /**
     * Every packet of the transfer carries this message type.
     */
    private static final String MSG_TYPE = "SYSTEM_CONTROL_MESSAGE";

    private NetSDK_FileTransport() {
    }

    /**
     * Body of the start request: the file's type, its name (the last part of filePath) and total
     * length in bytes.
     */
    public static String getStartSendXmlBody(int fileType, String filePath, long totalLen) {
        // Only the last path part is sent: /sdcard/a/alarm.mp3 gives FileName="alarm.mp3".
        return "<FileTransport FileType=\"" + fileType + "\" FileName=\"" + new File(filePath).getName()
                + "\" FileLength=\"" + totalLen + "\"/>";
    }

    /**
     * Start request of newer devices, which also keep a description of the sound (already in the
     * \\u escaped form of TranscodeUtils.getUnicode).
     */
    public static String getStartSendXmlBodyNewDevice(int fileType, String filePath, long totalLen, String unicodeDesc) {
        // A null description becomes an empty attribute rather than the text "null".
        return "<FileTransport FileType=\"" + fileType + "\" FileName=\"" + new File(filePath).getName()
                + "\" FileLength=\"" + totalLen + "\" UnicodeDesc=\"" + (unicodeDesc == null ? "" : unicodeDesc) + "\"/>";
    }

    /**
     * A whole data packet, ready for PrivateProtocolUtil.p2PSendXml: the first len bytes of data,
     * written at offset of the file being sent. len 0 makes the end packet.
     */
    public static byte[] getSendDataXml(int channel, long offset, byte[] data, int len) {
        // len is clamped to 0..data.length. A negative len or null data makes the end packet; len
        // 5000 with a 4096-byte buffer sends 4096 bytes.
        int n = Math.max(0, Math.min(len, data == null ? 0 : data.length));
        // NO_WRAP keeps the Base64 on one line. Every 3 bytes take 4 characters, so 4096 bytes
        // become 5464 characters.
        String payload = n == 0 ? "" : Base64.encodeToString(data, 0, n, Base64.NO_WRAP);
        // Length counts raw bytes, not Base64 characters.
        String body = "<FileData Offset=\"" + offset + "\" Length=\"" + n + "\">" + payload + "</FileData>";
        // getBytes uses the platform charset, which on Android is UTF-8.
        return PrivateProtocolUtil.generateAJNormalConfigString(channel, MSG_TYPE,
                PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_ING, body).getBytes();
    }
}
