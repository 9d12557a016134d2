/*
 * Maps a user account (name, password, group, status) to and from a fixed 120-byte binary record
 * and to and from XML. The byte layout is four NUL-padded text slots of 40, 40, 32 and 8 bytes,
 * and the read and write methods must keep the same order and widths. For XML, each method
 * registers the inner converter and its aliases on the inherited mXStream before use, so an
 * account appears as one Account element whose fields are attributes.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class NetSDK_UserAccount extends AbstractDataSerialBase {
	/**
	 * Record length in bytes, equal to 40 + 40 + 32 + 8, the slot widths used by both byte
	 * methods.
	 */
	public static final int SIZE = 120;

	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 分组
	 */
	private String group;
	/**
	 * 状态
	 */
	private String status;

	/**
	 * Byte-->Object
	 * 
	 * 将给定的参数放入对应的数据对象的域中
	 * 
	 * @param byteBuffer
	 * @return
	 */
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		// Reads exactly SIZE bytes from the buffer's current position in slot order. new String
		// uses the platform default charset, and trim() also strips trailing '\0' padding, so
		// "admin" followed by 35 NULs becomes "admin".
		byte[] byteData = new byte[40];
		byteBuffer.get(byteData);
		this.userName = new String(byteData).trim();

		byteData = new byte[40];
		byteBuffer.get(byteData);
		this.password = new String(byteData).trim();

		byteData = new byte[32];
		byteBuffer.get(byteData);
		this.group = new String(byteData).trim();

		byteData = new byte[8];
		byteBuffer.get(byteData);
		this.status = new String(byteData).trim();

		return this;
	}

	/**
	 * Object-->Byte
	 * 
	 * 将对象转换成为其字节ByteBuffer
	 * 
	 * @return
	 */
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		// All four fields must be non-null here, or getBytes throws; an account unmarshalled from
		// XML without one of its attributes has that field null.
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		// Only bytes are put, so the chosen order does not change the content, but it is kept on
		// the returned buffer.
		buffer.order(byteOrder);
		buffer.put(getBufByLen(this.userName.getBytes(), 40));
		buffer.put(getBufByLen(this.password.getBytes(), 40));
		buffer.put(getBufByLen(this.group.getBytes(), 32));
		buffer.put(getBufByLen(this.status.getBytes(), 8));
		// Resets the position to 0 so the caller reads the record from its start.
		buffer.rewind();
		return buffer;
	}

	/**
	 * 返回该类的大小(字节)
	 * 
	 * @return 该类的大小(字节)
	 */
	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		return new NetSDK_UserAccount().byteBufferToObject(byteBuffer);
	}

	public String toString() {
		// NetSDK_UserAccount对象内容打印串设置
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("{" + NetSDK_UserAccount.class.getSimpleName() + ":");
		strBuffer.append("[");
		strBuffer.append("userName=" + userName).append(",");
		strBuffer.append("password=" + password).append(",");
		strBuffer.append("group=" + group).append(",");
		strBuffer.append("status=" + status);
		strBuffer.append("]");
		strBuffer.append("}");
		return strBuffer.toString();
	}

    /**
     * 账户对象与xml属性之间的转换器
     */
    class UserAccountConverter implements Converter {

        @Override
        public boolean canConvert(Class type) {
            // Matches only this exact class, not subclasses.
            return NetSDK_UserAccount.class.equals(type);
        }

        @Override
        public void marshal(Object value, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            NetSDK_UserAccount userAccount = (NetSDK_UserAccount) value;

            writer.addAttribute("Username",userAccount.getUserName());
            writer.addAttribute("Password",userAccount.getPassword());
            writer.addAttribute("Group",userAccount.getGroup());
            writer.addAttribute("Status",userAccount.getStatus());

        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            NetSDK_UserAccount userAccount = new NetSDK_UserAccount();
            userAccount.setUserName(reader.getAttribute("Username"));
            userAccount.setPassword(reader.getAttribute("Password"));
            userAccount.setGroup(reader.getAttribute("Group"));
            userAccount.setStatus(reader.getAttribute("Status"));
            return userAccount;
        }

    }

    /**
     * xml转对象
     * @param xmlData xml数据
     * @return  转型后的对象
     */
    public Object fromXML(byte[] xmlData) {
        // Returns null when the XStream instance or the input is missing.
        Object ptXMLObject = null;
        if (mXStream == null || xmlData == null) {
            return ptXMLObject;
        }
        String ptStrXMLSrc = new String(xmlData, mDefaultCharset);
        // Replaces each "__" with "_" only where an even number of double quotes follows it,
        // meaning outside quoted attribute values. This undoes XStream's doubling of underscores
        // in element and attribute names.
        String strTemp = ptStrXMLSrc.replaceAll("__(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", "_");
        // 注册转换器
        mXStream.registerConverter(new UserAccountConverter());
        // With these aliases, a UserConfig root parses to a List of accounts and an Account root
        // to a single account, so the caller must check the type it gets back.
        mXStream.alias("UserConfig", List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);
        ptXMLObject = mXStream.fromXML(strTemp);
        return ptXMLObject;
    }

    /**
     * 对象转xml
     * @return 返回xml字符串
     */
    public String toXMLString() {
        String userConfigXml;
        if (mXStream == null) {
            return null;
        }
        // 注册转换器
        mXStream.registerConverter(new UserAccountConverter());
        mXStream.alias("UserConfig", List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);

        // Serializes only this account; the UserConfig alias applies only when a List is
        // serialized.
        userConfigXml = mXStream.toXML(this);
        if (userConfigXml != null) {
            userConfigXml = userConfigXml.replaceAll("__(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", "_");
            // Prepends mDefaultHead when mIsAddHead is set and haveHead reports that the text has
            // no header yet.
            if (mIsAddHead && !haveHead(userConfigXml)) {
                userConfigXml = mDefaultHead + userConfigXml;
            }
        }
        return userConfigXml;
    }

    /**
     * 对象转xml
     * @param arrayList
     * @param strRootName
     * @return
     */
    public String toXMLString(List<AbstractDataSerialBase> arrayList,
                              String strRootName) {
        String userConfigXml;
        if (mXStream == null) {
            return null;
        }
        // 注册转换器
        mXStream.registerConverter(new UserAccountConverter());
        // The caller's root name replaces UserConfig as the element name for the list.
        mXStream.alias(strRootName, List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);

        userConfigXml = mXStream.toXML(arrayList);
        if (userConfigXml != null) {
            userConfigXml = userConfigXml.replaceAll("__(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", "_");
            if (mIsAddHead && !haveHead(userConfigXml)) {
                userConfigXml = mDefaultHead + userConfigXml;
            }
        }
        return userConfigXml;
    }


	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
