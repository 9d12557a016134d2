/*
 * Converts a platform configuration to and from XML whose root element is PlatformConfig, holding
 * one TopseeConfig child that carries its five settings as attributes. Both directions register
 * the inner converter and the alias on the inherited mXStream before each call. The converter does
 * all element and attribute mapping. Missing attributes become null fields when reading and are
 * left out when writing.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

public class NetSDK_PlatformConfig extends AbstractDataSerialBase {

	public class TopseeConfig {
		public String Enable;
		public String Server;
		public String Port;
		public String Username;
		public String Password;
	}

	public TopseeConfig config;

	public Object fromXML(String aStrXMLData) {

		Object objTemp = null;
		if (mXStream == null || aStrXMLData == null)
			return objTemp;

		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("PlatformConfig", NetSDK_PlatformConfig.class);
		// Denying all types and then allowing only this class limits what the parsed XML may
		// instantiate to this class.
		mXStream.addPermission(NoTypePermission.NONE);
		mXStream.allowTypes(new Class[] { NetSDK_PlatformConfig.class });
		objTemp = mXStream.fromXML(aStrXMLData);
		return objTemp;
	}

	@Override
	public String toXMLString() {

		if (mXStream == null)
			return null;

		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("PlatformConfig", NetSDK_PlatformConfig.class);
		String strXmlData = mXStream.toXML(this);
		// The default header is prepended only when adding is enabled and haveHead finds none, so
		// a header is not doubled.
		if (strXmlData != null && mIsAddHead && !haveHead(strXmlData))
			strXmlData = mDefaultHead + strXmlData;
		return strXmlData;
	}

	class InnerConverter implements Converter {
		@Override
		public boolean canConvert(Class clazz) {
			return clazz.equals(NetSDK_PlatformConfig.class);
		}

		@Override
		public void marshal(Object object, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_PlatformConfig param = (NetSDK_PlatformConfig) object;
			// A null config is replaced in the passed object itself, so the output still holds an
			// empty TopseeConfig element.
			if(param.config == null)
			{
				param.config = new TopseeConfig();
			}

			writer.startNode("TopseeConfig");
			if (param.config.Enable != null) writer.addAttribute("Enable",param.config.Enable);
			if (param.config.Server != null) writer.addAttribute("Server",param.config.Server);
			if (param.config.Port != null) writer.addAttribute("Port",param.config.Port);
			if (param.config.Username != null) writer.addAttribute("Username", param.config.Username);
			if (param.config.Password != null) writer.addAttribute("Password", param.config.Password);
			writer.endNode();
		}
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			// The result is a new instance rather than this one, so fromXML returns a separate
			// object.
			NetSDK_PlatformConfig param = new NetSDK_PlatformConfig();

			// Steps into the first child element whatever its name; its missing attributes read as
			// null.
			reader.moveDown();
			param.config = new TopseeConfig();
			param.config.Enable = reader.getAttribute("Enable");
			param.config.Server = reader.getAttribute("Server");
			param.config.Port = reader.getAttribute("Port");
			param.config.Username = reader.getAttribute("Username");
			param.config.Password = reader.getAttribute("Password");


			return param;
		}
	}
}
