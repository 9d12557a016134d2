/*
 * Converts a decoder description between Java fields and a fixed-size byte block. The block holds
 * a 32-byte protocol name, two 2-byte flags, a nested video block and a nested audio block, in
 * that order. Reading goes through createObjectByByteBuffer, which fills a fresh object from the
 * buffer's current position, and each nested class consumes its own part of the same buffer in
 * turn. Writing calls objectToByteBuffer on each nested object and copies the results into one
 * buffer sized by sizeOf. Strings are padded to fixed widths by getBufByLen and trimmed on read.
 */
package com.bravavio.ac18pro.module.lan_live_player.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Top-level block of SIZE bytes; videoParam and audioParam must both be set before writing, since
 * objectToByteBuffer calls into each.
 */
public class ADecoderParam {

    public static final int SIZE = 1024;
    /**
     * Reads fields in wire order and advances the buffer's position. Integer byte order comes from
     * the order already set on _buf, so the caller sets it first. The 32 name bytes are decoded
     * with the platform charset and trimmed, which strips zero padding: 5 name bytes followed by
     * 27 zeros read back as 5 characters.
     */
    public Object byteBufferToObject(ByteBuffer _buf) {
        byte ProtocolNameTemp[]=new byte[32];
        _buf.get(ProtocolNameTemp);
        ProtocolName=new String(ProtocolNameTemp).trim();
        bHaveVideo = _buf.getShort();
        bHaveAudio = _buf.getShort();
        // The nested readers run one after another on the same buffer, so each starts where the
        // previous one stopped; swapping them would misread both.
        videoParam = (VideoParam) VideoParam.createObjectByByteBuffer(_buf);
        audioParam = (AudioParam) AudioParam.createObjectByByteBuffer(_buf);
        return this;
    }
    public ByteBuffer objectToByteBuffer(ByteOrder order) {
        // The buffer is SIZE (1024) bytes, but the fields fill only 32 + 2 + 2 + 540 + 276 = 852
        // of them, so the rest stays zero.
        ByteBuffer _buf=ByteBuffer.allocate(this.sizeOf());
        _buf.order(order);

        // A name longer than 32 bytes overflows in getBufByLen, and the exception reaches the
        // caller because nothing catches it here.
        _buf.put(getBufByLen(ProtocolName.getBytes(),32));
        _buf.putShort(bHaveVideo);
        _buf.putShort(bHaveAudio);
        _buf.put(videoParam.objectToByteBuffer(order));
        _buf.put(audioParam.objectToByteBuffer(order));
        ((Buffer) _buf).rewind();
        // Rewound to position 0, so the caller or an outer put sees the whole block.
        return _buf;
    }
    public int sizeOf(){
        return SIZE;
    }
    public static Object createObjectByByteBuffer(ByteBuffer _buf) {
        ADecoderParam param = new ADecoderParam();
        return param.byteBufferToObject(_buf);
    }
    /**
     * Copies src into a zeroed buffer of exactly len bytes and rewinds it, so a following put
     * copies all len bytes. For example, 3 bytes with len 32 give those 3 bytes plus 29 zeros. A
     * source longer than len throws BufferOverflowException. The little-endian order has no
     * effect, because only raw bytes are put.
     */
    static ByteBuffer getBufByLen(byte[] src,int len){
        ByteBuffer _buf=ByteBuffer.allocate(len);
        _buf.order(ByteOrder.LITTLE_ENDIAN);
        _buf.put(src);
        ((Buffer) _buf).rewind();
        return _buf;
    }


/**
 * Video block: a 256-byte codec string, five 4-byte ints, a 256-byte string and a final int, read
 * and written in that order.
 */
public static class VideoParam{

