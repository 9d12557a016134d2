/*
 * Converts the device's version reply to and from objects through VersionInfoConverter; the reply
 * is a RESPONSE_PARAM element with KernelVersion and FileSystemVersion attributes. fromXML and
 * toXMLString both register that converter and the RESPONSE_PARAM alias on the inherited mXStream
 * first. Parsing returns a new instance, while writing serialises this one and then post-processes
 * the text.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_SystemVersionInfo extends AbstractDataSerialBase implements Cloneable {
        /**
         * Both fields start empty, but parsing sets a field to null when its attribute is missing
         * from the reply.
         */
        public String KernelVersion="";
        public String FileSystemVersion="";

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Returns null when mXStream or xml is null, or when the root element is not
         * RESPONSE_PARAM; a successful parse yields a new object and leaves this one unchanged.
         */
        public Object fromXML(String xml) {
            Object object = null;

            if (null==mXStream || null==xml) {
                return object;
            }

            //2.设置别名
            mXStream.registerConverter(new VersionInfoConverter());
            mXStream.alias("RESPONSE_PARAM", NetSDK_SystemVersionInfo.class);

            //3.XML => 对象
            object = mXStream.fromXML(xml);

            return object;
        }

        @Override
        public String toXMLString() {
            String strResult = null;
            if (null==mXStream) {
                return strResult;
            }
            //2.设置别名
            mXStream.registerConverter(new VersionInfoConverter());
            mXStream.alias("RESPONSE_PARAM", NetSDK_SystemVersionInfo.class);

            //3.对象 => xml
            strResult = mXStream.toXML(this);
            if ( null != strResult ) {
                // Every double underscore in the output becomes a single one, including any inside
                // attribute values, and the result is then printed to standard output.
                strResult = strResult.replaceAll("__", "_");
                System.out.println(strResult);
            }
            // The inherited header is added only when mIsAddHead is set and the text does not
            // already start with one.
            if (null!=strResult && mIsAddHead && !haveHead(strResult)) {
                strResult = mDefaultHead + strResult;
            }

            return strResult;
        }

        class VersionInfoConverter implements Converter {
            @Override
            public void marshal(Object source,
                                HierarchicalStreamWriter writer,
                                MarshallingContext context) {
                NetSDK_SystemVersionInfo item = (NetSDK_SystemVersionInfo)source;
                // Attribute order here decides the order in the written element.
                writer.addAttribute("KernelVersion", item.KernelVersion);
                writer.addAttribute("FileSystemVersion", item.FileSystemVersion);
            }

            @Override
            public Object unmarshal(HierarchicalStreamReader reader,
                                    UnmarshallingContext context) {
                NetSDK_SystemVersionInfo obj = new NetSDK_SystemVersionInfo();
                if ( !reader.getNodeName().equals("RESPONSE_PARAM") ) {
                    return null;
                }
                obj.KernelVersion = reader.getAttribute("KernelVersion");
                obj.FileSystemVersion = reader.getAttribute("FileSystemVersion");
                return obj;
            }

            @Override
            public boolean canConvert(Class type) {
                return type.equals(NetSDK_SystemVersionInfo.class);
            }
        }
}
