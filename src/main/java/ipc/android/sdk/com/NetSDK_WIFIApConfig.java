/*
 * Maps a wireless access-point configuration to and from XML through the inherited mXStream, using
 * a hand-written converter instead of field reflection. Each public entry point first registers a
 * fresh InnerConverter and the WIFIApConfig alias, so either direction works no matter which is
 * called first. The converter writes the scalar fields as attributes of the root element. It
 * writes the encryption settings as a WirelessEncrypt child that holds WEPEncrypt and WPAEncrypt
 * children, and it reads them back by position in that same order.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.List;

public class NetSDK_WIFIApConfig extends AbstractDataSerialBase
{
	public String Enable                    ;
	/**
	 * Defaults to 2.0 for objects built in code; unmarshal overwrites it with the document's
	 * attribute, which leaves null if the attribute is absent.
	 */
	public String Version               =           "2.0";
	public String IPAddress                 ;
	public String Netmask                   ;
	public String MacAddress                ;
	public String ChannelNumber             ;
	public String Region                    ;
	public String ESSID                     ;
	public String BitRate                   ;
	public String MacMode                   ;
	/**
	 * Must be non-null, along with its wep and wpa members, before marshal runs, since marshal
	 * dereferences all three without checks.
	 */
	public WirelessEncrypt encrypt                  ;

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
			mXStream.alias("WIFIApConfig", NetSDK_WIFIApConfig.class);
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
			// NetSDK_WIFIApConfig entries inside it are written by InnerConverter as WIFIApConfig
			// elements.
			mXStream.alias(rootName, List.class);
			mXStream.alias("WIFIApConfig", NetSDK_WIFIApConfig.class);
			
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
			mXStream.alias("WIFIApConfig", NetSDK_WIFIApConfig.class);
			// The result is the root object XStream builds, so callers must cast it; a
			// WIFIApConfig root comes back as the NetSDK_WIFIApConfig made by unmarshal.
			return mXStream.fromXML(szXml);
		}
	}

	class InnerConverter implements Converter
	{
		@Override
		@SuppressWarnings("rawtypes")
		public boolean canConvert(Class clazz)
		{
			// Exact class match, so subclasses of NetSDK_WIFIApConfig are not handled by this
			// converter.
			return clazz.equals(NetSDK_WIFIApConfig.class);
		}

		@Override
		public void marshal(Object value, HierarchicalStreamWriter writer,
				MarshallingContext context)
		{
			NetSDK_WIFIApConfig WIFIApConfig = (NetSDK_WIFIApConfig) value;
			
			writer.addAttribute("Enable", WIFIApConfig.Enable);
			writer.addAttribute("Version", WIFIApConfig.Version);
			writer.addAttribute("IPAddress", WIFIApConfig.IPAddress);
			writer.addAttribute("Netmask", WIFIApConfig.Netmask);
			writer.addAttribute("MacAddress", WIFIApConfig.MacAddress);
			writer.addAttribute("ChannelNumber", WIFIApConfig.ChannelNumber);
			writer.addAttribute("Region", WIFIApConfig.Region);
			writer.addAttribute("ESSID", WIFIApConfig.ESSID);
			writer.addAttribute("BitRate", WIFIApConfig.BitRate);
			writer.addAttribute("MacMode", WIFIApConfig.MacMode);
			
			// All root attributes are added before the first startNode, since attributes belong to
			// the element currently open.
			writer.startNode("WirelessEncrypt");
			
			writer.addAttribute("Enable", WIFIApConfig.encrypt.Enable);
			writer.addAttribute("EncryptType", WIFIApConfig.encrypt.EncryptType);
			
			// WEPEncrypt is nested inside WirelessEncrypt and written before WPAEncrypt; unmarshal
			// depends on that order.
			writer.startNode("WEPEncrypt");
			writer.addAttribute("AuthMode", WIFIApConfig.encrypt.wep.AuthMode);
			writer.addAttribute("KeyIndex", WIFIApConfig.encrypt.wep.KeyIndex);
			writer.addAttribute("EncryptType", WIFIApConfig.encrypt.wep.EncryptType);
			writer.addAttribute("KeyMode", WIFIApConfig.encrypt.wep.KeyMode);
			writer.addAttribute("KeyValue", WIFIApConfig.encrypt.wep.KeyValue);
			writer.endNode();
			
			writer.startNode("WPAEncrypt");
			writer.addAttribute("EncryptType", WIFIApConfig.encrypt.wpa.EncryptType);
			writer.addAttribute("AuthMode", WIFIApConfig.encrypt.wpa.AuthMode);
			writer.addAttribute("KeyValue", WIFIApConfig.encrypt.wpa.KeyValue);
			writer.endNode();
			
			writer.endNode();
			
			return;
		}
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context)
		{
			NetSDK_WIFIApConfig WIFIApConfig = null;
			WIFIApConfig = new NetSDK_WIFIApConfig();
			
			// Absent attributes read as null, so missing fields come back null rather than keeping
			// any default.
			WIFIApConfig.Enable = reader.getAttribute("Enable");
			WIFIApConfig.Version = reader.getAttribute("Version");
			WIFIApConfig.IPAddress = reader.getAttribute("IPAddress");
			WIFIApConfig.Netmask = reader.getAttribute("Netmask");
			WIFIApConfig.MacAddress = reader.getAttribute("MacAddress");
			WIFIApConfig.ChannelNumber = reader.getAttribute("ChannelNumber");
			WIFIApConfig.Region = reader.getAttribute("Region");
			WIFIApConfig.ESSID = reader.getAttribute("ESSID");
			WIFIApConfig.BitRate = reader.getAttribute("BitRate");
			WIFIApConfig.MacMode = reader.getAttribute("MacMode");
			
			// Steps into the first child without checking its name, taking it to be
			// WirelessEncrypt as marshal writes it.
			reader.moveDown();
			
			// WirelessEncrypt and its parts are inner classes, so these objects are bound to this
			// converter's enclosing config, not to the new WIFIApConfig being filled.
			WIFIApConfig.encrypt = new WirelessEncrypt();
			
			WIFIApConfig.encrypt.Enable = reader.getAttribute("Enable");
			WIFIApConfig.encrypt.EncryptType = reader.getAttribute("EncryptType");
			
			reader.moveDown();
			
			WIFIApConfig.encrypt.wep = new WEPEncrypt();
			WIFIApConfig.encrypt.wep.AuthMode = reader.getAttribute("AuthMode");
			WIFIApConfig.encrypt.wep.KeyIndex = reader.getAttribute("KeyIndex");
			WIFIApConfig.encrypt.wep.EncryptType = reader.getAttribute("EncryptType");
			WIFIApConfig.encrypt.wep.KeyMode = reader.getAttribute("KeyMode");
			WIFIApConfig.encrypt.wep.KeyValue = reader.getAttribute("KeyValue");
			
			// Returns to WirelessEncrypt and enters its next child, taken to be WPAEncrypt; a
			// document with the two children swapped would fill wep and wpa from the wrong
			// elements.
			reader.moveUp();
			reader.moveDown();
			
			WIFIApConfig.encrypt.wpa = new WPAEncrypt();
			WIFIApConfig.encrypt.wpa.EncryptType = reader.getAttribute("EncryptType");
			WIFIApConfig.encrypt.wpa.AuthMode = reader.getAttribute("AuthMode");
			WIFIApConfig.encrypt.wpa.KeyValue = reader.getAttribute("KeyValue");
			
			// Two moveUp calls climb back to the root element, leaving the reader where it was
			// when unmarshal began.
			reader.moveUp();
			reader.moveUp();
			
			return WIFIApConfig;
		}
	}
	
	/**
	 * Non-static inner classes, so code outside this class must create them through an existing
	 * config object, as in config.new WirelessEncrypt().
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
		public String KeyIndex                   ;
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
}
