/*
 * Holds the wired LAN settings (MAC, DHCP flag, IP, mask, gateway, two DNS servers) and converts
 * them both ways between a fixed-size binary record and a LANConfig XML element. The binary path
 * reads and writes the fields in one fixed order, each string as a 256-byte slot and the DHCP flag
 * as a 4-byte int. The XML path uses the inherited mXStream with InnerConverter, which maps each
 * field to an attribute. fromXML and toXMLString both register that converter and alias before
 * each use.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_LANConfig extends AbstractDataSerialBase {

	/**
	 * Six 256-byte string slots plus one 4-byte int: 6 × 256 + 4 = 1540, the exact size both byte
	 * methods consume or produce.
	 */
	public final static int SIZE = 1540;
	
	/**
	 * 有线网卡的MAC地址
	 */
	private String MACAddress;
	
	/**
	 * DHCP使能
	 */
	private int dhcpEnable;
	
	/**
	 * IP地址
	 */
	private String IPAddress;
	
	/**
	 * 子网掩码
	 */
	private String netMask;
	
	/**
	 * 网关地址
	 */
	private String gateWay;
	
	/**
	 * 首选DNS
	 */
	private String DNS1;
	
	/**
	 * 备用DNS
	 */
	private String DNS2;

	/**
	 * Reads from the buffer's current position and advances it by 1540 bytes, taking the int in
	 * the buffer's own byte order. Fewer remaining bytes raise BufferUnderflowException. It fills
	 * this instance and returns it.
	 */
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		/*mac地址*/
		
		byte[] tmpByte = new byte[256];
		byteBuffer.get(tmpByte);
		// Bytes decode with the platform default charset, and trim drops the zero padding because
		// String.trim strips every char at or below a space, NUL included.
		this.MACAddress = new String(tmpByte).trim();
		
		this.dhcpEnable = byteBuffer.getInt();
		
		tmpByte = new byte[256];
		byteBuffer.get(tmpByte);
		this.IPAddress = new String(tmpByte).trim();
		
		tmpByte = new byte[256];
		byteBuffer.get(tmpByte);
		this.netMask = new String(tmpByte).trim();
		
		tmpByte = new byte[256];
		byteBuffer.get(tmpByte);
		this.gateWay = new String(tmpByte).trim();
		
		tmpByte = new byte[256];
		byteBuffer.get(tmpByte);
		this.DNS1 = new String(tmpByte).trim();
		
		tmpByte = new byte[256];
		byteBuffer.get(tmpByte);
		this.DNS2 = new String(tmpByte).trim();
		
		return this;
	}
	
	/**
	 * Writes the fields in exactly the order byteBufferToObject reads them. A null string field
	 * throws at getBytes.
	 */
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(NetSDK_LANConfig.SIZE);
		buffer.order(byteOrder);
		
		buffer.put(getBufByLen(this.MACAddress.getBytes(), 256));
		buffer.putInt(dhcpEnable);
		buffer.put(getBufByLen(this.IPAddress.getBytes(), 256));
		buffer.put(getBufByLen(this.netMask.getBytes(), 256));
		buffer.put(getBufByLen(this.gateWay.getBytes(), 256));
		buffer.put(getBufByLen(this.DNS1.getBytes(), 256));
		buffer.put(getBufByLen(this.DNS2.getBytes(), 256));
		((Buffer) buffer).rewind();
		return buffer;
	}
	
	/**
	 * 返回空对象的大小
	 */
	@Override
	public int sizeOf() {
		return NetSDK_LANConfig.SIZE;
	}
	
	/**
	 * Returns a new instance filled from the buffer, consuming one record from its current
	 * position.
	 */
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		return new NetSDK_LANConfig().byteBufferToObject(byteBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NetSDK_LANConfig:[");
		sb.append("MACAddress=");
		sb.append(MACAddress);
		sb.append(",");
		
		sb.append("dhcpEnable=");
		sb.append(dhcpEnable);
		sb.append(",");
		
		sb.append("IPAddress=");
		sb.append(IPAddress);
		sb.append(",");
		
		sb.append("camId=");
		sb.append(netMask);
		sb.append(",");
		
		sb.append("gateWay=");
		sb.append(gateWay);
		sb.append(",");
		
		sb.append("DNS1=");
		sb.append(DNS1);
		sb.append(",");
		
		sb.append("DNS2=");
		sb.append(DNS2);
		
		sb.append("]}");
		return sb.toString();
	}
	
	public String getMACAddress() {
		return MACAddress;
	}

	public void setMACAddress(String macAddress) {
		MACAddress = macAddress;
	}

	public int getDhcpEnable() {
		return dhcpEnable;
	}

	public void setDhcpEnable(int dhcpEnable) {
		this.dhcpEnable = dhcpEnable;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public void setIPAddress(String iPAddress) {
		IPAddress = iPAddress;
	}

	public String getNetMask() {
		return netMask;
	}

	public void setNetMask(String netMask) {
		this.netMask = netMask;
	}

	public String getGateWay() {
		return gateWay;
	}

	public void setGateWay(String gateWay) {
		this.gateWay = gateWay;
	}

	public String getDNS1() {
		return DNS1;
	}

	public void setDNS1(String dNS1) {
		DNS1 = dNS1;
	}

	public String getDNS2() {
		return DNS2;
	}

	public void setDNS2(String dNS2) {
		DNS2 = dNS2;
	}

	/**
	 * Writes and reads every field as an attribute of a single element. canConvert accepts only
	 * the exact NetSDK_LANConfig class, not subclasses.
	 */
	class InnerConverter implements Converter {

		@Override
		public void marshal(Object object, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_LANConfig innerObj = (NetSDK_LANConfig) object;
			writer.addAttribute("MacAddress", innerObj.MACAddress);
			writer.addAttribute("DHCP", String.valueOf(innerObj.dhcpEnable));
			writer.addAttribute("IPAddress", innerObj.IPAddress);
			writer.addAttribute("Netmask", innerObj.netMask);
			writer.addAttribute("Gateway", innerObj.gateWay);
			writer.addAttribute("DNS1", innerObj.DNS1);
			writer.addAttribute("DNS2", innerObj.DNS2);
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			NetSDK_LANConfig innerObj = new NetSDK_LANConfig();

			innerObj.MACAddress = reader.getAttribute("MacAddress");
			// A missing or non-numeric DHCP attribute makes parseInt throw NumberFormatException.
			// A missing string attribute just leaves that field null.
			innerObj.dhcpEnable = Integer.parseInt(reader.getAttribute("DHCP"));
			innerObj.IPAddress = reader.getAttribute("IPAddress");
			innerObj.netMask = reader.getAttribute("Netmask");
			innerObj.gateWay = reader.getAttribute("Gateway");
			innerObj.DNS1 = reader.getAttribute("DNS1");
			innerObj.DNS2 = reader.getAttribute("DNS2");

			return innerObj;
		}

		@Override
		public boolean canConvert(Class type) {
			return type.equals(NetSDK_LANConfig.class);
		}

	}

	/**
	 * Returns null when mXStream or the input is null. Otherwise it returns a new object built by
	 * XStream and leaves this instance unchanged.
	 */
	public Object fromXML(String xmlString) {
		Object returnObj = null;
		if (mXStream == null || xmlString == null) {
			return returnObj;
		}
		// The converter and alias are registered again on each call, so parsing works without any
		// prior toXMLString call.
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("LANConfig", NetSDK_LANConfig.class);
		returnObj = mXStream.fromXML(xmlString);
		return returnObj;
	}

	@Override
	public String toXMLString() {
		if (mXStream == null) {
			return null;
		}
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("LANConfig", NetSDK_LANConfig.class);
		String xmlString = mXStream.toXML(this);
		if (xmlString != null) {
			// Prepends mDefaultHead only when mIsAddHead is set and haveHead finds no header
			// already present, so a header is never doubled.
			if (mIsAddHead && !haveHead(xmlString)) {
				xmlString = mDefaultHead + xmlString;
			}
		}
		return xmlString;
	}

	
}
