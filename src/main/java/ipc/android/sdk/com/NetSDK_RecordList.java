/*
 * Builds the XML requests for a device recording search and parses the reply into one of three
 * result sets, chosen by the reply's SearchMode. Each make*ReqXml method builds a single
 * REQUEST_PARAM element with the mode, the record and media filters and a page. It then serialises
 * that element without an XML declaration, and any failure yields an empty string. fromXML reads
 * the mode and paging from the reply root, then fills the minute segments, the date list, or the
 * file list through NetSDK_Record_File_List. Any other mode, such as SEARCH_MODE_REC_ALARM, leaves
 * all three empty.
 */
package ipc.android.sdk.com;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//设备端录像列表，支持按文件、按时间分布段和按日期查询。
public class NetSDK_RecordList extends AbstractDataSerialBase implements Cloneable
{
	public static final int
		SEARCH_MODE_BY_FILES =0,//按文件来搜索录像，回复的是录像文件列表。
		SEARCH_MODE_REC_DISTRIBUTE=1,//按定时录像时间段回复
		SEARCH_MODE_REC_DATE=10,//按日期搜索
		SEARCH_MODE_REC_ALARM=11;//按日期搜索报警录像
	
	/**
	 * These defaults survive parsing when the reply lacks Page or PageTotal, so such a reply reads
	 * as page 0 of 1.
	 */
	public int	Page=0,
				PageTotal=1;
	/**
	 * fromXML overwrites this from the reply; the request builders set their own mode and never
	 * read it.
	 */
	public int	searchMode=SEARCH_MODE_REC_DISTRIBUTE; //默认搜索定时录像
	
	//for SEARCH_MODE_REC_DISTRIBUTE
	/**录像段表示*/
	static public class Record{
		public static final int
			RECORD_TYPE_ALARM = 0,
			RECORD_TYPE_SCHEDULE = 1;
		/**
		 * Inclusive: the position of the run's first character in the Distribute string, one
		 * character per minute.
		 */
		public int startMinute;//录像段的起始时间（从所在一天零点开始的分钟数）。类型：分钟数
		/**
		 * Exclusive: the position where a different character begins, so a run covering minutes 0
		 * and 1 has endMinute 2.
		 */
		public int endMinute;//录像段的结束时间。类型：分钟数
		/**
		 * ALARM for runs of 'B'; SCHEDULE for runs of any other character except 'C', which
		 * produces no record.
		 */
		public int recType;//录像类型
	}
	/**录像段表示数据结构,按照设备端返回的数据原样保存起来，用户可根据此数据计算相关信息*/
	private List<Record> mRecordList = new ArrayList<Record>();
	/**
	 * Returns the live list, so callers see and can change the parsed segments directly.
	 */
	public List<Record> getRecordList()
	{
		return mRecordList;
	}
	//for SEARCH_MODE_REC_DATE
	static public class RecDate{//此类与按日期查询录像时设备回复的结构匹配
		/**录像的日期。类型：GMT时间戳*/
		public long UtcTime;
		/**录像的日期*/
		public String DateStr;
	}
	private List<RecDate> mDateList = new ArrayList<RecDate>();
	public List<RecDate> getDateList()
	{
		return mDateList;
	}
	
	/**
	 * fromXML replaces this object wholesale when the reply is in file mode.
	 */
	private NetSDK_Record_File_List mFiles=new NetSDK_Record_File_List();
	public List<NetSDK_Record_File_List.FileInfo> getRecordFileList()
	{
		return mFiles.m_file_info_list;
	}
	
