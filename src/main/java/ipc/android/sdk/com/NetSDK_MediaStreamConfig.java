/*
 * Converts RTMP stream-access settings between public string fields and XML. fromXML parses a
 * document with DOM and copies seven attributes of its first StreamAccess element into a new
 * instance. toXMLString writes the same seven attributes back under a MediaStreamConfig root, with
 * the same attribute names, so its output parses back into equal field values. Both methods catch
 * every exception, print it and return null.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// StreamAccess
public class NetSDK_MediaStreamConfig extends AbstractDataSerialBase implements
		Cloneable {
	
	/**
	 * Values for rtmp_type; the constructor's default of "0" equals RTMP_TYPE_STANDARD.
	 */
	public static final String RTMP_TYPE_STANDARD="0";
	public static final String RTMP_TYPE_COMPATIPLE="1";
	
    public String rtmp_enable;
    public String rtmp_port;
    public String rtmp_streamno;
    public String rtmp_type;
    public String rtmp_server;
    public String rtmp_appname;
    public String rtmp_streamid;
    
    /**
     * These defaults apply only to instances built directly. fromXML overwrites all seven fields,
     * and DOM getAttribute gives an empty string for a missing attribute, so a parsed object with
     * no rtmp_port holds "" rather than "1935".
     */
    public NetSDK_MediaStreamConfig ()
	{
    	rtmp_enable = "0";
    	rtmp_port = "1935";
    	rtmp_streamno = "1";
    	rtmp_type = "0";
    	rtmp_server = "";
    	rtmp_appname = "";
    	rtmp_streamid ="";
	}

	public  static Object fromXML(String xml){
		try {
		DocumentBuilderFactory factory = DocumentBuilderFactory
				.newInstance();
		// refuse external entities in the incoming XML
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		// A null xml throws here and is caught below, so the method returns null.
		Document document = builder.parse(new ByteArrayInputStream(xml
				.getBytes()));
		NetSDK_MediaStreamConfig obj = new NetSDK_MediaStreamConfig();
		Element root = document.getDocumentElement();

		// The search covers all descendants, so the root's name is never checked. With no
		// StreamAccess element, item(0) is null and the next line throws NullPointerException,
		// which the catch turns into a null result.
		Element StreamAccessEle=(Element)root.getElementsByTagName("StreamAccess").item(0);
		
		obj.rtmp_enable = StreamAccessEle.getAttribute("enable_rtmp");
		obj.rtmp_port = StreamAccessEle.getAttribute("rtmp_port");
		obj.rtmp_streamno = StreamAccessEle.getAttribute("streamno");
		obj.rtmp_type = StreamAccessEle.getAttribute("rtmp_type");
		obj.rtmp_server = StreamAccessEle.getAttribute("rtmp_server");
		obj.rtmp_appname = StreamAccessEle.getAttribute("rtmp_appname");
		obj.rtmp_streamid = StreamAccessEle.getAttribute("rtmp_streamid");
		return obj;
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
	}
	
	 @Override
	public String toXMLString(){
	try {
		
		DocumentBuilderFactory factory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.newDocument();

		Element root = document.createElement("MediaStreamConfig");
		document.appendChild(root);
		
		Element commonEle = document.createElement("StreamAccess");
		root.appendChild(commonEle);
		commonEle.setAttribute("enable_rtmp", rtmp_enable);
		commonEle.setAttribute("rtmp_port", rtmp_port);
		commonEle.setAttribute("streamno", rtmp_streamno);
		commonEle.setAttribute("rtmp_type", rtmp_type);
		commonEle.setAttribute("rtmp_server", rtmp_server);
		commonEle.setAttribute("rtmp_appname", rtmp_appname);
		commonEle.setAttribute("rtmp_streamid", rtmp_streamid);
		
		Transformer tf = TransformerFactory.newInstance().newTransformer();
		// The encoding is only named in the XML declaration; the text itself goes into a
		// StringWriter as Java characters.
		tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
		// mIsAddHead comes from the base class; when it is false the declaration is left out and
		// the result starts at the MediaStreamConfig element.
		if(!mIsAddHead){
			tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		}

		Writer out = new StringWriter();
		PrintWriter outputStream = new PrintWriter(out);
		tf.transform(new DOMSource(document), new StreamResult(
				outputStream));
		return out.toString();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
	}
}
