/*
 * Base for SDK data objects that turn themselves into GB2312-encoded XML and back through one
 * XStream instance each, and that subclasses extend with fixed-size binary layouts. The
 * constructor sets up the aliases and type permissions. toXML encodes the text built by
 * toXMLString, and fromXML decodes bytes before parsing. Both directions collapse double
 * underscores. The binary methods here return null or 0 unless a subclass overrides them.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@XStreamAlias("AbstractDataSerialBase")
public abstract class AbstractDataSerialBase implements IDataSerialBase
{
	/**
	 * 变量定义
	 * */
	@XStreamOmitField
	protected String mDefaultEncodeName = "GB2312";
	@XStreamOmitField
	protected Charset mDefaultCharset = Charset.forName(mDefaultEncodeName);
	@XStreamOmitField
	protected XStream mXStream;
	@XStreamOmitField
	protected boolean mIsAddHead = true;
	@XStreamOmitField
	protected String mDefaultHead = "<?xml version=\"1.0\" encoding=\""
			+ mDefaultEncodeName + "\"?>\n";	

	public AbstractDataSerialBase()
	{
		// The name coder is given "_" as its underscore replacement, so field names that contain
		// underscores are not doubled in the output.
		mXStream = new XStream(new DomDriver(mDefaultEncodeName,
				new XmlFriendlyNameCoder("_-", "_")));
		mXStream.alias(this.getClass().getSimpleName(), this.getClass());
		mXStream.autodetectAnnotations(true);
		// Permissions first deny every type, then admit null, primitives, String, collections,
		// maps, subclasses of this base and any class in this package or its subpackages. XStream
		// throws when it reads any other type.
		mXStream.addPermission(NoTypePermission.NONE);
		mXStream.addPermission(NullPermission.NULL);
		mXStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		mXStream.allowTypes(new Class[] { String.class });
		mXStream.allowTypeHierarchy(Collection.class);
		mXStream.allowTypeHierarchy(Map.class);
		mXStream.allowTypeHierarchy(AbstractDataSerialBase.class);
		mXStream.allowTypesByWildcard(new String[] {
				AbstractDataSerialBase.class.getPackage().getName() + ".**" });
	}

	protected boolean haveHead(String xml)
	{
		// A null string counts as having no header, and the header may appear anywhere in the
		// text.
		return ((xml == null) ? -1 : xml.indexOf(mDefaultHead)) >= 0;
	}

	public void addHead(boolean isAdd)
	{
		mIsAddHead = isAdd;
	}
		
	public String toXMLString()
	{
		String str = null;
		if (mXStream == null)
			return str;
		str = mXStream.toXML(this);
		if (str != null)
		{
			// Any remaining double underscore becomes a single one, and fromXML applies the same
			// collapse before it parses.
			str = str.replaceAll("__", "_");
			if (mIsAddHead)
			{
				if(haveHead(str) == false)
				{				
					str = mDefaultHead + str;
				}
			}
		}
		return str;
	}

	public String toXMLString(List<AbstractDataSerialBase> lstAry,String rootName)
	{
		if (mXStream == null)
			return null;
		// The alias stays registered on this instance's XStream, so later list calls and fromXML
		// also see it.
		mXStream.alias(rootName, List.class);
		String str = mXStream.toXML(lstAry);
		if (str != null)
		{
			str = str.replaceAll("__", "_");
			if (mIsAddHead)
			{
				if (haveHead(str) == false)
				{
					str = mDefaultHead + str;
				}
			}
		}
		return str;
	}
	
	@Override
	public byte[] toXML()
	{
		String str = toXMLString();
		if(str == null)
		{
			return null;
		}
		return str.getBytes(mDefaultCharset);
	}
	
	@Override
	public byte[] toXML(List<AbstractDataSerialBase> lstAry,String rootName)
	{
		String str = toXMLString(lstAry,rootName);
		if(str == null)
		{
			return null;
		}
		return str.getBytes(mDefaultCharset);
	}
	
	@Override
	public Object fromXML(byte[] xml)
	{
		Object obj = null;
		if (mXStream == null || xml == null)
			return obj;
		String str = new String(xml, mDefaultCharset);
		str = str.replaceAll("__", "_");
		obj = mXStream.fromXML(str);
		return obj;
	}
	
	@Override
	public Object fromXML(byte[] xml,String rootName)
	{
		Object obj = null;
		if (mXStream == null || xml == null)
			return obj;
		String str = new String(xml, mDefaultCharset);
		str = str.replaceAll("__", "_");
		mXStream.alias(rootName, List.class);
		// Registering Device lets a list of Device elements be read back as Device objects, and
		// the caller casts the returned Object.
		mXStream.alias("Device", Device.class);
		obj = mXStream.fromXML(str);
		return obj;
	}

	@Override
	public Object byteBufferToObject(ByteBuffer buf)
	{
		return null;
	}

	@Override
	public int sizeOf()
	{
		return 0;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder)
	{
		return null;
	}
	
	/**
	 * Copies bytes into a zero-filled buffer of exactly len bytes and rewinds it, so a caller's
	 * put copies all len bytes. For example, 4 bytes with len 256 give those 4 bytes followed by
	 * 252 zeros. Passing more bytes than len throws BufferOverflowException.
	 */
	protected ByteBuffer getBufByLen(byte[] bytes, int len)
	{
		ByteBuffer buf = ByteBuffer.allocate(len);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		buf.put(bytes);
		buf.rewind();
		return buf;
	}
}
