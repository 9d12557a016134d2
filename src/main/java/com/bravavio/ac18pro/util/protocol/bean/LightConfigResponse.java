/*
 * Maps, for Gson, a reply whose XML_TOPSEE root holds a three-field MESSAGE_HEADER and a
 * MESSAGE_BODY carrying one Capture object of 44 string settings, and turns such a Capture back
 * into text. getLightSetCapture reads every CaptureDTO field through its getter and writes it
 * under the same key the field's @SerializedName uses, so a Capture read from a reply and changed
 * through its setters comes out under the same names. Each key name therefore appears twice, once
 * in an annotation and once as a literal in getLightSetCapture, and the two must be changed
 * together. Missing keys leave fields null, and the method then writes the text null for them.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class LightConfigResponse {
    /**
     * Root key; when absent, getXmlTopsee returns null and the whole Capture chain below it is
     * unreachable.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Defines no toString, unlike the CheckHardWareUpdate root, so printing an instance gives only
     * Object's default form.
     */
    public static class XMLTOPSEEDTO {
        /**
         * The header is parsed but nothing shown here reads it; only the body's Capture feeds
         * getLightSetCapture.
         */
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;

        public MESSAGEHEADERDTO getMessageHeader() {
            return messageHeader;
        }

        public void setMessageHeader(MESSAGEHEADERDTO messageHeader) {
            this.messageHeader = messageHeader;
        }

        public MESSAGEBODYDTO getMessageBody() {
            return messageBody;
        }

        public void setMessageBody(MESSAGEBODYDTO messageBody) {
            this.messageBody = messageBody;
        }

        /**
         * Unlike the update and MTU replies, this body holds Capture directly rather than a
         * RESPONSE_PARAM object.
         */
        public static class MESSAGEBODYDTO {
            /**
             * Null when the body has no Capture key; passing that null to getLightSetCapture
             * throws NullPointerException at its first getter call.
             */
            @SerializedName("Capture")
            private CaptureDTO capture;

            public CaptureDTO getCapture() {
                return capture;
            }

            public void setCapture(CaptureDTO capture) {
                this.capture = capture;
            }

            /**
             * Holds 44 settings, each as a String, so numeric-looking values arrive and leave as
             * text and any range check or parsing falls to the code that uses them. The same
             * instance serves both directions: Gson fills it from a reply, setters change single
             * fields, and getLightSetCapture writes all of them out. Setters do no validation, so
             * whatever string is stored, including null, reaches the output unchanged.
             */
            public static class CaptureDTO {
                /**
                 * Keys mix PascalCase, snake_case and camelCase, and Gson matches them exactly,
                 * case included, so each annotation string must keep its spelling; the matching
                 * literal in getLightSetCapture must keep it too.
                 */
                @SerializedName("Brightness")
                private String brightness;
                @SerializedName("Contrast")
                private String contrast;
                @SerializedName("Saturation")
                private String saturation;
                @SerializedName("Sharpness")
                private String sharpness;
                /**
                 * The field starts with a lowercase t while its getter and setter are getTVSystem
                 * and setTVSystem; only the annotation decides the JSON key, so renaming the field
                 * changes nothing on the wire.
                 */
                @SerializedName("TVSystem")
                private String tVSystem;
                /**
                 * The key is used as spelled here, and getLightSetCapture writes the same spelling
                 * back, so altering one without the other would make the written name differ from
                 * the parsed one.
                 */
                @SerializedName("forct_antiflicker")
                private String forctAntiflicker;
                /**
                 * Each crop value is its own string key; nothing here relates cropxpix to cropypix
                 * or checks either against the other.
                 */
                @SerializedName("cropxpix")
                private String cropxpix;
                @SerializedName("cropypix")
                private String cropypix;
                /**
                 * The getters getHFlip and getVFlip capitalise the field's first letter; the JSON
                 * keys come from the annotations, not from these accessor names.
                 */
                @SerializedName("HFlip")
                private String hFlip;
                @SerializedName("VFlip")
                private String vFlip;
                /**
                 * Lowercase key, unlike its HFlip and VFlip neighbours; case matters for the
                 * match.
                 */
                @SerializedName("rotate")
                private String rotate;
                /**
                 * Read as a single string whatever it contains, and written back inside one quoted
                 * attribute by getLightSetCapture.
                 */
                @SerializedName("WB_RGB")
                private String wbRgb;
                @SerializedName("BackLight")
                private String backLight;
                @SerializedName("HLC")
                private String hlc;
                @SerializedName("TNF")
                private String tnf;
                @SerializedName("SNF")
                private String snf;
                /**
                 * The Ircut keys are declared here after SNF but in getLightSetCapture
                 * IrcutSensitivity and IrcutOpenLedDelay follow IrcutMode directly, so declaration
                 * order does not set output order.
                 */
                @SerializedName("IrcutMode")
                private String ircutMode;
                /**
                 * These three led_brightness keys come before the Ircut group here, but
                 * getLightSetCapture writes them after IrcutOpenLedDelay and before
                 * IrcutNightStartTime; moving declarations does not move attributes in the output.
                 */
                @SerializedName("led_brightness_mode")
                private String ledBrightnessMode;
                @SerializedName("led_brightness_value")
                private String ledBrightnessValue;
                @SerializedName("led_brightness_alarm")
                private String ledBrightnessAlarm;
                @SerializedName("IrcutSensitivity")
                private String ircutSensitivity;
                @SerializedName("IrcutOpenLedDelay")
                private String ircutOpenLedDelay;
                /**
                 * The start and end times stay unparsed text, and no ordering between them is
                 * checked here.
                 */
                @SerializedName("IrcutNightStartTime")
                private String ircutNightStartTime;
                @SerializedName("IrcutNightEndTime")
                private String ircutNightEndTime;
                @SerializedName("IrcutKeepColor")
                private String ircutKeepColor;
                /**
                 * A separate key from led_brightness_mode; both are read and written
                 * independently.
                 */
                @SerializedName("led_mode")
                private String ledMode;
                @SerializedName("ispadvmode")
                private String ispadvmode;
                /**
                 * The lowercase b prefix is part of the key; the accessors are getBManualGain and
                 * setBManualGain.
                 */
                @SerializedName("bManualGain")
                private String bManualGain;
                @SerializedName("gainValue")
                private String gainValue;
                /**
                 * The field begins with a lowercase w while accessors use getWDRMode; the
                 * annotation alone fixes the key WDRMode.
                 */
                @SerializedName("WDRMode")
                private String wDRMode;
                @SerializedName("WDRValue")
                private String wDRValue;
                @SerializedName("DfrogFlag")
                private String dfrogFlag;
                @SerializedName("DfrogValue")
                private String dfrogValue;
                @SerializedName("WDRStartTime")
                private String wDRStartTime;
                @SerializedName("WDREndTime")
                private String wDREndTime;
                /**
                 * Day and night shutter modes use shutter_mode and shutter_mode_night, while the
                 * speeds both carry a suffix, shutter_speed_day and shutter_speed_night.
                 */
                @SerializedName("shutter_mode")
                private String shutterMode;
                @SerializedName("shutter_mode_night")
                private String shutterModeNight;
                @SerializedName("shutter_speed_day")
                private String shutterSpeedDay;
                @SerializedName("shutter_speed_night")
                private String shutterSpeedNight;
                @SerializedName("isp_mode_color")
                private String ispModeColor;
                @SerializedName("isp_mode_night")
                private String ispModeNight;
                @SerializedName("videoEncodeMode")
                private String videoEncodeMode;
                @SerializedName("light_off_sensitivity")
                private String lightOffSensitivity;
                /**
                 * Last declared field, and also the last attribute getLightSetCapture writes
                 * before the closing />.
                 */
                @SerializedName("face_exposure_sensitivity")
                private String faceExposureSensitivity;

                /**
                 * Accessors follow no fixed order relative to the fields, so look them up by name;
                 * none converts or checks its value.
                 */
                public String getLedBrightnessValue() {
                    return ledBrightnessValue;
                }

                /**
                 * Storing null here makes getLightSetCapture write led_brightness_value="null"
                 * rather than leave the attribute out.
                 */
                public void setLedBrightnessValue(String ledBrightnessValue) {
                    this.ledBrightnessValue = ledBrightnessValue;
                }

                public String getRotate() {
                    return rotate;
                }

                public void setRotate(String rotate) {
                    this.rotate = rotate;
                }

                public String getBManualGain() {
                    return bManualGain;
                }

                public void setBManualGain(String bManualGain) {
                    this.bManualGain = bManualGain;
                }

                public String getLedBrightnessAlarm() {
                    return ledBrightnessAlarm;
                }

                public void setLedBrightnessAlarm(String ledBrightnessAlarm) {
                    this.ledBrightnessAlarm = ledBrightnessAlarm;
                }

                public String getBrightness() {
                    return brightness;
                }

                public void setBrightness(String brightness) {
                    this.brightness = brightness;
                }

                public String getIrcutNightStartTime() {
                    return ircutNightStartTime;
                }

                public void setIrcutNightStartTime(String ircutNightStartTime) {
                    this.ircutNightStartTime = ircutNightStartTime;
                }

                public String getWDRStartTime() {
                    return wDRStartTime;
                }

                public void setWDRStartTime(String wDRStartTime) {
                    this.wDRStartTime = wDRStartTime;
                }

                public String getFaceExposureSensitivity() {
                    return faceExposureSensitivity;
                }

                public void setFaceExposureSensitivity(String faceExposureSensitivity) {
                    this.faceExposureSensitivity = faceExposureSensitivity;
                }

                public String getIrcutSensitivity() {
                    return ircutSensitivity;
                }

                public void setIrcutSensitivity(String ircutSensitivity) {
                    this.ircutSensitivity = ircutSensitivity;
                }

                public String getWDRMode() {
                    return wDRMode;
                }

                public void setWDRMode(String wDRMode) {
                    this.wDRMode = wDRMode;
                }

                public String getVideoEncodeMode() {
                    return videoEncodeMode;
                }

                public void setVideoEncodeMode(String videoEncodeMode) {
                    this.videoEncodeMode = videoEncodeMode;
                }

                public String getWDRValue() {
                    return wDRValue;
                }

                public void setWDRValue(String wDRValue) {
                    this.wDRValue = wDRValue;
                }

                public String getSnf() {
                    return snf;
                }

                public void setSnf(String snf) {
                    this.snf = snf;
                }

                public String getIspModeColor() {
                    return ispModeColor;
                }

                public void setIspModeColor(String ispModeColor) {
                    this.ispModeColor = ispModeColor;
                }

                public String getWDREndTime() {
                    return wDREndTime;
                }

                public void setWDREndTime(String wDREndTime) {
                    this.wDREndTime = wDREndTime;
                }

                public String getHFlip() {
                    return hFlip;
                }

                public void setHFlip(String hFlip) {
                    this.hFlip = hFlip;
                }

                public String getTnf() {
                    return tnf;
                }

                public void setTnf(String tnf) {
                    this.tnf = tnf;
                }

                public String getCropxpix() {
                    return cropxpix;
                }

                public void setCropxpix(String cropxpix) {
                    this.cropxpix = cropxpix;
                }

                public String getShutterSpeedDay() {
                    return shutterSpeedDay;
                }

                public void setShutterSpeedDay(String shutterSpeedDay) {
                    this.shutterSpeedDay = shutterSpeedDay;
                }

                public String getForctAntiflicker() {
                    return forctAntiflicker;
                }

                public void setForctAntiflicker(String forctAntiflicker) {
                    this.forctAntiflicker = forctAntiflicker;
                }

                public String getGainValue() {
                    return gainValue;
                }

                public void setGainValue(String gainValue) {
                    this.gainValue = gainValue;
                }

                public String getDfrogFlag() {
                    return dfrogFlag;
                }

                public void setDfrogFlag(String dfrogFlag) {
                    this.dfrogFlag = dfrogFlag;
                }

                public String getIrcutKeepColor() {
                    return ircutKeepColor;
                }

                public void setIrcutKeepColor(String ircutKeepColor) {
                    this.ircutKeepColor = ircutKeepColor;
                }

                public String getIspModeNight() {
                    return ispModeNight;
                }

                public void setIspModeNight(String ispModeNight) {
                    this.ispModeNight = ispModeNight;
                }

                public String getIrcutMode() {
                    return ircutMode;
                }

                public void setIrcutMode(String ircutMode) {
                    this.ircutMode = ircutMode;
                }

                public String getIspadvmode() {
                    return ispadvmode;
                }

                public void setIspadvmode(String ispadvmode) {
                    this.ispadvmode = ispadvmode;
                }

                public String getDfrogValue() {
                    return dfrogValue;
                }

                public void setDfrogValue(String dfrogValue) {
                    this.dfrogValue = dfrogValue;
                }

                public String getSaturation() {
                    return saturation;
                }

                public void setSaturation(String saturation) {
                    this.saturation = saturation;
                }

                public String getIrcutOpenLedDelay() {
                    return ircutOpenLedDelay;
                }

                public void setIrcutOpenLedDelay(String ircutOpenLedDelay) {
                    this.ircutOpenLedDelay = ircutOpenLedDelay;
                }

                public String getShutterMode() {
                    return shutterMode;
                }

                public void setShutterMode(String shutterMode) {
                    this.shutterMode = shutterMode;
                }

                public String getTVSystem() {
                    return tVSystem;
                }

                public void setTVSystem(String tVSystem) {
                    this.tVSystem = tVSystem;
                }

                public String getShutterModeNight() {
                    return shutterModeNight;
                }

                public void setShutterModeNight(String shutterModeNight) {
                    this.shutterModeNight = shutterModeNight;
                }

                public String getContrast() {
                    return contrast;
                }

                public void setContrast(String contrast) {
                    this.contrast = contrast;
                }

                public String getSharpness() {
                    return sharpness;
                }

                public void setSharpness(String sharpness) {
                    this.sharpness = sharpness;
                }

                public String getCropypix() {
                    return cropypix;
                }

                public void setCropypix(String cropypix) {
                    this.cropypix = cropypix;
                }

                public String getLedMode() {
                    return ledMode;
                }

                public void setLedMode(String ledMode) {
                    this.ledMode = ledMode;
                }

                public String getLedBrightnessMode() {
                    return ledBrightnessMode;
                }

                public void setLedBrightnessMode(String ledBrightnessMode) {
                    this.ledBrightnessMode = ledBrightnessMode;
                }

                public String getShutterSpeedNight() {
                    return shutterSpeedNight;
                }

                public void setShutterSpeedNight(String shutterSpeedNight) {
                    this.shutterSpeedNight = shutterSpeedNight;
                }

                public String getBackLight() {
                    return backLight;
                }

                public void setBackLight(String backLight) {
                    this.backLight = backLight;
                }

                public String getLightOffSensitivity() {
                    return lightOffSensitivity;
                }

                public void setLightOffSensitivity(String lightOffSensitivity) {
                    this.lightOffSensitivity = lightOffSensitivity;
                }

                public String getWbRgb() {
                    return wbRgb;
                }

                public void setWbRgb(String wbRgb) {
                    this.wbRgb = wbRgb;
                }

                public String getVFlip() {
                    return vFlip;
                }

                public void setVFlip(String vFlip) {
                    this.vFlip = vFlip;
                }

                public String getHlc() {
                    return hlc;
                }

                public void setHlc(String hlc) {
                    this.hlc = hlc;
                }

                public String getIrcutNightEndTime() {
                    return ircutNightEndTime;
                }

                public void setIrcutNightEndTime(String ircutNightEndTime) {
                    this.ircutNightEndTime = ircutNightEndTime;
                }
            }
        }

        /**
         * Same three header keys as in the other replies, kept as a separate class with no
         * toString.
         */
        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_type")
            private String msgType;
            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsgCode() {
                return msgCode;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public String getMsgFlag() {
                return msgFlag;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }
        }
    }

    public static String getLightSetCapture(XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO captureDTO) {
        // Example: with brightness "50" and contrast null the text begins <Capture, newline,
        // Brightness="50", newline, Contrast="null", newline, and continues the same way; only
        // newlines separate attributes, values go between the quotes unchanged, and the string
        // ends with /> on its own line with no newline after it.
        return "<Capture\n" +
                "Brightness=" + "\"" + captureDTO.getBrightness() +  "\"\n" +
                "Contrast=" +  "\"" + captureDTO.getContrast() +  "\"\n"+
                "Saturation="+  "\"" + captureDTO.getSaturation() +  "\"\n" +
                "Sharpness="+   "\"" + captureDTO.getSharpness() + "\"\n"+
                "TVSystem="+  "\"" + captureDTO.getTVSystem() + "\"\n" +
                "forct_antiflicker="+ "\"" + captureDTO.getForctAntiflicker() + "\"\n" +
                "cropxpix="+  "\"" + captureDTO.getCropxpix() + "\"\n" +
                "cropypix="+  "\"" + captureDTO.getCropypix() + "\"\n" +
                "HFlip="+   "\"" + captureDTO.getHFlip() + "\"\n" +
                "VFlip="+  "\"" + captureDTO.getVFlip() + "\"\n" +
                "rotate="+ "\"" + captureDTO.getRotate() + "\"\n" +
                "WB_RGB="+   "\"" + captureDTO.getWbRgb() +  "\"\n" +
                "BackLight="+   "\"" + captureDTO.getBackLight() +  "\"\n" +
                "HLC="+  "\"" + captureDTO.getHlc() +   "\"\n" +
                "TNF="+  "\"" + captureDTO.getTnf() +   "\"\n" +
                "SNF="+ "\"" + captureDTO.getSnf() + "\"\n" +
                "IrcutMode="+  "\"" + captureDTO.getIrcutMode() +   "\"\n" +
                "IrcutSensitivity="+   "\"" + captureDTO.getIrcutSensitivity() + "\"\n" +
                "IrcutOpenLedDelay="+  "\"" + captureDTO.getIrcutOpenLedDelay() + "\"\n" +
                "led_brightness_mode="+  "\"" + captureDTO.getLedBrightnessMode() + "\"\n" +
                "led_brightness_value="+ "\"" + captureDTO.getLedBrightnessValue() +  "\"\n" +
                "led_brightness_alarm="+  "\"" + captureDTO.getLedBrightnessAlarm() + "\"\n" +
                "IrcutNightStartTime="+ "\"" + captureDTO.getIrcutNightStartTime() + "\"\n" +
                "IrcutNightEndTime="+   "\"" + captureDTO.getIrcutNightEndTime() +   "\"\n"+
                "IrcutKeepColor="+   "\"" + captureDTO.getIrcutKeepColor() + "\"\n" +
                "led_mode="+   "\"" + captureDTO.getLedMode() +  "\"\n" +
                "ispadvmode="+   "\"" + captureDTO.getIspadvmode() +  "\"\n" +
                "bManualGain="+   "\"" + captureDTO.getBManualGain() + "\"\n"+
                "gainValue="+ "\"" + captureDTO.getGainValue() + "\"\n" +
                "WDRMode="+   "\"" + captureDTO.getWDRMode() + "\"\n" +
                "WDRValue="+  "\"" + captureDTO.getWDRValue() + "\"\n" +
                "DfrogFlag="+ "\"" + captureDTO.getDfrogFlag() + "\"\n" +
                "DfrogValue="+  "\"" + captureDTO.getDfrogValue() + "\"\n" +
                "WDRStartTime="+  "\"" + captureDTO.getWDRStartTime() + "\"\n" +
                "WDREndTime="+ "\"" + captureDTO.getWDREndTime() +  "\"\n" +
                "shutter_mode="+ "\"" + captureDTO.getShutterMode() + "\"\n" +
                "shutter_mode_night="+  "\"" + captureDTO.getShutterModeNight() +  "\"\n" +
                "shutter_speed_day="+   "\"" + captureDTO.getShutterSpeedDay() + "\"\n" +
                "shutter_speed_night="+  "\"" + captureDTO.getShutterSpeedNight() + "\"\n" +
                "isp_mode_color="+ "\"" + captureDTO.getIspModeColor() + "\"\n" +
                "isp_mode_night="+   "\"" + captureDTO.getIspModeNight() + "\"\n" +
                "videoEncodeMode="+  "\"" + captureDTO.getVideoEncodeMode() + "\"\n" +
                "light_off_sensitivity="+   "\"" + captureDTO.getLightOffSensitivity() + "\"\n" +
                "face_exposure_sensitivity="+   "\"" +captureDTO.getFaceExposureSensitivity() + "\"\n" +
                "/>";
    }
}
