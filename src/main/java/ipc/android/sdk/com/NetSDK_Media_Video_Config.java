/*
 * Holds a camera's video settings (image capture, encode streams, text overlay and privacy mask
 * areas) as public string fields, and converts them to and from XML through XStream. fromXML
 * registers MediaVideoConfigConverter, which reads a "Video" document into a new instance, so the
 * caller must use the returned object because the receiver is not changed. toXMLString writes
 * Capture, Encode and Overlay back under a "Video" root, while getEncodeXMLString,
 * getCaptureXMLString and getOverlayXMLString each write one section alone under its own root
 * through a dedicated converter. All of these use the mXStream, mIsAddHead and mDefaultHead state
 * inherited from AbstractDataSerialBase, and each converter is an inner class bound to the
 * instance that created it. clone copies the whole tree, so edits to a copy do not reach the
 * original.
 */
package ipc.android.sdk.com;

import android.util.Log;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import ipc.android.sdk.Util.BytesHexStrTranslate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every value, numeric or not, is kept as the exact attribute text, with no parsing or range check
 * on read or write.
 */
public class NetSDK_Media_Video_Config  extends  AbstractDataSerialBase implements Cloneable {
		/**
		 * Nothing in this file compares a field with these int constants; they name the values
		 * that the string fields carry as decimal text.
		 */
		public class Capture implements Cloneable {
			public  static  final  int  LED_IMAGE_NORMAL = 0;
			public  static  final  int  LED_IMAGE_FACE_EXPOSURE_PREVENTION = 1;
			public  static  final  int  LED_IMAGE_CHEPAI_MODE = 2;
			public  static  final  int  LED_IMAGE_INTELLIGENT_FACE_EXPOSURE_PREVENTION = 3;
			public  static  final  int  LED_IMAGE_CHEPAI_MODE_2 = 4;
			public  static  final  int  LED_IMAGE_CHEPAI_MODE_3 = 5;
			public  static  final  int  LED_IMAGE_CHEPAI_MODE_4 = 6;
			public  static  final  int  LED_IMAGE_CHEPAI_MODE_5 = 7;
			public  static  final  int  LED_IMAGE_CHEPAI_MODE_6 = 8;


			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_01 = 0;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_05 = 1;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_08 = 2;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_10 = 3;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_20 = 4;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_30 = 5;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_40 = 6;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_50 = 7;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_60 = 8;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_70 = 9;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_80 = 10;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_0_90 = 11;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_1_00 = 12;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_1_10 = 13;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_1_20 = 14;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_1_30 = 15;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_1_40 = 16;
			public  static  final  int  IRCUT_OPENLED_ON_ILLUMINATION_1_50 = 17;

			public  static  final  int  IRCUT_Mode_Active = 0;
			public  static  final  int  IRCUT_Mode_DayNight  = 1;
			public  static  final  int  IRCUT_Mode_Passive    = 2;
			public  static  final  int  IRCUT_Mode_Manual = 3;
			public  static  final  int  IRCUT_Mode_ReversePassive = 4;

			//led_mode灯光控制方式
			public static final int LED_PURE_INFRAED = 0;//仅红外灯
			public static final int LED_PURE_WHITE = 1;//仅白光灯
			public static final int LED_INFRAED_THEN_WHITE = 2;//先红外灯
			public static final int LED_WHITE_THEN_INFRAED = 3;//先白光灯

			// 是否开启亮度定值
			public  static  final  int  LED_BRIGHTNESS_MODE_AUTO = 0;	// 亮度自动调节
			public  static  final  int  LED_BRIGHTNESS_MODE_MANUAL = 1; // 亮度定值调节
            public  static  final  int  LED_BRIGHTNESS_VALUE_AUTO = 2; // 亮度自动调节

			/**
			 * All fields start as "", but unmarshal overwrites them with reader.getAttribute
			 * results, which are null for attributes the device left out; the null checks in both
			 * marshal methods depend on that.
			 */
			public String Brightness = "";    /**< 图像亮度*/
			public String Contrast = "";	  /**< 图像对比度*/
			public String Saturation = "";    /**< 图像饱和度*/
			public String Sharpness = "";     /**< 图像锐度*/
			public String HFlip = ""; 		  /**< 图像水平翻转*/
			public String VFlip = ""; 		  /**< 图像垂直翻转*/
			public String ForctAntiflicker = "";/**< 抗闪烁*/

			public String IrcutMode = "";		/**< 自动切换模式，取值见IRCUT_Mode_* */
			public String IrcutKeepColor = ""; 	/**< 切换时保持彩色效果*/

			public String IrcutSensitivity = "";  /**< 切换模式灵敏度*/

			public String IrcutOpenLedDelay = "";	/**< IRcut模式下设置的延迟补白时间*/

