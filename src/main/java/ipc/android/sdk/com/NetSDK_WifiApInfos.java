/*
 * Parses an access-point scan result in XML into a list of WifiAp entries with SSID,
 * authentication mode and a signal quality. The static fromXML builds a DOM, collects every WifiAp
 * element below the root and fills one WifiAp per element. Any failure while parsing the document
 * yields null instead of a partial list.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/*解析AP扫描结果*/
public class NetSDK_WifiApInfos 
{
	/**
	 * Filled in document order by fromXML; empty, not null, when the document has no WifiAp
	 * elements.
	 */
	public List<WifiAp> apList;
	public NetSDK_WifiApInfos()
	{
		apList  = new ArrayList<WifiAp>();
	}
	
    public static class WifiAp
    {
    	public static final String OPEN     = "OPEN";
		public static final String SHARED   = "SHARED";
		public static final String WEPAUTO  = "WEPAUTO";
		public static final String WPAPSK   = "WPAPSK";
		public static final String WPA2PSK  = "WPA2PSK";
		public static final String WPANONE  = "WPANONE";
    	public String ssid;
    	public int quality;
    	// OPEN, SHARED, WEPAUTO, WPAPSK, WPA2PSK, WPANONE;
    	public String authMode;	
    }
    
	public static NetSDK_WifiApInfos fromXML(String xml)
	{
		try 
		{
			// A null xml throws here and falls to the outer catch, so the method returns null.
			InputStreamReader iReader = new InputStreamReader(new ByteArrayInputStream(xml.getBytes()));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Reject DOCTYPE declarations where the parser supports it
			try
			{
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch(Exception featureError)
			{
				// feature not supported by this parser
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource iSource = new InputSource(iReader);
			Document document = builder.parse(iSource);
			
			NetSDK_WifiApInfos obj = new NetSDK_WifiApInfos();
			Element elem = document.getDocumentElement();
			
			// Matches WifiAp elements at any depth below the root, not only direct children.
			NodeList nodes = elem.getElementsByTagName("WifiAp");
			
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Element apEle = (Element)nodes.item(i);
				
				WifiAp apNew = new WifiAp();
				// A missing attribute reads as an empty string under DOM rules, not null.
				apNew.ssid = apEle.getAttribute("Ssid");
				apNew.authMode = apEle.getAttribute("AuthMode");
				
				apNew.quality = 0;
				try
				{
					// A missing Quality attribute gives an empty string, which fails to parse and
					// switches to SignalLevel.
					int quality = Integer.parseInt(apEle.getAttribute("Quality"));
					apNew.quality = quality;
				}
				catch(Exception e)
				{
					try
					{
						int SignalLevel = Integer.parseInt(apEle.getAttribute("SignalLevel"));
						// Quality is derived as 100 minus the level, e.g. SignalLevel 35 gives 65;
						// if both attributes fail, quality stays 0 and the entry is still added.
						apNew.quality = 100 - SignalLevel;
					}
					catch(Exception ee)
					{
						ee.printStackTrace();
					}
				}
				
				obj.apList.add(apNew);
			}
			
			return obj;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}
}
