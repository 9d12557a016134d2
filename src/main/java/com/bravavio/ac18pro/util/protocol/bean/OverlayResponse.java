/*
 * Holds an on-screen overlay reply that Gson binds from a JSON object whose top key is XML_TOPSEE,
 * with a message header and a body carrying one Overlay block. That block has eight int display
 * settings plus two nested objects: a time position with a format string and a title position with
 * its text. The static getOverlayString reads an OverlayDTO, such as one reached through
 * getXMLTOPSEE().getMESSAGEBODY().getOverlay(), and writes it out as a single XML Overlay element
 * with TimeOverlay and TitleOverlay children. Most leaves are primitives here, so a key missing
 * from the JSON reads back as 0 rather than null.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this root and its nested classes by reflection on the annotated fields; the setters
 * only serve code that builds or edits instances by hand.
 */
public class OverlayResponse {
    /**
     * Stays null when the JSON lacks an XML_TOPSEE key, so callers walking down to the overlay
     * must check each level.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO XMLTOPSEE;

    public XMLTOPSEEDTO getXMLTOPSEE() {
        return XMLTOPSEE;
    }

    public void setXMLTOPSEE(XMLTOPSEEDTO XMLTOPSEE) {
        this.XMLTOPSEE = XMLTOPSEE;
    }

    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO MESSAGEHEADER;
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO MESSAGEBODY;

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
         * Msg_code and Msg_flag are ints, and Msg_type is a string; an absent int key leaves the
         * field at 0. No code here checks any of them.
         */
        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_type")
            private String MsgType;
            @SerializedName("Msg_code")
            private int MsgCode;
            @SerializedName("Msg_flag")
            private int MsgFlag;

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgType(String msgType) {
                MsgType = msgType;
            }

            public int getMsgCode() {
                return MsgCode;
            }

            public void setMsgCode(int msgCode) {
                MsgCode = msgCode;
            }

            public int getMsgFlag() {
                return MsgFlag;
            }

