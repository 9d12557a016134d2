/*
 * Models two update responses, an update check (result, latest version, release notes) and an
 * upgrade start or progress reply (result only), each as attributes of one RESPONSE_PARAM element.
 * Each nested class maps itself to and from XML through the inherited mXStream: it registers its
 * own converter, aliases RESPONSE_PARAM to itself, then parses or serializes. Both converters read
 * and write fields only as attributes, so the XML is a single element with no children.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_OTA extends AbstractDataSerialBase implements Cloneable {
	
	public static class NetSDK_CheckUpdate extends AbstractDataSerialBase implements Cloneable {
		
		/**
		 * Defaults to "-1" on a new instance; a parsed response replaces it with the Result
		 * attribute, or with null when that attribute is absent.
		 */
		public String Result = "-1";
		public String LatestVersion = "";
		public String ReleaseNotes = "";
		
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public Object fromXML(String xmlString) {
			// Returns null without parsing when the shared XStream instance or the input is
			// missing; otherwise the result is the object built by the converter, or null if the
			// root element is not RESPONSE_PARAM.
			if(mXStream == null || xmlString == null) return null;
			mXStream.registerConverter(new NetSDK_CheckUpdateConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_CheckUpdate.class);
			return mXStream.fromXML(xmlString);
		}

		public String toXMLString() {
			if(mXStream == null) return null;
			mXStream.registerConverter(new NetSDK_CheckUpdateConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_CheckUpdate.class);
			String str = mXStream.toXML(this);
			if(str != null) {
				// XStream escapes each underscore in names as a double underscore; this folds
				// every "__" in the whole text back to "_", attribute values included.
				str = str.replaceAll("__", "_");
				System.out.println(str);
				// The default header is prepended only when header adding is enabled and haveHead
				// finds none in the text.
				if(mIsAddHead) {
					if(!haveHead(str)) {
						str = mDefaultHead + str;
					}
				}
			}
			return str;
		}
		
		class NetSDK_CheckUpdateConverter implements Converter{

			public boolean canConvert(Class type) {
				return type.equals(NetSDK_CheckUpdate.class);
			}
			
			public void marshal(Object source, HierarchicalStreamWriter writer,
					MarshallingContext context) {
				NetSDK_CheckUpdate upgradeRequest = (NetSDK_CheckUpdate) source;
				writer.addAttribute("Result", upgradeRequest.Result);
				writer.addAttribute("LatestVersion", upgradeRequest.LatestVersion);
				writer.addAttribute("ReleaseNotes", upgradeRequest.ReleaseNotes);
			}

			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {
				NetSDK_CheckUpdate object = new NetSDK_CheckUpdate();
				// Any other root name yields null instead of an object; each missing attribute
				// sets its field to null.
				if(!reader.getNodeName().equals("RESPONSE_PARAM")) return null;
				object.Result = reader.getAttribute("Result");
				object.LatestVersion = reader.getAttribute("LatestVersion");
				object.ReleaseNotes = reader.getAttribute("ReleaseNotes");
				return object;
			}
			
		}
		
	}
	
	public static class NetSDK_StartUpgradeOrProgress extends AbstractDataSerialBase implements Cloneable {
		
		public String Result = "-1";
		
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public Object fromXML(String xmlString) {
			// Same flow as NetSDK_CheckUpdate.fromXML, but the converter fills only Result.
			if(mXStream == null || xmlString == null) return null;
			mXStream.registerConverter(new NetSDK_StartUpgradeConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_StartUpgradeOrProgress.class);
			return mXStream.fromXML(xmlString);
		}

		public String toXMLString() {
			if(mXStream == null) return null;
			mXStream.registerConverter(new NetSDK_StartUpgradeConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_StartUpgradeOrProgress.class);
			String str = mXStream.toXML(this);
			if(str != null) {
				str = str.replaceAll("__", "_");
				System.out.println(str);
				if(mIsAddHead) {
					if(!haveHead(str)) {
						str = mDefaultHead + str;
					}
				}
			}
			return str;
		}
		
		class NetSDK_StartUpgradeConverter implements Converter{

			public boolean canConvert(Class type) {
				return type.equals(NetSDK_StartUpgradeOrProgress.class);
			}
			
			public void marshal(Object source, HierarchicalStreamWriter writer,
					MarshallingContext context) {
				NetSDK_StartUpgradeOrProgress upgradeRequest = (NetSDK_StartUpgradeOrProgress) source;
				// Only Result is written, so a fresh instance serializes as a RESPONSE_PARAM
				// element whose single attribute is Result="-1".
				writer.addAttribute("Result", upgradeRequest.Result);
			}

			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {
				NetSDK_StartUpgradeOrProgress object = new NetSDK_StartUpgradeOrProgress();
				if(!reader.getNodeName().equals("RESPONSE_PARAM")) return null;
				object.Result = reader.getAttribute("Result");
				return object;
			}
			
		}
		
	}
	
}
