/*
 * Converts a person-detection alarm configuration between device XML and a bean of public fields.
 * fromXML parses the root element's attributes, then four independent sections: the TimeSpanCfg
 * day masks (turned into mWorkdays spans), the Polygon points, the AlarmAction flags and three
 * lists of time spans. toXMLString rebuilds a VideoPD document from the same fields. Both methods
 * share the fields directly, so a caller typically parses, edits fields, then serialises. Each
 * sub-parse has its own try block, so a bad section is logged and skipped while the rest still
 * parse.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import android.util.Log;

import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.time_defender_set.DefenderTimeSetActivity;
import com.framework.common_lib.util.LogUtils;

import ipc.android.sdk.com.AbstractDataSerialBase;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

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

/**
 * toXMLString reads mIsAddHead, which is not a field of this class, to decide whether the XML
 * declaration is kept in the output.
 */
public class NetSDK_PersonDetectAlarm extends AbstractDataSerialBase implements Cloneable {
    /**
     * fromXML overwrites this only when the attribute is present, so a document without Enable
     * leaves "1".
     */
    public String Enable = "1";
    /**
     * The default "16" equals 1 << AI_TYPE_BIT_HUMAN. fromXML replaces it with "-1" when the
     * attribute is absent, and toXMLString then leaves Type out again.
     */
    public String Type = "16";
    public String arming_flag = "1";
    /**
     * Copied verbatim from the root attribute; after fromXML it is "" rather than null when the
     * attribute is missing, because DOM getAttribute returns an empty string.
     */
    public String Threshold;
    /**
     * Keys are "day0" to "day6", each an int whose bits 0 to 23 mark enabled hours; LinkedHashMap
     * keeps insertion order, so toXMLString iterates the days in the order fromXML put them.
     */
    public LinkedHashMap<String, Integer> TimeSpanCfg = new LinkedHashMap<>();
    /**
     * Filled in document order from the element children of Polygon; toXMLString writes its size
     * as PointCnt.
     */
    public List<Point> mPolygonPoints = new ArrayList<>();
    /**
     * Derived by fromXML from the day masks: either one entry with Day "7" when every day is fully
     * set, or seven entries with Day "0" to "6".
     */
    public List<Workday> mWorkdays = new ArrayList<>();
    public String Sensitivity;
    public String xPos;
    public String yPos;
    public String width;
    public String height;
    /**
     * These flags are written as "1"/"0"; fromXML treats any value other than "0" as true, so a
     * missing drawrect, rect_twinkle or draw_human attribute ("") parses as true.
     */
    public boolean drawrect = false;
    public boolean rect_twinkle_enable = false;
    public boolean draw_human_enable = false;
    public boolean track_human_enable = false;
    public boolean change_time_track_enable = false;
    public String channelNum = "-1";
    /**
     * Kept as raw strings and only assigned when the AlarmAction attribute exists, so they stay
     * null otherwise.
     */
    public String alarm_led_enable;
    public String alarm_push;
    public String EnableDay;
    public String EnableNight;
    public String CloudStorage;
    /**
     * AudioPlayAction is an inner class, so it can only be created with this enclosing instance,
     * as this initializer does.
     */
    public AudioPlayAction audioPlayAction = new AudioPlayAction();
    /**
     * fromXML pads both lists to at least four spans of "00:00:00"-"00:00:00"; longer lists are
     * kept whole.
     */
    public ArrayList<Workday.TimeSpan> timespanAlarmLed = new ArrayList<>();
    public ArrayList<Workday.TimeSpan> timespanAlarmPush = new ArrayList<>();

    /**
     * Bit positions 0 to 4; for example 1 << AI_TYPE_BIT_HUMAN is 16.
     */
    public static final int AI_TYPE_BIT_CAR = 0;

    public static final int AI_TYPE_BIT_MOTO = 1;

    public static final int AI_TYPE_BIT_ELECTRICBICYCLE = 2;

    public static final int AI_TYPE_BIT_BICYCLE = 3;

    public static final int AI_TYPE_BIT_HUMAN = 4;

