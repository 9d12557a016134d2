/*
 * Converts a motion-detection alarm setup between public fields and XML using DOM. fromXML reads
 * the root's ten attributes, the weekly schedule under the first EnableTimeList element and the
 * AudioPlayAction under AlarmAction. toXMLString writes the same structure under a
 * MotionDetectAlarm root. A schedule is a list of Workday objects, each with a Day value and its
 * TimeSpan start and end pairs. Errors are printed and the whole conversion returns null, except
 * that a failure while reading AlarmAction keeps the rest of the parsed object.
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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// 动检报警
public class NetSDK_MotionDetectAlarm extends AbstractDataSerialBase implements Cloneable {
	
/**
 * Being static, a Workday can be created without an enclosing alarm object, as the static fromXML
 * does; its TimeSpan list starts empty.
 */
public static class Workday
    {
        public static class TimeSpan
        {
            public String StartTime;
            public String EndTime;
        }
        
        public String Day;
        public List<TimeSpan> mTimespans;
        
        public Workday()
        {
            mTimespans = new ArrayList<TimeSpan>();
        }
    }
	
	/**
	 * An inner class, so each instance belongs to an enclosing alarm object; the constructor below
	 * creates one, and fromXML only overwrites its fields.
	 */
	public class AudioPlayAction
	{
		public String Enable,Times,FileName,Intervel;
	    public AudioPlayAction()
	    {
	    	Enable="0";
	    	Times="1";
	    	FileName="";
	    	Intervel="1";	
	    }
	}

	/**
	 * These ten strings start as null; fromXML sets each from a root attribute, with "" for an
	 * absent one.
	 */
	public String Enable,BlockCount,BlockConfig,Sensitivity,AlarmThreshold;
	public String DayNightSwitch,NightSensitivity,NightAlarmThreshold,NightStartTime,NightEndTime;
	public List<Workday> mWorkdays;
	public AudioPlayAction audioPlayAction;
	
	 public NetSDK_MotionDetectAlarm()
	    {
	    	mWorkdays=new ArrayList<Workday>();
	    	audioPlayAction = new AudioPlayAction();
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
				Document document = builder.parse(new ByteArrayInputStream(xml
						.getBytes()));
				NetSDK_MotionDetectAlarm obj = new NetSDK_MotionDetectAlarm();
				Element root = document.getDocumentElement();

				obj.Enable = root.getAttribute("Enable");
				obj.BlockCount = root.getAttribute("BlockCount");
				obj.BlockConfig = root.getAttribute("BlockConfig");
				obj.Sensitivity = root.getAttribute("Sensitivity");
				obj.AlarmThreshold = root.getAttribute("AlarmThreshold");
				obj.DayNightSwitch = root.getAttribute("DayNightSwitch");
				obj.NightSensitivity = root.getAttribute("NightSensitivity");
				obj.NightAlarmThreshold = root.getAttribute("NightAlarmThreshold");
				obj.NightStartTime = root.getAttribute("NightStartTime");
				obj.NightEndTime = root.getAttribute("NightEndTime");
				
				//<EnableTimeList> 
				Node EnableTimeList = document.getElementsByTagName("EnableTimeList").item(0);
				// The lookup searches the whole document and takes only the first match; with no
				// EnableTimeList the schedule stays empty.
				if(EnableTimeList!=null){
                    // Every element child becomes a Workday whatever its tag name, and text nodes
                    // such as indentation are skipped by the type check. For example, <Workday
                    // Day="1"><TimeSpan StartTime="a" EndTime="b"/></Workday> yields one Workday
                    // with Day "1" and one TimeSpan.
                    for (Node  workdayNode = EnableTimeList.getFirstChild(); workdayNode != null; workdayNode = workdayNode.getNextSibling()) {
                        if (workdayNode.getNodeType() == Node.ELEMENT_NODE)
                        {
                            Workday tmpworkday=new Workday();
                            tmpworkday.Day=((Element)workdayNode).getAttribute("Day");
                            
                            NodeList timeSpanList=workdayNode.getChildNodes();
                            for(int j=0;j<timeSpanList.getLength();++j){
                            	Node timeSpanNode = timeSpanList.item(j);
                                // Likewise, every element child of a workday is read as a
                                // TimeSpan; a missing StartTime or EndTime becomes an empty
                                // string.
                                if (timeSpanNode.getNodeType() == Node.ELEMENT_NODE)
                                {
                                	Workday.TimeSpan tmpTimeSpan=new  Workday.TimeSpan();
                                	tmpTimeSpan.StartTime=((Element)timeSpanNode).getAttribute("StartTime");
                                	tmpTimeSpan.EndTime=((Element)timeSpanNode).getAttribute("EndTime");
                                	tmpworkday.mTimespans.add(tmpTimeSpan);
                                }
                            }
                            obj.mWorkdays.add(tmpworkday);
                        }
                    } 
				}
				
				// A separate try, so an error here is printed but obj, with its schedule, is still
				// returned.
				try{
		            Node AlarmActionNode=root.getElementsByTagName("AlarmAction").item(0);
		            if (AlarmActionNode != null) {
			            NodeList nodeList=AlarmActionNode.getChildNodes();
			            for ( int j=0;j<nodeList.getLength();++j) {
			                Node childNode = nodeList.item(j);
			                if (childNode.getNodeType() != Node.ELEMENT_NODE)
			                    continue;
			                // With several AudioPlayAction children, the last one's values remain.
			                // With none, the constructor defaults Enable "0", Times "1", FileName
			                // "" and Intervel "1" stay, but a present element with an absent
			                // attribute sets that field to "".
			                if (childNode.getNodeName().equals("AudioPlayAction")) {
			                	obj.audioPlayAction.Enable=((Element)childNode).getAttribute("Enable");
			                	obj.audioPlayAction.Times=((Element)childNode).getAttribute("Times");
			                	obj.audioPlayAction.FileName=((Element)childNode).getAttribute("FileName");
			                	obj.audioPlayAction.Intervel=((Element)childNode).getAttribute("Intervel");
			        			
			                }
			            }

		            }
			        
			    } catch (Exception e) {
					e.printStackTrace();
			    }
            	
				return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		 }
	
	public String toXMLString(){
try {
			
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.newDocument();

			Element root = document.createElement("MotionDetectAlarm");
			root.setAttribute("Enable", Enable);
			root.setAttribute("BlockCount", BlockCount);
			root.setAttribute("BlockConfig", BlockConfig);
			root.setAttribute("Sensitivity", Sensitivity);
			root.setAttribute("AlarmThreshold", AlarmThreshold);
			
			root.setAttribute("DayNightSwitch", DayNightSwitch);
			root.setAttribute("NightSensitivity", NightSensitivity);
			root.setAttribute("NightAlarmThreshold", NightAlarmThreshold);
			root.setAttribute("NightStartTime", NightStartTime);
			root.setAttribute("NightEndTime", NightEndTime);

			document.appendChild(root);
			
			// EnableTimeList is always written, even for an empty list, which fromXML reads back
			// as no workdays; workdays and their spans keep list order.
			Element EnableTimeList = document.createElement("EnableTimeList");
			for(int i=0;i<mWorkdays.size();++i){	
				Workday workday= mWorkdays.get(i);
				Element w = document.createElement("Workday");
				w.setAttribute("Day",workday.Day);
				for(Workday.TimeSpan timeSpan:workday.mTimespans){
					Element ts = document.createElement("TimeSpan");
					ts.setAttribute("StartTime",timeSpan.StartTime);
					ts.setAttribute("EndTime",timeSpan.EndTime);

					w.appendChild(ts); 
				}
				EnableTimeList.appendChild(w);
			}
			root.appendChild(EnableTimeList);
			
			{
				
				// AlarmAction is always written with exactly one AudioPlayAction child, the shape
				// fromXML reads.
				Element AlarmActionEle = document.createElement("AlarmAction");
				Element AudioAlarmActionEle = document.createElement("AudioPlayAction");
				AudioAlarmActionEle.setAttribute("Enable",audioPlayAction.Enable);
				AudioAlarmActionEle.setAttribute("Times",audioPlayAction.Times);
				AudioAlarmActionEle.setAttribute("FileName",audioPlayAction.FileName);
				AudioAlarmActionEle.setAttribute("Intervel",audioPlayAction.Intervel);
				AlarmActionEle.appendChild(AudioAlarmActionEle);

				root.appendChild(AlarmActionEle);
			}

			Transformer tf = TransformerFactory.newInstance().newTransformer();
			// gb2312 is only named in the declaration; the serialized text goes into a
			// StringWriter as Java characters.
			tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
			// The declaration is left out unless the inherited mIsAddHead flag is set.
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