			public String led_brightness_mode = "";
			public String led_brightness_value = "";
            public String led_brightness_alarm = "";

			public String IrcutNightStartTime = "";	/**< 红外夜晚时间段开始时间*/
			public String IrcutNightEndTime = "";	/**< 红外夜晚时间段结束时间*/

			/**
			 * led_mode is the one Capture field that unmarshal sets only when its attribute is
			 * present, so it may instead come from a LightConfig node, or keep its "" default if
			 * neither node supplies it.
			 */
			public String led_mode = "";
			public String ispadvmode = "";
			public String light_off_sensitivity = "";
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		/**
		 * One entry per EncodeConfig child of Encode; list order is document order and is kept
		 * when the list is written back.
		 */
		public class EncodeConfig implements Cloneable {
			public String Stream= "";         		/**< 视频流*/
			public String Resolution= "";     		/**< 视频编码分辨率*/
			public String EncodeFormat= "";	  		/**< 编码格式*/
			public String BitRateControl= "";  		/**< 码控类型*/
			public String Initquant= "";	  		/**< 视频编码量化系数*/
			public String BitRate= "";	      		/**< 编码码率*/
			public String BitRateQuality= "";  		/**<位率质量系数*/
			public String FrameRate= "";    		/**< 编码帧率*/
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		public class AdvanceEncodeConfig implements Cloneable {
			public String EncodeProfile = "";		/**< 云台编码响应*/
			public String WDRMode = "";		  	/**< 宽动态使能*/
			public String WDRStartTime  = "";     	/**< 宽动态开始时间*/
			public String WDREndTime = "";			/**< 宽动态结束时间*/
			public String DisablePrivateData = "";		/**< 是否关闭某些私有的XML节点信息*/
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		public  class JpegConfig implements Cloneable {
			public String Stream; 	/**< JPEG编码通道号*/
			public String Quality; 	/**< JPEG图像质量*/
			public String Framerate;/**< Jpeg帧率*/
			public String Enable;	/**< JPEG使能开关*/
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		/**
		 * Unlike most nested types, these fields start as null, so until a TimeOverlay node is
		 * parsed the writers pass null for PosX, PosY and Format.
		 */
		public class TimeOverlay implements Cloneable {
			public String PosX ;	 /**< 时间叠加X坐标*/
			public String PosY ;   	 /**< 时间叠加Y坐标*/
			public String Format ;   /**< 时间格式*/
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		public class TitleOverlay implements Cloneable {
			public String PosX = "";	   /**< 标题叠加X坐标*/
			public String PosY = "";	   /**< 标题叠加Y坐标*/
			public String Title = "";   /**< 通道名称*/
			/**
			 * Title travels as GBK bytes in text form and TitleUtf8 as the platform default
			 * charset's bytes passed through BytesHexStrTranslate; both are turned back into plain
			 * strings on read.
			 */
			public String TitleUtf8 = "";
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		public class Overlay implements Cloneable {
			public String Enable = "";         /**< 标题叠加和时间叠加是否使能*/
			public String Transparency = "";    /**< 时间叠加透明度*/
			public TimeOverlay timeOverlay = new TimeOverlay();
			public TitleOverlay titleOverlay = new TitleOverlay();

            /**
             * super.clone alone would leave the copy sharing both sub-objects with the original,
             * so each is cloned in turn.
             */
            @Override
            protected Object clone() throws CloneNotSupportedException {
                Overlay o = (Overlay) super.clone();
                o.timeOverlay = (TimeOverlay) timeOverlay.clone();
                o.titleOverlay = (TitleOverlay) titleOverlay.clone();
                return o;
            }

		}

		public class Encode implements Cloneable {

			public List<EncodeConfig> EncodeList = new ArrayList<EncodeConfig>();
			AdvanceEncodeConfig advance = new AdvanceEncodeConfig();
            /**
             * A fresh list is built so that adding or removing entries in the copy leaves the
             * original's list unchanged; each entry is cloned too, so field edits also stay
             * separate.
             */
            @Override
            protected Object clone() throws CloneNotSupportedException {
                Encode o = (Encode) super.clone();
                o.EncodeList = new ArrayList<EncodeConfig>();
                for(EncodeConfig ec: this.EncodeList){
                    o.EncodeList.add((EncodeConfig) ec.clone());
                }
                o.advance = (AdvanceEncodeConfig) advance.clone();
                return o;
            }

		}

		/**
		 * Four mask rectangles, each given as position and size strings, filled from the
		 * MainStream child of a Mask node; SubStream holds the same for the other stream.
		 */
		public class MainStream implements Cloneable {//mainstream 主码流
			public String Area1PosX = "";
			public String Area1PosY = "";
			public String Area1Width = "";
			public String Area1Height = "";
			public String Area2PosX = "";
			public String Area2PosY = "";
			public String Area2Width = "";
			public String Area2Height = "";
			public String Area3PosX = "";
			public String Area3PosY = "";
			public String Area3Width = "";
			public String Area3Height = "";
			public String Area4PosX = "";
			public String Area4PosY = "";
			public String Area4Width = "";
			public String Area4Height = "";
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		public class SubStream implements Cloneable {
			public String Area1PosX = "";
			public String Area1PosY = "";
			public String Area1Width = "";
			public String Area1Height = "";
			public String Area2PosX = "";
			public String Area2PosY = "";
			public String Area2Width = "";
			public String Area2Height = "";
			public String Area3PosX = "";
			public String Area3PosY = "";
			public String Area3Width = "";
			public String Area3Height = "";
			public String Area4PosX = "";
			public String Area4PosY = "";
			public String Area4Width = "";
			public String Area4Height = "";
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
		}

		/**
		 * Only unmarshal fills the mask; toXMLString and the section writers never output it.
		 */
		public class Mask implements Cloneable{
			MainStream mainStream = new MainStream();
			SubStream subStream = new SubStream();
            @Override
            protected Object clone() throws CloneNotSupportedException {
                Mask o = (Mask) super.clone();
                o.mainStream = (MainStream) mainStream.clone();
                o.subStream = (SubStream) subStream.clone();
                return o;
            }
		}

		/**
		 * Each section is created eagerly so that unmarshal and the writers can assign into it
		 * without null checks; clone replaces all four with copies.
		 */
		public Capture capture = new Capture();
		public Encode encode = new Encode();
		public Overlay overlay = new Overlay();
		public Mask mask = new Mask();

		/**
		 * Returns null when mXStream or xml is null. The converter and alias are registered on
		 * each call so that the shared mXStream maps the "Video" root to this class instead of the
		 * fully qualified class name XStream would otherwise expect. Malformed XML is not caught
		 * here, so XStream's exception reaches the caller.
		 */
		public Object fromXML(String xml) {
			Object obj = null;
			if((mXStream != null) && (xml != null))
			{
				mXStream.registerConverter(new MediaVideoConfigConverter());
				mXStream.alias("Video",NetSDK_Media_Video_Config.class);
				obj = mXStream.fromXML(xml);
			}

			return obj;
		}

		/**
		 * Because the converter is built from this and marshal is also given this, the Capture,
		 * Encode and Overlay nodes all describe this same instance.
		 */
		@Override
		public String toXMLString() {
			if(mXStream == null)
			{
				return null;
			}
			mXStream.registerConverter(new MediaVideoConfigConverter());
			mXStream.alias("Video",NetSDK_Media_Video_Config.class);
			String str = mXStream.toXML(this);
			// The header is prepended only when mIsAddHead is set and haveHead finds none already,
			// so a header already in the output is not added twice.
			if((str != null) && mIsAddHead)
			{
				if(!haveHead(str))
				{
					str = mDefaultHead+str;
				}
			}
			return str;
		}


		/**
		 * Writes only the encode section: an "Encode" root with one EncodeConfig child per list
		 * entry, and an empty Encode element when the list is empty.
		 */
		public  String getEncodeXMLString()
		{
			if(mXStream == null)
			{
				return null;
			}
			mXStream.registerConverter(new EncodeConverter());
			mXStream.alias("Encode",Encode.class);
			String str = mXStream.toXML(encode);
			if((str != null) && mIsAddHead)
			{
				if(!haveHead(str))
				{
					str = mDefaultHead+str;
				}
			}
			return str;
		}

		/**
		 * The Capture fields become attributes of the root element itself rather than child nodes,
		 * which is the same shape unmarshal reads inside Video.
		 */
		public  String getCaptureXMLString()
		{
			if(mXStream == null)
			{
				return null;
			}
			mXStream.registerConverter(new CaptureConverter());
			mXStream.alias("Capture",Capture.class);
			String str = mXStream.toXML(capture);
			if((str != null) && mIsAddHead)
			{
				if(!haveHead(str))
				{
					str = mDefaultHead+str;
				}
			}
			return str;
		}

		/**
		 * Output is an Overlay root with Enable and Transparency attributes and TimeOverlay and
		 * TitleOverlay children, the shape unmarshal reads.
		 */
		public  String getOverlayXMLString()
		{
			if(mXStream == null)
			{
				return null;
			}
			mXStream.registerConverter(new OverlayConverter());
			mXStream.alias("Overlay",Overlay.class);
			String str = mXStream.toXML(overlay);
			if((str != null) && mIsAddHead)
			{
				if(!haveHead(str))
				{
					str = mDefaultHead+str;
				}
			}
			return str;
		}

		/**
		 * Turns the text into its GBK bytes and appends each byte as lowercase hex from
		 * Integer.toHexString; for example, "AB" gives bytes 0x41 0x42 and so "4142". If GBK is
		 * unavailable the array stays empty and the result is "". A null str throws
		 * NullPointerException from getBytes, which this catch does not cover.
		 */
		private static String encodeTitle(String str) {
	        StringBuilder sb = new StringBuilder();
	        byte[] byteArr = new byte[0];
            try {
                byteArr = str.getBytes("gbk");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The mask turns the sign-extended byte into 0..255, so 0xC4 (-60 as a byte) prints as
            // "c4" rather than "ffffffc4".
            for (int i : byteArr) {
                sb.append(Integer.toHexString(i & 0xFF));
            }
	        
	        return sb.toString();
	    }
		/**
		 * Reverses encodeTitle by reading the text two hex digits at a time into bytes and
		 * decoding them as GBK, so "4142" gives "AB". A trailing odd digit is dropped because
		 * length / 2 rounds down, and null yields null.
		 */
		private static String decodeTitle(String title) {
	        if(title == null)
	            return null;
			try {
				byte[] byteArr = new byte[title.length() / 2];
				for (int i = 0; i < byteArr.length; i++) {
					int item = Integer.parseInt(title.substring(i * 2, i * 2
							+ 2), 16);
					byteArr[i] = (byte) item;
				}
				return new String(byteArr, "gbk");
			} catch (Exception e) {
				e.printStackTrace();
				// Any parse failure, such as a non-hex digit, falls back to re-decoding the raw
				// text's default-charset bytes as GBK, so a plain ASCII title that was never
				// hex-encoded comes back unchanged; if even that fails, the result is "".
				try {
					return new String(title.getBytes(), "gbk");
				} catch (Exception e1) {
					e1.printStackTrace();
					return "";
				}
			}
		}

		/**
		 * Each section is replaced with its own clone, so the copy shares no mutable object with
		 * the original. Every class involved implements Cloneable, so the catch is not expected to
		 * run; if it did, the caller would receive null.
		 */
		@Override
		public Object clone() {
		    try {
	              //利用Object类的clone方法进行浅clone
	              NetSDK_Media_Video_Config o = (NetSDK_Media_Video_Config)super.clone();
	              // The nested copies are inner-class objects and keep their hidden link to the
	              // original enclosing instance; none of the nested types reads that link.
	              o.capture = (Capture) capture.clone();
	              o.encode = (Encode) encode.clone();
	              o.overlay = (Overlay) overlay.clone();
	              o.mask = (Mask) mask.clone();
	              return o;
		    } catch (CloneNotSupportedException e) {
		        e.printStackTrace();
		        return null;
		    }
		}

		/**
		 * canConvert accepts exactly Capture.class, so XStream picks this converter only when
		 * getCaptureXMLString writes the capture object.
		 */
		class CaptureConverter implements Converter{

			@Override
			@SuppressWarnings("rawtypes")
			public boolean canConvert(Class type) {
		        return type.equals(Capture.class);
			}

			@Override
			@SuppressWarnings("rawtypes")
			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {
				return null;
			}

			@Override
			public void marshal(Object source, HierarchicalStreamWriter writer,
					MarshallingContext context) {//对象转换成xml文档

				// The first seven attributes are written unconditionally; the rest sit in a try,
				// so any exception there is printed and the attributes after it are skipped
				// instead of the write failing.
				Capture capture = (Capture)source;
				writer.addAttribute("Brightness", capture.Brightness);
				writer.addAttribute("Contrast", capture.Contrast);
				writer.addAttribute("Saturation", capture.Saturation);
				writer.addAttribute("Sharpness", capture.Sharpness);
				writer.addAttribute("HFlip", capture.HFlip);
				writer.addAttribute("VFlip", capture.VFlip);
				writer.addAttribute("forct_antiflicker", capture.ForctAntiflicker);

				try {
					writer.addAttribute("IrcutMode", capture.IrcutMode);
					writer.addAttribute("IrcutKeepColor", capture.IrcutKeepColor);
					writer.addAttribute("IrcutSensitivity", capture.IrcutSensitivity);

                    // Optional attributes are written only when non-null; after unmarshal, a null
                    // means the device sent no such attribute, so leaving it out echoes the
                    // device's own attribute set back.
                    if(capture.IrcutOpenLedDelay!=null) {
                        writer.addAttribute("IrcutOpenLedDelay", capture.IrcutOpenLedDelay);
                    }

					if(capture.IrcutNightStartTime!=null) {
						writer.addAttribute("IrcutNightStartTime", capture.IrcutNightStartTime);
					}
					if(capture.IrcutNightEndTime!=null) {
						writer.addAttribute("IrcutNightEndTime", capture.IrcutNightEndTime);
					}

                    if(capture.led_mode!=null)
                    {
                        writer.addAttribute("led_mode", capture.led_mode);
                    }
					if(capture.ispadvmode!=null)
					{
						writer.addAttribute("ispadvmode", capture.ispadvmode);
					}
                    if(capture.led_brightness_mode!=null) {
                        writer.addAttribute("led_brightness_mode", capture.led_brightness_mode);
                    }
                    if(capture.led_brightness_value!=null)
                    {
                        writer.addAttribute("led_brightness_value", capture.led_brightness_value);
                    }
					if(capture.led_brightness_alarm!=null)
					{
						writer.addAttribute("led_brightness_alarm", capture.led_brightness_alarm);
					}

					if(capture.light_off_sensitivity!=null)
					{
						writer.addAttribute("light_off_sensitivity", capture.light_off_sensitivity);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		class EncodeConverter implements Converter{

			@Override
			@SuppressWarnings("rawtypes")
			public boolean canConvert(Class type) {

		        return type.equals(Encode.class);
			}

			@Override
			@SuppressWarnings("rawtypes")
			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {
				return null;
			}

			@Override
			public void marshal(Object object, HierarchicalStreamWriter writer,
					MarshallingContext context) {//对象转换成xml文档

				Encode encode = (Encode)object;
				// List order becomes element order, and entries are written as they are, with no
				// check that Stream values are distinct.
				for (EncodeConfig e: encode.EncodeList) {
					writer.startNode("EncodeConfig");
					writer.addAttribute("Stream", e.Stream);
					writer.addAttribute("Resolution", e.Resolution);
					writer.addAttribute("EncodeFormat", e.EncodeFormat);
					writer.addAttribute("BitRateControl", e.BitRateControl);
					writer.addAttribute("Initquant", e.Initquant);
					writer.addAttribute("BitRate", e.BitRate);
					writer.addAttribute("FrameRate", e.FrameRate);
					writer.addAttribute("BitRateQuality", e.BitRateQuality);
					writer.endNode();
				}

			}

		}

		class OverlayConverter implements Converter{

			@Override
			@SuppressWarnings("rawtypes")
			public boolean canConvert(Class type) {
		        return type.equals(Overlay.class);
			}

			@Override
			@SuppressWarnings("rawtypes")
			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {
				return null;
			}

			@Override
			public void marshal(Object source, HierarchicalStreamWriter writer,
					MarshallingContext context) {//对象转换成xml文档
				Overlay overlay = (Overlay)source;

				writer.addAttribute("Enable", overlay.Enable);
				writer.addAttribute("Transparency", overlay.Transparency);

				writer.startNode("TimeOverlay");
				writer.addAttribute("PosX", overlay.timeOverlay.PosX);
				writer.addAttribute("PosY", overlay.timeOverlay.PosY);
				writer.addAttribute("Format", overlay.timeOverlay.Format);
				writer.endNode();


				writer.startNode("TitleOverlay");
				writer.addAttribute("PosX", overlay.titleOverlay.PosX);
				writer.addAttribute("PosY", overlay.titleOverlay.PosY);
				// This line is outside any try, so a null Title, which decodeTitle returns when
				// the parsed TitleOverlay had no Title attribute, lets the NullPointerException
				// from encodeTitle reach the caller.
				writer.addAttribute("Title", encodeTitle(overlay.titleOverlay.Title));
				// TitleUtf8 uses the platform default charset's bytes (UTF-8 on Android);
				// unmarshal reverses this with BytesHexStrTranslate.toBytes and new String.
				writer.addAttribute("TitleUtf8", BytesHexStrTranslate.bytesToHexFun1(overlay.titleOverlay.TitleUtf8.getBytes()));
				writer.endNode();
			}

		}

		/**
		 * Handles the full "Video" document: unmarshal builds a new instance from every known
		 * section, and marshal writes Capture, Encode and Overlay but not Mask.
		 */
		class MediaVideoConfigConverter implements Converter{

			@Override
			@SuppressWarnings("rawtypes")
			public boolean canConvert(Class type) {
		        return type.equals(NetSDK_Media_Video_Config.class);
			}

			@Override
			@SuppressWarnings("rawtypes")
			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {//将xml文档转换成对象

					// A fresh instance is filled and returned, leaving the object whose fromXML
					// started the parse unchanged.
					NetSDK_Media_Video_Config media = new NetSDK_Media_Video_Config();
					String nodeName = reader.getNodeName();
					// Any root other than "Video" gives null, which fromXML passes on to its
					// caller.
					if(!nodeName.equals("Video")){
						return null;
					}
					// Each top-level child is visited once: moveDown enters it and the moveUp at
					// the end of the loop leaves it, so unknown node names are skipped without
					// breaking the walk.
					while(reader.hasMoreChildren()) {//不断读取内部节点，直到读完整个xml

						reader.moveDown();
						nodeName = reader.getNodeName();
						if(nodeName.equals("Capture")) {
							
							media.capture.Brightness = reader.getAttribute("Brightness");
							media.capture.Contrast = reader.getAttribute("Contrast");
							media.capture.Saturation = reader.getAttribute("Saturation");
							media.capture.Sharpness = reader.getAttribute("Sharpness");
							media.capture.HFlip = reader.getAttribute("HFlip");
							media.capture.VFlip = reader.getAttribute("VFlip");
							media.capture.ForctAntiflicker = reader.getAttribute("forct_antiflicker");

							media.capture.IrcutMode = reader.getAttribute("IrcutMode");
							media.capture.IrcutKeepColor = reader.getAttribute("IrcutKeepColor");
							media.capture.IrcutSensitivity = reader.getAttribute("IrcutSensitivity");
							media.capture.IrcutOpenLedDelay = reader.getAttribute("IrcutOpenLedDelay");
							media.capture.IrcutNightStartTime = reader.getAttribute("IrcutNightStartTime");
							media.capture.IrcutNightEndTime = reader.getAttribute("IrcutNightEndTime");

							// Guarded so that a led_mode set from an earlier LightConfig node
							// survives a Capture without the attribute; if Capture comes later and
							// carries led_mode, Capture's value wins.
							if(reader.getAttribute("led_mode")!=null)
							{
								media.capture.led_mode = reader.getAttribute("led_mode");
							}
							media.capture.ispadvmode = reader.getAttribute("ispadvmode");
							media.capture.led_brightness_mode = reader.getAttribute("led_brightness_mode");
							media.capture.led_brightness_value = reader.getAttribute("led_brightness_value");

                            media.capture.led_brightness_alarm = reader.getAttribute("led_brightness_alarm");

							media.capture.light_off_sensitivity = reader.getAttribute("light_off_sensitivity");

							// Logs every attribute of the Capture node by index for debugging; it
							// has no effect on the parsed values.
							for(int i=0; i<reader.getAttributeCount(); i++){
								Log.d("Media_Video_Config", "" + reader.getAttributeName(i) + " attribute:" + reader.getAttribute(i));
							}

						} else if(nodeName.equals("LightConfig")){
							// LightConfig节点的LightMode映射到Capture节点的led_mode：
							// 0 -> led_mode=2，1 -> led_mode=0，其他 -> led_mode=1
							try {
								// The target values 2, 0 and 1 are LED_INFRAED_THEN_WHITE,
								// LED_PURE_INFRAED and LED_PURE_WHITE. A missing or non-numeric
								// LightMode makes parseInt throw, which is printed and leaves
								// led_mode as it was.
								int lightconfig_power_mode = Integer.parseInt(reader.getAttribute("LightMode"));

								if(lightconfig_power_mode == 0) {
									media.capture.led_mode = String.valueOf(2);
								}else if(lightconfig_power_mode == 1){
									media.capture.led_mode = String.valueOf(0);
								}else{
									media.capture.led_mode = String.valueOf(1);
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}
						else if(nodeName.equals("Encode"))
						{
							// Every moveDown here is paired with the moveUp below, even for nodes
							// that are not EncodeConfig, or the outer loop would resume at the
							// wrong depth.
							while(reader.hasMoreChildren())
							{
								reader.moveDown();

								if("EncodeConfig".equals(reader.getNodeName()))
								{
									EncodeConfig config = new EncodeConfig();
									config.Stream = reader.getAttribute("Stream");
									config.Resolution = reader.getAttribute("Resolution");
									config.EncodeFormat = reader.getAttribute("EncodeFormat");
									config.BitRateControl = reader.getAttribute("BitRateControl");
									config.Initquant = reader.getAttribute("Initquant");
									config.BitRate = reader.getAttribute("BitRate");
									config.BitRateQuality = reader.getAttribute("BitRateQuality");
									// A missing BitRateQuality is stored as "-1" rather than null,
									// so this field is never null for parsed entries.
									if(config.BitRateQuality == null)
										config.BitRateQuality = "-1";
									config.FrameRate = reader.getAttribute("FrameRate");
									media.encode.EncodeList.add(config);
								}
								reader.moveUp();
							}
						}
						else if(nodeName.equals("Overlay"))
						{
							media.overlay.Enable = reader.getAttribute("Enable");
							media.overlay.Transparency = reader.getAttribute("Transparency");
							while(reader.hasMoreChildren())
							{
								reader.moveDown();
								if("TimeOverlay".equals(reader.getNodeName()))
								{
									media.overlay.timeOverlay.PosX = reader.getAttribute("PosX");
									media.overlay.timeOverlay.PosY  = reader.getAttribute("PosY");
									media.overlay.timeOverlay.Format  = reader.getAttribute("Format");
								}
								else if("TitleOverlay".equals(reader.getNodeName()))
								{
									media.overlay.titleOverlay.PosX = reader.getAttribute("PosX");
									media.overlay.titleOverlay.PosY  = reader.getAttribute("PosY");
									// Title arrives in the GBK text form that encodeTitle
									// produces; a missing attribute makes decodeTitle return null.
									media.overlay.titleOverlay.Title  = decodeTitle(reader.getAttribute("Title"));
									// The attribute goes back to bytes through
									// BytesHexStrTranslate.toBytes and is decoded with the
									// platform default charset, the reverse of what both writers
									// do.
									media.overlay.titleOverlay.TitleUtf8  = new String(BytesHexStrTranslate.toBytes(reader.getAttribute("TitleUtf8")));
								}
								reader.moveUp();
							}

						}
						else if("Mask".equals(reader.getNodeName()))
						{
							// Mask children are MainStream and SubStream, each carrying all
							// sixteen area attributes on one element; other child names are
							// skipped.
							while(reader.hasMoreChildren())
							{
								reader.moveDown();
								if("MainStream".equals(reader.getNodeName()))
								{
									media.mask.mainStream.Area1PosX = reader.getAttribute("Area1PosX");
									media.mask.mainStream.Area1PosY = reader.getAttribute("Area1PosY");
									media.mask.mainStream.Area1Width = reader.getAttribute("Area1Width");
									media.mask.mainStream.Area1Height = reader.getAttribute("Area1Height");
									media.mask.mainStream.Area2PosX = reader.getAttribute("Area2PosX");
									media.mask.mainStream.Area2PosY = reader.getAttribute("Area2PosY");
									media.mask.mainStream.Area2Width = reader.getAttribute("Area2Width");
									media.mask.mainStream.Area2Height = reader.getAttribute("Area2Height");
									media.mask.mainStream.Area3PosX = reader.getAttribute("Area3PosX");
									media.mask.mainStream.Area3PosY = reader.getAttribute("Area3PosY");
									media.mask.mainStream.Area3Width = reader.getAttribute("Area3Width");
									media.mask.mainStream.Area3Height = reader.getAttribute("Area3Height");
									media.mask.mainStream.Area4PosX = reader.getAttribute("Area4PosX");
									media.mask.mainStream.Area4PosY = reader.getAttribute("Area4PosY");
									media.mask.mainStream.Area4Width = reader.getAttribute("Area4Width");
									media.mask.mainStream.Area4Height = reader.getAttribute("Area4Height");
								}
								else if("SubStream".equals(reader.getNodeName()))
								{
									media.mask.subStream.Area1PosX = reader.getAttribute("Area1PosX");
									media.mask.subStream.Area1PosY = reader.getAttribute("Area1PosY");
									media.mask.subStream.Area1Width = reader.getAttribute("Area1Width");
									media.mask.subStream.Area1Height = reader.getAttribute("Area1Height");
									media.mask.subStream.Area2PosX = reader.getAttribute("Area2PosX");
									media.mask.subStream.Area2PosY = reader.getAttribute("Area2PosY");
									media.mask.subStream.Area2Width = reader.getAttribute("Area2Width");
									media.mask.subStream.Area2Height = reader.getAttribute("Area2Height");
									media.mask.subStream.Area3PosX = reader.getAttribute("Area3PosX");
									media.mask.subStream.Area3PosY = reader.getAttribute("Area3PosY");
									media.mask.subStream.Area3Width = reader.getAttribute("Area3Width");
									media.mask.subStream.Area3Height = reader.getAttribute("Area3Height");
									media.mask.subStream.Area4PosX = reader.getAttribute("Area4PosX");
									media.mask.subStream.Area4PosY = reader.getAttribute("Area4PosY");
									media.mask.subStream.Area4Width = reader.getAttribute("Area4Width");
									media.mask.subStream.Area4Height = reader.getAttribute("Area4Height");
								}
								reader.moveUp();
							}
						}
						reader.moveUp();
					}

					// A Video root with no children yields a new instance holding only default
					// values.
					return media;
			}

			/**
			 * XStream opens the Video root from the alias; this method writes only the three child
			 * nodes inside it.
			 */
			@Override
			public void marshal(Object source, HierarchicalStreamWriter writer,
					MarshallingContext context) {//对象转换成xml文档

				NetSDK_Media_Video_Config media = (NetSDK_Media_Video_Config) source;
				writer.startNode("Capture");

					writer.addAttribute("Brightness", media.capture.Brightness);
					writer.addAttribute("Contrast", media.capture.Contrast);
					writer.addAttribute("Saturation", media.capture.Saturation);
					writer.addAttribute("Sharpness", media.capture.Sharpness);
					writer.addAttribute("HFlip", media.capture.HFlip);
					writer.addAttribute("VFlip", media.capture.VFlip);
					writer.addAttribute("forct_antiflicker", media.capture.ForctAntiflicker);

					try {
						writer.addAttribute("IrcutMode", media.capture.IrcutMode);
						writer.addAttribute("IrcutKeepColor", media.capture.IrcutKeepColor);
						writer.addAttribute("IrcutSensitivity", media.capture.IrcutSensitivity);

                        // The debug log runs only when the delay is present and does not change
                        // the output.
                        if(media.capture.IrcutOpenLedDelay!=null) {

                            Log.d("IrcutOpenLedDelay", "IrcutOpenLedDelay:"+media.capture.IrcutOpenLedDelay);
                            writer.addAttribute("IrcutOpenLedDelay", media.capture.IrcutOpenLedDelay);
                        }
						if(media.capture.IrcutNightStartTime!=null) {
                            writer.addAttribute("IrcutNightStartTime", media.capture.IrcutNightStartTime);
                        }
						if(media.capture.IrcutNightEndTime!=null) {
                            writer.addAttribute("IrcutNightEndTime", media.capture.IrcutNightEndTime);
                        }
                        if(media.capture.led_mode!=null) {
                            writer.addAttribute("led_mode", media.capture.led_mode);
                        }
						if(media.capture.ispadvmode!=null) {
							writer.addAttribute("ispadvmode", media.capture.ispadvmode);
						}
                        if(media.capture.led_brightness_mode!=null) {
                            writer.addAttribute("led_brightness_mode", media.capture.led_brightness_mode);
                        }
                        if(media.capture.led_brightness_value!=null) {
                            writer.addAttribute("led_brightness_value", media.capture.led_brightness_value);
                        }
                        if(media.capture.led_brightness_alarm!=null) {
                            writer.addAttribute("led_brightness_alarm", media.capture.led_brightness_alarm);
                        }
						if(media.capture.light_off_sensitivity!=null) {
							writer.addAttribute("light_off_sensitivity", media.capture.light_off_sensitivity);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


				writer.endNode();

				// Encode和Overlay取自外部实例
				writer.startNode("Encode");
				// Unlike EncodeConverter, this writes BitRateQuality before FrameRate; apart from
				// attribute order, the content is the same.
				for (EncodeConfig e: encode.EncodeList) {
					writer.startNode("EncodeConfig");
					writer.addAttribute("Stream", e.Stream);
					writer.addAttribute("Resolution", e.Resolution);
					writer.addAttribute("EncodeFormat", e.EncodeFormat);
					writer.addAttribute("BitRateControl", e.BitRateControl);
					writer.addAttribute("Initquant", e.Initquant);
					writer.addAttribute("BitRate", e.BitRate);
					writer.addAttribute("BitRateQuality", e.BitRateQuality);
					writer.addAttribute("FrameRate", e.FrameRate);
					writer.endNode();
				}
				writer.endNode();


				// TimeOverlay is written before TitleOverlay, while unmarshal accepts the two in
				// either order.
				writer.startNode("Overlay");
				writer.addAttribute("Enable", overlay.Enable);
				writer.addAttribute("Transparency", overlay.Transparency);

				writer.startNode("TimeOverlay");
				writer.addAttribute("PosX", overlay.timeOverlay.PosX);
				writer.addAttribute("PosY", overlay.timeOverlay.PosY);
				writer.addAttribute("Format", overlay.timeOverlay.Format);
				writer.endNode();

				writer.startNode("TitleOverlay");
				// These four attributes share one try, so a failure such as a null Title is
				// printed, the attributes after it are not written, and the TitleOverlay and
				// Overlay nodes are still closed below.
				try {
					writer.addAttribute("PosX", overlay.titleOverlay.PosX);
					writer.addAttribute("PosY", overlay.titleOverlay.PosY);
					writer.addAttribute("Title", encodeTitle(overlay.titleOverlay.Title));
					writer.addAttribute("TitleUtf8", BytesHexStrTranslate.bytesToHexFun1(overlay.titleOverlay.TitleUtf8.getBytes()));
				} catch (Exception e) {
					e.printStackTrace();
				}

				writer.endNode();
				writer.endNode();
			}
		}

}