    /**
     * Returns a new NetSDK_PersonDetectAlarm, or null when the document itself cannot be parsed or
     * the root cannot be read. Errors inside the TimeSpanCfg, Polygon and AlarmAction sections are
     * caught separately, printed, and the object is still returned with whatever was parsed.
     */
    public static Object fromXML(String xml)
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // getBytes uses the platform default charset to turn the string back into bytes for
            // the parser.
            Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
            NetSDK_PersonDetectAlarm dObject = new NetSDK_PersonDetectAlarm();
            Element element = document.getDocumentElement();
            // Enable and arming_flag keep their field defaults when absent, unlike the attributes
            // below, which become "" when absent.
            if(element.hasAttribute("Enable"))
            {
                dObject.Enable = element.getAttribute("Enable");
            }
            if(element.hasAttribute("arming_flag"))
            {
                dObject.arming_flag = element.getAttribute("arming_flag");
            }
            dObject.EnableDay = element.getAttribute("EnableDay");
            dObject.EnableNight = element.getAttribute("EnableNight");
            dObject.Threshold = element.getAttribute("Threshold");
            dObject.Sensitivity = element.getAttribute("Sensitivity");
            dObject.xPos = element.getAttribute("xPos");
            dObject.yPos = element.getAttribute("yPos");
            dObject.width = element.getAttribute("width");
            dObject.height = element.getAttribute("height");
            dObject.CloudStorage = element.getAttribute("cloud_storage");

            // "-1" marks a missing Type so toXMLString can omit it again.
            if(element.hasAttribute("Type"))
            {
                dObject.Type = element.getAttribute("Type");
            }else{
                dObject.Type = "-1";
            }

