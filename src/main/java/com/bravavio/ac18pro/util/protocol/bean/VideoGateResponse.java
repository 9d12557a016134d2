/*
 * Maps a device reply onto Gson-annotated static nested classes, and turns a filled VideoGateDTO
 * back into a VideoGate XML fragment. The reply's JSON is nested as XML_TOPSEE, then
 * MESSAGE_HEADER and MESSAGE_BODY, then VideoGate. Parsing fills the wrapper, header,
 * alarm-action, day-span and four per-line DTOs through their @SerializedName keys. A caller must
 * also place the view size, a list of LineBean lines and a list of Workday entries on the same
 * VideoGateDTO, because getVideoGateConfigString reads those together with AlarmAction. The
 * builder walks the lines, the output channels and the workdays in turn, then joins them into one
 * string.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top of the tree; its single field holds everything under the JSON key XML_TOPSEE, and the class
 * also hosts the static XML builder and the Workday type that builder reads.
 */
public class VideoGateResponse {

    /**
     * Gson matches this field to the key XML_TOPSEE through the annotation rather than the Java
     * field name, and leaves it null when the key is absent.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO XMLTOPSEE;

    public XMLTOPSEEDTO getXMLTOPSEE() {
        return XMLTOPSEE;
    }

    public void setXMLTOPSEE(XMLTOPSEEDTO XMLTOPSEE) {
        this.XMLTOPSEE = XMLTOPSEE;
    }

    /**
     * Holds the two parts of the message: the header carries code, flag and type strings, and the
     * body carries the video gate settings.
     */
    public static class XMLTOPSEEDTO {

        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO MESSAGEBODY;
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO MESSAGEHEADER;

        public MESSAGEHEADERDTO getMESSAGEHEADER() {
            return MESSAGEHEADER;
        }

        public void setMESSAGEHEADER(MESSAGEHEADERDTO MESSAGEHEADER) {
            this.MESSAGEHEADER = MESSAGEHEADER;
        }

        public MESSAGEBODYDTO getMESSAGEBODY() {
            return MESSAGEBODY;
        }

        public void setMESSAGEBODY(MESSAGEBODYDTO MESSAGEBODY) {
            this.MESSAGEBODY = MESSAGEBODY;
        }

        /**
         * Body wrapper whose only content is the object under the key VideoGate.
         */
        public static class MESSAGEBODYDTO {

            @SerializedName("VideoGate")
            private VideoGateDTO VideoGate;

            public VideoGateDTO getVideoGate() {
                return VideoGate;
            }

            public void setVideoGate(VideoGateDTO VideoGate) {
                this.VideoGate = VideoGate;
            }

            public static class VideoGateDTO {

                /**
                 * Width in the same units as the LineBean point centers. It is the divisor for
                 * every x value the builder writes, so it must be set, and be nonzero, before
                 * building.
                 */
                private int videoViewWidth;
                private int videoViewHeight;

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

                /**
                 * Starts as an empty list, so an instance whose workdays were never set builds an
                 * empty EnableTimeList element.
                 */
                private List<Workday> mWorkdays = new ArrayList<>();

                public List<Workday> getWorkdays() {
                    return mWorkdays;
                }

                /**
                 * Stores the given list reference itself, so later edits the caller makes to that
                 * list also reach the built XML; passing null would make the builder throw a
                 * NullPointerException on size().
                 */
                public void setWorkdays(List<Workday> mWorkdays) {
                    this.mWorkdays = mWorkdays;
                }


                /**
                 * Returns the stored list, not a copy, so lines added through it are exactly what
                 * the builder will write.
                 */
                public List<LineBean> getmLineBeans() {
                    return mLineBeans;
                }

                /**
                 * Keeps the passed list itself; a null list would make the builder throw on
                 * size().
                 */
                public void setmLineBeans(List<LineBean> mLineBeans) {
                    this.mLineBeans = mLineBeans;
                }

                /**
                 * Declared after its accessors. Its order decides the element names: the first
                 * entry becomes Line1, the second Line2, and so on.
                 */
                private List<LineBean> mLineBeans = new ArrayList<>();

