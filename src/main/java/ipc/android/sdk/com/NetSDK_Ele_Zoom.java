/*
 * Builds a REQUEST_PARAM XML request carrying an ele_zoom value, and parses a reply's root
 * cur_multiple attribute into CurrentMultiple.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class NetSDK_Ele_Zoom {
	String sendStr;
	public String CurrentMultiple;
	
	/**
	 * Used by fromXML for parsed replies, leaving sendStr null.
	 */
	public NetSDK_Ele_Zoom() {
	}
	
	public NetSDK_Ele_Zoom(int type) {
		sendStr = "<REQUEST_PARAM\n" +
				"ele_zoom=\"" + type + "\"" + "\n" +
				"/>";
	}
	
	public String toXmlString() {
		return sendStr;
	}
	
	/**
	 * Parses the string with DOM, encoding it to bytes in the platform default charset, and copies
	 * only the root's cur_multiple attribute. Malformed XML, a null argument or any other
	 * exception is printed and gives null.
	 */
	public static Object fromXML(String xml) {
		
		try{
			NetSDK_Ele_Zoom object = null; 
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
			// reject DOCTYPE declarations where the parser supports it
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
        DocumentBuilder builder = null; 
        try {
			builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new ByteArrayInputStream(xml.getBytes()));
			object = new NetSDK_Ele_Zoom();
			object.CurrentMultiple =doc.getDocumentElement().getAttribute("cur_multiple");
			
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} 
		return object;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
