/*
 * Holds temperature, humidity and VOC alarm thresholds plus a list of alarm output channel
 * entries, and converts them to and from XML. fromXML reads each threshold from an attribute of
 * the root element, and each OutputChannelAction from the element children of the first
 * IOOutputAction element. toXMLString writes the same attributes on a Temp_humidity root, with one
 * IOOutputAction child holding the channel entries. Both directions catch every exception, print
 * its stack trace and return null instead of throwing.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NetSDK_TemperatureHumilityAlarm extends AbstractDataSerialBase implements Cloneable{
	/**
	 * fromXML overwrites every threshold field below, so these defaults only survive on instances
	 * built directly with the constructor and then serialized.
	 */
	public int temp_enable=0;
	   public int temp_upper_limit =90;
	   public int temp_lower_limit =10;
	   public int temp_range_lower =-50;
	   public int temp_range_upper =100;
	   public int humidity_enable=0;
	   public int    humidity_upper_limit=10;
	   public int    humidity_lower_limit=30;
	   public int    humidity_range_lower=0;
	   public int    humidity_range_upper=100;
	   public int    voc_enable=0;//是否使能VOC
	   public int    voc_good=300;//无污染
	   public int    voc_TracePollution=1500;//轻污染
	   public int    voc_LightPollution=3000;//中污染
	   public int    voc_ModeratePollution=5000;//重污染 
	   public int    voc_HeavyPollution=5;//严重污染
	   /**
	    * Starts empty; fromXML appends one entry per element child of IOOutputAction, and
	    * toXMLString writes the entries back in list order.
	    */
	   public List<OutputChannelAction> mOutputChannelActions=new ArrayList<ipc.android.sdk.com.NetSDK_TemperatureHumilityAlarm.OutputChannelAction>();
	   public static class OutputChannelAction
	   {
		   public int Enable = 0;  
		   /* 此报警输出通道是否有效 0:表示无效1:有效  */
		   public int PortIndex = 1;
		   /* 此报警输出通道索引 */
	   }
	   
	   /**
	    * Static and typed as Object, so callers must cast the result; a null return means parsing
	    * or a number conversion failed.
	    */
	   public static Object fromXML( String xmlStr )
		{
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// A factory that does not recognise this feature throws; the exception is
				// swallowed so parsing still proceeds without that setting.
				try
				{
					// 禁止DOCTYPE，防止外部实体注入
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				}
				catch (Exception ignored)
				{
				}
	        DocumentBuilder builder = factory.newDocumentBuilder();  
	        //利用ByteArrayInputStream将字符串转化成字节数组然后生成文档实例。   
	        Document doc = builder.parse(new ByteArrayInputStream(xmlStr.getBytes()));
			NetSDK_TemperatureHumilityAlarm obj = new NetSDK_TemperatureHumilityAlarm();
			Element root = doc.getDocumentElement();
			// getAttribute returns an empty string for an absent attribute and parseInt then
			// throws, so one missing or non-numeric attribute makes the whole call return null
			// rather than a partially filled object.
			obj.temp_enable= Integer.parseInt(root.getAttribute("temp_enable"));
			obj.temp_upper_limit=Integer.parseInt(root.getAttribute("temp_upper_limit"));
			obj.temp_lower_limit=Integer.parseInt(root.getAttribute("temp_lower_limit"));
			obj.temp_range_lower=Integer.parseInt(root.getAttribute("temp_range_lower"));
			obj.temp_range_upper=Integer.parseInt(root.getAttribute("temp_range_upper"));
			obj.humidity_enable=Integer.parseInt(root.getAttribute("humidity_enable"));
			obj.humidity_upper_limit=Integer.parseInt(root.getAttribute("humidity_upper_limit"));
			obj.humidity_lower_limit=Integer.parseInt(root.getAttribute("humidity_lower_limit"));
			obj.humidity_range_lower=Integer.parseInt(root.getAttribute("humidity_range_lower"));
			obj.humidity_range_upper=Integer.parseInt(root.getAttribute("humidity_range_upper"));
			obj.voc_enable=Integer.parseInt(root.getAttribute("voc_enable"));
			obj.voc_good=Integer.parseInt(root.getAttribute("voc_good"));
			obj.voc_TracePollution=Integer.parseInt(root.getAttribute("voc_TracePollution"));
			obj.voc_LightPollution=Integer.parseInt(root.getAttribute("voc_LightPollution"));
			obj.voc_ModeratePollution=Integer.parseInt(root.getAttribute("voc_ModeratePollution"));
			obj.voc_HeavyPollution=Integer.parseInt(root.getAttribute("voc_HeavyPollution"));
			// The search covers the whole document and only the first match is used; with no
			// IOOutputAction element the channel list stays empty.
			Node IOOutputActionNode = doc.getElementsByTagName("IOOutputAction").item(0);
			if(IOOutputActionNode!=null){
				Node OutputChannelActionNode=IOOutputActionNode.getFirstChild();
				while (null != OutputChannelActionNode) {
					// Skips whitespace text and comment nodes between elements; any element child
					// is read, whatever its tag name.
					if (OutputChannelActionNode.getNodeType() == Node.ELEMENT_NODE) 
					{
						OutputChannelAction outChnAction=new OutputChannelAction();
						 // The threshold attributes have all been read by now, so root is reused
						 // to hold each child element.
						 root = (Element)OutputChannelActionNode;
						 outChnAction.Enable=Integer.parseInt(root.getAttribute("Enable"));
						 outChnAction.PortIndex=Integer.parseInt(root.getAttribute("PortIndex"));
						 obj.mOutputChannelActions.add(outChnAction);
					}
					OutputChannelActionNode=OutputChannelActionNode.getNextSibling();
				}			
			}
			return obj;
			}
	        catch (Exception e)   
	        {  
	        	 // After printing, control falls through to the null return below.
	        	 e.printStackTrace();
	        }  
			return null;
		}
		
		@Override
		public String toXMLString()
	    {
	        try
	        {
	        	 DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
	                 DocumentBuilder builder = factory.newDocumentBuilder();  
	                 //准备好所有节点内容内容   
	                 Document doc = builder.newDocument();  
	                 // fromXML never checks the root element's name, so it reads this output back
	                 // as long as the attributes match.
	                 Element root = doc.createElement("Temp_humidity");  
	                 root.setAttribute("temp_enable", String.valueOf(temp_enable));
	                 root.setAttribute("temp_upper_limit", String.valueOf(temp_upper_limit));
	                 root.setAttribute("temp_lower_limit",    String.valueOf(temp_lower_limit));
	                 root.setAttribute("temp_range_lower",    String.valueOf(temp_range_lower));
	                 root.setAttribute("temp_range_upper",    String.valueOf(temp_range_upper));
	                 root.setAttribute("humidity_enable",    String.valueOf(humidity_enable));
	                 root.setAttribute("humidity_upper_limit",    String.valueOf(humidity_upper_limit));
	                 root.setAttribute("humidity_lower_limit",    String.valueOf(humidity_lower_limit));
	                 root.setAttribute("humidity_range_lower",    String.valueOf(humidity_range_lower));
	                 root.setAttribute("humidity_range_upper",    String.valueOf(humidity_range_upper));
	                 root.setAttribute("voc_enable",    String.valueOf(voc_enable));
	                 root.setAttribute("voc_good",    String.valueOf(voc_good));
	                 root.setAttribute("voc_TracePollution",    String.valueOf(voc_TracePollution));
	                 root.setAttribute("voc_LightPollution",    String.valueOf(voc_LightPollution));
	                 root.setAttribute("voc_ModeratePollution",    String.valueOf(voc_ModeratePollution));
	                 root.setAttribute("voc_HeavyPollution",    String.valueOf(voc_HeavyPollution));
	                 doc.appendChild(root);  
	                 //开始写Xml   
	                 Element chnEle=doc.createElement("IOOutputAction");
	                 for(int i=0;i<mOutputChannelActions.size();i++)
	                 {
	                	 OutputChannelAction chn=mOutputChannelActions.get(i);
	                	 Element ent=doc.createElement("OutputChannelAction");
	                	 ent.setAttribute("Enable",String.valueOf(chn.Enable));
	                	 ent.setAttribute("PortIndex",String.valueOf(chn.PortIndex));
	                	 chnEle.appendChild(ent);
	                 }
                     root.appendChild(chnEle);
                     TransformerFactory factory1=TransformerFactory.newInstance();  
                     Transformer tf = factory1.newTransformer();
                     // Because the result goes to a Writer, this only changes the encoding named
                     // in the XML declaration, not the characters in the returned String.
                     tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
                     // mIsAddHead is inherited; when false the XML declaration is left out, so the
                     // string starts directly with the Temp_humidity element.
                     if(mIsAddHead==false)
                     {
                    	 tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                     }
 	                 Writer writer = new StringWriter();  
 	                 PrintWriter pw = new PrintWriter(writer);  
 	                 StreamResult result = new StreamResult(pw);  
 	                 tf.transform(new DOMSource(doc), result);  
 	               // pw wraps writer without buffering of its own that matters here, so the
 	               // StringWriter already holds the full transformed document.
 	               return writer.toString();
     	
	        }
	        catch (Exception e)   
	        {  
	            e.printStackTrace();
	        }  
	        
	   			return null;
	    }
}
