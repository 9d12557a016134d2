/*
 * Reads a device's media capability reply into lists of video and audio capability records.
 * fromXML sets up the inherited XStream instance so that only this class may be built from a
 * RESPONSE_PARAM root. The inner converter then walks that root's children and splits each
 * VideoCap or AudioCap CapList attribute into entries and fields. The two toXMLString methods
 * register the same converter and aliases, collapse doubled underscores and may prepend the
 * inherited default header.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import java.util.ArrayList;
import java.util.List;

public class NetSDK_Media_Capability extends AbstractDataSerialBase {

	public class VideoCap {
		public String resolution;
		public String codec;
		public String stream_type;
		public String bit_rate;
		public String min_bit_rate;
		public String max_bit_rate;
		public String frame_rate;
		public String min_frame_rate;
		public String max_frame_rate;
		public String bit_rate_control;
		public String is_default;
	}

	public class AudioCap {
		public String codec;
		public String channel;
		public String bit;
		public String sample_rate;
		public String code_rate;
		public String num;
	}

	public static final int VIDEO_CAP_VBR_VBR = 0;
	public static final int VIDEO_CAP_VBR_CBR = 1;
	public static final int VIDEO_CAP_VBR_CVBR = 2;
	
	public static final int VIDEO_SUB_STREAM = 1;
	public static final int VIDEO_MAIN_STREAM = 0;
	
	/**
	 * The converter fills these in the order the entries appear in the XML; the constructor starts
	 * both lists empty.
	 */
	public List<VideoCap> videoCaps;
	public List<AudioCap> audioCaps;

	public NetSDK_Media_Capability() {
		super();
		videoCaps = new ArrayList<VideoCap>();
		audioCaps = new ArrayList<AudioCap>();
	}

	/**
	 * Returns null without parsing when mXStream or xml is null. The result is a new instance
	 * built by the converter, not this one, and XStream exceptions are not caught here. Converter
	 * and alias registrations stay on mXStream after the call.
	 */
	public Object fromXML(String xml) {
		Object object = null;
		if (mXStream != null && xml != null) {

			mXStream.registerConverter(new MediaVideoConfigConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_Media_Capability.class);
			// NONE clears all type permissions first, so after the next line this class is the
			// only type explicitly allowed.
			mXStream.addPermission(NoTypePermission.NONE);
			mXStream.allowTypes(new Class[] { NetSDK_Media_Capability.class });
			object = mXStream.fromXML(xml);
		}
		return object;
	}

	class MediaVideoConfigConverter implements Converter {

		@SuppressWarnings("rawtypes")
		public boolean canConvert(Class clazz) {
			return clazz.equals(NetSDK_Media_Capability.class);
		}

		@SuppressWarnings({ "rawtypes", "unused" })
		public void marshal(Object obj, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_Media_Capability mediaVideoConfig = (NetSDK_Media_Capability) obj;

		}

		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			NetSDK_Media_Capability mediaConfig = new NetSDK_Media_Capability();

			// Any other root name makes the whole parse return null instead of an empty capability
			// set.
			if (!reader.getNodeName().equals("RESPONSE_PARAM")) {
				return null;
			}

			while (reader.hasMoreChildren()) {
				// Each moveDown is paired with the moveUp at the end of the loop, so the reader is
				// back at the root level before the next hasMoreChildren check. Children with
				// other names are stepped over unread.
				reader.moveDown();
				if (reader.getNodeName().equals("VideoCap")) {

					String CapList = reader.getAttribute("CapList");
					// CapList holds entries split by ';', each a comma list of exactly 11 fields
					// in the order below, for example "a,b,c,d,e,f,g,h,i,j,k". Fewer fields
					// throw ArrayIndexOutOfBoundsException; an empty CapList gives no entries. A
					// missing attribute throws NullPointerException.
					String[] vList = CapList.length() == 0 ? new String[0] : CapList.split(";");
					for (int i = 0; i < vList.length; i++) {
						String cap = vList[i];
						// split drops trailing empty strings, so an entry of ten values followed
						// by a comma yields 10 fields and fails at index 10. Fields beyond the
						// eleventh are ignored.
						String[] _cap = cap.split(",");
						VideoCap videoCap = new VideoCap();
						videoCap.resolution = _cap[0];
						videoCap.codec = _cap[1];
						videoCap.stream_type = _cap[2];
						videoCap.bit_rate = _cap[3];
						videoCap.min_bit_rate = _cap[4];
						videoCap.max_bit_rate = _cap[5];
						videoCap.frame_rate = _cap[6];
						videoCap.min_frame_rate = _cap[7];
						videoCap.max_frame_rate = _cap[8];
						videoCap.bit_rate_control = _cap[9];
						videoCap.is_default = _cap[10];

						mediaConfig.videoCaps.add(videoCap);
					}
				} else if (reader.getNodeName().equals("AudioCap")) {
					String CapList = reader.getAttribute("CapList");
					// Audio entries take six fields in the order below:
					// "c1,c2,c3,c4,c5,c6;d1,d2,d3,d4,d5,d6" gives two AudioCap records. An empty
					// entry between two semicolons splits into one empty field and throws
					// ArrayIndexOutOfBoundsException at _cap[1].
					String[] vList = CapList.length() == 0 ? new String[0] : CapList.split(";");
					for (int i = 0; i < vList.length; i++) {
						String cap = vList[i];
						String[] _cap = cap.split(",");
						AudioCap audioCap = new AudioCap();
						audioCap.codec = _cap[0];
						audioCap.channel = _cap[1];
						audioCap.bit = _cap[2];
						audioCap.sample_rate = _cap[3];
						audioCap.code_rate = _cap[4];
						audioCap.num = _cap[5];
						mediaConfig.audioCaps.add(audioCap);
					}
				}
				reader.moveUp();
			}

			return mediaConfig;
		}

	}
	

	public String toXMLString() {
		if (mXStream == null) {
			return null;
		}
		mXStream.registerConverter(new MediaVideoConfigConverter());

		// 设置相应有子节点的别名
		mXStream.alias("UserConfig", List.class);
		mXStream.alias("Account", NetSDK_Media_Capability.class);
		String result = mXStream.toXML(this);

		if (result != null) {
			// Turns each doubled underscore back into one, since XStream's default name coder
			// writes an underscore in a name as two.
			result = result.replaceAll("__", "_");
			System.out.println(result);
			// 是否添加头的判断
			if (mIsAddHead && !haveHead(result)) {
				result = mDefaultHead + result;
			}
		}
		return result;
	}

	/**
	 * 如果是根节点下是列表
	 */
	public String toXMLString(List<AbstractDataSerialBase> lstAry,
			String tagName) {
		if (mXStream == null) {
			return null;
		}

		mXStream.registerConverter(new MediaVideoConfigConverter());
		// The list's root element is named by tagName, and its items are written by whatever
		// converters mXStream holds for their classes.
		mXStream.alias(tagName, List.class);
		mXStream.alias("Account", NetSDK_Media_Capability.class);
		String result = mXStream.toXML(lstAry);

		if (result != null) {
			result = result.replaceAll("__", "_");
			System.out.println(result);
			// 是否添加头的判断
			if (mIsAddHead && !haveHead(result)) {
				result = mDefaultHead + result;
			}
		}
		return result;

	}

}
