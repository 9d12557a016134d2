package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * What every SDK data object can do: turn itself into the XML text the device protocol sends
 * (and read it back), and map itself onto the little C struct layout the native library takes.
 * {@link AbstractDataSerialBase} gives the XML half; each struct-backed class supplies the binary
 * half.
 */
public interface IDataSerialBase
{
	/** This object as encoded XML bytes, or null if it cannot be written. */
	byte[] toXML();

	/** A list of objects as XML bytes under the root element rootName. */
	byte[] toXML(List<AbstractDataSerialBase> lstAry, String rootName);

	/** The object the XML bytes describe, or null. */
	Object fromXML(byte[] xml);

	/** The list the XML bytes describe, its root element being rootName. */
	Object fromXML(byte[] xml, String rootName);

	/** Fills this object from the struct at the buffer's position and returns it (null if there is no binary form). */
	Object byteBufferToObject(ByteBuffer buf);

	/** Size in bytes of the binary form (0 if there is none). */
	int sizeOf();

	/** The binary form of this object in the given byte order, positioned at 0 (null if there is none). */
	ByteBuffer objectToByteBuffer(ByteOrder byteOrder);
}
