/*
 * Maps a storage report between XML and objects: a RESPONSE_PARAM root holding one DeviceInfo
 * element per storage device, with each device's fields stored as attributes. Before converting,
 * fromXML and toXMLString both register InnerConverter and the RESPONSE_PARAM alias on the
 * inherited mXStream, so the converter decides the layout instead of field reflection. Parsing
 * builds a new instance and does not fill this one. clone gives a copy whose device list and
 * entries are separate objects from the original's.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 存储信息结构体
 *
 */
public class NetSDK_Storage_Info extends AbstractDataSerialBase implements Cloneable {

    /**
     * One entry per device, kept in document order when parsed; marshal writes the entries back in
     * the same order.
     */
    public List<DeviceInfo> m_dev_list = new ArrayList<>();

    @Override
    public Object clone() {
        NetSDK_Storage_Info storage_info = null;
        try {
            storage_info = (NetSDK_Storage_Info) super.clone();
            // A fresh list is needed because super.clone copies only the list reference, so
            // without it both copies would share and change one list.
            storage_info.m_dev_list = new ArrayList<NetSDK_Storage_Info.DeviceInfo>();
            Iterator<DeviceInfo> iterator = m_dev_list.iterator();
            while ( iterator.hasNext() ){
                DeviceInfo deviceInfo = iterator.next();
                storage_info.m_dev_list.add((DeviceInfo) deviceInfo.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Returns null instead of throwing, so callers of clone must check the result.
            return null;
        }

        return storage_info;
    }

    /**
     * 存储信息结构体
     *
     */
    public class DeviceInfo implements Cloneable{
        public String DevName;  //存储设备对应文件系统中挂载的节点，如：“/dev/sda1 /mnt/extsd”

        public String Mounted;  //是否挂载状态，“1” 挂载啦

        public String Total;    //总存储空间， 单位 M

        public String Used; //已使用存储空间，单位 M

        public String Free; //空闲存储空间，单位 M

        public String Percent;  //百分比

        /**
         * A field-by-field copy is enough here because every field is an immutable String.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Returns null when mXStream or xml is null. Otherwise the result is a new
     * NetSDK_Storage_Info, or null when the root element is not RESPONSE_PARAM, and this instance
     * is left unchanged.
     */
    public Object fromXML(String xml) {
        Object object = null;

        if (null==mXStream || null==xml) {
            return object;
        }

        //2.设置别名
        mXStream.registerConverter(new InnerConverter());
        // The alias ties the root element name to this class, which lets XStream choose
        // InnerConverter through canConvert.
        mXStream.alias("RESPONSE_PARAM", NetSDK_Storage_Info.class);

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
        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("RESPONSE_PARAM", NetSDK_Storage_Info.class);

        //3.对象 => xml
        strResult = mXStream.toXML(this);

        // The inherited header is prepended only when mIsAddHead is set and the output does not
        // already start with one.
        if (null!=strResult && mIsAddHead && !haveHead(strResult)) {
            strResult = mDefaultHead + strResult;
        }

        return strResult;
    }

    /**
     * NetSDK_Storage_Info内部转换器
     *
     *
     */
    class InnerConverter implements Converter {

        @Override
        public boolean canConvert(Class type) {
            return type.equals(NetSDK_Storage_Info.class);
        }

        @Override
        public void marshal(Object source,
                            HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            NetSDK_Storage_Info list = (NetSDK_Storage_Info)source;

            // Only the child elements are written here; XStream writes the RESPONSE_PARAM root
            // from the alias.
            Iterator<DeviceInfo> iterator = list.m_dev_list.iterator();
            while ( iterator.hasNext() ) {
                DeviceInfo item = (DeviceInfo)iterator.next();

                writer.startNode("DeviceInfo");
                writer.addAttribute("DevName", item.DevName);
                writer.addAttribute("Mounted", item.Mounted);
                writer.addAttribute("Total", item.Total);
                writer.addAttribute("Used", item.Used);
                writer.addAttribute("Free", item.Free);
                writer.addAttribute("Percent", item.Percent);

                writer.endNode();
            }
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {

            NetSDK_Storage_Info list = new NetSDK_Storage_Info();

            //第一个节点 RESPONSE_PARAM
            if ( !reader.getNodeName().equals("RESPONSE_PARAM") ) {
                return null;
            }

            // Children with any other name are skipped, and an attribute missing from a DeviceInfo
            // element leaves that field null, because getAttribute returns null for an absent
            // attribute.
            while (reader.hasMoreChildren()){

                reader.moveDown();
                //弹出节点是 DeviceInfo
                if ( reader.getNodeName().equals("DeviceInfo") ) {
                    DeviceInfo item = new DeviceInfo();
                    item.DevName = reader.getAttribute("DevName");
                    item.Mounted = reader.getAttribute("Mounted");
                    item.Total = reader.getAttribute("Total");
                    item.Used = reader.getAttribute("Used");
                    item.Free = reader.getAttribute("Free");
                    item.Percent = reader.getAttribute("Percent");

                    list.m_dev_list.add(item);
                }

                // Every moveDown must be matched by moveUp, even for skipped children, or the next
                // hasMoreChildren would look inside the child instead of the root.
                reader.moveUp();    //跳出子节点
            }

            return list;
        }

    }
}
