/*
 * Pairs a ByteBuffer of audio bytes with a count of valid bytes, and formats byte arrays as text
 * for logging.
 */
package com.bravavio.ac18pro.module.lan_device.audio;

import java.nio.ByteBuffer;

public class AudioBuffer {
	public ByteBuffer mAudioBuf;
	/**
	 * Number of valid bytes in the buffer; the playback code passes it as the length to play, so
	 * it can be less than the array size.
	 */
	public int mDataLen;

	public AudioBuffer(ByteBuffer audioBuf, int len) {
		mAudioBuf = audioBuf;
		mDataLen = len;
	}

	/**
	 * Builds "[1,2," and then appends ",]" to get "[1,2,,]". replaceAll then removes ",," to give
	 * "[1,2]". A null array gives "". An empty array gives "[,]", which contains no ",," and is
	 * returned unchanged.
	 */
	public static String bytes2String(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (byte aByte : bytes) {
			sb.append(Byte.toString(aByte));
			sb.append(",");
		}
		sb.append(",]");
		return sb.toString().replaceAll(",,", "");
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("AudioBuffer@[");
		sb.append("mDataLen=");
		sb.append(mDataLen);
		sb.append(",");
		sb.append("mAudioBuf=");
		// ByteBuffer.array() throws for a buffer without an accessible backing array. It also
		// prints the whole array, not just the first mDataLen bytes.
		sb.append(bytes2String(mAudioBuf.array()));
		sb.append("]");
		return sb.toString();
	}
}
