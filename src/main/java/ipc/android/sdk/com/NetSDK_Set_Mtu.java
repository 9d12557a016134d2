/*
 * Carries an MTU setting. The int constructor builds the request text that toXmlString returns,
 * while fromXML reads a reply's mtu_value attribute into MtuValue as a string.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NetSDK_Set_Mtu {
	public String MtuValue;

	String sendStr;

	public NetSDK_Set_Mtu() {

	}

	public NetSDK_Set_Mtu(int mtu_value) {
		StringBuilder sb = new StringBuilder("<REQUEST_PARAM\n");
		sb.append("mtu_value=\"" + mtu_value + "\"\n/>");
		sendStr = sb.toString();
	}

	/**
	 * Returns null on any parse failure. An absent mtu_value gives an empty string, and objects
	 * made here have no request text.
	 */
	public static Object fromXML(String xml) {
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();
				Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
				NetSDK_Set_Mtu obj=new NetSDK_Set_Mtu();
				Element root = document.getDocumentElement();
				obj.MtuValue = root.getAttribute("mtu_value");
				return obj;
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public String toXmlString() {
		return sendStr;
	}
}
