/*
 * Holds one camera's search reply: serial number, P2P fields, version, runtime, device type, OSD
 * text, user accounts, stream ports and LAN settings. fromXML fills this instance from a reply
 * document and returns it, or returns null when the header or body doesn't match or any step
 * throws; fields set before a failure stay set. The same object can be turned into JSON and back
 * with fastjson through its getters and setters. It can also be rebuilt from a ByteBuffer through
 * the inherited byteBufferToObject, for which sizeOf reports the fixed SIZE.
 */
package ipc.android.sdk.com;

import com.alibaba.fastjson.JSON;

import ipc.android.sdk.Util.BytesHexStrTranslate;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NetSDK_IPC_ENTRY extends AbstractDataSerialBase{
	
	private static String TAG = "NetSDK_IPC_ENTRY";
	/**
	 * Fixed byte length reported by sizeOf for binary conversion; it does not depend on the
	 * current field values.
	 */
	public static final int SIZE = 4124;
	
	/**
	 * IPC序列号 
	 */
	private String ipc_sn;
	
	/*设备类型，对应设备侧xml文件中的DeviceType属性*/
	private String deviceType;
	
	/*OSD，对应设备侧xml文件中的DEVICE_TYPE->OSD属性*/
	private String OSD;
	
	/**
	 * IPC用户配置
	 */
	private NetSDK_UserConfig userCfg;
	
	/**
	 * IPC流配置
	 */
	private NetSDK_StreamAccessConfig streamCfg;
	
	/**
	 * IPC局域网配置
	 */
	private NetSDK_LANConfig lanCfg;

	/*P2P状态*/
	private String P2PSTATUS;
	
	/*设备运行时间*/
	private String runtime;
	
	private String P2PNETCFGCODE;
	
	private String P2PID;
	
	private String VERSION;
	
	public String getP2PID() {
		return P2PID;
	}

	public void setP2PID(String p2pid) {
		this.P2PID = p2pid;
	}
	
	public String getP2PSTATUS() {
		return P2PSTATUS;
	}

	public void setP2PSTATUS(String P2PSTATUS) {
		this.P2PSTATUS = P2PSTATUS;
	}
	
	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}
	
	
	/**
	 * 返回空对象的大小
	 */
	@Override
	public int sizeOf() {
		return NetSDK_IPC_ENTRY.SIZE;
	}
	
	/**
	 * Creates a blank entry and lets the inherited byteBufferToObject fill it from the buffer; the
	 * result is typed as Object, so callers must cast it.
	 */
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		return new NetSDK_IPC_ENTRY().byteBufferToObject(byteBuffer);
	}
	

	@Override
	public String toString() {
		// Only the serial number, the trimmed device type and the three config objects are
		// printed; OSD, the P2P fields, version and runtime are left out.
		StringBuffer sb = new StringBuffer();
		sb.append("{NetSDK_IPC_ENTRY:[");
		sb.append("ipc_sn=");
		sb.append(this.ipc_sn);
		sb.append(",");
		
		sb.append("deviceType=");
		sb.append(this.deviceType == null ? null : this.deviceType.trim());
		sb.append(",");
		
		sb.append("userCfg=");
		sb.append(this.userCfg);
		sb.append(",");
		
		sb.append("streamCfg=");
		sb.append(this.streamCfg);
		sb.append(",");
		
		sb.append("lanCfg=");
		sb.append(this.lanCfg);
		
		sb.append("]}");
		return sb.toString();
	}
	
	public String getIpc_sn() {
		return ipc_sn;
	}

	public void setIpc_sn(String ipcSn) {
		this.ipc_sn = ipcSn;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
	public String getOSD() {
		return OSD;
	}

	public void setOSD(String oSD) {
		OSD = oSD;
	}

	public NetSDK_UserConfig getUserCfg() {
		return userCfg;
	}

	public void setUserCfg(NetSDK_UserConfig userCfg) {
		this.userCfg = userCfg;
	}

	public NetSDK_StreamAccessConfig getStreamCfg() {
		return streamCfg;
	}

	public void setStreamCfg(NetSDK_StreamAccessConfig streamCfg) {
		this.streamCfg = streamCfg;
	}

	public NetSDK_LANConfig getLanCfg() {
		return lanCfg;
	}

	public void setLanCfg(NetSDK_LANConfig lanCfg) {
		this.lanCfg = lanCfg;
	}

	public String getP2PNETCFGCODE() {
		return P2PNETCFGCODE;
	}

	public void setP2PNETCFGCODE(String pNETCFGCODE) {
		P2PNETCFGCODE = pNETCFGCODE;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}
	

	/**
	 * fastjson serializes through the public getters, so every field that has a getter appears in
	 * the JSON.
	 */
	public static String objToJsonStr(NetSDK_IPC_ENTRY netSDK_IPC_ENTRY){
		
		return JSON.toJSONString(netSDK_IPC_ENTRY);
	}
	
	/**
	 * Builds a new entry through the setters; fields whose keys are absent from the JSON are left
	 * null.
	 */
	public static NetSDK_IPC_ENTRY jsonStrToObj(String jsonStr){
		
		return JSON.parseObject(jsonStr, NetSDK_IPC_ENTRY.class);
	}
	

	@Override
	public  Object  fromXML(byte[] byte_data) {
		
		try {  
            //创建一个新的DocumentBuilderFactory  
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();  
            // 禁止解析外部实体，解析器不支持时保持默认行为
            try {
            	// Turning off general and parameter external entities keeps the parser from
            	// pulling in outside content named in the reply; a parser that rejects either
            	// feature throws here and keeps its default behaviour.
            	builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            	builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            //使用DocumentBuilderFactory创建DocumentBuilder  
            DocumentBuilder builder = builderFactory.newDocumentBuilder();  
            //使用DocumentBuilder解析InputStream 返回Document对象  
            Document dom = builder.parse(new ByteArrayInputStream(byte_data));//dom就是整个XML文档模型  
            
            // 获取根节点
            Element root = dom.getDocumentElement();
            
            // getElementsByTagName searches the whole tree, so a header nested anywhere under the
            // root counts.
            NodeList msgHeadList = root.getElementsByTagName("MESSAGE_HEADER"); 
 			if (msgHeadList.getLength() <= 0) {
 				return null;
 			}
 			
 			// 消息头的结果
 			for (int j = 0; j < msgHeadList.getLength(); j++) {
 				// 获取返回的状态信息节点 
 				Node nodeResult = msgHeadList.item(j);
 				// 当前节点为元素结点
 				if (nodeResult.getNodeType() == Node.ELEMENT_NODE) {
 					Element responseResultElement = (Element)msgHeadList.item(0);
 					// 获取包头的信息
 					String headMsgType = responseResultElement.getAttribute("Msg_type");
 					String headFlag = responseResultElement.getAttribute("Msg_flag");
 					// Only a search reply whose Msg_flag is exactly "0" is accepted; a missing
 					// attribute reads as an empty string and fails the check.
 					if (!headMsgType.equals("SYSTEM_SEARCHIPC_MESSAGE") ||
 							!headFlag.equals("0")) {
 						return null;
 					}
 					// Only the first element header is examined.
 					break;	// 消息头部的结果已经查找到
 					
 				}
 			}
 			
 			// 获取结果信息字段
 			NodeList msgBodyList = root.getElementsByTagName("MESSAGE_BODY");
 			Element msgBody = null;
 			for (int j = 0; j < msgHeadList.getLength(); j++) {
				Node nodeResult = msgHeadList.item(j);
				// 当前节点为元素结点
				if (nodeResult.getNodeType() == Node.ELEMENT_NODE) {
					// If the document has no MESSAGE_BODY, item returns null here, and the check
					// below ends the parse with null.
					msgBody = (Element) msgBodyList.item(j);
					break;
				}
 			}
 			
 			// 木有找到有效节点
 			if (msgBody == null) {
 				return null;
 			}
 			
 			// Only direct element children of the body are read. Text and comment nodes are
 			// skipped, unknown tag names fall to default, and a repeated tag overwrites what the
 			// earlier one set.
 			NodeList msgBodyChildList = msgBody.getChildNodes();
			for (int j = 0; j < msgBodyChildList.getLength(); j++) {
				Node nodeChild = msgBodyChildList.item(j);
				if (nodeChild.getNodeType() == Node.ELEMENT_NODE) {
					Element ele = (Element) nodeChild;
					switch (ele.getNodeName()) {
					case "IPC_SERIALNUMBER":
						// A missing attribute yields an empty string rather than null under the
						// DOM API, so these identity fields are set even when the device omits
						// them.
						try {
							this.setIpc_sn(ele.getAttribute("SerialNumber"));
							
							//P2P信息对应的节点
							this.setP2PID(ele.getAttribute("P2PID"));
							
							this.setVERSION(ele.getAttribute("VERSION"));
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						try {
							this.setP2PSTATUS(ele.getAttribute("P2PSTATUS"));
							this.setP2PNETCFGCODE(ele.getAttribute("P2PNETCFGCODE"));
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						try {
							this.setRuntime(ele.getAttribute("runtime"));
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						break;
					case "UserConfig":

						NodeList userAccounts = ele.getChildNodes();

						// The array is sized by all child nodes, including the whitespace text
						// between accounts, so it can be longer than the number of accounts. For
						// example, three accounts separated by newlines give seven nodes: index
						// ends at 3 and slots 3 to 6 stay null. setCount(index) records the real
						// count.
						NetSDK_UserAccount[] accounts = new NetSDK_UserAccount[userAccounts.getLength()];

						int index = 0;
						for (int k = 0; k < userAccounts.getLength(); k++) {
							Node nodeAccount = userAccounts.item(k);
							if (nodeAccount.getNodeType() == Node.ELEMENT_NODE) {
								Element eleAccount = (Element) nodeAccount;
								NetSDK_UserAccount account = new NetSDK_UserAccount();

								account.setUserName(eleAccount.getAttribute("Username"));
								account.setPassword(eleAccount.getAttribute("Password"));
								account.setGroup(eleAccount.getAttribute("Group"));
								account.setStatus(eleAccount.getAttribute("Status"));

								accounts[index++] = account;
							}
						}
						NetSDK_UserConfig userConfig = new NetSDK_UserConfig();
						userConfig.setCount(index);
						userConfig.setAccounts(accounts);

						this.setUserCfg(userConfig);
						break;
					case "MediaStreamConfig":
						
						Element streamAccessConfigEle = null;
						NodeList cList = ele.getChildNodes();
						for (int k = 0; k < cList.getLength(); k++) {
							Node nodeRes = cList.item(k);
							// 当前节点为元素结点
							if (nodeRes.getNodeType() == Node.ELEMENT_NODE) {
								streamAccessConfigEle = (Element) nodeRes;
								break;
							}
						}
						
						// 无码流配置信息
						if (streamAccessConfigEle == null) {
							// A MediaStreamConfig with no element child aborts the whole parse
							// with null, even though earlier sections were already stored on this
							// object.
							return null;
						}
						
						NetSDK_StreamAccessConfig accessConfig = new NetSDK_StreamAccessConfig();
						// Only the first element child of MediaStreamConfig is read.
						// Integer.valueOf throws NumberFormatException on a missing or non-numeric
						// attribute, and the outer catch then turns the whole result into null.
						accessConfig.setAuth(Integer.valueOf(streamAccessConfigEle.getAttribute("Auth")));
						accessConfig.setVideoPort(Integer.valueOf(streamAccessConfigEle.getAttribute("VideoPort")));
						accessConfig.setRtpoverrtsp(Integer.valueOf(streamAccessConfigEle.getAttribute("RTPOverRTSP")));
						accessConfig.setPtzPort(Integer.valueOf(streamAccessConfigEle.getAttribute("PTZPort")));
						accessConfig.setWebPort(Integer.valueOf(streamAccessConfigEle.getAttribute("WEBPort")));
						// 更新码流配置信息
						this.setStreamCfg(accessConfig);
						break;
					case "LANConfig":
						NetSDK_LANConfig lanConfig = new NetSDK_LANConfig();
						
						lanConfig.setMACAddress(ele.getAttribute("MacAddress"));
						// DHCP is the only numeric LAN attribute, so it alone can make this
						// section fail; the address fields are kept as text.
						lanConfig.setDhcpEnable(Integer.valueOf(ele.getAttribute("DHCP")));
						lanConfig.setIPAddress(ele.getAttribute("IPAddress"));
						lanConfig.setNetMask(ele.getAttribute("Netmask"));
						lanConfig.setGateWay(ele.getAttribute("Gateway"));
						lanConfig.setDNS1(ele.getAttribute("DNS1"));
						lanConfig.setDNS2(ele.getAttribute("DNS2"));
						
						// 更新局域网信息
						this.setLanCfg(lanConfig);
						
						break;
					case "DEVICE_TYPE":
						this.setDeviceType(ele.getAttribute("DeviceType"));
						String OSD=ele.getAttribute("OSD");
						
						if(OSD==null){
							this.setOSD("");
						}else {
							
							// The OSD attribute is converted with BytesHexStrTranslate.toBytes,
							// and the bytes are decoded with the platform default charset.
							byte[] OSDbyte=BytesHexStrTranslate.toBytes(OSD);
							
							this.setOSD(new String(OSDbyte));
						}
						break;
					default:
						break;
					}
				}
			}
 			
			// Returns this same instance, so calling fromXML twice on one object mixes results:
			// sections absent from the second reply keep their old values.
			return this;
            
        } catch (Exception e) {  
            // Parse errors, I/O errors and number format errors all land here; the stack trace is
            // printed and null is returned.
            e.printStackTrace();  
        }  
		return null;
	}
	
}