            public void setMsgFlag(int msgFlag) {
                MsgFlag = msgFlag;
            }

        }

        /**
         * Maps only the Overlay key; any other body keys are dropped because no field is annotated
         * for them.
         */
        public static class MESSAGEBODYDTO {
            @SerializedName("Overlay")
            private OverlayDTO Overlay;

            public OverlayDTO getOverlay() {
                return Overlay;
            }

            public void setOverlay(OverlayDTO overlay) {
                this.Overlay = overlay;
            }

            /**
             * Because these settings are primitive ints, an absent key leaves a field at 0.
             * getOverlayString then writes "0", the same as a real zero from the device.
             */
            public static class OverlayDTO {
                @SerializedName("Enable")
                private int Enable;
                @SerializedName("Transparency")
                private int Transparency;
                @SerializedName("RealTransparency")
                private int RealTransparency;
                @SerializedName("time24or12")
                private int time24or12;
                @SerializedName("ovlayfps")
                private int ovlayfps;
                @SerializedName("Week")
                private int Week;
                @SerializedName("Fontsize")
                private int Fontsize;
                @SerializedName("Style")
                private int Style;
                /**
                 * May be null if the JSON omits TimeOverlay; getOverlayString dereferences it
                 * without a check.
                 */
                @SerializedName("TimeOverlay")
                private TimeOverlayDTO TimeOverlay;
                /**
                 * May be null if the JSON omits TitleOverlay; getOverlayString dereferences it
                 * without a check, like TimeOverlay.
                 */
                @SerializedName("TitleOverlay")
                private TitleOverlayDTO TitleOverlay;

                public int getEnable() {
                    return Enable;
                }

                public void setEnable(int enable) {
                    Enable = enable;
                }

                public int getTransparency() {
                    return Transparency;
                }

                public void setTransparency(int transparency) {
                    Transparency = transparency;
                }

                public int getRealTransparency() {
                    return RealTransparency;
                }

                public void setRealTransparency(int realTransparency) {
                    RealTransparency = realTransparency;
                }

                public int getTime24or12() {
                    return time24or12;
                }

                public void setTime24or12(int time24or12) {
                    this.time24or12 = time24or12;
                }

                public int getOvlayfps() {
                    return ovlayfps;
                }

                public void setOvlayfps(int ovlayfps) {
                    this.ovlayfps = ovlayfps;
                }

                public int getWeek() {
                    return Week;
                }

                public void setWeek(int week) {
                    Week = week;
                }

                public int getFontsize() {
                    return Fontsize;
                }

                public void setFontsize(int fontsize) {
                    Fontsize = fontsize;
                }

                public int getStyle() {
                    return Style;
                }

                public void setStyle(int style) {
                    Style = style;
                }

                public TimeOverlayDTO getTimeOverlay() {
                    return TimeOverlay;
                }

                public void setTimeOverlay(TimeOverlayDTO timeOverlay) {
                    this.TimeOverlay = timeOverlay;
                }

                public TitleOverlayDTO getTitleOverlay() {
                    return TitleOverlay;
                }

                public void setTitleOverlay(TitleOverlayDTO titleOverlay) {
                    this.TitleOverlay = titleOverlay;
                }

                /**
                 * Position fields are ints that default to 0; Format is the only String, so when
                 * absent it is written out as the text null.
                 */
                public static class TimeOverlayDTO {
                    @SerializedName("PosX")
                    private int PosX;
                    @SerializedName("PosY")
                    private int PosY;
                    @SerializedName("Format")
                    private String Format;
                    @SerializedName("PosType")
                    private int PosType;

                    public int getPosX() {
                        return PosX;
                    }

                    public void setPosX(int posX) {
                        PosX = posX;
                    }

                    public int getPosY() {
                        return PosY;
                    }

                    public void setPosY(int posY) {
                        PosY = posY;
                    }

                    public String getFormat() {
                        return Format;
                    }

                    public void setFormat(String format) {
                        Format = format;
                    }

                    public int getPosType() {
                        return PosType;
                    }

                    public void setPosType(int posType) {
                        PosType = posType;
                    }


                }

                /**
                 * Keeps both TitleUtf8 and Title as separate strings, and getOverlayString writes
                 * both, each verbatim and each as null when missing.
                 */
                public static class TitleOverlayDTO {
                    @SerializedName("PosX")
                    private int PosX;
                    @SerializedName("PosY")
                    private int PosY;
                    @SerializedName("PosType")
                    private int PosType;
                    @SerializedName("TitleType")
                    private int TitleType;
                    @SerializedName("TitleUtf8")
                    private String TitleUtf8;
                    @SerializedName("Title")
                    private String Title;

                    public int getPosX() {
                        return PosX;
                    }

                    public void setPosX(int posX) {
                        PosX = posX;
                    }

                    public int getPosY() {
                        return PosY;
                    }

                    public void setPosY(int posY) {
                        PosY = posY;
                    }

                    public int getPosType() {
                        return PosType;
                    }

                    public void setPosType(int posType) {
                        PosType = posType;
                    }

                    public int getTitleType() {
                        return TitleType;
                    }

                    public void setTitleType(int titleType) {
                        TitleType = titleType;
                    }

                    public String getTitleUtf8() {
                        return TitleUtf8;
                    }

                    public void setTitleUtf8(String titleUtf8) {
                        TitleUtf8 = titleUtf8;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String title) {
                        Title = title;
                    }
                }


            }


        }
    }

    /**
     * Builds the Overlay element as an opening tag with all eight settings, then self-closing
     * TimeOverlay and TitleOverlay children, then a closing tag.
     */
    public static String getOverlayString(XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlayDTO) {
        // Ints print in decimal, so Enable 1 and Transparency 50 start the text as <Overlay
        // Enable="1" Transparency="50". Strings go in between quotes unchanged, and a null string
        // prints as null. The time and title objects are fetched through their getters for each
        // attribute. If overlayDTO or either nested object is null, a NullPointerException is
        // thrown before anything is returned. Some lines end in a space before the newline, and
        // the output keeps it.
        String overlay = "<Overlay Enable=\"" + overlayDTO.getEnable() + "\" Transparency=\"" + overlayDTO.getTransparency() +
                "\" RealTransparency=\"" + overlayDTO.getRealTransparency() +
                "\" time24or12=\"" + overlayDTO.getTime24or12() + "\" ovlayfps=\"" + overlayDTO.getOvlayfps() +
                "\" Week=\"" + overlayDTO.getWeek() + "\" Fontsize=\"" + overlayDTO.getFontsize() +
                "\" Style=\"" + overlayDTO.getStyle() + "\"> \n" +
                "  <TimeOverlay PosX=\"" + overlayDTO.getTimeOverlay().getPosX() + "\" PosY=\"" + overlayDTO.getTimeOverlay().getPosY() +
                "\" Format=\"" + overlayDTO.getTimeOverlay().getFormat() + "\" PosType=\"" + overlayDTO.getTimeOverlay().getPosType() + "\"/>  \n" +
                "  <TitleOverlay PosX=\"" + overlayDTO.getTitleOverlay().getPosX() + "\" PosY=\"" + overlayDTO.getTitleOverlay().getPosY() +
                "\" PosType=\"" + overlayDTO.getTitleOverlay().getPosType() + "\"" +
                " TitleType=\"" + overlayDTO.getTitleOverlay().getTitleType() + "\" TitleUtf8=\"" + overlayDTO.getTitleOverlay().getTitleUtf8() + "\" Title=\"" + overlayDTO.getTitleOverlay().getTitle() + "\"/> \n" +
                "</Overlay>";

        return overlay;
    }
}
