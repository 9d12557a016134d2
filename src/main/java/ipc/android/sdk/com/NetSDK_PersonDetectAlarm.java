/*
 * Converts person and vehicle detection alarm settings between a VideoPD XML document and public
 * fields, using DOM parsing and a Transformer instead of the XStream path of the base class.
 * fromXML reads root attributes, then the enable schedule, the detection polygon and the alarm
 * actions; the bit-mask schedule, the polygon and the actions each sit in their own try block, so
 * a failure in one does not stop the later ones. The schedule comes from explicit Workday/TimeSpan
 * elements or from a TimeSpanCfg element of per-day hour bit masks, which replaces the explicit
 * list when present. toXMLString writes the fields back, always as an explicit EnableTimeList.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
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
import org.w3c.dom.NodeList;

public class NetSDK_PersonDetectAlarm extends AbstractDataSerialBase implements Cloneable {
	
	public String EnableDay;		// 白天时移动侦测是否启用(0-不启用， 1-启用）
	public String EnableNight;		// 晚上移动侦测是否启用(0-不启用， 1-启用）
	public String Threshold;		// 侦测响应时间 
	public String Sensitivity;		// 侦测灵敏度
	public String xPos;				// 侦测区域起点坐标X分量
	public String yPos;				// 侦测区域起点坐标Y分量
	public String width;			// 侦测区域宽
	public String height;			// 侦测区域高
	public String AlarmLed;			// 灯光联动
	public String CloudStorage;		// 云存储
	/**
	 * Holds "-1" when the parsed root has no Type attribute; toXMLString treats "-1" as absent and
	 * omits the attribute, and it calls equals on this field, so it must be non-null before
	 * serializing.
	 */
	public String Type;				// 人车侦测类设备类型   -1-未知类型
	
	public static final int AI_TYPE_BIT_CAR = 0;		// 是否检测车
	public static final int AI_TYPE_BIT_MOTO = 1;		// 是否检测摩托车
	public static final int AI_TYPE_BIT_ELECTRICBICYCLE = 2; // 是否检测电动车
	public static final int AI_TYPE_BIT_BICYCLE = 3;    // 是否检测自行车
	public static final int AI_TYPE_BIT_HUMAN = 4;		// 是否检测人
	
	/**
	 * Filled from the first Polygon element's children; the PointCnt attribute is written on
	 * output but not read back.
	 */
	public List<Point> mPolygonPoints = new ArrayList<Point>();			// 移动侦测多边形区域坐标点列表
	/**
	 * Holds either the explicit EnableTimeList entries or, when TimeSpanCfg exists, days rebuilt
	 * from its bit masks; Day "7" marks a single entry covering every day.
	 */
	public List<Workday> mWorkdays = new ArrayList<Workday>();
	
	/**
	 * Each flag is true when its AlarmAction attribute is anything but "0", and is written back as
	 * "1" or "0".
	 */
	public boolean drawrect = false;			// 画框
	public boolean rect_twinkle_enable = false;	// 矩形闪烁
	public boolean draw_human_enable = false;	// 人轮廓线
	public boolean track_human_enable = false;  // 跟镜
	public boolean alarm_led_enable = false;	// 灯光联动
	public boolean change_time_track_enable = false;    // 长时间跟踪
	public AudioPlayAction audioPlayAction = new AudioPlayAction();		// 声音告警动作
	
	public static class Point {
		public String x;
		public String y;
	}
	public static class Workday {
		public String Day;
		public List<TimeSpan> mTimespans = new ArrayList<TimeSpan>();
		public static class TimeSpan {
			public String StartTime;
			public String EndTime;
		}
	}
	/**
	 * Inner (non-static) class, so each instance belongs to an enclosing NetSDK_PersonDetectAlarm;
	 * these defaults remain only if the parsed document has no AudioPlayAction element.
	 */
	public class AudioPlayAction {
		public String Enable = "0";
		public String Times = "1";
		public String FileName = "";
		public String Intervel = "1";
	}
	
	public static class WorkdayTime {
		public String Day;
		public List<TimeSpans> mTimespans = new ArrayList<TimeSpans>();
		public static class TimeSpans {
			public String mStartTime;
			public String mEndTime;
			public List<TimeSpanMin> mTimeSpanMin = new ArrayList<TimeSpanMin>();
		}
		public static class TimeSpanMin {
			public String mMinute;
			public String mHour;
		}

		public int mWorkdayCnt;
		public int mTimeSpancnt;
	}
	
	public NetSDK_PersonDetectAlarm() {
		super();
	}
	
	/**
	 * Returns a populated NetSDK_PersonDetectAlarm, or null if parsing fails, including for a null
	 * input, whose getBytes call throws inside the outer try. Attributes missing from an element
	 * read as empty strings, since DOM getAttribute returns "" for them.
	 */
	public static Object fromXML(String xmlString) {
		Document doc = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止 DOCTYPE，防止外部实体注入；解析器不支持时忽略
			try {
				// With DOCTYPE disallowed the parser rejects any document that declares one; a
				// parser without this feature keeps its default behaviour.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception ignored) { }
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
			doc = builder.parse(inputStream);

			NetSDK_PersonDetectAlarm params = new NetSDK_PersonDetectAlarm();
			Element rootElement = doc.getDocumentElement();
			params.EnableDay = rootElement.getAttribute("EnableDay");
			params.EnableNight = rootElement.getAttribute("EnableNight");
			params.Threshold = rootElement.getAttribute("Threshold");
			params.Sensitivity = rootElement.getAttribute("Sensitivity");
			params.xPos = rootElement.getAttribute("xPos");
			params.yPos = rootElement.getAttribute("yPos");
			params.width = rootElement.getAttribute("width");
			params.height = rootElement.getAttribute("height");
			params.AlarmLed = rootElement.getAttribute("alarm_led");
			params.CloudStorage = rootElement.getAttribute("cloud_storage");
			if (rootElement.hasAttribute("Type")) {
				params.Type = rootElement.getAttribute("Type");
			}else{
				params.Type = "-1";
			}

			// getElementsByTagName searches all descendants, so only the first EnableTimeList
			// anywhere in the document is used.
			Node enableTimelist = rootElement.getElementsByTagName("EnableTimeList").item(0);
			if (enableTimelist != null)
			{
				// Every element child becomes a Workday whatever its tag name, and each of its
				// element children becomes a TimeSpan; text and other node types are skipped.
				for (Node node = enableTimelist.getFirstChild(); node != null;) {
					if (node.getNodeType() != Node.ELEMENT_NODE) {
						node = node.getNextSibling();
						continue;
					}
					Workday workday = new Workday();
					workday.Day = ((Element) node).getAttribute("Day");
					Node timeSpan = node;
					NodeList timeSpanLists= timeSpan.getChildNodes();
					for(int i=0;i<timeSpanLists.getLength();i++){
						Node timeSpanListsNode = timeSpanLists.item(i);
						if(timeSpanListsNode.getNodeType()==Node.ELEMENT_NODE){
							Workday.TimeSpan ts = new Workday.TimeSpan();
							ts.StartTime = ((Element) timeSpanListsNode).getAttribute("StartTime");
							ts.EndTime = ((Element) timeSpanListsNode).getAttribute("EndTime");
							workday.mTimespans.add(ts);
						}
					}
					params.mWorkdays.add(workday);

					node = node.getNextSibling();
				}
			}

			try{
				Node enableTimelistCfg = rootElement.getElementsByTagName("TimeSpanCfg").item(0);
				int[] TimeSpanCfg = new int[7];

				if (enableTimelistCfg != null) {
					// TimeSpanCfg overrides the explicit list, so the list is cleared first; if
					// any day0 to day6 attribute is missing or not an integer, parseInt throws and
					// the catch below leaves mWorkdays empty.
					params.mWorkdays.clear();
					for (int i = 0; i < 7; i++) {
						TimeSpanCfg[i] =  Integer.parseInt(((Element) enableTimelistCfg).getAttribute("day"+i));
						System.out.println("dev--> ; i :"+i+":"+TimeSpanCfg[i]);
					}
					// 每天的低 24 位按小时标记启用时段
					int everyDay = 1;
					for(int i = 0; i < 7; i++){
						// everyDay stays 1 only if all seven masks have their low 24 bits set;
						// bits above 23 are ignored.
						if((TimeSpanCfg[i] & 0xffffff) != 0xffffff){
							everyDay = 0;
							break;
						}
					}

					if(everyDay > 0){
						// A fully enabled week collapses to one Workday with Day "7" and a single
						// 00:00 to 23:59 span.
						Workday workday =  new Workday();
						workday.Day = 7+"";

						Workday.TimeSpan ts = new Workday.TimeSpan();
						ts.StartTime = "00:00:0";
						ts.EndTime = "23:59:0";
						workday.mTimespans.add(ts);
						params.mWorkdays.add(workday);
					}else
					{
						int startTime = -1;
						int endTime = -1;
						// Otherwise each day 0 to 6 gets its own Workday, even a day whose mask is
						// zero, which ends up with no spans.
						for(int i = 0;i < 7;i++){
							Workday workday =  new Workday();
							workday.Day = i+"";
							if((TimeSpanCfg[i] & 0xffffff) == 0xffffff){
								Workday.TimeSpan ts = new Workday.TimeSpan();
								ts.StartTime = "00:00:0";
								ts.EndTime = "23:59:0";
								workday.mTimespans.add(ts);
							}
							else{
								startTime = -1;
								endTime = -1;
								// Scans hours 0 to 23, extending the current run on each set bit
								// and closing it at the first clear bit; a run that reaches hour
								// 23 is closed at j == 23, because no clear bit follows it.
								// Example: mask 0x00F00F sets bits 0-3 and 12-15, giving spans
								// "0:00:0" to "3:59:0" and "12:00:0" to "15:59:0"; hours are not
								// zero-padded, unlike the whole-day "00:00:0".
								for(int j = 0; j < 24; j++){
									if((TimeSpanCfg[i] & (1<<j)) > 0){

										if(startTime < 0){

											startTime = j;
										}

										endTime = j;
										if(j == 23){
											Workday.TimeSpan ts = new Workday.TimeSpan();
											ts.StartTime = startTime+":00:0";
											ts.EndTime = endTime+":59:0";
											workday.mTimespans.add(ts);
										}
									}else
									{
										//add
										if(startTime >= 0 && endTime >= 0){
											Workday.TimeSpan ts = new Workday.TimeSpan();
											ts.StartTime = startTime+":00:0";
											ts.EndTime = endTime+":59:0";
											workday.mTimespans.add(ts);
										}
										startTime = -1;
										endTime = -1;

									}
								}

							}
							params.mWorkdays.add(workday);
						}
					}
				}
			}catch (Exception ex){
				ex.printStackTrace();
			}



			try
			{
				Node polygonPoints = rootElement.getElementsByTagName("Polygon").item(0);
				if (polygonPoints != null)
				{
					for (Node point = polygonPoints.getFirstChild(); point != null;)
					{
						if (point.getNodeType() != Node.ELEMENT_NODE)
						{
							point = point.getNextSibling();
							continue;
						}
						Point p = new Point();
						p.x = ((Element)point).getAttribute("x");
						p.y = ((Element)point).getAttribute("y");
						params.mPolygonPoints.add(p);
						point = point.getNextSibling();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				Node alarmAction = rootElement.getElementsByTagName("AlarmAction").item(0);
				// Without AlarmAction the method returns early, with every action flag false and
				// the audio defaults unchanged.
				if (alarmAction == null) return params;
				// A missing attribute reads as "" and so counts as enabled, since only "0" means
				// off.
				params.drawrect = !((Element)alarmAction).getAttribute("drawrect").equals("0");
				try
				{
					params.rect_twinkle_enable = !((Element)alarmAction).getAttribute("rect_twinkle").equals("0");
					params.draw_human_enable = !((Element)alarmAction).getAttribute("draw_human").equals("0");
					params.track_human_enable = !((Element)alarmAction).getAttribute("track_human").equals("0");
					params.alarm_led_enable = !((Element)alarmAction).getAttribute("alarm_led").equals("0");
					params.change_time_track_enable = !((Element)alarmAction).getAttribute("auto_zoom").equals("0");
				}
				catch (Exception e) { }

				NodeList nodes = alarmAction.getChildNodes();
				for (int i=0; i<nodes.getLength(); i++)
				{
					Node node = nodes.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE)
					{
						// Only AudioPlayAction children are read; if several exist the last one
						// wins, and any attribute it lacks becomes "" in place of the default.
						if (node.getNodeName().equals("AudioPlayAction"))
						{
							params.audioPlayAction.Enable = ((Element)node).getAttribute("Enable");
							params.audioPlayAction.Times = ((Element)node).getAttribute("Times");
							params.audioPlayAction.FileName = ((Element)node).getAttribute("FileName");
							params.audioPlayAction.Intervel = ((Element)node).getAttribute("Intervel");
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return params;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Builds a VideoPD DOM tree from the current fields and serializes it to a string, returning
	 * null if any step throws.
	 */
	public String toXMLString() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document xmldoc = builder.newDocument();
			Element rootElement = xmldoc.createElement("VideoPD");
			
			rootElement.setAttribute("EnableDay", EnableDay);
			rootElement.setAttribute("EnableNight", EnableNight);
			rootElement.setAttribute("Threshold", Threshold);
			rootElement.setAttribute("Sensitivity", Sensitivity);
			rootElement.setAttribute("xPos", xPos);
			rootElement.setAttribute("yPos", yPos);
			rootElement.setAttribute("width", width);
			rootElement.setAttribute("height", height);
			rootElement.setAttribute("alarm_led", AlarmLed);
			rootElement.setAttribute("cloud_storage", CloudStorage);
			if (!Type.equals("-1")) {
				rootElement.setAttribute("Type", Type);
			}
			
			xmldoc.appendChild(rootElement);
						
			// The schedule is always written as Workday/TimeSpan elements, so a document parsed
			// from TimeSpanCfg comes back in the EnableTimeList form, with Day "7" for a whole
			// week.
			Element enableTimelistElement  = xmldoc.createElement("EnableTimeList");
			
			for (int i=0; i < mWorkdays.size(); i++) {
				Workday enableTimelist = mWorkdays.get(i);
				Element workdayElement = xmldoc.createElement("Workday");
				workdayElement.setAttribute("Day", enableTimelist.Day);
				
				for (Workday.TimeSpan timeSpan : enableTimelist.mTimespans) {
					Element timeSpanElement = xmldoc.createElement("TimeSpan");
					timeSpanElement.setAttribute("StartTime", timeSpan.StartTime);
					timeSpanElement.setAttribute("EndTime", timeSpan.EndTime);
					
					workdayElement.appendChild(timeSpanElement);					
				}
				enableTimelistElement.appendChild(workdayElement);	
			}
			rootElement.appendChild(enableTimelistElement);
			
			Element polygonPointsElement = xmldoc.createElement("Polygon");
			for (int i=0; i< mPolygonPoints.size(); i++) {
				Point p = mPolygonPoints.get(i);
				Element pE = xmldoc.createElement("Point");
				pE.setAttribute("x", p.x);
				pE.setAttribute("y", p.y);
				polygonPointsElement.appendChild(pE);
			}

			// PointCnt is set from the list size after the points are appended.
			polygonPointsElement.setAttribute("PointCnt", String.valueOf(mPolygonPoints.size()));
			rootElement.appendChild(polygonPointsElement);

			Element alarmActionElement = xmldoc.createElement("AlarmAction");
			Element audioAlarmActionElement = xmldoc.createElement("AudioPlayAction");
			
			alarmActionElement.setAttribute("drawrect", drawrect ? "1" : "0");
			alarmActionElement.setAttribute("rect_twinkle", rect_twinkle_enable ? "1" : "0");
			alarmActionElement.setAttribute("draw_human", draw_human_enable ? "1" : "0");
			alarmActionElement.setAttribute("track_human", track_human_enable ? "1" : "0");
			alarmActionElement.setAttribute("alarm_led", alarm_led_enable ? "1" : "0");
			alarmActionElement.setAttribute("auto_zoom", change_time_track_enable ? "1" : "0");
			audioAlarmActionElement.setAttribute("Enable", audioPlayAction.Enable);
			audioAlarmActionElement.setAttribute("Times", audioPlayAction.Times);
			audioAlarmActionElement.setAttribute("FileName", audioPlayAction.FileName);
			audioAlarmActionElement.setAttribute("Intervel", audioPlayAction.Intervel);
			alarmActionElement.appendChild(audioAlarmActionElement);
			rootElement.appendChild(alarmActionElement);

	        TransformerFactory tf = TransformerFactory.newInstance();
	        Transformer transformer = tf.newTransformer();
			// The declared encoding is gb2312; the XML declaration carrying it is left out unless
			// mIsAddHead is set.
			transformer.setOutputProperty("encoding", "gb2312");
			if(!mIsAddHead) {
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			}
			Writer out = new StringWriter();                 
			PrintWriter pw = new PrintWriter(out); 
			transformer.transform(new DOMSource(xmldoc), new StreamResult(pw));
			
			return out.toString();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