	/**
	 * startTime and endTime are inserted verbatim, so they must already be in the form shown
	 * beside them; the page is fixed at 0.
	 */
	public String makeFilesReqXml(String startTime,String endTime) {
		String ret="";
		try { 		
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder builder = factory.newDocumentBuilder(); 
			Document document = builder.newDocument();
			Element root = document.createElement("REQUEST_PARAM");//根元素
			document.appendChild(root);
			root.setAttribute("SearchMode", String.valueOf(SEARCH_MODE_BY_FILES));
			root.setAttribute("RecordMode", "ALL");
			root.setAttribute("StartTime", startTime);//"20110101 00:00:00"
			root.setAttribute("EndTime", endTime);//"20110101 23:00:00"
			root.setAttribute("MediaType", "VIDEO");
			root.setAttribute("MinSize", "-1");
			root.setAttribute("MaxSize", "-1");
			root.setAttribute("Page", 0+"");
			TransformerFactory tf = TransformerFactory.newInstance(); 
			Transformer transformer = tf.newTransformer(); 
			transformer.setOutputProperty("encoding", "gb2312"); 
			transformer.setOutputProperty("omit-xml-declaration", "yes");
			Writer writer = new StringWriter(); 
			PrintWriter pw = new PrintWriter(writer); 
			transformer.transform(new DOMSource(document), new StreamResult(pw));
			ret=writer.toString();
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
		}
		return ret;
	}
	public String makeDistributeReqXml(long timestampInMillis, Locale aLocale) {
		String ret="";
		try { 		
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder builder = factory.newDocumentBuilder(); 
			Document document = builder.newDocument();
			Element root = document.createElement("REQUEST_PARAM");//根元素
			document.appendChild(root);
			Calendar calendar = Calendar.getInstance(aLocale);
			calendar.setTime(new Date(timestampInMillis));
			// The day comes from the formatter, which uses the default time zone. The Calendar
			// only carries the same instant, so aLocale does not move the day boundary.
			SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");//按天查询
			String starttime = format1.format(calendar.getTime())+" 00:00:00";
			String endtime = format1.format(calendar.getTime())+" 23:59:59";
			root.setAttribute("SearchMode", ""+SEARCH_MODE_REC_DISTRIBUTE);
			root.setAttribute("RecordMode", "ALL");
			root.setAttribute("StartTime", starttime);//"20110101 00:00:00"
			root.setAttribute("EndTime", endtime);//"20110101 23:59:59"
			root.setAttribute("MediaType", "VIDEO");
			root.setAttribute("MinSize", "-1");
			root.setAttribute("MaxSize", "-1");
			root.setAttribute("Page", 0+"");
			TransformerFactory tf = TransformerFactory.newInstance(); 
			Transformer transformer = tf.newTransformer(); 
			transformer.setOutputProperty("encoding", "gb2312"); 
			transformer.setOutputProperty("omit-xml-declaration", "yes");
			Writer writer = new StringWriter(); 
			PrintWriter pw = new PrintWriter(writer); 
			transformer.transform(new DOMSource(document), new StreamResult(pw));
			ret=writer.toString();
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
		}
		return ret;
	}
	/**
	 * Asks for the days that have recordings, with no time range; pageNum picks the page that
	 * fromXML then reports back through Page and PageTotal.
	 */
	public String makeDateReqXml(int pageNum) {
		String ret="";
		try { 		
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder builder = factory.newDocumentBuilder(); 
			Document document = builder.newDocument();
			Element root = document.createElement("REQUEST_PARAM");//根元素
			document.appendChild(root);
			root.setAttribute("SearchMode",""+SEARCH_MODE_REC_DATE);
			root.setAttribute("RecordMode", "ALL");
			root.setAttribute("MediaType", "VIDEO");
			root.setAttribute("MinSize", "-1");
			root.setAttribute("MaxSize", "-1");
			root.setAttribute("Page",String.valueOf(pageNum));
			TransformerFactory tf = TransformerFactory.newInstance(); 
			Transformer transformer = tf.newTransformer(); 
			transformer.setOutputProperty("encoding", "gb2312"); 
			transformer.setOutputProperty("omit-xml-declaration", "yes");
			Writer writer = new StringWriter(); 
			PrintWriter pw = new PrintWriter(writer); 
			transformer.transform(new DOMSource(document), new StreamResult(pw));
			ret=writer.toString();
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
		}
		return ret;
	}
	public String makeDateReqXml() {
		return makeDateReqXml(0);
	}