                /**
                 * Line1 to Line4 each parse into their own class with identical fields. They hold
                 * four lines as received, whereas the builder numbers however many LineBeans it is
                 * given.
                 */
                @SerializedName("Line4")
                private Line4DTO Line4;
                @SerializedName("AlarmAction")
                private AlarmActionDTO AlarmAction;
                /**
                 * Parsed schedule as seven strings. The builder writes the schedule from mWorkdays
                 * instead, so changing this object alone does not alter the built XML.
                 */
                @SerializedName("TimeSpanCfg")
                private TimeSpanCfgDTO TimeSpanCfg;
                @SerializedName("Line1")
                private Line1DTO Line1;
                @SerializedName("Line2")
                private Line2DTO Line2;
                @SerializedName("Line3")
                private Line3DTO Line3;

                public Line4DTO getLine4() {
                    return Line4;
                }

                public void setLine4(Line4DTO Line4) {
                    this.Line4 = Line4;
                }

                public AlarmActionDTO getAlarmAction() {
                    return AlarmAction;
                }

                public void setAlarmAction(AlarmActionDTO AlarmAction) {
                    this.AlarmAction = AlarmAction;
                }

                public TimeSpanCfgDTO getTimeSpanCfg() {
                    return TimeSpanCfg;
                }

                public void setTimeSpanCfg(TimeSpanCfgDTO TimeSpanCfg) {
                    this.TimeSpanCfg = TimeSpanCfg;
                }

                public Line1DTO getLine1() {
                    return Line1;
                }

                public void setLine1(Line1DTO Line1) {
                    this.Line1 = Line1;
                }

                public Line2DTO getLine2() {
                    return Line2;
                }

                public void setLine2(Line2DTO Line2) {
                    this.Line2 = Line2;
                }

                public Line3DTO getLine3() {
                    return Line3;
                }

                public void setLine3(Line3DTO Line3) {
                    this.Line3 = Line3;
                }

                /**
                 * Lists only the six parsed objects; the view size and the two caller-filled lists
                 * are left out of the text.
                 */
                @Override
                public String toString() {
                    return "VideoGateDTO{" + "Line4=" + Line4 + ", AlarmAction=" + AlarmAction + ", TimeSpanCfg=" + TimeSpanCfg + ", Line1=" + Line1 + ", Line2=" + Line2 + ", Line3=" + Line3 + '}';
                }

                /**
                 * Alarm reactions as received. Every flag is kept as a String, exactly as the JSON
                 * supplies it, and the builder copies each one verbatim into an AlarmAction
                 * attribute.
                 */
                public static class AlarmActionDTO {

                    @SerializedName("IOOutputAction")
                    private IOOutputActionDTO IOOutputAction;
                    @SerializedName("AudioPlayAction")
                    private AudioPlayActionDTO AudioPlayAction;
                    /**
                     * The JSON keys here use underscores, so the annotations map them to camelCase
                     * fields. The builder writes them back under the same underscore names, such
                     * as notify_alarmserver and draw_target.
                     */
                    @SerializedName("notify_alarmserver")
                    private String notifyAlarmserver;
                    @SerializedName("drawrect")
                    private String drawrect;
                    @SerializedName("light_twinkle")
                    private String lightTwinkle;
                    @SerializedName("alarm_led")
                    private String alarmLed;
                    @SerializedName("alarm_push")
                    private String alarmPush;
                    @SerializedName("draw_target")
                    private String drawTarget;

                    public IOOutputActionDTO getIOOutputAction() {
                        return IOOutputAction;
                    }

                    public void setIOOutputAction(IOOutputActionDTO IOOutputAction) {
                        this.IOOutputAction = IOOutputAction;
                    }

                    public AudioPlayActionDTO getAudioPlayAction() {
                        return AudioPlayAction;
                    }

                    public void setAudioPlayAction(AudioPlayActionDTO AudioPlayAction) {
                        this.AudioPlayAction = AudioPlayAction;
                    }

                    public String getNotifyAlarmserver() {
                        return notifyAlarmserver;
                    }

                    public void setNotifyAlarmserver(String notifyAlarmserver) {
                        this.notifyAlarmserver = notifyAlarmserver;
                    }

                    public String getDrawrect() {
                        return drawrect;
                    }

                    public void setDrawrect(String drawrect) {
                        this.drawrect = drawrect;
                    }

                    public String getLightTwinkle() {
                        return lightTwinkle;
                    }

                    public void setLightTwinkle(String lightTwinkle) {
                        this.lightTwinkle = lightTwinkle;
                    }

                    public String getAlarmLed() {
                        return alarmLed;
                    }

                    public void setAlarmLed(String alarmLed) {
                        this.alarmLed = alarmLed;
                    }

