/*
 * Converts a wireless client configuration, including address settings, encryption and a ping
 * watch, to and from XML through the inherited mXStream with a hand-written converter.
 * toXMLString, the list overload and fromXML each register a fresh InnerConverter and the
 * WIFIConfig alias before use. The converter writes scalar fields as root attributes, then a
 * WirelessEncrypt child holding WEPEncrypt and WPAEncrypt, then a PingWatchConfig child. It reads
 * these children back strictly by position in that order, ignoring their element names.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.List;

public class NetSDK_Wifi_Config extends AbstractDataSerialBase
{
	public String Enable                          ;
	/**
	 * Version and DHCP start at 2.0 and 1 for objects built in code; unmarshal replaces both with
	 * the document's attributes, or null where absent.
	 */
	public String Version                     =           "2.0";
	public String DHCP                        =           "1";
	public String IPAddress                       ;
	public String Netmask                         ;
	public String Gateway                         ;
	public String OperationMode                   ;
	public String MacAddress                      ;
	public String ChannelNumber                   ;
	public String Region                          ;
	public String ESSID                           ;
	public String BitRate                         ;
	public String MacMode                         ;
	/**
	 * encrypt, its wep and wpa members, and pingWatchConfig must all be non-null before marshal,
	 * which dereferences them without checks.
	 */
	public WirelessEncrypt encrypt                  ;
	public PingWatchConfig pingWatchConfig          ;
	
	@Override
	public String toXMLString()
	{
		// Returns null rather than throwing when the inherited serializer is not set.
		if (mXStream == null)
		{
			return null;
		}
		else
		{
			mXStream.registerConverter(new InnerConverter());
			mXStream.alias("WIFIConfig", NetSDK_Wifi_Config.class);
			String str = mXStream.toXML(this);
			// The default header is prepended only when mIsAddHead is set and haveHead(str) is
			// false.
			if (str != null && mIsAddHead && !haveHead(str))
			{
				str = mDefaultHead+str;
			}
			return str;
		}
	}
	@Override
	public String toXMLString(List<AbstractDataSerialBase> lstAry, String rootName) 
	{
		if (mXStream == null)
		{
			return null;
		}
		else
		{
			mXStream.registerConverter(new InnerConverter());
			// Aliasing List to rootName gives the outer element the caller's name, while
			// NetSDK_Wifi_Config entries inside it are written by InnerConverter as WIFIConfig
			// elements.
			mXStream.alias(rootName, List.class);
			mXStream.alias("WIFIConfig", NetSDK_Wifi_Config.class);
			
			String str = mXStream.toXML(lstAry);
			if (str != null && mIsAddHead && !haveHead(str))
			{
				str = mDefaultHead+str;
			}
			return str;
		}
	}
	public Object fromXML(String szXml)
	{
		if (mXStream == null || szXml == null)
		{
			return null;
		}
		else
		{
			mXStream.registerConverter(new InnerConverter());
			mXStream.alias("WIFIConfig", NetSDK_Wifi_Config.class);
			// The result is the root object XStream builds, so callers must cast it; a WIFIConfig
			// root comes back as the NetSDK_Wifi_Config made by unmarshal.
			return mXStream.fromXML(szXml);
		}
	}

	@SuppressWarnings("rawtypes")
	class InnerConverter implements Converter
	{
		@Override
		public boolean canConvert(Class clazz)
		{
			// Exact class match, so subclasses of NetSDK_Wifi_Config are not handled by this
			// converter.
			return clazz.equals(NetSDK_Wifi_Config.class);
		}

		@Override
		public void marshal(Object value, HierarchicalStreamWriter writer,
				MarshallingContext context)
		{
			NetSDK_Wifi_Config WIFIConfig = (NetSDK_Wifi_Config) value;
			
			writer.addAttribute("Enable", WIFIConfig.Enable);
			writer.addAttribute("Version", WIFIConfig.Version);
			writer.addAttribute("DHCP", WIFIConfig.DHCP);
			writer.addAttribute("IPAddress", WIFIConfig.IPAddress);
			writer.addAttribute("Netmask", WIFIConfig.Netmask);
			writer.addAttribute("Gateway", WIFIConfig.Gateway);
			writer.addAttribute("OperationMode", WIFIConfig.OperationMode);
			writer.addAttribute("MacAddress", WIFIConfig.MacAddress);
			writer.addAttribute("ChannelNumber", WIFIConfig.ChannelNumber);
			writer.addAttribute("Region", WIFIConfig.Region);
			writer.addAttribute("ESSID", WIFIConfig.ESSID);
			writer.addAttribute("BitRate", WIFIConfig.BitRate);
			writer.addAttribute("MacMode", WIFIConfig.MacMode);
			
			// All root attributes are added before the first startNode, since attributes belong to
			// the element currently open.
			writer.startNode("WirelessEncrypt");
			
			writer.addAttribute("Enable", WIFIConfig.encrypt.Enable);
			writer.addAttribute("EncryptType", WIFIConfig.encrypt.EncryptType);
			
			writer.startNode("WEPEncrypt");
			writer.addAttribute("AuthMode", WIFIConfig.encrypt.wep.AuthMode);
			// The WEP child carries no KeyIndex attribute in this format.
			writer.addAttribute("EncryptType", WIFIConfig.encrypt.wep.EncryptType);
			writer.addAttribute("KeyMode", WIFIConfig.encrypt.wep.KeyMode);
			writer.addAttribute("KeyValue", WIFIConfig.encrypt.wep.KeyValue);
			writer.endNode();
			
			writer.startNode("WPAEncrypt");
			writer.addAttribute("EncryptType", WIFIConfig.encrypt.wpa.EncryptType);
			writer.addAttribute("AuthMode", WIFIConfig.encrypt.wpa.AuthMode);
			writer.addAttribute("KeyValue", WIFIConfig.encrypt.wpa.KeyValue);
			writer.endNode();
			
			writer.endNode();
			
			// PingWatchConfig is a sibling of WirelessEncrypt, opened only after that element
			// closes; unmarshal reads it as the root's second child.
			writer.startNode("PingWatchConfig");
			writer.addAttribute("Enable", WIFIConfig.pingWatchConfig.Enable);
			writer.addAttribute("PingAddress", WIFIConfig.pingWatchConfig.PingAddress);
			writer.addAttribute("Interval", WIFIConfig.pingWatchConfig.Interval);
			writer.addAttribute("MaxFail", WIFIConfig.pingWatchConfig.MaxFail);
			writer.endNode();
			
			return;
		}
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context)
		{
			NetSDK_Wifi_Config WIFIConfig = null;
			WIFIConfig = new NetSDK_Wifi_Config();
			
			// Absent attributes read as null, so missing fields come back null rather than keeping
			// the Version or DHCP defaults.
			WIFIConfig.Enable = reader.getAttribute("Enable");
			WIFIConfig.Version = reader.getAttribute("Version");
			WIFIConfig.DHCP = reader.getAttribute("DHCP");
			WIFIConfig.IPAddress = reader.getAttribute("IPAddress");
			WIFIConfig.Netmask = reader.getAttribute("Netmask");
			WIFIConfig.Gateway = reader.getAttribute("Gateway");
			WIFIConfig.OperationMode = reader.getAttribute("OperationMode");
			WIFIConfig.MacAddress = reader.getAttribute("MacAddress");
			WIFIConfig.ChannelNumber = reader.getAttribute("ChannelNumber");
			WIFIConfig.Region = reader.getAttribute("Region");
			WIFIConfig.ESSID = reader.getAttribute("ESSID");
			WIFIConfig.BitRate = reader.getAttribute("BitRate");
			WIFIConfig.MacMode = reader.getAttribute("MacMode");
			
			// Steps into the first child without checking its name, taking it to be
			// WirelessEncrypt as marshal writes it.
			reader.moveDown();
			
			// These are inner classes, so the new objects are bound to this converter's enclosing
			// config, not to the WIFIConfig being filled.
			WIFIConfig.encrypt = new WirelessEncrypt();
			
			WIFIConfig.encrypt.Enable = reader.getAttribute("Enable");
			WIFIConfig.encrypt.EncryptType = reader.getAttribute("EncryptType");
			
			reader.moveDown();
			
			WIFIConfig.encrypt.wep = new WEPEncrypt();
			WIFIConfig.encrypt.wep.AuthMode = reader.getAttribute("AuthMode");
			WIFIConfig.encrypt.wep.EncryptType = reader.getAttribute("EncryptType");
			WIFIConfig.encrypt.wep.KeyMode = reader.getAttribute("KeyMode");
			WIFIConfig.encrypt.wep.KeyValue = reader.getAttribute("KeyValue");
			
			reader.moveUp();
			// Returns to WirelessEncrypt and enters its next child, taken to be WPAEncrypt; with
			// WEPEncrypt and WPAEncrypt swapped in the document, wep and wpa would be filled from
			// the wrong elements.
			reader.moveDown();
			
			WIFIConfig.encrypt.wpa = new WPAEncrypt();
			WIFIConfig.encrypt.wpa.EncryptType = reader.getAttribute("EncryptType");
			WIFIConfig.encrypt.wpa.AuthMode = reader.getAttribute("AuthMode");
			WIFIConfig.encrypt.wpa.KeyValue = reader.getAttribute("KeyValue");
			
			// These two moveUp calls climb from WPAEncrypt back to the root so the next moveDown
			// reaches the root's second child.
			reader.moveUp();
			reader.moveUp();
			
			// Taken to be PingWatchConfig by position only, whatever its element name.
			reader.moveDown();
			WIFIConfig.pingWatchConfig = new PingWatchConfig();
			WIFIConfig.pingWatchConfig.Enable = reader.getAttribute("Enable");
			WIFIConfig.pingWatchConfig.PingAddress = reader.getAttribute("PingAddress");
			WIFIConfig.pingWatchConfig.Interval = reader.getAttribute("Interval");
			WIFIConfig.pingWatchConfig.MaxFail = reader.getAttribute("MaxFail");
			// Leaves the reader back on the root element, where it was when unmarshal began.
			reader.moveUp();
			
			return WIFIConfig;
		}
	}
	
	/**
	 * Non-static inner classes, so code outside this class must create them through an existing
	 * config object, as in config.new PingWatchConfig().
	 */
	public class WirelessEncrypt
	{				
		public String Enable                     ;
		public String EncryptType                ;
		public WEPEncrypt wep                    ;
		public WPAEncrypt wpa                    ;
	}
	
	public class WEPEncrypt
	{				
		public String AuthMode                   ;
		public String EncryptType                ;
		public String KeyMode                    ;
		public String KeyValue                   ;
	}
	
	public class WPAEncrypt
	{				
		public String EncryptType                ;
		public String AuthMode                   ;
		public String KeyValue                   ;
	}
	
	public class PingWatchConfig
	{				
		public String Enable                     ;
		public String PingAddress                ;
		public String Interval                   ;
		public String MaxFail                    ;
	}
}