	public static final int SIZE = 540;
	/**
	 * Consumes 256 + 5 * 4 + 256 + 4 = 536 bytes from the buffer's position.
	 */
	public Object byteBufferToObject(ByteBuffer _buf) {
		byte codecTemp[]=new byte[256];
		_buf.get(codecTemp);
		codec=new String(codecTemp).trim();
		width = _buf.getInt();
		height = _buf.getInt();
		colorbits = _buf.getInt();
		framerate = _buf.getInt();
		bitrate = _buf.getInt();
		byte vol_dataTemp[]=new byte[256];
		_buf.get(vol_dataTemp);
		vol_data=new String(vol_dataTemp).trim();
		vol_length = _buf.getInt();
		return this;
	}
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer _buf=ByteBuffer.allocate(this.sizeOf());
		_buf.order(order);

		// Unlike the other two writers, this one catches failures such as an over-long or null
		// string, prints them, and still returns the partly filled buffer.
		try {
			_buf.put(getBufByLen(codec.getBytes(),256));
			_buf.putInt(width);
			_buf.putInt(height);
			_buf.putInt(colorbits);
			_buf.putInt(framerate);
			_buf.putInt(bitrate);
			_buf.put(getBufByLen(vol_data.getBytes(),256));
			_buf.putInt(vol_length);
		} catch (Exception e) {
			e.printStackTrace();
		}

						((Buffer) _buf).rewind();
		return _buf;
	}
	public int sizeOf(){
		return SIZE;
	}
	/**
	 * Returns Object, so callers cast the result to VideoParam, as ADecoderParam does.
	 */
	public static Object createObjectByByteBuffer(ByteBuffer _buf) {
		VideoParam param = new VideoParam();		
		return param.byteBufferToObject(_buf);
	}
	@Override
	public String toString() {
		StringBuffer buffer=new StringBuffer();
		buffer.append("{NetSDK_VIDEO_PARAM:[");
					buffer.append("codec=");
			buffer.append(codec);
			buffer.append(",");
						buffer.append("width=");
			buffer.append(width);
			buffer.append(",");
						buffer.append("height=");
			buffer.append(height);
			buffer.append(",");
						buffer.append("colorbits=");
			buffer.append(colorbits);
			buffer.append(",");
						buffer.append("framerate=");
			buffer.append(framerate);
			buffer.append(",");
						buffer.append("bitrate=");
			buffer.append(bitrate);
			buffer.append(",");
						buffer.append("vol_data=");
			buffer.append(vol_data);
			buffer.append(",");
						buffer.append("vol_length=");
			buffer.append(vol_length);
			buffer.append(",");
							buffer.append(")]}");
		return buffer.toString();
	}
		
		/**
	 * 	 * 视频格式 	 */
			String codec;
	public String getCodec(){
		return codec;
	};
	public void setCodec(String value){
		codec=value;
	};
	
		/**
	 * 	 * 宽度 	 */
			int width;
	public int getWidth(){
		return width;
	};
	public void setWidth(int value){
		width=value;
	};
	
		/**
	 * 	 * 高度 	 */
			int height;
	public int getHeight(){
		return height;
	};
	public void setHeight(int value){
		height=value;
	};
	
		/**
	 * 	 * 颜色深度 	 */
			int colorbits;
	public int getColorbits(){
		return colorbits;
	};
	public void setColorbits(int value){
		colorbits=value;
	};
	
		/**
	 * 	 * 帧率 	 */
			int framerate;
	public int getFramerate(){
		return framerate;
	};
	public void setFramerate(int value){
		framerate=value;
	};
	
		/**
	 * 	 *	 * 码流 	 */
			int bitrate;
	public int getBitrate(){
		return bitrate;
	};
	public void setBitrate(int value){
		bitrate=value;
	};
	
		/**
	 * 	 *	 * VOL数据 	 */
			String  vol_data;
	public String getVol_data(){
		return vol_data;
	};
	public void setVol_data(String value){
		vol_data = value;
	};
	
		/**
	 * 	 *	 * VOL数据长度 	 */
			int vol_length;
	public int getVol_length(){
		return vol_length;
	};
	public void setVol_length(int value){
		vol_length=value;
	};
	
}

/**
 * Audio block: a 256-byte codec string followed by five 4-byte ints, 276 bytes in all, which
 * matches SIZE.
 */
public static class AudioParam{

