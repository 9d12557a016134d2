/*
 * Describes the nested Gson tree of an audio configuration reply (root, then header and body, then
 * Audio, then Capture and Encode), with every value held as a string. getAudioConfigString works
 * in the other direction: it turns an AudioDTO back into an Audio XML fragment, writing all six
 * Capture values and all four Encode values. The AudioDTO that Gson fills can therefore be edited
 * and passed straight to getAudioConfigString. The header is never written back.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for a camera's audio configuration reply (command 502) whose root key is
 * XML_TOPSEE. Beside the NVR's capture values a camera carries echo cancellation (aec_enable) and
 * the mute-while-the-PTZ-turns switch (mute_ptz_turn).
 */
public class AudioConfigResponse {


    /**
     * The annotation binds the root key; without it, Gson would look for xmlTopsee and leave this
     * field null.
     */
    @SerializedName("XML_TOPSEE")
    private  XMLTOPSEEDTO xmlTopsee;

    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Header and body are siblings under the root; each is null when the reply leaves it out.
     */
    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_HEADER")
        private  MESSAGEHEADERDTO messageHeader;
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

        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;
            /**
             * The channel is held as text; nothing in this class parses it.
             */
            @SerializedName("Msg_channel")
            private String msgChannel;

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

            public String getMsgChannel() {
                return msgChannel;
            }

            public void setMsgChannel(String msgChannel) {
                this.msgChannel = msgChannel;
            }
        }

        public static class MESSAGEBODYDTO {

            /**
             * This is null when the body has no Audio key, and getAudioConfigString cannot accept
             * that.
             */
            @SerializedName("Audio")
            private AudioDTO audio;

            public AudioDTO getAudio() {
                return audio;
            }

            public void setAudio(AudioDTO audio) {
                this.audio = audio;
            }


            /**
             * Capture and Encode are mapped separately, so a reply may fill one and leave the
             * other null.
             */
            public static class AudioDTO {
                @SerializedName("Capture")
                private CaptureDTO capture;
                @SerializedName("Encode")
                private EncodeDTO encode;

                public EncodeDTO getEncode() {
                    return encode;
                }

                public void setEncode(EncodeDTO encode) {
                    this.encode = encode;
                }

                public CaptureDTO getCapture() {
                    return capture;
                }

                public void setCapture(CaptureDTO capture) {
                    this.capture = capture;
                }

                /**
                 * Values are kept as the device's text (for example "1" rather than a boolean),
                 * and getAudioConfigString writes them out verbatim.
                 */
                public static class CaptureDTO {
                    @SerializedName("Volume")
                    private String volume;
                    @SerializedName("VolumePlay")
                    private String volumePlay;
                    @SerializedName("ra_answer")
                    private String raAnswer;
                    @SerializedName("amplify")
                    private String amplify;
                    @SerializedName("aec_enable")
                    private String aecEnable;
                    @SerializedName("mute_ptz_turn")
                    private String mutePtzTurn;

                    public String getVolume() {
                        return volume;
                    }

                    public void setVolume(String volume) {
                        this.volume = volume;
                    }

                    public String getVolumePlay() {
                        return volumePlay;
                    }

                    public void setVolumePlay(String volumePlay) {
                        this.volumePlay = volumePlay;
                    }

                    public String getRaAnswer() {
                        return raAnswer;
                    }

                    public void setRaAnswer(String raAnswer) {
                        this.raAnswer = raAnswer;
                    }

                    public String getAmplify() {
                        return amplify;
                    }

                    public void setAmplify(String amplify) {
                        this.amplify = amplify;
                    }

                    public String getAecEnable() {
                        return aecEnable;
                    }

                    public void setAecEnable(String aecEnable) {
                        this.aecEnable = aecEnable;
                    }

                    public String getMutePtzTurn() {
                        return mutePtzTurn;
                    }

                    public void setMutePtzTurn(String mutePtzTurn) {
                        this.mutePtzTurn = mutePtzTurn;
                    }

                }

                /**
                 * The encoder settings are also strings; a missing attribute leaves its field
                 * null, and getAudioConfigString would then write it as "null".
                 */
                public static class EncodeDTO {
                    @SerializedName("Enable")
                    private String enable;
                    @SerializedName("SampleRate")
                    private String sampleRate;
                    @SerializedName("EncodeType")
                    private String encodeType;
                    @SerializedName("BitRate")
                    private String bitRate;

                    public String getSampleRate() {
                        return sampleRate;
                    }

                    public void setSampleRate(String sampleRate) {
                        this.sampleRate = sampleRate;
                    }

                    public String getEncodeType() {
                        return encodeType;
                    }

                    public void setEncodeType(String encodeType) {
                        this.encodeType = encodeType;
                    }

                    public String getEnable() {
                        return enable;
                    }

                    public void setEnable(String enable) {
                        this.enable = enable;
                    }

                    public String getBitRate() {
                        return bitRate;
                    }

                    public void setBitRate(String bitRate) {
                        this.bitRate = bitRate;
                    }

                }


            }
        }
    }

    /**
     * Builds the camera's Audio XML fragment, sent with command 527, from the given audio bean. The audio argument and its Capture
     * and Encode parts must not be null, or this throws NullPointerException. Null string fields
     * are not rejected: Java concatenation writes them as the text null, so Volume="null" is sent.
     */
    public static String getAudioConfigString(XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audio){

        // Capture is read once, but Encode is fetched again for each of its attributes, so a null
        // Encode throws only after the Capture part of the expression has been evaluated.
        XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO capture = audio.getCapture();
        // Attribute order is Volume, VolumePlay, amplify, ra_answer, aec_enable, mute_ptz_turn,
        // which differs from the field order. Values are inserted without XML escaping. For
        // example, a Volume of "5" produces the line Volume="5", with a leading space and a
        // trailing newline.
        String audioConfig ="<Audio>\n" +
                " <Capture\n" +
                " Volume=\"" + capture.getVolume() + "\"\n" +
                " VolumePlay=\"" + capture.getVolumePlay() + "\"\n" +
                " amplify=\"" + capture.getAmplify() + "\"\n" +
                " ra_answer=\"" + capture.getRaAnswer() + "\"\n" +
                " aec_enable=\"" + capture.getAecEnable() + "\"\n" +
                " mute_ptz_turn=\"" + capture.getMutePtzTurn() + "\"\n" +
                " />\n" +
                " <Encode\n" +
                " Enable=\"" + audio.getEncode().getEnable() + "\"\n" +
                " SampleRate=\"" + audio.getEncode().getSampleRate() + "\"\n" +
                " EncodeType=\"" + audio.getEncode().getEncodeType() + "\"\n" +
                " BitRate=\"" + audio.getEncode().getBitRate() + "\"\n" +
                " />\n" +
                " </Audio>";
        // The result is only the Audio element: it has no XML declaration and no message header or
        // body around it.
        return audioConfig;
    }
}
