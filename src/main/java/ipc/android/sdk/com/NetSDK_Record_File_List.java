/*
 * Holds the files returned by a file-mode recording search. It converts them to and from XML
 * through a converter that maps each RECORD_FILE child of a RESPONSE_PARAM root to one FileInfo
 * with FilePath and FileLength attributes. Writing goes through the inherited mXStream. Reading
 * registers the converter there, but runs it directly on a DomDriver reader. clone returns a copy
 * whose list and entries are new objects.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**下载录像文件的数据结构。当录像搜索类型为0时以此方式存取数据。*/
public class NetSDK_Record_File_List extends AbstractDataSerialBase implements Cloneable{
	/**录像文件名称的数据结构*/
	public class FileInfo implements Cloneable
	{
		/**录像文件的路径字符串*/
        public String FilePath;
        /**录像文件的长度*/
        public String FileLength;
        
        protected Object clone() throws CloneNotSupportedException
        {
        	return super.clone();
        }
	}
	
	/**录像文件列表*/
	public List<FileInfo> m_file_info_list = new ArrayList<FileInfo>();
	
	public Object clone()
	{
		try {
			NetSDK_Record_File_List o = (NetSDK_Record_File_List)super.clone();
			// super.clone copies fields only, so without a fresh list the copy and the original
			// would share one list.
			o.m_file_info_list = new ArrayList<FileInfo>();
			Iterator<FileInfo> iterator = m_file_info_list.iterator();
			while(iterator.hasNext())
			{
				FileInfo fileInfo = iterator.next();
				FileInfo newFileInfo = (FileInfo)fileInfo.clone();
				o.m_file_info_list.add(newFileInfo);
			}
			return o;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	class InnerConverter implements Converter
	{
		@SuppressWarnings("unchecked")
		@Override
		public boolean canConvert(Class type) {
			// Matches this exact class only, not subclasses.
			return type.equals(NetSDK_Record_File_List.class);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void marshal(Object object, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_Record_File_List info = (NetSDK_Record_File_List) object;
			Iterator<FileInfo> iterator = info.m_file_info_list.iterator();
			while(iterator.hasNext())
			{
				FileInfo fileInfo = iterator.next();
				writer.startNode("RECORD_FILE");
				writer.addAttribute("FilePath", fileInfo.FilePath);
				writer.addAttribute("FileLength", fileInfo.FileLength);
				writer.endNode();
			}
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			NetSDK_Record_File_List info = new NetSDK_Record_File_List();
			// Any other root yields null rather than an empty list.
			if(!reader.getNodeName().equals("RESPONSE_PARAM"))
			{
				return null;
			}
			while(reader.hasMoreChildren())
			{
				reader.moveDown();
				// Children with other names are skipped, and attributes missing from a RECORD_FILE
				// stay null in its FileInfo.
				if(reader.getNodeName().equals("RECORD_FILE"))
				{
					FileInfo fileInfo = new FileInfo();
					fileInfo.FilePath = reader.getAttribute("FilePath");
					fileInfo.FileLength = reader.getAttribute("FileLength");
					info.m_file_info_list.add(fileInfo);
				}
				// Returning to the root after each child lets hasMoreChildren walk the siblings.
				reader.moveUp();
			}
			return info;
		}
		
	}

	@Override
	public String toXMLString() {
		if(mXStream == null)
		{
			return null;
		}
		// Registered before aliasing on every call, so the output root is RESPONSE_PARAM with one
		// RECORD_FILE per entry.
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("RESPONSE_PARAM", NetSDK_Record_File_List.class);
		String xmlStr = mXStream.toXML(this);
		if(xmlStr != null && mIsAddHead && !haveHead(xmlStr))
		{
			xmlStr = mDefaultHead + xmlStr;
		}
		return xmlStr;
	}

	public Object fromXML(String xml)
	{
		Object object = null;
		if(mXStream != null && xml != null)
		{
			mXStream.registerConverter(new InnerConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_Record_File_List.class);
			HierarchicalStreamReader reader = new DomDriver().createReader(new StringReader(xml));
			try
			{
				// The context can be null because unmarshal never uses it; the reader is closed
				// even if parsing throws.
				object = new InnerConverter().unmarshal(reader, null);
			}
			finally
			{
				reader.close();
			}
		}
		return object;
	}
}