                    public String getAlarmPush() {
                        return alarmPush;
                    }

                    public void setAlarmPush(String alarmPush) {
                        this.alarmPush = alarmPush;
                    }

                    public String getDrawTarget() {
                        return drawTarget;
                    }

                    public void setDrawTarget(String drawTarget) {
                        this.drawTarget = drawTarget;
                    }

                    @Override
                    public String toString() {
                        return "AlarmActionDTO{" + "IOOutputAction=" + IOOutputAction + ", AudioPlayAction=" + AudioPlayAction + ", notifyAlarmserver='" + notifyAlarmserver + '\'' + ", drawrect='" + drawrect + '\'' + ", lightTwinkle='" + lightTwinkle + '\'' + ", drawTarget='" + drawTarget + '\'' + '}';
                    }

                    /**
                     * Wraps the list of output-port settings. The builder needs both this object
                     * and its list to be non-null, and writes one OutputChannelAction element per
                     * entry.
                     */
                    public static class IOOutputActionDTO {
                        @SerializedName("OutputChannelAction")
                        private List<OutputChannelActionDTO> OutputChannelAction;

                        public List<OutputChannelActionDTO> getOutputChannelAction() {
                            return OutputChannelAction;
                        }

                        public void setOutputChannelAction(List<OutputChannelActionDTO> OutputChannelAction) {
                            this.OutputChannelAction = OutputChannelAction;
                        }

                        @Override
                        public String toString() {
                            return "IOOutputActionDTO{" + "OutputChannelAction=" + OutputChannelAction + '}';
                        }

                        /**
                         * One port entry with PortIndex and Enable, both kept as strings. The
                         * builder writes them back as attributes in the order Enable, then
                         * PortIndex.
                         */
                        public static class OutputChannelActionDTO {

                            @SerializedName("PortIndex")
                            private String PortIndex;
                            @SerializedName("Enable")
                            private String Enable;

                            public String getPortIndex() {
                                return PortIndex;
                            }

                            public void setPortIndex(String PortIndex) {
                                this.PortIndex = PortIndex;
                            }

                            public String getEnable() {
                                return Enable;
                            }

                            public void setEnable(String Enable) {
                                this.Enable = Enable;
                            }

                            @Override
                            public String toString() {
                                return "OutputChannelActionDTO{" + "PortIndex='" + PortIndex + '\'' + ", Enable='" + Enable + '\'' + '}';
                            }
                        }
                    }

                    /**
                     * Single audio reaction. All five values are strings copied into one
                     * AudioPlayAction element, which the builder always emits, so this object must
                     * not be null when building.
                     */
                    public static class AudioPlayActionDTO {

                        @SerializedName("Times")
                        private String Times;
                        @SerializedName("FileName")
                        private String FileName;
                        @SerializedName("Enable")
                        private String Enable;
                        /**
                         * The key is spelled Intervel, and the builder writes the same spelling as
                         * the attribute name, so the annotation and the attribute text have to
                         * change together.
                         */
                        @SerializedName("Intervel")
                        private String Intervel;
                        @SerializedName("EnableNight")
                        private String EnableNight;

                        public String getTimes() {
                            return Times;
                        }

                        public void setTimes(String Times) {
                            this.Times = Times;
                        }

                        public String getFileName() {
                            return FileName;
                        }

                        public void setFileName(String FileName) {
                            this.FileName = FileName;
                        }

                        public String getEnable() {
                            return Enable;
                        }

                        public void setEnable(String Enable) {
                            this.Enable = Enable;
                        }

                        public String getIntervel() {
                            return Intervel;
                        }

                        public void setIntervel(String Intervel) {
                            this.Intervel = Intervel;
                        }

                        public String getEnableNight() {
                            return EnableNight;
                        }

                        public void setEnableNight(String EnableNight) {
                            this.EnableNight = EnableNight;
                        }

                        @Override
                        public String toString() {
                            return "AudioPlayActionDTO{" + "Times='" + Times + '\'' + ", FileName='" + FileName + '\'' + ", Enable='" + Enable + '\'' + ", Intervel='" + Intervel + '\'' + ", EnableNight='" + EnableNight + '\'' + '}';
                        }
                    }
                }

                /**
                 * Seven separate fields keyed day0 through day6. Nothing here parses their
                 * contents, so each is whatever string the JSON held, or null when its key is
                 * missing.
                 */
                public static class TimeSpanCfgDTO {

