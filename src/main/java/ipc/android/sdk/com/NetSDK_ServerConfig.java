/*
 * Converts a server configuration, made of FTP upload targets and SMTP mail settings, between an
 * XML string and public fields. fromXML parses the string with DOM and fills FTPList from every
 * FTPConfig element. It then copies the mail server attributes from the first SMTPList element and
 * fills SMTPList from every SMTPConfig element. toXMLString builds the reverse tree under a
 * ServerConfig root and serializes it, and the inherited mIsAddHead flag decides whether an XML
 * declaration is written.
 */
package ipc.android.sdk.com;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NetSDK_ServerConfig extends AbstractDataSerialBase implements Cloneable {
	public static class CFTPConfig
	{
		public String Index;
		public String ServerIP;
		public String ServerPort;
		public String Username;
		public String Password;
		public String FileSize;
		public String FilePath;
	}
	
	public static class CSMTPConfig
	{
		public String Index;
		public String ToEmail;
		public String CcEmail;
		public String Subject;
	}
	
	/**
	 * Starts empty; fromXML appends entries in document order and toXMLString writes them back in
	 * list order, so order survives a round trip.
	 */
	public List<CFTPConfig> FTPList = new ArrayList<NetSDK_ServerConfig.CFTPConfig>();
	
	public List<CSMTPConfig> SMTPList = new ArrayList<NetSDK_ServerConfig.CSMTPConfig>();
	
	public String smtp_ServerIP;
	public String smtp_ServerPort;
	public String smtp_Auth;
	public String smtp_Username;
	public String smtp_Password;
	public String smtp_FromEmail;
	
	public static Object fromXML(String xml)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder builder = factory.newDocumentBuilder(); 
			// A malformed string makes parse throw into the outer catch, so the caller gets null
			// rather than an empty object.
			Document document = builder.parse(new InputSource(new StringReader(xml)));
			NetSDK_ServerConfig obj=new NetSDK_ServerConfig();
			Element root = document.getDocumentElement();
			// The FTP and SMTP sections each have their own try, so a failure in one still keeps
			// whatever the other managed to read.
			try
			{
				// getElementsByTagName searches all descendants, so FTPConfig elements are found
				// wherever they sit under the root, not only inside FTPList.
				NodeList FTPConfigEles = root.getElementsByTagName("FTPConfig");
				for(int i = 0;i < FTPConfigEles.getLength();i ++)
				{
					Element ele = (Element)FTPConfigEles.item(i);
					CFTPConfig config = new CFTPConfig();
					// DOM getAttribute returns an empty string for an absent attribute, so missing
					// fields arrive as "" rather than null.
					config.Index = ele.getAttribute("Index");
					config.ServerIP = ele.getAttribute("ServerIP");
					config.ServerPort = ele.getAttribute("ServerPort");
					config.Username = ele.getAttribute("Username");
					config.Password = ele.getAttribute("Password");
					config.FilePath = ele.getAttribute("FilePath");
					config.FileSize = ele.getAttribute("FileSize");
					obj.FTPList.add(config);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			try
			{
				// With no SMTPList element, item(0) is null and the next line throws into the
				// catch below, leaving every smtp_ field null and SMTPList empty.
				Element SMTPListEle = (Element)root.getElementsByTagName("SMTPList").item(0);
				obj.smtp_ServerIP = SMTPListEle.getAttribute("ServerIP");
				obj.smtp_ServerPort = SMTPListEle.getAttribute("ServerPort");
				obj.smtp_Auth = SMTPListEle.getAttribute("Auth");
				obj.smtp_Username = SMTPListEle.getAttribute("Username");
				obj.smtp_Password = SMTPListEle.getAttribute("Password");
				obj.smtp_FromEmail = SMTPListEle.getAttribute("FromEmail");
				
				NodeList SMTPConfigEles = root.getElementsByTagName("SMTPConfig");
				for(int i = 0;i < SMTPConfigEles.getLength();i ++)
				{
					Element ele = (Element)SMTPConfigEles.item(i);
					CSMTPConfig config = new CSMTPConfig();
					config.Index = ele.getAttribute("Index");
					config.ToEmail = ele.getAttribute("ToEmail");
					config.CcEmail = ele.getAttribute("CcEmail");
					config.Subject = ele.getAttribute("Subject");
					obj.SMTPList.add(config);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Once parsing succeeds this object is returned even if both sections failed, so null
			// here only means unparsable input.
			return obj;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String toXMLString() {
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder builder = factory.newDocumentBuilder(); 
			Document document = builder.newDocument();
			
			// The resulting shape is ServerConfig containing FTPList with FTPConfig children, then
			// SMTPList carrying the server attributes with SMTPConfig children.
			Element root = document.createElement("ServerConfig");
			document.appendChild(root);
			
			Element FTPListEle = document.createElement("FTPList");
			root.appendChild(FTPListEle);
			
			for(int i = 0;i < FTPList.size();i ++)
			{
				CFTPConfig cfg = FTPList.get(i);
				Element cfgEle = document.createElement("FTPConfig");
				cfgEle.setAttribute("Index", cfg.Index);
				cfgEle.setAttribute("ServerIP", cfg.ServerIP);
				cfgEle.setAttribute("ServerPort", cfg.ServerPort);
				cfgEle.setAttribute("Username", cfg.Username);
				cfgEle.setAttribute("Password", cfg.Password);
				cfgEle.setAttribute("FilePath", cfg.FilePath);
				cfgEle.setAttribute("FileSize", cfg.FileSize);
				FTPListEle.appendChild(cfgEle);
			}
			
			Element SMTPListEle = document.createElement("SMTPList");
			SMTPListEle.setAttribute("ServerIP", smtp_ServerIP);
			SMTPListEle.setAttribute("ServerPort", smtp_ServerPort);
			SMTPListEle.setAttribute("Auth", smtp_Auth);
			SMTPListEle.setAttribute("Username", smtp_Username);
			SMTPListEle.setAttribute("Password", smtp_Password);
			SMTPListEle.setAttribute("FromEmail", smtp_FromEmail);
			// SMTPListEle is attached before its children are added; DOM allows this, and the
			// children still end up inside it.
			root.appendChild(SMTPListEle);
			
			for(int i = 0;i < SMTPList.size();i ++)
			{
				CSMTPConfig cfg = SMTPList.get(i);
				Element cfgEle = document.createElement("SMTPConfig");
				cfgEle.setAttribute("Index", cfg.Index);
				cfgEle.setAttribute("ToEmail", cfg.ToEmail);
				cfgEle.setAttribute("CcEmail", cfg.CcEmail);
				cfgEle.setAttribute("Subject", cfg.Subject);
				SMTPListEle.appendChild(cfgEle);
			}
			
			TransformerFactory tf = TransformerFactory.newInstance(); 
			Transformer transformer = tf.newTransformer(); 
			// When the declaration is written, it names gb2312 as the encoding.
			transformer.setOutputProperty("encoding", "gb2312"); 
			// With mIsAddHead false the output starts directly at the ServerConfig element, with
			// no declaration.
			if(!mIsAddHead)
				transformer.setOutputProperty("omit-xml-declaration", "yes");
			Writer writer = new StringWriter(); 
			java.io.PrintWriter pw = new java.io.PrintWriter(writer);
			// The text is collected through the PrintWriter into the StringWriter and read back
			// after transform returns.
			transformer.transform(new DOMSource(document), new StreamResult(pw));
			return writer.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Any failure while building or serializing the tree yields null instead of a partial
		// string.
		return null;
	}
}