	/**
	 * Never returns null: on a parse failure, the partly filled object is returned as it stands.
	 */
	public static NetSDK_RecordList fromXML(String xml)
	{
		NetSDK_RecordList recordList= new NetSDK_RecordList();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder builder = factory.newDocumentBuilder(); 
			Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
			Element root = document.getDocumentElement();
			try{
				// An absent SearchMode attribute reads as an empty string, whose parse throws, so
				// such replies are treated as file lists.
				recordList.searchMode = Integer.parseInt(root.getAttribute("SearchMode"));
			}
			catch(Exception e){
				recordList.searchMode = SEARCH_MODE_BY_FILES;
			}
			//回复中同时带有Page和PageTotal时才读取分页信息
			try
			{
				String _Page = root.getAttribute("Page");
				String _PageTotal = root.getAttribute("PageTotal");
				// If Page parses but PageTotal then fails, Page changes while PageTotal keeps its
				// default.
				if(!TextUtils.isEmpty(_PageTotal) && !TextUtils.isEmpty(_Page))
				{
					recordList.Page = Integer.parseInt(_Page);
					recordList.PageTotal = Integer.parseInt(_PageTotal);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			if(recordList.searchMode == SEARCH_MODE_REC_DISTRIBUTE){
				// A missing RECORD_DISTRIBUTE element gives null, and the next call throws. The
				// outer catch then returns the object with mode and paging set but no segments.
				Element distributeEle = (Element) root.getElementsByTagName("RECORD_DISTRIBUTE").item(0);
				String distribute = distributeEle.getAttribute("Distribute");
				Log.d("TAG", "get distribute:"+distribute);

				recordList.getRecordList().clear();
				int startRecTime = 0;
				//由于最后一个时间段始终会因为循环结束而无法保存，因此在末尾强制添加一个分钟数据。此数据与循环条件配合致使数据结构完整准确
				distribute=distribute+'E';
				char startRecType = 'C';
				for(int i=0; i< distribute.length(); i++){
					char recType = distribute.charAt(i);
					// Equal characters extend the open run; only a change of character closes it
					// and opens the next.
					if(recType==startRecType) continue;
					Log.d("TAG", "record change");
					if(startRecType!='C'){//'C'表示尚未开始任何录像段
						NetSDK_RecordList.Record rec = new NetSDK_RecordList.Record();
						rec.recType = (startRecType=='B'?NetSDK_RecordList.Record.RECORD_TYPE_ALARM:NetSDK_RecordList.Record.RECORD_TYPE_SCHEDULE);
						rec.startMinute = startRecTime;
						rec.endMinute = i;
						recordList.getRecordList().add(rec);
					}
					startRecType = recType;
					startRecTime = i;
				}
			}
			else if(recordList.searchMode == SEARCH_MODE_REC_DATE){
				NodeList datelistNodes = root.getElementsByTagName("DATE");
				for (int i=0;i<datelistNodes.getLength();i++) {
					Element element = (Element) datelistNodes.item(i);
					String UtcTime = element.getAttribute("UtcTime");
					String DateStr = element.getAttribute("DateStr");
					NetSDK_RecordList.RecDate date = new NetSDK_RecordList.RecDate();
					try{
						// Entries whose UtcTime is absent or not a number are skipped rather than
						// added with a zero timestamp.
						date.UtcTime = Long.parseLong(UtcTime);
					}
					catch(Exception e){
						e.printStackTrace();
						continue;
					}
					date.DateStr = DateStr;
					recordList.getDateList().add(date);
				}
			}
			else if(recordList.searchMode == SEARCH_MODE_BY_FILES){
				// The whole reply is parsed again by the file list's converter, which expects a
				// RESPONSE_PARAM root with RECORD_FILE children.
				recordList.mFiles = (NetSDK_Record_File_List) recordList.mFiles.fromXML(xml);
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return recordList;
	}
}