                    @SerializedName("day6")
                    private String day6;
                    @SerializedName("day4")
                    private String day4;
                    @SerializedName("day5")
                    private String day5;
                    @SerializedName("day2")
                    private String day2;
                    @SerializedName("day3")
                    private String day3;
                    @SerializedName("day0")
                    private String day0;
                    @SerializedName("day1")
                    private String day1;

                    public String getDay6() {
                        return day6;
                    }

                    public void setDay6(String day6) {
                        this.day6 = day6;
                    }

                    public String getDay4() {
                        return day4;
                    }

                    public void setDay4(String day4) {
                        this.day4 = day4;
                    }

                    public String getDay5() {
                        return day5;
                    }

                    public void setDay5(String day5) {
                        this.day5 = day5;
                    }

                    public String getDay2() {
                        return day2;
                    }

                    public void setDay2(String day2) {
                        this.day2 = day2;
                    }

                    public String getDay3() {
                        return day3;
                    }

                    public void setDay3(String day3) {
                        this.day3 = day3;
                    }

                    public String getDay0() {
                        return day0;
                    }

                    public void setDay0(String day0) {
                        this.day0 = day0;
                    }

                    public String getDay1() {
                        return day1;
                    }

                    public void setDay1(String day1) {
                        this.day1 = day1;
                    }

                    @Override
                    public String toString() {
                        return "TimeSpanCfgDTO{" + "day6='" + day6 + '\'' + ", day4='" + day4 + '\'' + ", day5='" + day5 + '\'' + ", day2='" + day2 + '\'' + ", day3='" + day3 + '\'' + ", day0='" + day0 + '\'' + ", day1='" + day1 + '\'' + '}';
                    }
                }

                /**
                 * Parsed form of the key Line4. Line1DTO, Line2DTO and Line3DTO below repeat
                 * exactly these fields and accessors, so a change to one shape needs the same
                 * change in all four.
                 */
                public static class Line4DTO {

                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("EnableNight")
                    private String EnableNight;
                    @SerializedName("direction")
                    private String direction;
                    /**
                     * fromx, fromy, tox and toy stay as the received strings; no code here
                     * converts them to numbers or to the percentage scale the builder writes.
                     */
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("type")
                    private String type;

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String enable) {
                        this.EnableDay = enable;
                    }

                    /**
                     * Reads the field mapped to the key EnableNight despite the accessor name.
                     * LineBean exposes the same getEnableLight name, and the builder writes that
                     * value out as EnableNight.
                     */
                    public String getEnableLight() {
                        return EnableNight;
                    }

