/*
 * Reads a snapshot JPEG's path from a device reply whose RESPONSE_PARAM root holds text of the
 * form JpgFile="path". Only reading works: toXMLString returns an empty string and marshal writes
 * nothing. fromXML registers the converter on the inherited mXStream but runs it directly on a
 * DomDriver reader.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.StringReader;

public class NetSDK_SnapJPG extends AbstractDataSerialBase implements Cloneable
{
	public String jpgPath;
	public NetSDK_SnapJPG()
	{
		jpgPath = "";
	}
	
	@Override
	public String toXMLString() {
		return "";
	}

	public Object fromXML(String xml) {
		Object object = null;
		if(mXStream != null && xml != null)
		{
			mXStream.registerConverter(new InnerConverter());
			mXStream.alias("RESPONSE_PARAM",NetSDK_SnapJPG.class);
			HierarchicalStreamReader reader = new DomDriver().createReader(new StringReader(xml));
			try
			{
				object = new InnerConverter().unmarshal(reader, null);
			}
			finally
			{
				reader.close();
			}
		}
		return object;
	}
	
	class InnerConverter implements Converter
	{
		@Override
		public boolean canConvert(Class type) {
			return type.equals(NetSDK_SnapJPG.class);
		}
		@Override
		public void marshal(Object object, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			NetSDK_SnapJPG snapInfo = new NetSDK_SnapJPG();
			// A different root returns null instead of an object with an empty path.
			if(!reader.getNodeName().equals("RESPONSE_PARAM"))
			{
				return null;
			}
			try
			{
				String jpg_item = reader.getValue();
				jpg_item = jpg_item.trim();
				// The JpgFile= prefix and every double quote are removed, so JpgFile="snap.jpg"
				// becomes snap.jpg; if this fails, jpgPath stays empty.
				snapInfo.jpgPath = jpg_item.replace("JpgFile=", "").replace("\"", "");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return snapInfo;
		}
		
	}
}
