/*
 * Converts a user-account list to and from XML through XStream, using a custom converter that
 * writes each account as an Account element with Username, Password, Group and Status attributes
 * under a UserConfig root. fromXML and toXMLString each register a new UserConfigConverter and the
 * UserConfig alias on the inherited mXStream before converting, so the XML is shaped by the
 * converter rather than by field reflection. count and accounts are kept in step: unmarshal sets
 * both from the Account elements it reads, while marshal and toString walk the array up to count.
 */
package ipc.android.sdk.com;

import android.util.Log;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;
import java.util.List;

public class NetSDK_UserConfig extends AbstractDataSerialBase {



	/**
	 * Number of accounts entries that marshal and toString visit; the array must hold at least
	 * this many non-null entries or those loops throw.
	 */
	private int count;
	private NetSDK_UserAccount[] accounts;



    /**
     * As a non-static inner class, the bare count in marshal is the field of the instance that
     * created the converter, which in toXMLString is the object being written.
     */
    class UserConfigConverter implements Converter {


        @Override
        public boolean canConvert(Class type) {
            return NetSDK_UserConfig.class.equals(type);
        }

        @Override
        public void marshal(Object value, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            NetSDK_UserConfig netSDKUserConfig = (NetSDK_UserConfig) value;

            for (int i=0; i<count; i++) {
                writer.startNode("Account");
                writer.addAttribute("Username", netSDKUserConfig.getAccounts()[i].getUserName());
                writer.addAttribute("Password", netSDKUserConfig.getAccounts()[i].getPassword());
                writer.addAttribute("Group", netSDKUserConfig.getAccounts()[i].getGroup());
                writer.addAttribute("Status", netSDKUserConfig.getAccounts()[i].getStatus());
                writer.endNode();
            }
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {

            // The UserConfig alias is what routes XStream here; any other root yields null, which
            // fromXML returns unchanged.
            if (!reader.getNodeName().equals("UserConfig")) {
                return null;
            }
            Log.d("xml", "unmarshal start");

            NetSDK_UserConfig config = new NetSDK_UserConfig();
            List<NetSDK_UserAccount> accountsLst = new ArrayList<NetSDK_UserAccount>();

            // Each child is entered with moveDown and left with moveUp even when skipped, so the
            // reader stays at the UserConfig level; three Account children and one other node give
            // count 3 plus one warning.
            while (reader.hasMoreChildren()) {
                reader.moveDown();

                if (reader.getNodeName().equals("Account")) {
                    NetSDK_UserAccount account = new NetSDK_UserAccount();
                    // 获取node节点上的属性值
                    account.setUserName(reader.getAttribute("Username"));
                    account.setPassword(reader.getAttribute("Password"));
                    account.setGroup(reader.getAttribute("Group"));
                    account.setStatus(reader.getAttribute("Status"));
                    accountsLst .add(account);
                } else {
                    Log.w("XML", "unknown node name :"+reader.getNodeName());
                }

                reader.moveUp();

            }

            // An exactly sized copy of the list, so XML with no Account elements gives count 0 and
            // an empty array rather than null.
            NetSDK_UserAccount[] userAccounts = new NetSDK_UserAccount[accountsLst.size()];
            for (int i=0; i<accountsLst.size(); i++) {
                userAccounts[i] = accountsLst.get(i);
            }

            config.setCount(accountsLst.size());
            config.setAccounts(userAccounts);

            return config;
        }

    }

    /**
     * xml转对象
     * @param strXML
     * @return
     */
    public Object fromXML(String strXML) {
        Object ptXMLObject = null;
        if (mXStream == null || strXML == null) {
            return ptXMLObject;
        }
        // 注册转换器
        mXStream.registerConverter(new UserConfigConverter());
        mXStream.alias("UserConfig", NetSDK_UserConfig.class);
        ptXMLObject = mXStream.fromXML(strXML);
        return ptXMLObject;
    }

    /**
     * 对象转xml
     * @return
     */
    public String toXMLString() {
        String userConfigXml;
        if (mXStream == null) {
            return null;
        }
        // 注册转换器
        mXStream.registerConverter(new UserConfigConverter());
        mXStream.alias("UserConfig", NetSDK_UserConfig.class);

        userConfigXml = mXStream.toXML(this);
        if (userConfigXml != null) {
            // The default header is prepended only when mIsAddHead is set and haveHead finds none
            // already present.
            if (mIsAddHead && !haveHead(userConfigXml)) {
                userConfigXml = mDefaultHead + userConfigXml;
            }
        }
        return  userConfigXml;
    }


	public String toString() {
		// NetSDK_UserConfig对象内容打印串设置
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("{" + NetSDK_UserConfig.class.getSimpleName() + ":");
		strBuffer.append("[");
		strBuffer.append("count=" + count).append(",");
		for (int i=0; i<count; i++){
			strBuffer.append(this.accounts[i].toString());
		}
		strBuffer.append("]");
		strBuffer.append("}");
		return strBuffer.toString();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public NetSDK_UserAccount[] getAccounts() {
		return accounts;
	}

	public void setAccounts(NetSDK_UserAccount[] accounts) {
		this.accounts = accounts;
	}

}
