/*
 * Holds GB28181 settings and converts them to and from XML through the XStream instance inherited
 * from AbstractDataSerialBase. The settings are an enable flag, stream and channel counts, two
 * groups of id, name, password and port, and camera and alarm ids. Before each conversion, both
 * directions register InnerConverter and the GB28181Config alias, so XStream routes this class
 * through the converter. The XML has a GB28181Config root holding one GB28181 child whose
 * attributes carry the fields; marshal writes that shape and unmarshal reads it back. Both methods
 * return null when the inherited mXStream is null.
 */
package ipc.android.sdk.com;

import android.util.Log;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * GB28181
 */
public class NetSDK_GB28181Config extends AbstractDataSerialBase
{
    /**
     * These defaults remain whenever a parse stops early; nChannelNum starts at 1 rather than 0.
     */
    public int enable = 0;
    public int nstreams = 0;
    public int nChannelNum = 1;

    public String hcId;
    public String hcIp;
    public String hcName;
    public String hcPwd;
    public int hcPort;

    public String lcId;
    public String lcName;
    public String lcPwd;
    public int lcPort;

    public String camId;
    public String alarmId;

    @Override
    public String toString()
    {
        return toXMLString();
    }

    /**
     * Returns the object XStream builds, which is a new instance made by InnerConverter, and
     * leaves this instance unchanged; null input gives null.
     */
    public Object fromXML(String input)
    {
        Object result = null;
        if (mXStream == null
                || input == null)
        {
            return result;
        }

        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("GB28181Config", NetSDK_GB28181Config.class);
        result = mXStream.fromXML(input);
        return result;
    }

    /**
     * The base-class header is prepended only when mIsAddHead is set and haveHead finds no header
     * already in the output.
     */
    @Override
    public String toXMLString()
    {
        String xml = null;

        if (mXStream == null)
        {
            return xml;
        }

        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("GB28181Config", NetSDK_GB28181Config.class);
        xml = mXStream.toXML(this);
        if (xml != null && mIsAddHead && !haveHead(xml))
        {
            xml = mDefaultHead + xml;
        }
        return xml;
    }

    /**
     * Because this is an inner class, each converter holds a reference to the config that created
     * it, though marshal and unmarshal work only on the objects passed to them.
     */
    class InnerConverter implements Converter
    {
        /**
         * Int fields are always written, ports included even when 0. String fields are written
         * only when non-null, so a null hcPwd produces no hcPwd attribute.
         */
        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context)
        {
            NetSDK_GB28181Config data = (NetSDK_GB28181Config)source;

            writer.startNode("GB28181");

            int value = data.enable;
            writer.addAttribute("Enable", String.valueOf(value));

            value = data.nstreams;
            writer.addAttribute("nstreams", String.valueOf(value));

            value = data.nChannelNum;
            writer.addAttribute("nChannelNum", String.valueOf(value));

            String s = data.hcId;
            if (s != null) writer.addAttribute("hcId", s);

            s = data.hcIp;
            if (s != null) writer.addAttribute("hcIp", s);

            s = data.hcName;
            if (s != null) writer.addAttribute("hcName", s);

            s = data.hcPwd;
            if (s != null) writer.addAttribute("hcPwd", s);

            value = data.hcPort;
            writer.addAttribute("hcPort", String.valueOf(value));

            s = data.lcId;
            if (s != null) writer.addAttribute("lcId", s);

            s = data.lcName;
            if (s != null) writer.addAttribute("lcName", s);

            s = data.lcPwd;
            if (s != null) writer.addAttribute("lcPwd", s);

            value = data.lcPort;
            writer.addAttribute("lcPort", String.valueOf(value));

            s = data.camId;
            if (s != null) writer.addAttribute("camId", s);

            s = data.alarmId;
            if (s != null) writer.addAttribute("alarmId", s);

            writer.endNode();
        }

        /**
         * Scans the children of the GB28181Config root, fills a fresh instance from the first
         * GB28181 child, then stops. Each int attribute goes through Integer.parseInt, so a
         * missing or non-numeric value throws, and the catch keeps whatever was read so far. For
         * example, if hcPort is absent, Enable through hcPwd are set, while hcPort and lcPort stay
         * 0 and lcId, lcName, lcPwd, camId and alarmId stay null.
         */
        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
        {
            Log.d("GB28181", "unmarshal " + reader.getNodeName());
            NetSDK_GB28181Config result = new NetSDK_GB28181Config();
            // A root with any other name returns null, discarding the instance created just above.
            if (!reader.getNodeName().equals("GB28181Config"))
                return null;
            try
            {
                while (reader.hasMoreChildren())
                {
                    reader.moveDown();
                    if (reader.getNodeName().equals("GB28181"))
                    {
                        String temp = reader.getAttribute("Enable");
                        result.enable = Integer.parseInt(temp);

                        temp = reader.getAttribute("nstreams");
                        result.nstreams = Integer.parseInt(temp);

                        temp = reader.getAttribute("nChannelNum");
                        result.nChannelNum = Integer.parseInt(temp);

                        temp = reader.getAttribute("hcId");
                        result.hcId =  temp;

                        temp = reader.getAttribute("hcIp");
                        result.hcIp =  temp;

                        temp = reader.getAttribute("hcName");
                        result.hcName =  temp;

                        temp = reader.getAttribute("hcPwd");
                        result.hcPwd =  temp;

                        temp = reader.getAttribute("hcPort");
                        result.hcPort = Integer.parseInt(temp);

                        temp = reader.getAttribute("lcId");
                        result.lcId =  temp;

                        temp = reader.getAttribute("lcName");
                        result.lcName =  temp;

                        temp = reader.getAttribute("lcPwd");
                        result.lcPwd =  temp;

                        temp = reader.getAttribute("lcPort");
                        result.lcPort = Integer.parseInt(temp);

                        temp = reader.getAttribute("camId");
                        result.camId =  temp;

                        temp = reader.getAttribute("alarmId");
                        result.alarmId =  temp;

                        break;
                    }
                    // Children other than GB28181 are skipped by returning to the parent before
                    // reading the next one.
                    reader.moveUp();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Matches the exact class only, so subclasses are not handled by this converter.
         */
        @Override
        public boolean canConvert(Class type)
        {
            return type.equals(NetSDK_GB28181Config.class);
        }

    }

}