                    /**
                     * Stores into EnableNight, so it also changes what Gson would write under the
                     * key EnableNight.
                     */
                    public void setEnableLight(String enable) {
                        this.EnableNight = enable;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    @Override
                    public String toString() {
                        return "Line4DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }

                /**
                 * Same shape as Line4DTO, bound to the key Line1.
                 */
                public static class Line1DTO {

                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("EnableNight")
                    private String EnableNight;
                    @SerializedName("direction")
                    private String direction;
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("type")
                    private String type;

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String enable) {
                        this.EnableDay = enable;
                    }

                    /**
                     * As in the other line classes, this returns the EnableNight value.
                     */
                    public String getEnableLight() {
                        return EnableNight;
                    }

                    public void setEnableLight(String enable) {
                        this.EnableNight = enable;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    @Override
                    public String toString() {
                        return "Line1DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }

                /**
                 * Same shape as Line4DTO, bound to the key Line2.
                 */
                public static class Line2DTO {

                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("EnableNight")
                    private String EnableNight;
                    @SerializedName("direction")
                    private String direction;
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("type")
                    private String type;

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String enable) {
                        this.EnableDay = enable;
                    }

                    public String getEnableLight() {
                        return EnableNight;
                    }

                    public void setEnableLight(String enable) {
                        this.EnableNight = enable;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    @Override
                    public String toString() {
                        return "Line2DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }

                /**
                 * Same shape as Line4DTO, bound to the key Line3.
                 */
                public static class Line3DTO {

                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("EnableNight")
                    private String EnableNight;
                    @SerializedName("direction")
                    private String direction;
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("type")
                    private String type;

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String enable) {
                        this.EnableDay = enable;
                    }

                    public String getEnableLight() {
                        return EnableNight;
                    }

                    public void setEnableLight(String enable) {
                        this.EnableNight = enable;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    @Override
                    public String toString() {
                        return "Line3DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }
            }
        }

        /**
         * Header strings under Msg_code, Msg_flag and Msg_type. Nothing in this file reads them.
         * Unlike the body classes it has no toString, so logging it prints only the default class
         * name and hash.
         */
        public static class MESSAGEHEADERDTO {

            @SerializedName("Msg_code")
            private String MsgCode;
            @SerializedName("Msg_flag")
            private String MsgFlag;
            @SerializedName("Msg_type")
            private String MsgType;

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgType(String MsgType) {
                this.MsgType = MsgType;
            }

            public String getMsgCode() {
                return MsgCode;
            }

            public void setMsgCode(String MsgCode) {
                this.MsgCode = MsgCode;
            }

            public String getMsgFlag() {
                return MsgFlag;
            }

            public void setMsgFlag(String MsgFlag) {
                this.MsgFlag = MsgFlag;
            }
        }
    }

    /**
     * Builds the VideoGate XML fragment from one VideoGateDTO. It reads the view size and
     * mLineBeans for the Line elements, mWorkdays for EnableTimeList, and AlarmAction for the
     * alarm block. It returns only that fragment, with no XML declaration and no outer XML_TOPSEE
     * wrapper. A null videoGate, AlarmAction, IOOutputAction, output list or AudioPlayAction
     * raises a NullPointerException. Values go in by string concatenation, so a null String getter
     * is written as the text null.
     */
    public static String getVideoGateConfigString(XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate) {
        // Read once up front. Both values serve as divisors for every line, so they must describe
        // the same view the LineBean points were measured in.
        int videoViewWidth = videoGate.getVideoViewWidth();
        int videoViewHeight = videoGate.getVideoViewHeight();
        List<LineBean> lineBeanList = videoGate.getmLineBeans();
        // Built by repeated concatenation; each pass adds one self-closing Line element ending in
        // a newline.
        String lineString = "";
        // Every LineBean is written, so the output can hold more Line elements than the four
        // parsed Line fields; an empty list yields no Line elements at all.
        for (int i = 0; i < lineBeanList.size(); i++) {
            LineBean lineBean = lineBeanList.get(i);

            // view coordinates are sent as a percentage of the view size
            int realStartFromX = Math.round(lineBean.getStartPoint().getPointCenterX() * 1.0F / videoViewWidth * 100.0F);
            // Example: a start center y of 300 in a 600-high view gives 300 / 600 * 100 = 50.
            // Multiplying by 1.0F first makes the division happen in float, so an integer
            // coordinate would not be cut to 0 before scaling. Math.round then rounds to the
            // nearest whole percent: 337 of 1000 gives 33.7, which becomes 34.
            int realStartFromY = Math.round(lineBean.getStartPoint().getPointCenterY() * 1.0F / videoViewHeight * 100.0F);
            // A zero width or height makes the float division give Infinity for a nonzero
            // coordinate, which Math.round turns into Integer.MAX_VALUE, or NaN for a zero
            // coordinate, which it turns into 0. Points outside the view give values below 0 or
            // above 100, since nothing clamps the result.
            int realEndFromX = Math.round(lineBean.getEndPoint().getPointCenterX() * 1.0F / videoViewWidth * 100.0F);
            int realEndFromY = Math.round(lineBean.getEndPoint().getPointCenterY() * 1.0F / videoViewHeight * 100.0F);

            // Numbering comes from the loop index plus one, so list position 0 becomes Line1.
            // EnableNight takes its value from getEnableLight, and the remaining attributes are
            // copied from the LineBean unchanged.
            lineString += "<Line" + (i + 1) + " fromx=\"" + realStartFromX + "\" fromy=\"" + realStartFromY + "\" tox=\"" + realEndFromX + "\" toy=\"" + realEndFromY + "\" EnableDay=\"" + lineBean.getEnableDay() + "\" EnableNight=\"" + lineBean.getEnableLight() + "\" sensitivity=\"" + lineBean.getSensitivity() + "\" type=\"" + lineBean.getType() + "\" direction=\"" + lineBean.getDirection() + "\"/>\n";
        }

        // Reached through three chained getters with no null checks, so AlarmAction, its
        // IOOutputAction and that object's list must all be present before building.
        List<XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.IOOutputActionDTO.OutputChannelActionDTO> outputChannelAction = videoGate.getAlarmAction().getIOOutputAction().getOutputChannelAction();
        String outputChannelActionString = "";
        // An empty list leaves the string empty, so IOOutputAction is written with no children.
        for (int i = 0; i < outputChannelAction.size(); i++) {
            XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.IOOutputActionDTO.OutputChannelActionDTO outputChannelActionDTO = outputChannelAction.get(i);
            // Attribute order is Enable, then PortIndex; each entry ends with a space and a
            // newline.
            outputChannelActionString += "<OutputChannelAction Enable=\"" + outputChannelActionDTO.getEnable() + "\" PortIndex=\"" + outputChannelActionDTO.getPortIndex() + "\"/> \n";
        }


        // The Workday objects expose public fields, so the builder reads Day and mTimespans
        // directly instead of through accessors.
        List<Workday> workdays = videoGate.getWorkdays();
        String workDaysString = "";
        for (int i = 0; i < workdays.size(); i++) {
            Workday workday = workdays.get(i);
            // Inserted as-is; a Workday whose Day was never assigned produces Day="null".
            String day = workday.Day;
            workDaysString += "<Workday Day=\"" + day + "\">\n";
            // Every TimeSpan of this day becomes one self-closing element between the day's
            // opening and closing tags. A day with no spans still gets an empty Workday element,
            // but a null mTimespans throws here.
            for (int j = 0; j < workday.mTimespans.size(); j++) {
                Workday.TimeSpan timeSpan = workday.mTimespans.get(j);
                workDaysString += "<TimeSpan StartTime=\"" + timeSpan.StartTime + "\" EndTime=\"" + timeSpan.EndTime + "\"/>\n";
            }
            // Appended after the inner loop so that all spans of the day sit inside its tags.
            workDaysString += "</Workday>\n";

        }


        // Fixed order inside VideoGate: the Line elements, then EnableTimeList holding the Workday
        // elements, then AlarmAction. AlarmAction's six attributes come from the AlarmActionDTO
        // flags, and its children are IOOutputAction followed by one AudioPlayAction. The closing
        // VideoGate tag has no trailing newline.
        String videoGateConfigString = "<VideoGate>\n" +
                lineString +
                "<EnableTimeList>\n" +
                workDaysString +
                "</EnableTimeList>\n" +
                "<AlarmAction drawrect=\"" + videoGate.getAlarmAction().getDrawrect() + "\" draw_target=\"" + videoGate.getAlarmAction().getDrawTarget() + "\" light_twinkle=\"" + videoGate.getAlarmAction().getLightTwinkle() + "\" alarm_led=\"" + videoGate.getAlarmAction().getAlarmLed() + "\" alarm_push=\"" + videoGate.getAlarmAction().getAlarmPush() + "\" notify_alarmserver=\"" + videoGate.getAlarmAction().getNotifyAlarmserver() + "\">\n" +
                "<IOOutputAction>\n" +
                outputChannelActionString +
                "</IOOutputAction>\n" +
                "<AudioPlayAction Enable=\"" + videoGate.getAlarmAction().getAudioPlayAction().getEnable() + "\" EnableNight=\"" + videoGate.getAlarmAction().getAudioPlayAction().getEnableNight() + "\" Times=\"" + videoGate.getAlarmAction().getAudioPlayAction().getTimes() + "\" Intervel=\"" + videoGate.getAlarmAction().getAudioPlayAction().getIntervel() + "\" FileName=\"" + videoGate.getAlarmAction().getAudioPlayAction().getFileName() + "\"/>\n" +
                "</AlarmAction>\n" +
                "</VideoGate>";

        return videoGateConfigString;
    }

    /**
     * Caller-built schedule entry read by the builder. Day is written as the Workday's Day
     * attribute, and mTimespans holds its spans in the order they will be written.
     */
    public static class Workday {
        public String Day;

        /**
         * Starts empty, so a Workday with no spans added still yields an empty element. It must
         * not be replaced with null, because the builder calls size() on it.
         */
        public List<TimeSpan> mTimespans = new ArrayList<>();


        /**
         * One start and end pair, both plain strings written unchanged into the StartTime and
         * EndTime attributes. Their format is not parsed here, so whatever text they hold appears
         * in the XML.
         */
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

        /**
         * Includes the spans through List.toString, which calls each TimeSpan's toString, so the
         * log shows every start and end pair.
         */
        @Override
        public String toString() {
            return "Workday{" +
                    "Day='" + Day + '\'' +
                    ", mTimespans=" + mTimespans +
                    '}';
        }

    }
}
