/*
 * Parses an XML message whose root element is VideoGate into a public object model, and writes
 * that model back out as XML text. The model has four lines with endpoints and flags, a
 * seven-entry per-day configuration, and an alarm action block with two four-slot time-span
 * schedules, up to four output channels and an audio playback section. fromXml returns a new
 * instance and fills in missing schedules and sections so that the result can be passed straight
 * to toXMLString. toXMLString builds the text by string concatenation and reads every section it
 * writes. xmlMake, the workday list and the view size are separate and are not touched by either
 * conversion.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VideoGate {

    /**
     * Read from the optional arming_flag attribute of the root element and stays 0 when that
     * attribute is absent; toXMLString always writes it back.
     */
    public int arming_flag;

    /**
     * Defaults to 1 and is overwritten only when the root carries an Enable attribute. toXMLString
     * does not read this field and writes the constant 1.
     */
    public int Enable = 1;
    /**
     * Slot k holds the element named Line(k+1), so Line1 goes to slot 0 and Line4 to slot 3. A
     * slot stays null when its element is absent, and toXMLString reads all four slots.
     */
    public Line[] lines = new Line[4];
    /**
     * Entry i mirrors attribute day i of TimeSpanCfg (day0 to day6). When that element is present,
     * all seven attributes are required.
     */
    public int[] timeSpanCfg = new int[7];
    /**
     * After a successful fromXml this is never null, because a missing AlarmAction element is
     * replaced by an empty instance.
     */
    public AlarmAction alarmAction;

    /**
     * Width and height are only stored and returned by their accessors; neither conversion method
     * reads or writes them.
     */
    private int videoViewWidth;
    private int videoViewHeight;

    /**
     * Not filled by fromXml and not written by toXMLString. setWorkdays stores the caller's list
     * reference, so later changes the caller makes to that list show up here.
     */
    private List<Workday> mWorkdays = new ArrayList<>();

    public List<Workday> getWorkdays() {
        return mWorkdays;
    }

    public void setWorkdays(List<Workday> workdays) {
        this.mWorkdays = workdays;
    }

    public VideoGate() {
    }


    /**
     * Builds and returns a new VideoGate and leaves the receiver unchanged, so callers must use
     * the return value. It returns null when no top-level node is named VideoGate. Parser and I/O
     * failures come back as RuntimeException, while NumberFormatException from a non-numeric
     * attribute and NullPointerException from a missing required attribute (getNamedItem returns
     * null) pass through uncaught.
     */
    public VideoGate fromXml(String msgBodyXml) {
        //生成一个解析xml的工厂
        DocumentBuilderFactory factory;
        factory = DocumentBuilderFactory.newInstance();
        //不展开实体引用
        factory.setExpandEntityReferences(false);
        // The bytes come from String.getBytes() with no argument, which uses the platform default
        // charset, so the byte encoding has to match the encoding the parser detects from the
        // document's declaration.
        try {
            //解析的对象
            DocumentBuilder builder = factory.newDocumentBuilder();
            //把本次我们需要解析的xml文件信息解析为Document
            Document document = builder.parse(new ByteArrayInputStream(msgBodyXml.getBytes(), 0, msgBodyXml.getBytes().length));
            //VideoGate的nodelist
            NodeList videoGateNodeList = document.getChildNodes();
            //判断xml文件的有无VideoGate根节点和获取videoGate下面的子节点
            for (int j = 0; j < videoGateNodeList.getLength(); j++) {
                // Walks the document's top-level children. A well-formed document has a single
                // root element, and other top-level nodes such as comments fail the name check and
                // are skipped.
                Node videoGateChildList = videoGateNodeList.item(j);
                if (videoGateChildList.getNodeName().equals("VideoGate")) {
                    //是VideoGate节点实例化一个VideoGate
                    VideoGate videoGate = new VideoGate();

                    // Enable is optional on the root. When it is absent, the new object keeps its
                    // default of 1.
                    if (((Element) videoGateChildList).hasAttribute("Enable")) {
                        Node EnableNod = videoGateChildList.getAttributes().getNamedItem("Enable");
                        videoGate.Enable = Integer.parseInt(EnableNod.getTextContent());
                    }

                    //有无布防标志
                    if (((Element) videoGateChildList).hasAttribute("arming_flag")) {
                        Node arming_flag = videoGateChildList.getAttributes().getNamedItem("arming_flag");
                        videoGate.arming_flag = Integer.parseInt(arming_flag.getTextContent());
                    }

                    // This is the same node as videoGateChildList. Its children include whitespace
                    // text nodes between elements, and those match none of the names below, so
                    // they are ignored.
                    Node videoGateNode = videoGateNodeList.item(j);
                    //VideoGate下面子节点的NodeList
                    NodeList videoGateNodeChildNodes = videoGateNode.getChildNodes();


                    // Child elements are matched by exact name, and unknown names are skipped.
                    // When a name repeats, the later element wins. For example, two Line2 elements
                    // leave the second in lines[1], and a second AlarmAction replaces the whole
                    // alarmAction object.
                    for (int i = 0; i < videoGateNodeChildNodes.getLength(); i++) {
                        Node childNode = videoGateNodeChildNodes.item(i);
                        if (childNode.getNodeName().equals("Line1")) {
                            //获取属性节点
                            NamedNodeMap attributes = childNode.getAttributes();
                            // The 1-based index passed in is stored as lineIndex, and the 0-based
                            // slot is index minus one.
                            Line line = parseLine(1, attributes, childNode);
                            videoGate.lines[0] = line;
                        } else if (childNode.getNodeName().equals("Line2")) {
                            //获取属性节点
                            NamedNodeMap attributes = childNode.getAttributes();
                            Line line = parseLine(2, attributes, childNode);
                            videoGate.lines[1] = line;
                        } else if (childNode.getNodeName().equals("Line3")) {
                            //获取属性节点
                            NamedNodeMap attributes = childNode.getAttributes();
                            Line line = parseLine(3, attributes, childNode);
                            videoGate.lines[2] = line;
                        } else if (childNode.getNodeName().equals("Line4")) {
                            //获取属性节点
                            NamedNodeMap attributes = childNode.getAttributes();
                            Line line = parseLine(4, attributes, childNode);
                            videoGate.lines[3] = line;
                        } else if (childNode.getNodeName().equals("TimeSpanCfg")) {
                            // All seven day attributes are fetched before any is parsed. If one is
                            // missing, getTextContent on the null node throws, and the method
                            // exits before returning anything.
                            Node day0 = childNode.getAttributes().getNamedItem("day0");
                            Node day1 = childNode.getAttributes().getNamedItem("day1");
                            Node day2 = childNode.getAttributes().getNamedItem("day2");
                            Node day3 = childNode.getAttributes().getNamedItem("day3");
                            Node day4 = childNode.getAttributes().getNamedItem("day4");
                            Node day5 = childNode.getAttributes().getNamedItem("day5");
                            Node day6 = childNode.getAttributes().getNamedItem("day6");
                            videoGate.timeSpanCfg[0] = Integer.parseInt(day0.getTextContent());
                            videoGate.timeSpanCfg[1] = Integer.parseInt(day1.getTextContent());
                            videoGate.timeSpanCfg[2] = Integer.parseInt(day2.getTextContent());
                            videoGate.timeSpanCfg[3] = Integer.parseInt(day3.getTextContent());
                            videoGate.timeSpanCfg[4] = Integer.parseInt(day4.getTextContent());
                            videoGate.timeSpanCfg[5] = Integer.parseInt(day5.getTextContent());
                            videoGate.timeSpanCfg[6] = Integer.parseInt(day6.getTextContent());
                        } else if (childNode.getNodeName().equals("AlarmAction")) {
                            // A fresh AlarmAction is created before its attributes are read. Later
                            // defaulting sees it as present even if its children supply nothing.
                            videoGate.alarmAction = new AlarmAction();
                            Node drawRect = childNode.getAttributes().getNamedItem("drawrect");
                            Node drawTarget = childNode.getAttributes().getNamedItem("draw_target");
                            Node lightTwinkle = childNode.getAttributes().getNamedItem("light_twinkle");
                            Node notifyAlarmServer = childNode.getAttributes().getNamedItem("notify_alarmserver");

                            //有无报警灯
                            if (((Element) childNode).hasAttribute("alarm_led")) {
                                Node alarm_led = childNode.getAttributes().getNamedItem("alarm_led");
                                videoGate.alarmAction.alarm_led = Integer.parseInt(alarm_led.getTextContent());
                            }
                            //有无手机推送
                            if (((Element) childNode).hasAttribute("alarm_push")) {
                                Node alarm_push = childNode.getAttributes().getNamedItem("alarm_push");
                                videoGate.alarmAction.alarm_push = Integer.parseInt(alarm_push.getTextContent());
                            }

                            //有无跟踪
                            if (((Element) childNode).hasAttribute("track_human")) {
                                Node track_human = childNode.getAttributes().getNamedItem("track_human");
                                videoGate.alarmAction.track_human = Integer.parseInt(track_human.getTextContent());
                            }
                            //变焦
                            if (((Element) childNode).hasAttribute("auto_zoom")) {
                                Node auto_zoom = childNode.getAttributes().getNamedItem("auto_zoom");
                                videoGate.alarmAction.auto_zoom = Integer.parseInt(auto_zoom.getTextContent());
                            }

                            // The four attributes drawrect, draw_target, light_twinkle and
                            // notify_alarmserver are required. If any is missing, an exception is
                            // thrown even though the optional flags above were already set, and no
                            // partial object reaches the caller.
                            videoGate.alarmAction.drawrect = Integer.parseInt(drawRect.getTextContent());
                            videoGate.alarmAction.draw_target = Integer.parseInt(drawTarget.getTextContent());
                            videoGate.alarmAction.light_twinkle = Integer.parseInt(lightTwinkle.getTextContent());
                            videoGate.alarmAction.notify_alarmserver = Integer.parseInt(notifyAlarmServer.getTextContent());

                            //AlarmAction的子节点需要遍历,先获取到NodeList
                            NodeList childNodes = childNode.getChildNodes();
                            // Each recognised child builds its own sub-object and stores it on
                            // alarmAction. Sub-objects that are absent stay null until the
                            // defaulting step after the outer loop.
                            for (int i1 = 0; i1 < childNodes.getLength(); i1++) {
                                Node item = childNodes.item(i1);
                                if (item.getNodeName().equals("timespan_alarm_led")) {
                                    AlarmAction.TimeSpanAlarmLed timeSpanAlarmLed = new AlarmAction.TimeSpanAlarmLed();
                                    NodeList timeSpanAlarmLedChildNodes = item.getChildNodes();
                                    // tmpIndex counts only TimeSpan children, so whitespace text
                                    // nodes between them use no slots. A fifth TimeSpan would
                                    // index past the four-slot array and throw
                                    // ArrayIndexOutOfBoundsException.
                                    int tmpIndex = 0;
                                    for (int i2 = 0; i2 < timeSpanAlarmLedChildNodes.getLength(); i2++) {
                                        Node item1 = timeSpanAlarmLedChildNodes.item(i2);
                                        if (item1.getNodeName().equals("TimeSpan")) {
                                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                                            Node StartTimeNode = item1.getAttributes().getNamedItem("StartTime");
                                            Node EndTimeNode = item1.getAttributes().getNamedItem("EndTime");
                                            timeSpan.StartTime = StartTimeNode.getTextContent();
                                            timeSpan.EndTime = EndTimeNode.getTextContent();

                                            timeSpanAlarmLed.timeSpans[tmpIndex] = timeSpan;
                                            tmpIndex++;
                                        }
                                    }

                                    // Pads the schedule to four usable entries. Null slots get a
                                    // new TimeSpan, and null or empty times become "00:00:00". For
                                    // example, two TimeSpan children fill slots 0 and 1 from XML,
                                    // and slots 2 and 3 become 00:00:00 to 00:00:00. A non-empty
                                    // value such as " 0: 0: 0" is kept exactly as written.
                                    for (int k = 0; k < 4; k++) {
                                        AlarmAction.TimeSpan timeSpan = timeSpanAlarmLed.timeSpans[k];
                                        if (timeSpan == null) {
                                            timeSpan = new AlarmAction.TimeSpan();
                                            timeSpanAlarmLed.timeSpans[k] = timeSpan;
                                        }
                                        if (TextUtils.isEmpty(timeSpan.StartTime)) {
                                            timeSpan.StartTime = "00:00:00";
                                        }
                                        if (TextUtils.isEmpty(timeSpan.EndTime)) {
                                            timeSpan.EndTime = "00:00:00";
                                        }
                                    }

                                    videoGate.alarmAction.timeSpanAlarmLed = timeSpanAlarmLed;
                                } else if (item.getNodeName().equals("timespan_alarm_push")) {
                                    // Same procedure as the LED schedule: up to four TimeSpan
                                    // children are filled in order, with StartTime and EndTime
                                    // both required.
                                    AlarmAction.TimeSpanAlarmPush timeSpanAlarmPush = new AlarmAction.TimeSpanAlarmPush();
                                    NodeList timeSpanAlarmLedChildNodes = item.getChildNodes();
                                    int tmpIndex = 0;
                                    for (int i2 = 0; i2 < timeSpanAlarmLedChildNodes.getLength(); i2++) {
                                        Node item1 = timeSpanAlarmLedChildNodes.item(i2);
                                        if (item1.getNodeName().equals("TimeSpan")) {
                                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                                            Node StartTimeNode = item1.getAttributes().getNamedItem("StartTime");
                                            Node EndTimeNode = item1.getAttributes().getNamedItem("EndTime");
                                            timeSpan.StartTime = StartTimeNode.getTextContent();
                                            timeSpan.EndTime = EndTimeNode.getTextContent();

                                            timeSpanAlarmPush.timeSpans[tmpIndex] = timeSpan;
                                            tmpIndex++;
                                        }
                                    }

                                    // Same padding rule as the LED schedule, so every slot ends up
                                    // non-null with non-empty start and end strings.
                                    for (int k = 0; k < 4; k++) {
                                        AlarmAction.TimeSpan timeSpan = timeSpanAlarmPush.timeSpans[k];
                                        if (timeSpan == null) {
                                            timeSpan = new AlarmAction.TimeSpan();
                                            timeSpanAlarmPush.timeSpans[k] = timeSpan;
                                        }
                                        if (TextUtils.isEmpty(timeSpan.StartTime)) {
                                            timeSpan.StartTime = "00:00:00";
                                        }
                                        if (TextUtils.isEmpty(timeSpan.EndTime)) {
                                            timeSpan.EndTime = "00:00:00";
                                        }
                                    }

                                    videoGate.alarmAction.timeSpanAlarmPush = timeSpanAlarmPush;
                                } else if (item.getNodeName().equals("IOOutputAction")) {
                                    // Output channels keep Enable and PortIndex as raw strings
                                    // with no parsing. Unlike the schedules, they are not padded,
                                    // so fewer than four OutputChannelAction children leave null
                                    // slots that toXMLString dereferences.
                                    AlarmAction.IOOutputAction ioOutputAction = new AlarmAction.IOOutputAction();
                                    NodeList timeSpanAlarmLedChildNodes = item.getChildNodes();
                                    int tmpIndex = 0;
                                    for (int i2 = 0; i2 < timeSpanAlarmLedChildNodes.getLength(); i2++) {
                                        Node item1 = timeSpanAlarmLedChildNodes.item(i2);
                                        if (item1.getNodeName().equals("OutputChannelAction")) {
                                            AlarmAction.OutputChannelAction outputChannelAction = new AlarmAction.OutputChannelAction();
                                            Node EnableNode = item1.getAttributes().getNamedItem("Enable");
                                            Node PortIndexNode = item1.getAttributes().getNamedItem("PortIndex");

                                            outputChannelAction.enable = EnableNode.getTextContent();
                                            outputChannelAction.portIndex = PortIndexNode.getTextContent();

                                            // Fills slots in document order. A fifth
                                            // OutputChannelAction child would overflow the
                                            // four-slot array.
                                            ioOutputAction.outputChannelActions[tmpIndex] = outputChannelAction;
                                            tmpIndex++;
                                        }
                                    }

                                    videoGate.alarmAction.ioOutputAction = ioOutputAction;
                                } else if (item.getNodeName().equals("AudioPlayAction")) {
                                    // Enable, EnableNight, Times, Intervel and FileName are
                                    // required, and the four numeric ones must parse as int.
                                    AlarmAction.AudioPlayAction audioPlayAction = new AlarmAction.AudioPlayAction();
                                    Node Enable = item.getAttributes().getNamedItem("Enable");
                                    Node EnableNight = item.getAttributes().getNamedItem("EnableNight");

                                    // enable_flag is optional and stays 0 when absent.
                                    if (((Element) item).hasAttribute("enable_flag")) {
                                        Node enable_flag = item.getAttributes().getNamedItem("enable_flag");
                                        audioPlayAction.enable_flag = Integer.parseInt(enable_flag.getTextContent());
                                    }

                                    Node Times = item.getAttributes().getNamedItem("Times");
                                    Node Intervel = item.getAttributes().getNamedItem("Intervel");
                                    Node FileName = item.getAttributes().getNamedItem("FileName");

                                    audioPlayAction.enable = Integer.parseInt(Enable.getTextContent());
                                    audioPlayAction.enableNight = Integer.parseInt(EnableNight.getTextContent());
                                    audioPlayAction.times = Integer.parseInt(Times.getTextContent());
                                    audioPlayAction.intervel = Integer.parseInt(Intervel.getTextContent());
                                    audioPlayAction.fileName = FileName.getTextContent();

                                    NodeList AudioPlayActionChildNodes = item.getChildNodes();
                                    for (int i2 = 0; i2 < AudioPlayActionChildNodes.getLength(); i2++) {
                                        Node item1 = AudioPlayActionChildNodes.item(i2);
                                        // The schedule nested in audio_timespan follows the same
                                        // fill-then-pad rule as the alarm schedules. If the
                                        // element is absent, audioTimeSpan stays null here and is
                                        // created by the defaulting step further down.
                                        if (item1.getNodeName().equals("audio_timespan")) {
                                            NodeList audioTimeSpanChildNodes = item1.getChildNodes();

                                            AlarmAction.AudioPlayAction.AudioTimeSpan audioTimeSpan = new AlarmAction.AudioPlayAction.AudioTimeSpan();
                                            int tmpIndex = 0;
                                            for (int i3 = 0; i3 < audioTimeSpanChildNodes.getLength(); i3++) {
                                                Node item2 = audioTimeSpanChildNodes.item(i3);
                                                if (item2.getNodeName().equals("TimeSpan")) {
                                                    AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                                                    Node StartTimeNode = item2.getAttributes().getNamedItem("StartTime");
                                                    Node EndTimeNode = item2.getAttributes().getNamedItem("EndTime");
                                                    timeSpan.StartTime = StartTimeNode.getTextContent();
                                                    timeSpan.EndTime = EndTimeNode.getTextContent();

                                                    audioTimeSpan.timeSpans[tmpIndex] = timeSpan;
                                                    tmpIndex++;
                                                }
                                            }

                                            // Pads the audio schedule to four non-null entries
                                            // with "00:00:00" wherever a time is null or empty.
                                            for (int k = 0; k < 4; k++) {
                                                AlarmAction.TimeSpan timeSpan = audioTimeSpan.timeSpans[k];
                                                if (timeSpan == null) {
                                                    timeSpan = new AlarmAction.TimeSpan();
                                                    audioTimeSpan.timeSpans[k] = timeSpan;
                                                }
                                                if (TextUtils.isEmpty(timeSpan.StartTime)) {
                                                    timeSpan.StartTime = "00:00:00";
                                                }
                                                if (TextUtils.isEmpty(timeSpan.EndTime)) {
                                                    timeSpan.EndTime = "00:00:00";
                                                }
                                            }

                                            audioPlayAction.audioTimeSpan = audioTimeSpan;
                                        }
                                    }

                                    videoGate.alarmAction.audioPlayAction = audioPlayAction;
                                }
                            }
                        }
                    }

                    // Defaulting runs after all children are read, so objects that were parsed are
                    // kept and only the missing ones are created. The lines slots and
                    // ioOutputAction are not filled in by this step.
                    if (videoGate.alarmAction == null) {
                        videoGate.alarmAction = new AlarmAction();
                    }
                    // A default AudioPlayAction has every int set to 0 and fileName set to null.
                    // String concatenation in toXMLString then writes FileName="null".
                    if (videoGate.alarmAction.audioPlayAction == null) {
                        videoGate.alarmAction.audioPlayAction = new AlarmAction.AudioPlayAction();
                    }

                    // A missing LED schedule gets four entries from 00:00:00 to 00:00:00, the same
                    // form the padding loops produce.
                    if (videoGate.alarmAction.timeSpanAlarmLed == null) {
                        videoGate.alarmAction.timeSpanAlarmLed = new AlarmAction.TimeSpanAlarmLed();
                        for (int i = 0; i < videoGate.alarmAction.timeSpanAlarmLed.timeSpans.length; i++) {
                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                            timeSpan.StartTime = "00:00:00";
                            timeSpan.EndTime = "00:00:00";
                            videoGate.alarmAction.timeSpanAlarmLed.timeSpans[i] = timeSpan;
                        }
                    }

                    if (videoGate.alarmAction.timeSpanAlarmPush == null) {
                        videoGate.alarmAction.timeSpanAlarmPush = new AlarmAction.TimeSpanAlarmPush();
                        for (int i = 0; i < videoGate.alarmAction.timeSpanAlarmPush.timeSpans.length; i++) {
                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                            timeSpan.StartTime = "00:00:00";
                            timeSpan.EndTime = "00:00:00";
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[i] = timeSpan;
                        }
                    }

                    // This must come after the AudioPlayAction default above, because it
                    // dereferences audioPlayAction, which could otherwise still be null.
                    if (videoGate.alarmAction.audioPlayAction.audioTimeSpan == null) {
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan = new AlarmAction.AudioPlayAction.AudioTimeSpan();
                        for (int i = 0; i < videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans.length; i++) {
                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                            timeSpan.StartTime = "00:00:00";
                            timeSpan.EndTime = "00:00:00";
                            videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[i] = timeSpan;
                        }
                    }


                    if (videoGate.alarmAction.timeSpanAlarmLed.timeSpans.length < 4) {
                        for (int i = videoGate.alarmAction.timeSpanAlarmLed.timeSpans.length; i < 4; i++) {
                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                            timeSpan.StartTime = "00:00:00";
                            timeSpan.EndTime = "00:00:00";
                            videoGate.alarmAction.timeSpanAlarmLed.timeSpans[i] = timeSpan;
                        }
                    }

                    if (videoGate.alarmAction.timeSpanAlarmPush.timeSpans.length < 4) {
                        for (int i = videoGate.alarmAction.timeSpanAlarmPush.timeSpans.length; i < 4; i++) {
                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                            timeSpan.StartTime = "00:00:00";
                            timeSpan.EndTime = "00:00:00";
                            videoGate.alarmAction.timeSpanAlarmPush.timeSpans[i] = timeSpan;
                        }
                    }

                    if (videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans.length < 4) {
                        for (int i = videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans.length; i < 4; i++) {
                            AlarmAction.TimeSpan timeSpan = new AlarmAction.TimeSpan();
                            timeSpan.StartTime = "00:00:00";
                            timeSpan.EndTime = "00:00:00";
                            videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[i] = timeSpan;
                        }
                    }

                    // Returns on the first matching top-level node, so any later top-level nodes
                    // are never examined.
                    return videoGate;
                }
            }

        } catch (ParserConfigurationException | IOException | SAXException e) {
            // Wraps the checked parser and I/O exceptions so the method signature declares none.
            // The original exception is kept as the cause.
            throw new RuntimeException(e);
        }

        // Reached only when the document has no top-level node named VideoGate.
        return null;
    }

    /**
     * attributes must be the NamedNodeMap of childNode itself, because the optional Enable check
     * goes through the element and the rest go through the map. The coordinate and flag attributes
     * are required, and all values must parse as int.
     */
    private static Line parseLine(int index, NamedNodeMap attributes, Node childNode) {
        Line line = new Line();
        line.lineIndex = index;
        Node fromxNode = attributes.getNamedItem("fromx");
        Node fromyNode = attributes.getNamedItem("fromy");
        Node tox = attributes.getNamedItem("tox");
        Node toy = attributes.getNamedItem("toy");


        // Enable on a line is optional. Without it, the Line keeps its field default of 1.
        if (((Element) childNode).hasAttribute("Enable")) {
            Node enable = attributes.getNamedItem("Enable");
            line.enable = Integer.parseInt(enable.getTextContent());
        }

        Node enableDay = attributes.getNamedItem("EnableDay");
        Node enableNight = attributes.getNamedItem("EnableNight");
        Node sensitivityNode = attributes.getNamedItem("sensitivity");
        Node type = attributes.getNamedItem("type");
        Node direction = attributes.getNamedItem("direction");


        // Parsing happens only after every node has been looked up. A missing required attribute
        // surfaces here as a NullPointerException from getTextContent on null.
        line.fromx = Integer.parseInt(fromxNode.getTextContent());
        line.fromy = Integer.parseInt(fromyNode.getTextContent());
        line.tox = Integer.parseInt(tox.getTextContent());
        line.toy = Integer.parseInt(toy.getTextContent());
        line.enableDay = Integer.parseInt(enableDay.getTextContent());
        line.enableNight = Integer.parseInt(enableNight.getTextContent());
        line.sensitivity = Integer.parseInt(sensitivityNode.getTextContent());
        line.type = Integer.parseInt(type.getTextContent());
        line.direction = Integer.parseInt(direction.getTextContent());

        return line;
    }


    /**
     * Builds a fixed document with DOM and logs it; it reads no fields of this object and returns
     * nothing. The output is a VideoGate element containing AlarmAction drawrect="0", which
     * contains AudioPlayAction Enable="1" with the text "textContent".
     */
    public void xmlMake() {
        //生成一个xml的工厂
        DocumentBuilderFactory factory;
        factory = DocumentBuilderFactory.newInstance();


        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            //新建一个空的Document
            Document document = builder.newDocument();
            document.setXmlStandalone(true);
            //VideoGate
            Element videOGate = document.createElement("VideoGate");
            //AlarmAction
            Element alarmAction = document.createElement("AlarmAction");
            alarmAction.setAttribute("drawrect", "0");
            //AudioPlayAction
            Element audioPlayAction = document.createElement("AudioPlayAction");
            audioPlayAction.setAttribute("Enable", "1");
            audioPlayAction.setTextContent("textContent");
            alarmAction.appendChild(audioPlayAction);

            videOGate.appendChild(alarmAction);
            document.appendChild(videOGate);

            DOMSource domSource = new DOMSource(document);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            // The transformer is configured to declare UTF-8, indent the output and keep the XML
            // declaration, and the serialized text is collected in the StringWriter for logging.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            transformer.transform(domSource, result);
            Log.d("xtm", "xml:" + writer.toString());
        } catch (ParserConfigurationException | TransformerException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the XML text by concatenating field values, without escaping. Every lines slot,
     * alarmAction, its two schedules, ioOutputAction with all four channels, and audioPlayAction
     * with its schedule must be non-null. String values go inside double-quoted attributes as they
     * are, so they must not contain quote, less-than or ampersand characters.
     */
    public String toXMLString() {
        String lineStr = "";
        for (int i = 0; i < lines.length; i++) {
            // Element names come from the array position (slot 0 becomes Line1), and lineIndex is
            // not read. Each line's Enable attribute is written as the constant 1.
            lineStr += "    <Line" + (i + 1) + " fromx=\"" + lines[i].fromx + "\" fromy=\"" + lines[i].fromy + "\" tox=\"" + lines[i].tox + "\" toy=\"" + lines[i].toy + "\" EnableDay=\"" + lines[i].enableDay + "\" EnableNight=\"" + lines[i].enableNight + "\" Enable=\"1\" sensitivity=\"" + lines[i].sensitivity + "\" type=\"" + lines[i].type + "\" direction=\"" + lines[i].direction + "\" />\n";
        }

        String dayString = "";
        for (int i = 0; i < timeSpanCfg.length; i++) {
            // Produces one attribute per entry, each preceded by a space. For example,
            // timeSpanCfg[0] = 5 yields ` day0="5"`, and the seven entries yield day0 to day6.
            dayString += " day" + i + "=\"" + timeSpanCfg[i] + "\"";
        }

        String timeSpanAlarmLedStr = "";
        // Writes one TimeSpan per slot, so all four slots are emitted, including padded 00:00:00
        // ones, and each must be non-null.
        for (int i = 0; i < alarmAction.timeSpanAlarmLed.timeSpans.length; i++) {
            timeSpanAlarmLedStr += "\t\t\t<TimeSpan StartTime=\"" + alarmAction.timeSpanAlarmLed.timeSpans[i].StartTime + "\" EndTime=\"" + alarmAction.timeSpanAlarmLed.timeSpans[i].EndTime + "\" />\n";
        }

        String timeSpanAlarmPushStr = "";
        for (int i = 0; i < alarmAction.timeSpanAlarmPush.timeSpans.length; i++) {
            timeSpanAlarmPushStr += "\t\t\t<TimeSpan StartTime=\"" + alarmAction.timeSpanAlarmPush.timeSpans[i].StartTime + "\" EndTime=\"" + alarmAction.timeSpanAlarmPush.timeSpans[i].EndTime + "\" />\n";
        }

        String outputChannelActionStr = "";
        // Writes Enable and PortIndex strings back exactly as they were parsed. A null slot here
        // throws NullPointerException.
        for (int i = 0; i < alarmAction.ioOutputAction.outputChannelActions.length; i++) {
            outputChannelActionStr += "\t\t\t<OutputChannelAction Enable=\"" + alarmAction.ioOutputAction.outputChannelActions[i].enable + "\" PortIndex=\"" + alarmAction.ioOutputAction.outputChannelActions[i].portIndex + "\" />\n";
        }


        String audioTimeSpanStr = "";
        // The audio schedule is written with the same TimeSpan element shape as the two alarm
        // schedules.
        for (int i = 0; i < alarmAction.audioPlayAction.audioTimeSpan.timeSpans.length; i++) {
            audioTimeSpanStr += "\t\t\t<TimeSpan StartTime=\"" + alarmAction.audioPlayAction.audioTimeSpan.timeSpans[i].StartTime + "\" EndTime=\"" + alarmAction.audioPlayAction.audioTimeSpan.timeSpans[i].EndTime + "\" />\n";
        }


        // Assembles the full document in a fixed element order. All AlarmAction flags and
        // enable_flag are always written, even when they were absent on input. For example, the
        // sample input has no track_human or auto_zoom attributes, and after a round trip the
        // output contains track_human="0" auto_zoom="0". No XML declaration is emitted.
        String xml = "<VideoGate Enable=\"1\" arming_flag=\"" + arming_flag + "\" >\n" + lineStr + "   \n" +
                "    <TimeSpanCfg  " + dayString + "/>\n" +
                "    <AlarmAction drawrect=\"" + alarmAction.drawrect + "\" draw_target=\"" + alarmAction.draw_target + "\" light_twinkle=\"" + alarmAction.light_twinkle + "\" notify_alarmserver=\"" + alarmAction.notify_alarmserver + "\"  alarm_led=\"" + alarmAction.alarm_led + "\"  track_human=\"" + alarmAction.track_human + "\"  auto_zoom=\"" + alarmAction.auto_zoom + "\"  alarm_push=\"" + alarmAction.alarm_push + "\" >\n" +
                "\t\t<timespan_alarm_led>\n" +
                timeSpanAlarmLedStr +
                "\t\t</timespan_alarm_led>\n" +
                "\t\t<timespan_alarm_push>\n" +
                timeSpanAlarmPushStr +
                "\t\t</timespan_alarm_push>\n" +
                "\t\t<IOOutputAction>\n" +
                outputChannelActionStr +
                "\t\t</IOOutputAction>\n" +
                "\t\t<AudioPlayAction Enable=\"" + alarmAction.audioPlayAction.enable + "\" EnableNight=\"" + alarmAction.audioPlayAction.enableNight + "\" enable_flag=\"" + alarmAction.audioPlayAction.enable_flag + "\" Times=\"" + alarmAction.audioPlayAction.times + "\" Intervel=\"" + alarmAction.audioPlayAction.intervel + "\" FileName=\"" + alarmAction.audioPlayAction.fileName + "\" >\n" +
                "\t\t\t<audio_timespan>\n" +
                audioTimeSpanStr +
                "\t\t\t</audio_timespan>\n" +
                "\t\t</AudioPlayAction>\n" +
                "    </AlarmAction>\n" +
                " </VideoGate>";

        return xml;
    }


    /**
     * lineIndex is set by parseLine to a value from 1 to 4, and enable defaults to 1 when the
     * Enable attribute is absent. The remaining fields hold the parsed integers exactly as given.
     */
    public static class Line {
        public int lineIndex;
        public int enable = 1;
        public int fromx;
        public int fromy;
        public int tox;
        public int toy;
        public int enableDay;
        public int enableNight;
        public int sensitivity;
        public int type;
        public int direction;
    }


    /**
     * Integer flags default to 0 when their attributes are absent. The four nested objects are
     * null on construction and are filled by fromXml, except ioOutputAction, which is set only
     * from an IOOutputAction element.
     */
    public static class AlarmAction {
        public int drawrect;
        public int draw_target;
        public int light_twinkle;
        public int notify_alarmserver;
        public int alarm_led;
        public int alarm_push;
        public int auto_zoom;//变焦 auto_zoom
        public int track_human;//跟踪

        public TimeSpanAlarmLed timeSpanAlarmLed;
        public TimeSpanAlarmPush timeSpanAlarmPush;
        public IOOutputAction ioOutputAction;
        public AudioPlayAction audioPlayAction;

        /**
         * Always four slots, matching the four TimeSpan rows that toXMLString writes.
         */
        public static class TimeSpanAlarmLed {
            public TimeSpan[] timeSpans = new TimeSpan[4];
        }

        public static class TimeSpanAlarmPush {
            public TimeSpan[] timeSpans = new TimeSpan[4];
        }

        /**
         * Four slots, filled in document order. Slots without a matching element stay null.
         */
        public static class IOOutputAction {
            public OutputChannelAction[] outputChannelActions = new OutputChannelAction[4];
        }

        /**
         * Kept as strings so that the parsed text is written back exactly, with no numeric
         * conversion.
         */
        public static class OutputChannelAction {
            public String enable;
            public String portIndex;
        }

        /**
         * The four int fields must parse from attributes when the element is present. enable_flag
         * is the only one that is optional.
         */
        public static class AudioPlayAction {
            public int enable;
            public int enableNight;
            public int times;
            public int intervel;
            public String fileName;
            public int enable_flag;
            public AudioTimeSpan audioTimeSpan;

            public static class AudioTimeSpan {
                public TimeSpan[] timeSpans = new TimeSpan[4];
            }
        }

        /**
         * Times are plain strings kept exactly as written, including inner spaces such as " 0: 0:
         * 0". Only null or empty values are replaced, with "00:00:00".
         */
        public static class TimeSpan {
            public String StartTime;
            public String EndTime;
        }
    }

    /**
     * A day name with its own list of start and end strings. It uses its own nested TimeSpan type,
     * not AlarmAction.TimeSpan, and neither conversion method reads or writes it.
     */
    public static class Workday {
        public String Day;
        public List<TimeSpan> mTimespans = new ArrayList<>();

        @Override
        public String toString() {
            // The list is printed through the list's own toString, which calls each
            // TimeSpan.toString below.
            return "Workday{" +
                    "Day='" + Day + '\'' +
                    ", mTimespans=" + mTimespans +
                    '}';
        }

        public static class TimeSpan {
            public String StartTime;
            public String EndTime;

            @Override
            public String toString() {
                return "TimeSpan{" +
                        "StartTime='" + StartTime + '\'' +
                        ", EndTime='" + EndTime + '\'' +
                        '}';
            }
        }

    }


    /**
     * A complete sample message for main. Its four lines and seven day values satisfy every
     * required attribute. Its AlarmAction has no track_human or auto_zoom attributes, so those
     * stay 0, and all of its schedule times are non-empty, so the padding loops keep them
     * unchanged.
     */
    private String getTestXml() {
        return "<VideoGate Enable=\"1\" arming_flag=\"4\" >\n" +
                "    <Line1 fromx=\"0\" fromy=\"0\" tox=\"0\" toy=\"0\" EnableDay=\"1\" EnableNight=\"1\" Enable=\"1\" sensitivity=\"40\" type=\"0\" direction=\"0\" />\n" +
                "    <Line2 fromx=\"0\" fromy=\"0\" tox=\"0\" toy=\"0\" EnableDay=\"1\" EnableNight=\"1\" Enable=\"1\" sensitivity=\"40\" type=\"0\" direction=\"0\" />\n" +
                "    <Line3 fromx=\"0\" fromy=\"0\" tox=\"0\" toy=\"0\" EnableDay=\"1\" EnableNight=\"1\" Enable=\"1\" sensitivity=\"40\" type=\"0\" direction=\"0\" />\n" +
                "    <Line4 fromx=\"0\" fromy=\"0\" tox=\"0\" toy=\"0\" EnableDay=\"1\" EnableNight=\"1\" Enable=\"1\" sensitivity=\"40\" type=\"0\" direction=\"0\" />\n" +
                "   \n" +
                "    <TimeSpanCfg  day0=\"16253183\"  day1=\"16253183\"  day2=\"16253183\"  day3=\"16253183\"  day4=\"16253183\"  day5=\"16253183\"  day6=\"16253183\"  />\n" +
                "    <AlarmAction drawrect=\"0\" draw_target=\"1\" light_twinkle=\"0\" notify_alarmserver=\"0\"  alarm_led=\"4\"  alarm_push=\"4\" >\n" +
                "\t\t<timespan_alarm_led>\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\"23: 0: 0\" />\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t</timespan_alarm_led>\n" +
                "\t\t<timespan_alarm_push>\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\"23: 0: 0\" />\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t</timespan_alarm_push>\n" +
                "\t\t<IOOutputAction>\n" +
                "\t\t\t<OutputChannelAction Enable=\"0\" PortIndex=\"1\" /> \n" +
                "\t\t\t<OutputChannelAction Enable=\"0\" PortIndex=\"2\" /> \n" +
                "\t\t\t<OutputChannelAction Enable=\"0\" PortIndex=\"3\" /> \n" +
                "\t\t\t<OutputChannelAction Enable=\"0\" PortIndex=\"4\" /> \n" +
                "\t\t</IOOutputAction>\n" +
                "\t\t<AudioPlayAction Enable=\"1\" EnableNight=\"1\" enable_flag=\"4\" Times=\"1\" Intervel=\"0\" FileName=\"/opt/ch/attention.mp3\" >\n" +
                "\t\t\t<audio_timespan>\n" +
                "\t\t\t\t<TimeSpan StartTime=\"21: 0: 0\" EndTime=\"23: 0: 0\" />\n" +
                "\t\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t\t\t<TimeSpan StartTime=\" 0: 0: 0\" EndTime=\" 0: 0: 0\" />\n" +
                "\t\t\t</audio_timespan>\n" +
                "\t\t</AudioPlayAction>\n" +
                "    </AlarmAction>\n" +
                " </VideoGate>";
    }

    /**
     * Round-trips the sample: it parses the text into a new object and serializes it again.
     * VideoGate does not override toString, so the first printed part is the default Object
     * representation, and the XML text follows after the separator.
     */
    public static void main(String[] args) {
        VideoGate videoGate = new VideoGate();

        String testXml = videoGate.getTestXml();
        videoGate = videoGate.fromXml(testXml);
        String xmlStr = videoGate.toXMLString();
        System.out.println("videoGate1:" + videoGate + "===" + xmlStr);
    }

    /**
     * Plain accessors for the stored view size; nothing else in the class reads these values.
     */
    public int getVideoViewWidth() {
        return videoViewWidth;
    }

    public void setVideoViewWidth(int videoViewWidth) {
        this.videoViewWidth = videoViewWidth;
    }

    public int getVideoViewHeight() {
        return videoViewHeight;
    }

    public void setVideoViewHeight(int videoViewHeight) {
        this.videoViewHeight = videoViewHeight;
    }
}
