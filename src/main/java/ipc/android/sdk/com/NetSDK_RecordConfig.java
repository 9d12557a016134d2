/*
 * Converts a device recording configuration between XML and nested holder objects, keeping every
 * value as an unconverted string. fromXML reads four sections, Common, ScheduleRecord (with an
 * optional EnableTimeList of day entries and their time spans), MotionDetectRecord and
 * MotionDetectCapture, into the four public fields. toXMLString writes those same sections back
 * under a RecordConfig root in a fixed order. Serializing needs all four fields to be non-null,
 * either filled by fromXML or set by the caller. Both directions print any exception and return
 * null.
 */
package ipc.android.sdk.com;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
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

public class NetSDK_RecordConfig extends AbstractDataSerialBase implements
		Cloneable {

	/**
	 * One day entry: the Day attribute plus its time spans, kept in document order.
	 */
	public static class Workday {
		public String Day;
		public static class TimeSpan {
			public String StartTime;
			public String EndTime;
		}
		public List<TimeSpan> mTimespans = new ArrayList<TimeSpan>();
	}
	/**
	 * The list starts empty, so fromXML can append to it directly, and toXMLString can still write
	 * an EnableTimeList element with no children.
	 */
	public static class ScheduleRecord {
		public String Stream;
		public String FileFormat;
		public String MediaType;
		public String LocalStore;
		public String RemoteStore;
		public String JpegInterval;
		public String FtpUpload;
		public String EmailUpload;
		public List<Workday> EnableTimeList = new ArrayList<Workday>();
	}

	public static class MotionDetectRecord {
		public String Stream;
		public String FileFormat;
		public String MediaType;
		public String PreRecordTime;
		public String RecordTime;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;
	}

	/**
	 * Filled from the MotionDetectCapture element and stored in motionCaptureCfg.
	 */
	public static class AlarmCaptureConfig {
		public String TotalTakeTime;
		public String PreTakeTime;
		public String sendoutInterval;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;
		public String Stream;
	}

	public static class Common {
		public String LocalEnable;
		public String StorageSequence;
		public String RemoteEnable;
		public String MountParam;
		public String StoragePolicy;
		public String RecordFileSize;
		public String timelapseEnable;
		public String recordFileKeeyDays;
	}

	/**
	 * These stay null until fromXML or a caller assigns them; toXMLString dereferences each one.
	 */
	public Common common;
	public ScheduleRecord scheduleRecord;
	public MotionDetectRecord motionDetectRecord;
	public AlarmCaptureConfig motionCaptureCfg;

	/**
	 * Returns a NetSDK_RecordConfig typed as Object, so callers must cast it. Each section is the
	 * first element with that tag anywhere below the root. If any of the four sections is missing,
	 * item(0) is null and the first getAttribute call throws, so the whole parse returns null
	 * instead of a partial config.
	 */
	public static Object fromXML(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new ByteArrayInputStream(xml
					.getBytes()));
			NetSDK_RecordConfig config = new NetSDK_RecordConfig();

			Element root = document.getDocumentElement();

			// getElementsByTagName searches all descendants, not just direct children, so the
			// first match in document order wins.
			Element CommonEle = (Element) root
					.getElementsByTagName("Common").item(0);
			config.common = new Common();
			config.common.LocalEnable = CommonEle
					.getAttribute("LocalEnable");
			config.common.StorageSequence = CommonEle
					.getAttribute("StorageSequence");
			config.common.RemoteEnable = CommonEle
					.getAttribute("RemoteEnable");
			config.common.MountParam = CommonEle.getAttribute("MountParam");
			config.common.StoragePolicy = CommonEle
					.getAttribute("StoragePolicy");
			config.common.RecordFileSize = CommonEle
					.getAttribute("RecordFileSize");
			config.common.timelapseEnable = CommonEle.getAttribute("timelapseEnable");
			config.common.recordFileKeeyDays = CommonEle.getAttribute("recordFileKeeyDays");

			Element ScheduleRecordEle = (Element) root
					.getElementsByTagName("ScheduleRecord").item(0);
			config.scheduleRecord = new ScheduleRecord();
			config.scheduleRecord.Stream = ScheduleRecordEle
					.getAttribute("Stream");
			config.scheduleRecord.FileFormat = ScheduleRecordEle
					.getAttribute("FileFormat");
			config.scheduleRecord.MediaType = ScheduleRecordEle
					.getAttribute("MediaType");
			config.scheduleRecord.LocalStore = ScheduleRecordEle
					.getAttribute("LocalStore");
			config.scheduleRecord.RemoteStore = ScheduleRecordEle
					.getAttribute("RemoteStore");
			config.scheduleRecord.JpegInterval = ScheduleRecordEle
					.getAttribute("JpegInterval");
			config.scheduleRecord.FtpUpload = ScheduleRecordEle
					.getAttribute("FtpUpload");
			config.scheduleRecord.EmailUpload = ScheduleRecordEle
					.getAttribute("EmailUpload");
			// EnableTimeList is the one optional part: when it is absent, the list stays empty and
			// parsing moves on to the motion sections.
			Node EnableTimeList = ScheduleRecordEle.getElementsByTagName("EnableTimeList").item(0);
			if(EnableTimeList != null) {
				// Walks only the direct children through sibling links; any element child is read
				// as a day entry, whatever its tag name.
				for(Node workdayNode = EnableTimeList.getFirstChild(); workdayNode != null; workdayNode=workdayNode.getNextSibling()) {
					Log.d("xml","workdayNode.getNodeType()"+workdayNode.getNodeType());
					// only element nodes, skipping whitespace text
					if(workdayNode.getNodeType() == (short)1)
					{
						Workday workday = new Workday();
						Element workele = (Element)workdayNode;
						workday.Day =  workele.getAttribute("Day");
						// Each element child of a day is read as a time span. For example, two
						// TimeSpan elements separated by whitespace give a list of size 2, because
						// the text nodes fail the element-type test.
						NodeList timeSpanList = workdayNode.getChildNodes();
						for(int j = 0; j < timeSpanList.getLength(); j++) {
							Node timeSpanNode = timeSpanList.item(j);
							if(timeSpanNode.getNodeType() == (short)1)
							{
								Workday.TimeSpan timeSpan = new Workday.TimeSpan();
								timeSpan.StartTime = ((Element)timeSpanNode).getAttribute("StartTime");
								timeSpan.EndTime = ((Element)timeSpanNode).getAttribute("EndTime");
								workday.mTimespans.add(timeSpan);
							}
						}
						// A day with no element children is still added, with an empty span list.
						config.scheduleRecord.EnableTimeList.add(workday);
						Log.i("xml","EnableTimeList.add(workday) size:"+config.scheduleRecord.EnableTimeList.size());
					}
				}
			}

			Element MotionDetectRecordEle = (Element) root
					.getElementsByTagName("MotionDetectRecord").item(0);
			config.motionDetectRecord = new MotionDetectRecord();
			config.motionDetectRecord.Stream = MotionDetectRecordEle
					.getAttribute("Stream");
			config.motionDetectRecord.FileFormat = MotionDetectRecordEle
					.getAttribute("FileFormat");
			config.motionDetectRecord.MediaType = MotionDetectRecordEle
					.getAttribute("MediaType");
			config.motionDetectRecord.PreRecordTime = MotionDetectRecordEle
					.getAttribute("PreRecordTime");
			config.motionDetectRecord.RecordTime = MotionDetectRecordEle
					.getAttribute("RecordTime");
			config.motionDetectRecord.LocalStore = MotionDetectRecordEle
					.getAttribute("LocalStore");
			config.motionDetectRecord.RemoteStore = MotionDetectRecordEle
					.getAttribute("RemoteStore");
			config.motionDetectRecord.FtpUpload = MotionDetectRecordEle
					.getAttribute("FtpUpload");
			config.motionDetectRecord.EmailUpload = MotionDetectRecordEle
					.getAttribute("EmailUpload");

			// The XML tag is MotionDetectCapture; toXMLString writes the same tag, so a round trip
			// keeps this section.
			Element MotionDetectCapturedEle = (Element) root
					.getElementsByTagName("MotionDetectCapture").item(0);
			config.motionCaptureCfg = new AlarmCaptureConfig();
			config.motionCaptureCfg.PreTakeTime = MotionDetectCapturedEle
					.getAttribute("PreTakeTime");
			config.motionCaptureCfg.sendoutInterval = MotionDetectCapturedEle
					.getAttribute("sendoutInterval");
			config.motionCaptureCfg.TotalTakeTime = MotionDetectCapturedEle
					.getAttribute("TotalTakeTime");
			config.motionCaptureCfg.LocalStore = MotionDetectCapturedEle
					.getAttribute("LocalStore");
			config.motionCaptureCfg.RemoteStore = MotionDetectCapturedEle
					.getAttribute("RemoteStore");
			config.motionCaptureCfg.FtpUpload = MotionDetectCapturedEle
					.getAttribute("FtpUpload");
			config.motionCaptureCfg.EmailUpload = MotionDetectCapturedEle
					.getAttribute("EmailUpload");
			config.motionCaptureCfg.Stream = MotionDetectCapturedEle
					.getAttribute("Stream");
			return config;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a new DOM on each call, so repeated calls give the same text for unchanged fields.
	 */
	@Override
	public String toXMLString() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.newDocument();
			Element root = document.createElement("RecordConfig");
			document.appendChild(root);
			Element CommonEle = document.createElement("Common");
			root.appendChild(CommonEle);
			CommonEle.setAttribute("LocalEnable", common.LocalEnable);
			CommonEle.setAttribute("StorageSequence", common.StorageSequence);
			CommonEle.setAttribute("RemoteEnable", common.RemoteEnable);
			CommonEle.setAttribute("MountParam", common.MountParam);
			CommonEle.setAttribute("StoragePolicy", common.StoragePolicy);
			CommonEle.setAttribute("RecordFileSize", common.RecordFileSize);
			CommonEle.setAttribute("timelapseEnable",common.timelapseEnable);
			CommonEle.setAttribute("recordFileKeeyDays",common.recordFileKeeyDays);
			Element ScheduleRecordEle = document.createElement("ScheduleRecord");
			root.appendChild(ScheduleRecordEle);
			ScheduleRecordEle.setAttribute("Stream", scheduleRecord.Stream);
			ScheduleRecordEle.setAttribute("FileFormat",
					scheduleRecord.FileFormat);
			ScheduleRecordEle.setAttribute("MediaType",
					scheduleRecord.MediaType);
			ScheduleRecordEle.setAttribute("LocalStore",
					scheduleRecord.LocalStore);
			ScheduleRecordEle.setAttribute("RemoteStore",
					scheduleRecord.RemoteStore);
			ScheduleRecordEle.setAttribute("JpegInterval",
					scheduleRecord.JpegInterval);
			ScheduleRecordEle.setAttribute("FtpUpload",
					scheduleRecord.FtpUpload);
			ScheduleRecordEle.setAttribute("EmailUpload",
					scheduleRecord.EmailUpload);

			// The EnableTimeList element is always written, even when empty, so parsing the output
			// back gives an empty list rather than skipping the section.
			Element EnableTimeList = document.createElement("EnableTimeList");
			ScheduleRecordEle.appendChild(EnableTimeList);
			Log.d("xml","scheduleRecord.EnableTimeList.size():"+scheduleRecord.EnableTimeList.size());
			for (int i = 0; i < scheduleRecord.EnableTimeList.size(); i++) {
				Workday workday = scheduleRecord.EnableTimeList.get(i);
				Element w = document.createElement("Workday");
				w.setAttribute("Day", workday.Day);
				// Spans are written in list order under their day, and the day is appended to the
				// list after its spans, so order survives a round trip.
				for (Workday.TimeSpan timeSpan : workday.mTimespans) {
					Element ts = document.createElement("TimeSpan");
					ts.setAttribute("StartTime", timeSpan.StartTime);
					ts.setAttribute("EndTime", timeSpan.EndTime);
					w.appendChild(ts);
				}
				EnableTimeList.appendChild(w);
			}
			Element motionDetectRecordEle = document.createElement("MotionDetectRecord");
			root.appendChild(motionDetectRecordEle);
			motionDetectRecordEle.setAttribute("Stream", motionDetectRecord.Stream);
			motionDetectRecordEle.setAttribute("FileFormat",
					motionDetectRecord.FileFormat);
			motionDetectRecordEle.setAttribute("MediaType",
					motionDetectRecord.MediaType);
			motionDetectRecordEle.setAttribute("PreRecordTime",
					motionDetectRecord.PreRecordTime);
			motionDetectRecordEle.setAttribute("RecordTime",
					motionDetectRecord.RecordTime);
			motionDetectRecordEle.setAttribute("LocalStore",
					motionDetectRecord.LocalStore);
			motionDetectRecordEle.setAttribute("RemoteStore",
					motionDetectRecord.RemoteStore);
			motionDetectRecordEle.setAttribute("FtpUpload",
					motionDetectRecord.FtpUpload);
			motionDetectRecordEle.setAttribute("EmailUpload",
					motionDetectRecord.EmailUpload);
			Element MotionDetectCapturedEle = document
					.createElement("MotionDetectCapture");
			root.appendChild(MotionDetectCapturedEle);
			MotionDetectCapturedEle.setAttribute("PreTakeTime",
					motionCaptureCfg.PreTakeTime);
			MotionDetectCapturedEle.setAttribute("sendoutInterval",
					motionCaptureCfg.sendoutInterval);
			MotionDetectCapturedEle.setAttribute("TotalTakeTime",
					motionCaptureCfg.TotalTakeTime);
			MotionDetectCapturedEle.setAttribute("LocalStore",
					motionCaptureCfg.LocalStore);
			MotionDetectCapturedEle.setAttribute("RemoteStore",
					motionCaptureCfg.RemoteStore);
			MotionDetectCapturedEle.setAttribute("FtpUpload",
					motionCaptureCfg.FtpUpload);
			MotionDetectCapturedEle.setAttribute("EmailUpload",
					motionCaptureCfg.EmailUpload);
			MotionDetectCapturedEle.setAttribute("Stream",
					motionCaptureCfg.Stream);

			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// The output goes to a character writer, so gb2312 is the encoding named in the
			// declaration, not a byte conversion of the returned String.
			transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
			// mIsAddHead comes from AbstractDataSerialBase. When it is false, the output starts
			// directly at the RecordConfig element with no XML declaration.
			if (!mIsAddHead)
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
						"yes");
			StringWriter out = new StringWriter();
			// The transformer writes into the StringWriter, and out.toString returns everything
			// written to it.
			PrintWriter outputStream = new PrintWriter(out);

			transformer.transform(new DOMSource(document), new StreamResult(
					outputStream));
			return out.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, such as a null section field or a transformer failure.
		return null;

	}
}