	public static final int SIZE = 276;
	public Object byteBufferToObject(ByteBuffer _buf) {
		byte codecTemp[]=new byte[256];
		_buf.get(codecTemp);
		codec=new String(codecTemp).trim();
		samplerate = _buf.getInt();
		bitspersample = _buf.getInt();
		channels = _buf.getInt();
		framerate = _buf.getInt();
		bitrate = _buf.getInt();
		return this;
	}
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer _buf=ByteBuffer.allocate(this.sizeOf());
		_buf.order(order);

		// An over-long or null codec throws here, and the exception reaches the caller.
		_buf.put(getBufByLen(codec.getBytes(),256));
		_buf.putInt(samplerate);
		_buf.putInt(bitspersample);
		_buf.putInt(channels);
		_buf.putInt(framerate);
		_buf.putInt(bitrate);
		((Buffer) _buf).rewind();
		return _buf;
	}
	public int sizeOf(){
		return SIZE;
	}
	public static Object createObjectByByteBuffer(ByteBuffer _buf) {
		AudioParam param = new AudioParam();		
		return param.byteBufferToObject(_buf);
	}
	@Override
	public String toString() {
		StringBuffer buffer=new StringBuffer();
		buffer.append("{NetSDK_AUDIO_PARAM:[");
					buffer.append("codec=");
			buffer.append(codec);
			buffer.append(",");
						buffer.append("samplerate=");
			buffer.append(samplerate);
			buffer.append(",");
						buffer.append("bitspersample=");
			buffer.append(bitspersample);
			buffer.append(",");
						buffer.append("channels=");
			buffer.append(channels);
			buffer.append(",");
						buffer.append("framerate=");
			buffer.append(framerate);
			buffer.append(",");
						buffer.append("bitrate=");
			buffer.append(bitrate);
			buffer.append(",");
							buffer.append(")]}");
		return buffer.toString();
	}
		
		/**
	 * 	 * 音频格式 	 */
			String codec;
	public String getCodec(){
		return codec;
	};
	public void setCodec(String value){
		codec=value;
	};
	
		/**
	 * 	 * 采样率 	 */
			int samplerate;
	public int getSamplerate(){
		return samplerate;
	};
	public void setSamplerate(int value){
		samplerate=value;
	};
	
		/**
	 * 	 * 采样位数 	 */
			int bitspersample;
	public int getBitspersample(){
		return bitspersample;
	};
	public void setBitspersample(int value){
		bitspersample=value;
	};
	
		/**
	 * 	 * 通道数 	 */
			int channels;
	public int getChannels(){
		return channels;
	};
	public void setChannels(int value){
		channels=value;
	};
	
		/**
	 * 	 * 帧率 	 */
			int framerate;
	public int getFramerate(){
		return framerate;
	};
	public void setFramerate(int value){
		framerate=value;
	};
	
		/**
	 * 	 *	 * 位率 	 */
			int bitrate;
	public int getBitrate(){
		return bitrate;
	};
	public void setBitrate(int value){
		bitrate=value;
	};
	
}
		
		/**
	 * 	 * 协议 	 */
			String ProtocolName;
	public String getProtocolName(){
		return ProtocolName;
	};
	public void setProtocolName(String value){
		ProtocolName=value;
	};
	
		/**
	 * 	 * 是否有视频 	 */
			short bHaveVideo;
	public short getbHaveVideo(){
		return bHaveVideo;
	};
	public void setbHaveVideo(short value){
		bHaveVideo=value;
	};
	
		/**
	 * 	 * 是否有音频 	 */
			short bHaveAudio;
	public short getbHaveAudio(){
		return bHaveAudio;
	};
	public void setbHaveAudio(short value){
		bHaveAudio=value;
	};
	
		/**
	 * 	 * 视频参数 	 */
			VideoParam videoParam;
	public VideoParam getVideoParam(){
		return videoParam;
	};
	public void setVideoParam(VideoParam value){
		videoParam=value;
	};
	
		/**
	 * 	 * 音频参数 	 */
			AudioParam audioParam;
	public AudioParam getAudioParam(){
		return audioParam;
	};
	public void setAudioParam(AudioParam value){
		audioParam=value;
	};
	
}
