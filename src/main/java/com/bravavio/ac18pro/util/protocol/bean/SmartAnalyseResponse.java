/*
 * Models one message as a tree of Gson-mapped beans, and turns its VideoPD settings back into an
 * XML fragment. Gson fills the tree from JSON keys named by the @SerializedName annotations. A
 * root XML_TOPSEE object holds a header with message code, flag and type, plus a body whose
 * VideoPD node carries region, polygon, schedule and alarm-action settings, all stored as strings.
 * getVideoPdString walks a VideoPDDTO taken from that tree: it first builds the repeated Point and
 * OutputChannelAction elements, then splices them into one concatenated VideoPD element. The beans
 * hold only plain accessors and share no state.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmartAnalyseResponse {
    /**
     * Root of the parsed message. It stays null when the JSON has no XML_TOPSEE key.
     * getVideoPdString is static and never reads this field; callers pass it a VideoPDDTO
     * themselves.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    /** Builds the VideoPD XML fragment sent back to the device from the given settings. */
    public static String getVideoPdString(XMLTOPSEEDTO.MESSAGEBODYDTO.VideoPDDTO videoPD) {
        // Each nested object dereferenced below must be non-null, or the call ends with a
        // NullPointerException. These are the polygon and its point list, the alarm action, its
        // IOOutputAction and output list, the audio action, the enable time list, its workday and
        // time span, and the time-span config. Null String leaves are not checked; Java
        // concatenation writes them as the text null.
        List<XMLTOPSEEDTO.MESSAGEBODYDTO.VideoPDDTO.PolygonDTO.PointDTO> pointDTOList = videoPD.getPolygon().getPoint();
        // Point elements are gathered first, in list order, so they can be placed between the
        // Polygon tags of the final string.
        StringBuffer pointString = new StringBuffer();
        int size = pointDTOList.size();
        for (int i = 0; i < size; i++) {
            // For points (10,20) and (30,40) this appends <Point x="10"  y="20"/> and then <Point
            // x="30"  y="40"/>, each followed by a newline. An empty list leaves the Polygon
            // element with no children.
            String str = "<Point x=\"" + videoPD.getPolygon().getPoint().get(i).getX() + "\"  y=\"" + videoPD.getPolygon().getPoint().get(i).getY() + "\"/>\n";
            pointString.append(str);
        }
        StringBuffer strIOOutputAction = new StringBuffer();
        // The output channels are rendered the same way. Only each entry's Enable is read; the
        // entry's own PortIndex field is never consulted.
        List<XMLTOPSEEDTO.MESSAGEBODYDTO.VideoPDDTO.AlarmActionDTO.IOOutputActionDTO.OutputChannelActionDTO> outputChannelAction = videoPD.getAlarmAction().getIOOutputAction().getOutputChannelAction();
        int outputCount = outputChannelAction.size();
        for (int i = 0; i < outputCount; i++) {
            // port indexes are written 1-based in list order
            String str = "<OutputChannelAction Enable=\"" + outputChannelAction.get(i).getEnable() + "\" PortIndex=\"" + (i + 1) + "\" /> \n";
            // With entries whose Enable values are "1" then "0", this yields PortIndex="1" with
            // Enable="1" and PortIndex="2" with Enable="0". An empty list leaves IOOutputAction
            // empty.
            strIOOutputAction.append(str);
        }
        // Elements appear in a fixed order. First come the VideoPD scalar attributes, then the
        // Polygon, whose PointCnt is copied from the stored string rather than counted from the
        // list. Next is a single Workday inside EnableTimeList, then TimeSpanCfg with day0 through
        // day6. Last is AlarmAction, which wraps the built IOOutputAction and one AudioPlayAction.
        // Values are inserted verbatim, so any change to attribute names or order here changes the
        // text the receiver gets.
        String videoPdString = "<VideoPD EnableDay=\"" + videoPD.getEnableDay() + "\" EnableNight=\"" + videoPD.getEnableNight() + "\" Type=\"" + videoPD.getType() + "\" Threshold=\"" + videoPD.getThreshold() + "\" Sensitivity=\"" + videoPD.getSensitivity() + "\" minTargetRate=\"" + videoPD.getMinTargetRate() + "\" nonMotionFilter=\"" + videoPD.getNonMotionFilter() + "\" xPos=\"" + videoPD.getXPos() + "\" yPos=\"" + videoPD.getYPos() + "\" width=\"" + videoPD.getWidth() + "\" height=\"" + videoPD.getHeight() + "\">\n<Polygon PointCnt=\"" + videoPD.getPolygon().getPointCnt() + "\">\n" + pointString + "</Polygon>\n<EnableTimeList>\n<Workday\nDay=\"" + videoPD.getEnableTimeList().getWorkday().getDay() + "\"\n>\n<TimeSpan\nStartTime=\" " + videoPD.getEnableTimeList().getWorkday().getTimeSpan().getStartTime() + "\"\nEndTime=\"" + videoPD.getEnableTimeList().getWorkday().getTimeSpan().getEndTime() + "\"\n/>\n</Workday>\n</EnableTimeList>\n<TimeSpanCfg  day0=\"" + videoPD.getTimeSpanCfg().getDay0() + "\"  day1=\"" + videoPD.getTimeSpanCfg().getDay1() + "\"  day2=\"" + videoPD.getTimeSpanCfg().getDay2() + "\"  day3=\"" + videoPD.getTimeSpanCfg().getDay3() + "\"  day4=\"" + videoPD.getTimeSpanCfg().getDay4() + "\"  day5=\"" + videoPD.getTimeSpanCfg().getDay5() + "\"  day6=\"" + videoPD.getTimeSpanCfg().getDay6() + "\"  />\n<AlarmAction drawrect=\"" + videoPD.getAlarmAction().getDrawrect() + "\" draw_human=\"" + videoPD.getAlarmAction().getDrawHuman() + "\" track_human=\"" + videoPD.getAlarmAction().getTrackHuman() + "\" auto_zoom=\"" + videoPD.getAlarmAction().getAutoZoom() + "\" rect_twinkle=\"" + videoPD.getAlarmAction().getRectTwinkle() + "\"  light_twinkle=\"" + videoPD.getAlarmAction().getLightTwinkle() + "\" notify_alarmserver=\"" + videoPD.getAlarmAction().getNotifyAlarmserver() + "\" alarm_led=\"" + videoPD.getAlarmAction().getAlarmLed() + "\">\n<IOOutputAction>\n" + strIOOutputAction + "</IOOutputAction>\n<AudioPlayAction Enable=\"" + videoPD.getAlarmAction().getAudioPlayAction().getEnable() + "\" Times=\"" + videoPD.getAlarmAction().getAudioPlayAction().getTimes() + "\" Intervel=\"" + videoPD.getAlarmAction().getAudioPlayAction().getIntervel() + "\" FileName=\"" + videoPD.getAlarmAction().getAudioPlayAction().getFileName() + "\" />\n</AlarmAction>\n</VideoPD>";
        return videoPdString;
    }

    public XMLTOPSEEDTO getXmlTopsee() {
        return this.xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Root node stored under XML_TOPSEE. Its header and body are read independently, and either is
     * null when its key is missing from the JSON.
     */
    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;
        /**
         * Header fields come from MESSAGE_HEADER. Nothing in this file reads them.
         */
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;

        public MESSAGEHEADERDTO getMessageHeader() {
            return this.messageHeader;
        }

        public void setMessageHeader(MESSAGEHEADERDTO messageHeader) {
            this.messageHeader = messageHeader;
        }

        public MESSAGEBODYDTO getMessageBody() {
            return this.messageBody;
        }

        public void setMessageBody(MESSAGEBODYDTO messageBody) {
            this.messageBody = messageBody;
        }

        /**
         * The body maps only VideoPD. Gson skips any other key in MESSAGE_BODY because no field
         * names it.
         */
        public static class MESSAGEBODYDTO {
            @SerializedName("VideoPD")
            private VideoPDDTO videoPD;

            public VideoPDDTO getVideoPD() {
                return this.videoPD;
            }

            public void setVideoPD(VideoPDDTO videoPD) {
                this.videoPD = videoPD;
            }

            /**
             * Every scalar setting here is a String, so values such as width or Threshold reach
             * getVideoPdString as text, without numeric parsing or range checks. Gson's String
             * adapter also accepts JSON numbers and booleans and stores their text. JSON keys mix
             * capitalised and lower-case forms exactly as the annotations give them.
             */
            public static class VideoPDDTO {
                @SerializedName("AlarmAction")
                private AlarmActionDTO alarmAction;
                @SerializedName("EnableDay")
                private String enableDay;
                @SerializedName("EnableNight")
                private String enableNight;
                @SerializedName("EnableTimeList")
                private EnableTimeListDTO enableTimeList;
                @SerializedName("height")
                private String height;
                @SerializedName("minTargetRate")
                private String minTargetRate;
                @SerializedName("nonMotionFilter")
                private String nonMotionFilter;
                /**
                 * The polygon keeps PointCnt apart from its Point list, and nothing compares the
                 * two.
                 */
                @SerializedName("Polygon")
                private PolygonDTO polygon;
                @SerializedName("Sensitivity")
                private String sensitivity;
                @SerializedName("Threshold")
                private String threshold;
                @SerializedName("TimeSpanCfg")
                private TimeSpanCfgDTO timeSpanCfg;
                @SerializedName("Type")
                private String type;
                @SerializedName("width")
                private String width;
                /**
                 * xPos, yPos, width and height are written out unchanged as VideoPD attributes of
                 * the same names.
                 */
                @SerializedName("xPos")
                private String xPos;
                @SerializedName("yPos")
                private String yPos;

                /**
                 * Gson reads and writes the fields directly, so accessor names such as getYPos and
                 * getXPos have no effect on the JSON keys.
                 */
                public String getYPos() {
                    return this.yPos;
                }

                public void setYPos(String yPos) {
                    this.yPos = yPos;
                }

                public String getXPos() {
                    return this.xPos;
                }

                public void setXPos(String xPos) {
                    this.xPos = xPos;
                }

                public String getEnableDay() {
                    return this.enableDay;
                }

                public void setEnableDay(String enableDay) {
                    this.enableDay = enableDay;
                }

                public String getType() {
                    return this.type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getSensitivity() {
                    return this.sensitivity;
                }

                public void setSensitivity(String sensitivity) {
                    this.sensitivity = sensitivity;
                }

                public String getNonMotionFilter() {
                    return this.nonMotionFilter;
                }

                public void setNonMotionFilter(String nonMotionFilter) {
                    this.nonMotionFilter = nonMotionFilter;
                }

                public String getWidth() {
                    return this.width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                /**
                 * A null alarm action parses without error but makes getVideoPdString throw, since
                 * it reads eight flags and two child objects from it.
                 */
                public AlarmActionDTO getAlarmAction() {
                    return this.alarmAction;
                }

                public void setAlarmAction(AlarmActionDTO alarmAction) {
                    this.alarmAction = alarmAction;
                }

                /**
                 * getVideoPdString calls this getter once per point inside its loop, as well as
                 * for the list size and PointCnt.
                 */
                public PolygonDTO getPolygon() {
                    return this.polygon;
                }

                public void setPolygon(PolygonDTO polygon) {
                    this.polygon = polygon;
                }

                public TimeSpanCfgDTO getTimeSpanCfg() {
                    return this.timeSpanCfg;
                }

                public void setTimeSpanCfg(TimeSpanCfgDTO timeSpanCfg) {
                    this.timeSpanCfg = timeSpanCfg;
                }

                public String getMinTargetRate() {
                    return this.minTargetRate;
                }

                public void setMinTargetRate(String minTargetRate) {
                    this.minTargetRate = minTargetRate;
                }

                /**
                 * Reaching Workday and TimeSpan through this getter requires both to be present
                 * before getVideoPdString runs.
                 */
                public EnableTimeListDTO getEnableTimeList() {
                    return this.enableTimeList;
                }

                public void setEnableTimeList(EnableTimeListDTO enableTimeList) {
                    this.enableTimeList = enableTimeList;
                }

                public String getEnableNight() {
                    return this.enableNight;
                }

                public void setEnableNight(String enableNight) {
                    this.enableNight = enableNight;
                }

                public String getThreshold() {
                    return this.threshold;
                }

                public void setThreshold(String threshold) {
                    this.threshold = threshold;
                }

                public String getHeight() {
                    return this.height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                /**
                 * Holds one Workday object, not a list. A JSON array under Workday therefore fails
                 * to parse, and only one Workday element is ever written.
                 */
                public static class EnableTimeListDTO {
                    @SerializedName("Workday")
                    private WorkdayDTO workday;

                    public WorkdayDTO getWorkday() {
                        return this.workday;
                    }

                    public void setWorkday(WorkdayDTO workday) {
                        this.workday = workday;
                    }

                    /**
                     * Day and the nested TimeSpan are copied into the Workday element and its
                     * TimeSpan child.
                     */
                    public static class WorkdayDTO {
                        @SerializedName("Day")
                        private String day;
                        @SerializedName("TimeSpan")
                        private TimeSpanDTO timeSpan;

                        public TimeSpanDTO getTimeSpan() {
                            return this.timeSpan;
                        }

                        public void setTimeSpan(TimeSpanDTO timeSpan) {
                            this.timeSpan = timeSpan;
                        }

                        public String getDay() {
                            return this.day;
                        }

                        public void setDay(String day) {
                            this.day = day;
                        }

                        /**
                         * StartTime and EndTime are opaque strings; nothing here parses them,
                         * orders them or checks that one precedes the other.
                         */
                        public static class TimeSpanDTO {
                            @SerializedName("EndTime")
                            private String endTime;
                            @SerializedName("StartTime")
                            private String startTime;

                            public String getEndTime() {
                                return this.endTime;
                            }

                            public void setEndTime(String endTime) {
                                this.endTime = endTime;
                            }

                            public String getStartTime() {
                                return this.startTime;
                            }

                            public void setStartTime(String startTime) {
                                this.startTime = startTime;
                            }
                        }
                    }
                }

                /**
                 * Seven independent strings, emitted as TimeSpanCfg attributes in day0-to-day6
                 * order regardless of the order of the getters below. A missing key leaves its
                 * field null, and the attribute is then written as null.
                 */
                public static class TimeSpanCfgDTO {
                    @SerializedName("day0")
                    private String day0;
                    @SerializedName("day1")
                    private String day1;
                    @SerializedName("day2")
                    private String day2;
                    @SerializedName("day3")
                    private String day3;
                    @SerializedName("day4")
                    private String day4;
                    @SerializedName("day5")
                    private String day5;
                    @SerializedName("day6")
                    private String day6;

                    public String getDay6() {
                        return this.day6;
                    }

                    public void setDay6(String day6) {
                        this.day6 = day6;
                    }

                    public String getDay4() {
                        return this.day4;
                    }

                    public void setDay4(String day4) {
                        this.day4 = day4;
                    }

                    public String getDay5() {
                        return this.day5;
                    }

                    public void setDay5(String day5) {
                        this.day5 = day5;
                    }

                    public String getDay2() {
                        return this.day2;
                    }

                    public void setDay2(String day2) {
                        this.day2 = day2;
                    }

                    public String getDay3() {
                        return this.day3;
                    }

                    public void setDay3(String day3) {
                        this.day3 = day3;
                    }

                    public String getDay0() {
                        return this.day0;
                    }

                    public void setDay0(String day0) {
                        this.day0 = day0;
                    }

                    public String getDay1() {
                        return this.day1;
                    }

                    public void setDay1(String day1) {
                        this.day1 = day1;
                    }
                }

                public static class PolygonDTO {
                    /**
                     * A JSON array under Point becomes this list. A single object in place of an
                     * array fails to parse, and an absent key leaves the list null.
                     */
                    @SerializedName("Point")
                    private List<PointDTO> point;
                    /**
                     * Stored as text and written straight into the Polygon PointCnt attribute, so
                     * it must be kept in step with the list by whoever fills it.
                     */
                    @SerializedName("PointCnt")
                    private String pointCnt;

                    public String getPointCnt() {
                        return this.pointCnt;
                    }

                    public void setPointCnt(String pointCnt) {
                        this.pointCnt = pointCnt;
                    }

                    public List<PointDTO> getPoint() {
                        return this.point;
                    }

                    public void setPoint(List<PointDTO> point) {
                        this.point = point;
                    }

                    /**
                     * Coordinates stay as text and are copied verbatim into the x and y attributes
                     * of each Point element.
                     */
                    public static class PointDTO {
                        @SerializedName("x")
                        private String x;
                        @SerializedName("y")
                        private String y;

                        public String getX() {
                            return this.x;
                        }

                        public void setX(String x) {
                            this.x = x;
                        }

                        public String getY() {
                            return this.y;
                        }

                        public void setY(String y) {
                            this.y = y;
                        }
                    }
                }

                /**
                 * These flags become AlarmAction attributes in the order drawrect, draw_human,
                 * track_human, auto_zoom, rect_twinkle, light_twinkle, notify_alarmserver,
                 * alarm_led. The two child objects are rendered as nested elements inside it.
                 */
                public static class AlarmActionDTO {
                    @SerializedName("alarm_led")
                    private String alarmLed;
                    @SerializedName("AudioPlayAction")
                    private AudioPlayActionDTO audioPlayAction;
                    @SerializedName("auto_zoom")
                    private String autoZoom;
                    @SerializedName("draw_human")
                    private String drawHuman;
                    @SerializedName("drawrect")
                    private String drawrect;
                    @SerializedName("IOOutputAction")
                    private IOOutputActionDTO iOOutputAction;
                    @SerializedName("light_twinkle")
                    private String lightTwinkle;
                    @SerializedName("notify_alarmserver")
                    private String notifyAlarmserver;
                    @SerializedName("rect_twinkle")
                    private String rectTwinkle;
                    @SerializedName("track_human")
                    private String trackHuman;

                    public IOOutputActionDTO getIOOutputAction() {
                        return this.iOOutputAction;
                    }

                    public void setIOOutputAction(IOOutputActionDTO iOOutputAction) {
                        this.iOOutputAction = iOOutputAction;
                    }

                    public AudioPlayActionDTO getAudioPlayAction() {
                        return this.audioPlayAction;
                    }

                    public void setAudioPlayAction(AudioPlayActionDTO audioPlayAction) {
                        this.audioPlayAction = audioPlayAction;
                    }

                    public String getAlarmLed() {
                        return this.alarmLed;
                    }

                    public void setAlarmLed(String alarmLed) {
                        this.alarmLed = alarmLed;
                    }

                    public String getTrackHuman() {
                        return this.trackHuman;
                    }

                    public void setTrackHuman(String trackHuman) {
                        this.trackHuman = trackHuman;
                    }

                    public String getNotifyAlarmserver() {
                        return this.notifyAlarmserver;
                    }

                    public void setNotifyAlarmserver(String notifyAlarmserver) {
                        this.notifyAlarmserver = notifyAlarmserver;
                    }

                    public String getAutoZoom() {
                        return this.autoZoom;
                    }

                    public void setAutoZoom(String autoZoom) {
                        this.autoZoom = autoZoom;
                    }

                    public String getDrawrect() {
                        return this.drawrect;
                    }

                    public void setDrawrect(String drawrect) {
                        this.drawrect = drawrect;
                    }

                    public String getRectTwinkle() {
                        return this.rectTwinkle;
                    }

                    public void setRectTwinkle(String rectTwinkle) {
                        this.rectTwinkle = rectTwinkle;
                    }

                    public String getLightTwinkle() {
                        return this.lightTwinkle;
                    }

                    public void setLightTwinkle(String lightTwinkle) {
                        this.lightTwinkle = lightTwinkle;
                    }

                    public String getDrawHuman() {
                        return this.drawHuman;
                    }

                    public void setDrawHuman(String drawHuman) {
                        this.drawHuman = drawHuman;
                    }

                    /**
                     * Produces exactly one AudioPlayAction element from these four values. The key
                     * is spelled Intervel on both the JSON and XML side, so the spelling must
                     * match in both places.
                     */
                    public static class AudioPlayActionDTO {
                        @SerializedName("Enable")
                        private String enable;
                        @SerializedName("FileName")
                        private String fileName;
                        @SerializedName("Intervel")
                        private String intervel;
                        @SerializedName("Times")
                        private String times;

                        public String getTimes() {
                            return this.times;
                        }

                        public void setTimes(String times) {
                            this.times = times;
                        }

                        public String getFileName() {
                            return this.fileName;
                        }

                        public void setFileName(String fileName) {
                            this.fileName = fileName;
                        }

                        public String getEnable() {
                            return this.enable;
                        }

                        public void setEnable(String enable) {
                            this.enable = enable;
                        }

                        public String getIntervel() {
                            return this.intervel;
                        }

                        public void setIntervel(String intervel) {
                            this.intervel = intervel;
                        }
                    }

                    /**
                     * List order decides the PortIndex that getVideoPdString writes, so reordering
                     * the entries changes which port each Enable value is sent for.
                     */
                    public static class IOOutputActionDTO {
                        @SerializedName("OutputChannelAction")
                        private List<OutputChannelActionDTO> outputChannelAction;

                        public List<OutputChannelActionDTO> getOutputChannelAction() {
                            return this.outputChannelAction;
                        }

                        public void setOutputChannelAction(List<OutputChannelActionDTO> outputChannelAction) {
                            this.outputChannelAction = outputChannelAction;
                        }

                        public static class OutputChannelActionDTO {
                            @SerializedName("Enable")
                            private String enable;
                            /**
                             * Filled from JSON, but getVideoPdString never reads it and numbers
                             * ports from list position instead.
                             */
                            @SerializedName("PortIndex")
                            private String portIndex;

                            public String getPortIndex() {
                                return this.portIndex;
                            }

                            public void setPortIndex(String portIndex) {
                                this.portIndex = portIndex;
                            }

                            public String getEnable() {
                                return this.enable;
                            }

                            public void setEnable(String enable) {
                                this.enable = enable;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Header keys Msg_code, Msg_flag and Msg_type are held as plain strings; nothing in this
         * file interprets or validates them.
         */
        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;
            @SerializedName("Msg_type")
            private String msgType;

            public String getMsgType() {
                return this.msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsgCode() {
                return this.msgCode;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public String getMsgFlag() {
                return this.msgFlag;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }
        }
    }
}