            // If any dayN fails to parse, the partial state stays: for example a bad day3 leaves
            // TimeSpanCfg with day0 to day2 and mWorkdays empty, since both were cleared first.
            try{
                dObject.TimeSpanCfg.clear();
                // getElementsByTagName searches all descendants of the root, and only the first
                // match is used.
                Node EnableTimeListNode = element.getElementsByTagName("TimeSpanCfg").item(0);
                int timesspan[] = new int[7];
                if(EnableTimeListNode != null)
                {
                    dObject.mWorkdays.clear();
                    boolean bAllset = true;
                    for(int i = 0;i < 7;i ++)
                    {
                        // A missing dayN attribute yields "", which makes parseInt throw and ends
                        // this section.
                        timesspan[i] = Integer.parseInt(((Element)EnableTimeListNode).getAttribute("day"+i));
                        System.out.println("djw--> ; i :"+i+":"+timesspan[i]);
                        LogUtils.dTag(DefenderTimeSetActivity.TAG, "djw--> ; i :"+i+":"+timesspan[i]);
                        dObject.TimeSpanCfg.put("day"+i, timesspan[i]);
                        // Only the low 24 bits, one per hour, are compared; bits 24 to 31 are
                        // ignored, so 0x01ffffff still counts as a full day.
                        if((timesspan[i]&0x00ffffff) != 0x00ffffff)
                        {
                            bAllset = false;
                        }
                    }
                    // When all seven days are full, a single Workday with Day "7" spanning
                    // "00:00:0" to "23:59:0" replaces the seven per-day entries.
                    if(bAllset) 
                    {
                        Workday workday = new Workday();
                        workday.Day = "7";
                        Workday.TimeSpan ts = new Workday.TimeSpan();
                        ts.StartTime = "00:00:0";
                        ts.EndTime = "23:59:0";
                        workday.mTimespans.add(ts);
                        dObject.mWorkdays.add(workday);
                    }
                    else {
                        // One Workday is added per day even when its mask is zero; such a day
                        // simply has no spans.
                        for(int i = 0;i < 7;i ++)
                        {
                            Workday workday = new Workday();
                            workday.Day = i+"";
                            if((timesspan[i]&0x00ffffff) == 0x00ffffff)
                            {
                                Workday.TimeSpan ts = new Workday.TimeSpan();
                                ts.StartTime = "00:00:0";
                                ts.EndTime = "23:59:0";
                                workday.mTimespans.add(ts);
                            }
                            else{
                                // start and end track the current run of set hour bits; a clear
                                // bit closes the run into one span and resets both to -1.
                                int start = -1,end = -1;
                                for(int j = 0;j < 24;j ++)
                                {
                                    if((timesspan[i]&(1<<j)) > 0)
                                    {
                                        if(start < 0)
                                        {
                                            start = j;
                                        }
                                        end = j;
                                        // A run that reaches hour 23 has no later clear bit to
                                        // close it, so it is emitted here. For example, mask
                                        // 0x00F0000F gives spans "0:00:0"-"3:59:0" and
                                        // "20:00:0"-"23:59:0"; hours are not zero-padded here,
                                        // unlike the full-day "00:00:0".
                                        if(j == 23)
                                        {
                                            Workday.TimeSpan ts = new Workday.TimeSpan();
                                            ts.StartTime = start+":00:0";
                                            ts.EndTime = end+":59:0";
                                            workday.mTimespans.add(ts);
                                        }
                                    }
                                    else{
                                        if(start >= 0 && end >= 0)
                                        {
                                            Workday.TimeSpan ts = new Workday.TimeSpan();
                                            ts.StartTime = start+":00:0";
                                            ts.EndTime = end+":59:0";
                                            workday.mTimespans.add(ts);
                                        }
                                        start = -1;
                                        end = -1;
                                    }
                                }
                            }
                            dObject.mWorkdays.add(workday);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                // Every element child of the first Polygon is read as a point whatever its tag
                // name; text nodes such as whitespace are skipped.
                Node PolygonNode = element.getElementsByTagName("Polygon").item(0);
                if(PolygonNode != null)
                {
                    Node PointNode = PolygonNode.getFirstChild();
                    while (PointNode != null)
                    {
                        if(PointNode.getNodeType() == Node.ELEMENT_NODE)
                        {
                            Point data = new Point();
                            data.x = ((Element)PointNode).getAttribute("x");
                            data.y = ((Element)PointNode).getAttribute("y");
                            dObject.mPolygonPoints.add(data);
                        }
                        PointNode = PointNode.getNextSibling();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                Node AlarmActionNode = element.getElementsByTagName("AlarmAction").item(0);
                if(AlarmActionNode != null)
                {
                    // This read sits outside the inner try, and a missing drawrect attribute ("")
                    // counts as enabled.
                    dObject.drawrect = !((Element)AlarmActionNode).getAttribute("drawrect").equals("0");
                    // The four attributes guarded by hasAttribute keep their prior values when
                    // absent: track_human_enable and change_time_track_enable stay false, and
                    // alarm_led_enable and alarm_push stay null.
                    try {
                        dObject.rect_twinkle_enable = !((Element)AlarmActionNode).getAttribute("rect_twinkle").equals("0");
                        dObject.draw_human_enable = !((Element)AlarmActionNode).getAttribute("draw_human").equals("0");
                        if(((Element)AlarmActionNode).hasAttribute("track_human"))
                        {
                            dObject.track_human_enable  = !((Element)AlarmActionNode).getAttribute("track_human").equals("0");
                        }
                        if(((Element)AlarmActionNode).hasAttribute("alarm_led"))
                        {
                            dObject.alarm_led_enable = ((Element)AlarmActionNode).getAttribute("alarm_led");
                        }
                        if(((Element)AlarmActionNode).hasAttribute("alarm_push"))
                        {
                            dObject.alarm_push = ((Element)AlarmActionNode).getAttribute("alarm_push");
                        }
                        if(((Element)AlarmActionNode).hasAttribute("auto_zoom"))
                        {
                            dObject.change_time_track_enable  = !((Element)AlarmActionNode).getAttribute("auto_zoom").equals("0");
                        }
                    } catch (Exception e) {

                    }

                    // Only direct children of AlarmAction are inspected, and any with names other
                    // than the three handled below are ignored.
                    NodeList resultChildren = AlarmActionNode.getChildNodes();
                    for(int idx = 0;idx < resultChildren.getLength(); idx++)
                    {
                        Node resultChild = resultChildren.item(idx);
                        if(resultChild.getNodeType() != Node.ELEMENT_NODE)
                            continue;
                        if(resultChild.getNodeName().equals("AudioPlayAction")){
                            // Enable and enable_flag keep their "0" defaults when absent, but the
                            // next four attributes become "" when absent, replacing defaults such
                            // as Times "1".
                            if(((Element)resultChild).hasAttribute("Enable")){
                                dObject.audioPlayAction.Enable = ((Element)resultChild).getAttribute("Enable");
                            }
                            if(((Element)resultChild).hasAttribute("enable_flag")){
                                dObject.audioPlayAction.enable_flag = ((Element)resultChild).getAttribute("enable_flag");
                            }

                            dObject.audioPlayAction.EnableNight = ((Element)resultChild).getAttribute("EnableNight");
                            dObject.audioPlayAction.Times = ((Element)resultChild).getAttribute("Times");
                            dObject.audioPlayAction.FileName = ((Element)resultChild).getAttribute("FileName");
                            dObject.audioPlayAction.Intervel = ((Element)resultChild).getAttribute("Intervel");

                            // If audio_timespan is missing, item(0) is null and getFirstChild
                            // throws; the empty catch swallows it and the padding after this
                            // section still supplies four zero spans.
                            try{
                                Node audio_timespan = ((Element)resultChild).getElementsByTagName("audio_timespan").item(0);
                                Node TimeSpanNode = audio_timespan.getFirstChild();
                                while (TimeSpanNode != null)
                                {
                                    if(TimeSpanNode.getNodeType() == Node.ELEMENT_NODE)
                                    {
                                        Workday.TimeSpan timespan = new Workday.TimeSpan();
                                        timespan.StartTime = ((Element)TimeSpanNode).getAttribute("StartTime");
                                        timespan.EndTime = ((Element)TimeSpanNode).getAttribute("EndTime");

                                        dObject.audioPlayAction.audioTimespan.add(timespan);

                                        Log.d(RegionInvadeSetActivity2.TAG,"obj.audioPlayAction.audioTimespan==>"+timespan.StartTime+"-->"+timespan.EndTime
                                                +"-->child:"+audio_timespan.getChildNodes().getLength());
                                    }
                                    TimeSpanNode = TimeSpanNode.getNextSibling();
                                }

                                // Pads to exactly four when fewer were read; for example two
                                // parsed spans get two "00:00:00" spans appended.
                                for(int i = dObject.audioPlayAction.audioTimespan.size(); i < 4; i++){
                                    Workday.TimeSpan timespan = new Workday.TimeSpan();
                                    timespan.StartTime = "00:00:00";
                                    timespan.EndTime = "00:00:00";
                                    dObject.audioPlayAction.audioTimespan.add(timespan);
                                }

                            }catch (Exception e){

                            }

                        }else if(resultChild.getNodeName().equals("timespan_alarm_led")){
                            // Each element child is taken as a span regardless of its tag, reading
                            // StartTime and EndTime as given.
                            Node TimeSpanNode = resultChild.getFirstChild();
                            while (TimeSpanNode != null)
                            {
                                if(TimeSpanNode.getNodeType() == Node.ELEMENT_NODE)
                                {
                                    Workday.TimeSpan timespan = new Workday.TimeSpan();
                                    timespan.StartTime = ((Element)TimeSpanNode).getAttribute("StartTime");
                                    timespan.EndTime = ((Element)TimeSpanNode).getAttribute("EndTime");

                                    dObject.timespanAlarmLed.add(timespan);

                                    Log.d(RegionInvadeSetActivity2.TAG,"obj.timespanAlarmLed==>"+timespan.StartTime+"-->"+timespan.EndTime+"==>child size:"+resultChild.getChildNodes().getLength());
                                    System.out.println("obj.timespanAlarmLed==>"+timespan.StartTime+"-->"+timespan.EndTime+"==>child size:"+resultChild.getChildNodes().getLength());
                                }
                                TimeSpanNode = TimeSpanNode.getNextSibling();
                            }

                            // The same four-entry padding as for the audio spans.
                            for(int i = dObject.timespanAlarmLed.size(); i < 4; i++){
                                Workday.TimeSpan timespan = new Workday.TimeSpan();
                                timespan.StartTime = "00:00:00";
                                timespan.EndTime = "00:00:00";
                                dObject.timespanAlarmLed.add(timespan);
                            }

                        }else if(resultChild.getNodeName().equals("timespan_alarm_push")){
                            Node TimeSpanNode = resultChild.getFirstChild();
                            while (TimeSpanNode != null)
                            {
                                if(TimeSpanNode.getNodeType() == Node.ELEMENT_NODE)
                                {
                                    Workday.TimeSpan timespan = new Workday.TimeSpan();
                                    timespan.StartTime = ((Element)TimeSpanNode).getAttribute("StartTime");
                                    timespan.EndTime = ((Element)TimeSpanNode).getAttribute("EndTime");

                                    dObject.timespanAlarmPush.add(timespan);
                                    Log.d(RegionInvadeSetActivity2.TAG,"obj.timespanAlarmPush==>"+timespan.StartTime+"-->"+timespan.EndTime);
                                }
                                TimeSpanNode = TimeSpanNode.getNextSibling();
                            }

                            for(int i = dObject.timespanAlarmPush.size(); i < 4; i++){
                                Workday.TimeSpan timespan = new Workday.TimeSpan();
                                timespan.StartTime = "00:00:00";
                                timespan.EndTime = "00:00:00";
                                dObject.timespanAlarmPush.add(timespan);
                            }

                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // This second padding pass covers documents with no AlarmAction or without these child
            // elements; for example with neither present, each list ends up with four
            // "00:00:00"-"00:00:00" spans.
            if(dObject.timespanAlarmPush.size() < 4){
                for(int i = dObject.timespanAlarmPush.size(); i < 4; i++){
                    Workday.TimeSpan timespan = new Workday.TimeSpan();
                    timespan.StartTime = "00:00:00";
                    timespan.EndTime = "00:00:00";
                    dObject.timespanAlarmPush.add(timespan);
                }
            }
            if(dObject.timespanAlarmLed.size() < 4){
                for(int i = dObject.timespanAlarmLed.size(); i < 4; i++){
                    Workday.TimeSpan timespan = new Workday.TimeSpan();
                    timespan.StartTime = "00:00:00";
                    timespan.EndTime = "00:00:00";
                    dObject.timespanAlarmLed.add(timespan);
                }
            }
            if(dObject.audioPlayAction.audioTimespan.size() < 4){
                for(int i = dObject.audioPlayAction.audioTimespan.size(); i < 4; i++){
                    Workday.TimeSpan timespan = new Workday.TimeSpan();
                    timespan.StartTime = "00:00:00";
                    timespan.EndTime = "00:00:00";
                    dObject.audioPlayAction.audioTimespan.add(timespan);
                }
            }

            return dObject;
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public String toXMLString() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();

            Element VideoPD = document.createElement("VideoPD");
            VideoPD.setAttribute("Enable", Enable);
            VideoPD.setAttribute("arming_flag", arming_flag);
            VideoPD.setAttribute("EnableDay", EnableDay);
            VideoPD.setAttribute("EnableNight", EnableNight);
            VideoPD.setAttribute("Threshold", Threshold);
            VideoPD.setAttribute("Sensitivity", Sensitivity);
            VideoPD.setAttribute("xPos", xPos);
            VideoPD.setAttribute("yPos", yPos);
            VideoPD.setAttribute("width", width);
            VideoPD.setAttribute("height", height);


            // Type must be non-null here, since equals on null throws and the method then returns
            // null.
            if(!Type.equals("-1"))
            {
                VideoPD.setAttribute("Type", Type);
            }
            document.appendChild(VideoPD);

            // The schedule is written twice: EnableTimeList from mWorkdays here, and the raw masks
            // as TimeSpanCfg at the end. fromXML reads back only the TimeSpanCfg masks, so edits
            // made only to mWorkdays are not recovered by fromXML.
            Element EnableTimeList = document.createElement("EnableTimeList");
            for(int i = 0;i < mWorkdays.size();i ++)
            {
                Workday work = mWorkdays.get(i);
                Element Workday = document.createElement("Workday");
                Workday.setAttribute("Day", work.Day);
                // Each span becomes a TimeSpan child; a Workday with no spans is written as an
                // empty Workday element.
                for(Workday.TimeSpan ts : work.mTimespans)
                {
                    Element TimeSpan = document.createElement("TimeSpan");
                    TimeSpan.setAttribute("StartTime", ts.StartTime);
                    TimeSpan.setAttribute("EndTime", ts.EndTime);
                    Workday.appendChild(TimeSpan);
                }
                EnableTimeList.appendChild(Workday);
            }
            VideoPD.appendChild(EnableTimeList);

            Element PolygonPointsList = document.createElement("Polygon");
            for(int i = 0;i < mPolygonPoints.size();i ++)
            {
                Point point = mPolygonPoints.get(i);
                Element pointE = document.createElement("Point");
                pointE.setAttribute("x", point.x);
                pointE.setAttribute("y", point.y);
                PolygonPointsList.appendChild(pointE);
            }
            // Set after the loop from the list size; for example four points give PointCnt "4".
            PolygonPointsList.setAttribute("PointCnt", String.valueOf(mPolygonPoints.size()));
            VideoPD.appendChild(PolygonPointsList);

            Element AlarmActionEle = document.createElement("AlarmAction");
            Element timespan_alarm_led = document.createElement("timespan_alarm_led");
            Element timespan_alarm_push = document.createElement("timespan_alarm_push");
            Element AudioAlarmActionEle = document.createElement("AudioPlayAction");

            // The booleans are written as "1"/"0", the inverse of fromXML's rule that anything but
            // "0" is true.
            AlarmActionEle.setAttribute("drawrect", drawrect ? "1" : "0");
            AlarmActionEle.setAttribute("rect_twinkle", rect_twinkle_enable ? "1" : "0");
            AlarmActionEle.setAttribute("draw_human", draw_human_enable ? "1" : "0");
            AlarmActionEle.setAttribute("track_human", track_human_enable ? "1" : "0");

            // Written as the raw strings held in the fields.
            AlarmActionEle.setAttribute("alarm_led", alarm_led_enable);
            AlarmActionEle.setAttribute("alarm_push", alarm_push);

            AlarmActionEle.setAttribute("auto_zoom", change_time_track_enable ? "1" : "0");

            // AudioPlayAction is nested inside AlarmAction, with its spans under an audio_timespan
            // child, which matches where fromXML looks for them.
            AudioAlarmActionEle.setAttribute("Enable", audioPlayAction.Enable);
            AudioAlarmActionEle.setAttribute("EnableNight", audioPlayAction.EnableNight);
            AudioAlarmActionEle.setAttribute("enable_flag", audioPlayAction.enable_flag);
            AudioAlarmActionEle.setAttribute("Times", audioPlayAction.Times);
            AudioAlarmActionEle.setAttribute("FileName", audioPlayAction.FileName);
            AudioAlarmActionEle.setAttribute("Intervel", audioPlayAction.Intervel);

            Element audio_timespanEle = document.createElement("audio_timespan");
            // Spans are written in list order, so a list padded by fromXML yields four TimeSpan
            // elements.
            for(int i = 0 ; i < audioPlayAction.audioTimespan.size();i ++) {
                Element TimeSpanLed = document.createElement("TimeSpan");
                TimeSpanLed.setAttribute("StartTime", audioPlayAction.audioTimespan.get(i).StartTime);
                TimeSpanLed.setAttribute("EndTime", audioPlayAction.audioTimespan.get(i).EndTime);
                audio_timespanEle.appendChild(TimeSpanLed);
            }
            AudioAlarmActionEle.appendChild(audio_timespanEle);
            AlarmActionEle.appendChild(AudioAlarmActionEle);

            // Each LED span becomes a TimeSpan child of timespan_alarm_led, in list order.
            for(int i = 0 ; i < timespanAlarmLed.size();i ++)
            {
                Element TimeSpanLed = document.createElement("TimeSpan");
                TimeSpanLed.setAttribute("StartTime", timespanAlarmLed.get(i).StartTime);
                TimeSpanLed.setAttribute("EndTime", timespanAlarmLed.get(i).EndTime);
                timespan_alarm_led.appendChild(TimeSpanLed);
            }
            AlarmActionEle.appendChild(timespan_alarm_led);

            // The push spans go under timespan_alarm_push in the same way.
            for(int i = 0 ; i < timespanAlarmPush.size();i ++)
            {
                Element TimeSpanLed = document.createElement("TimeSpan");
                TimeSpanLed.setAttribute("StartTime", timespanAlarmPush.get(i).StartTime);
                TimeSpanLed.setAttribute("EndTime", timespanAlarmPush.get(i).EndTime);
                timespan_alarm_push.appendChild(TimeSpanLed);
            }
            AlarmActionEle.appendChild(timespan_alarm_push);
            VideoPD.appendChild(AlarmActionEle);

            // Each map entry becomes an attribute with the decimal value, for example
            // day0="16777215" for a full day (0x00ffffff); an empty map gives a TimeSpanCfg
            // element with no attributes.
            Element TimeSpanCfgNode = document.createElement("TimeSpanCfg");
            Set<String> dSet = TimeSpanCfg.keySet();
            Iterator<String> iterator = dSet.iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                int value = TimeSpanCfg.get(key);
                TimeSpanCfgNode.setAttribute(key+"", value+"");
            }
            VideoPD.appendChild(TimeSpanCfgNode);

            // The identity transformer serialises the DOM as it stands; the encoding property
            // names gb2312 in the XML declaration, while the result is still written to a
            // character Writer.
            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // With mIsAddHead false the declaration is left out, so the returned string begins
            // directly with the VideoPD element.
            if(!mIsAddHead)
            {
                tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            }
            Writer out = new StringWriter();

            // The PrintWriter wraps the StringWriter, and out.toString() returns the text
            // collected through it.
            PrintWriter outputStream = new PrintWriter(out);
            tf.transform(new DOMSource(document), new StreamResult(outputStream));

            return out.toString();
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Coordinates are kept as the attribute strings and written back unchanged.
     */
    public static class Point{
        public String x;
        public String y;
    }

    /**
     * As produced by fromXML, Day is "0" to "6" for single days or "7" for all days, with times
     * such as "9:00:0"-"17:59:0".
     */
    public static class Workday{
        public String Day;
        public List<TimeSpan> mTimespans = new ArrayList<>();

        public static class TimeSpan{
            public String StartTime;
            public String EndTime;
        }
    }

    /**
     * The counts mWorkdayCnt and mTimeSpancnt are plain fields; nothing in this class ties them to
     * the sizes of the lists.
     */
    public static class WorkdayTime {
        public int mWorkdayCnt;
        public String Day;
        public List<TimeSpans> mTimespans = new ArrayList<TimeSpans>();
        public int mTimeSpancnt;

        public static class TimeSpanMin
        {
            public String mHour;
            public String mMinute;
        }

        public static class TimeSpans
        {
            public String mStartTime;
            public String mEndTime;
            public List<TimeSpanMin> mTimeSpanMin = new ArrayList<TimeSpanMin>();
        }
    }

    /**
     * The defaults are used for any attribute fromXML does not replace: Enable and enable_flag
     * survive a missing attribute, but EnableNight, Times, FileName and Intervel become "" when
     * their attribute is absent.
     */
    public class AudioPlayAction{
        public String Enable = "0";
        public String EnableNight = "0";
        public String enable_flag = "0";
        public String Times = "1";
        public String FileName = "";
        public String Intervel = "1";
        /**
         * fromXML fills this from audio_timespan and pads it to at least four spans.
         */
        public ArrayList<Workday.TimeSpan> audioTimespan = new ArrayList<>();
    }
}
