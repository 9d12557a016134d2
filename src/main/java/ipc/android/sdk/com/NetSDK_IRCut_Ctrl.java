/*
 * Builds a small XML request whose only element is a REQUEST_PARAM root carrying the given Mode as
 * an attribute, and returns it as text. The two constants hold strings that callers can pass as
 * that Mode. The DOM document is built in memory, then an identity Transformer writes it to a
 * StringWriter without the XML declaration. Any exception is printed and swallowed.
 */
package ipc.android.sdk.com;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NetSDK_IRCut_Ctrl extends AbstractDataSerialBase implements Cloneable {
	
	public final static String DayMode="DayMode";
	public final static String NightMode="NightMode";
	
	public String makeCtrlReqXml(String Mode){
		
		// Stays empty if any step throws, so callers get "" rather than null on failure and must
		// treat an empty string as an error.
		String xmlMode = "";
		// 创建一个DocumentBuilderFactory对象
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// 创建一个DocumentBuilder对象
			DocumentBuilder db = dbf.newDocumentBuilder();
			// 创建一个Document对象
			Document document = db.newDocument();
			
			Element rootEle = document.createElement("REQUEST_PARAM");
			
			document.appendChild(rootEle);
			// 设置根节点的属性
			rootEle.setAttribute("Mode", Mode);

			// 以下操作是将内存中的XML文档转换成文本字符串
			Transformer tf = TransformerFactory.newInstance().newTransformer();
			
			tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
			
			// With the declaration omitted, the result is only the root element, e.g. Mode
			// "DayMode" gives a single empty REQUEST_PARAM element with Mode="DayMode".
			tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");// 省去<?xml
			// version="1.0"
			// encoding=gb2312"/>这一句
			Writer out = new StringWriter();// 将文本转换成字符串需要用到StringWriter流
			
			PrintWriter pw = new PrintWriter(out);// 用PrintWriter装饰打印字符
			
			tf.transform(new DOMSource(document), new StreamResult(pw));
			
		    // 将文档转换成字符串
			xmlMode = out.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlMode;
	}
}
