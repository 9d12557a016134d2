/*
 * Audio encoding parameters that convert to and from a 276-byte binary record: a 256-byte
 * zero-padded codec name followed by five ints for sample rate, bits per sample, channels, frame
 * rate and bit rate. objectToByteBuffer writes this layout in a byte order the caller chooses, and
 * byteBufferToObject reads it back in the buffer's own order. createObjectByByteBuffer builds a
 * fresh instance from a buffer.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

 public class NetSDK_AUDIO_PARAM extends AbstractDataSerialBase
{	

     /** 编码算法 */
    String codec;
    
	/** 采样率 */
    int samplerate;
    
	/** 比特/样本 */
    int bitspersample;
    
	/** 声道数 */
    int channels;
    
	/** 帧率 */
    int framerate;
    
	/** 比特率 */
    int bitrate;

	@Override
	public Object byteBufferToObject(ByteBuffer buf)
	{
        // Always consumes exactly 256 bytes for the codec, so the ints that follow stay aligned.
        byte[] temp = new byte[256];
        buf.get(temp);
        // Decodes with the platform charset, and trim drops the zero padding. For example, "AAC"
        // followed by 253 zero bytes becomes "AAC".
        this.codec = new String(temp).trim();
    
		this.samplerate = buf.getInt();
    
		this.bitspersample = buf.getInt();
    
		this.channels = buf.getInt();
    
		this.framerate = buf.getInt();
    
		this.bitrate = buf.getInt();

		return this;
	}

	@Override
	public int sizeOf()
	{
		return SIZE;
	}

	/**
	 * 256 codec bytes plus five 4-byte ints gives 256 + 20 = 276.
	 */
	public static final int SIZE = 276;

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder)
	{
		ByteBuffer buf = ByteBuffer.allocate(SIZE);
		buf.order(byteOrder);

        // getBufByLen pads the codec to 256 bytes. A codec longer than 256 bytes in the platform
        // charset throws BufferOverflowException, and a null codec throws NullPointerException.
        buf.put(getBufByLen(this.codec.getBytes(),256));
    
		buf.putInt(this.samplerate);
    
		buf.putInt(this.bitspersample);
    
		buf.putInt(this.channels);
    
		buf.putInt(this.framerate);
    
		buf.putInt(this.bitrate);

		// Rewinds so the record can be read from position 0.
		buf.rewind();
		return buf;
	}
	public static Object createObjectByByteBuffer(ByteBuffer buf) {
		NetSDK_AUDIO_PARAM obj = new NetSDK_AUDIO_PARAM();
		return obj.byteBufferToObject(buf);
	}
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{NetSDK_AUDIO_PARAM:[");
		sb.append("codec=");
		sb.append(this.codec);
		sb.append(",");
        sb.append("samplerate=");
        sb.append(this.samplerate);
        sb.append(",");
        sb.append("bitspersample=");
        sb.append(this.bitspersample);
        sb.append(",");
        sb.append("channels=");
        sb.append(this.channels);
        sb.append(",");
        sb.append("framerate=");
        sb.append(this.framerate);
        sb.append(",");
        sb.append("bitrate=");
        sb.append(this.bitrate);
        sb.append(",");
        sb.append(")]");
		sb.append("}");
		return sb.toString();
	}
		
	
     /** 编码算法 */
    public String getCodec()
    {
        return this.codec;
    }
 
    public void setCodec(String codec)
    {
        this.codec = codec;
    }
     /** 采样率 */
    public int getSamplerate()
    {
        return this.samplerate;
    }
 
    public void setSamplerate(int samplerate)
    {
        this.samplerate = samplerate;
    }
     /** 比特/样本 */
    public int getBitspersample()
    {
        return this.bitspersample;
    }
 
    public void setBitspersample(int bitspersample)
    {
        this.bitspersample = bitspersample;
    }
     /** 声道数 */
    public int getChannels()
    {
        return this.channels;
    }
 
    public void setChannels(int channels)
    {
        this.channels = channels;
    }
     /** 帧率 */
    public int getFramerate()
    {
        return this.framerate;
    }
 
    public void setFramerate(int framerate)
    {
        this.framerate = framerate;
    }
     /** 比特率 */
    public int getBitrate()
    {
        return this.bitrate;
    }
 
    public void setBitrate(int bitrate)
    {
        this.bitrate = bitrate;
    }
}
