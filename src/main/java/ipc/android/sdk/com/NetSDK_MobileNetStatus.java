/*
 * Holds a 4G modem status report and converts it to and from a single Network4GStatus element
 * whose attributes carry every field. fromXML and toXMLString both register InnerConverter and the
 * alias on the inherited XStream instance, so InnerConverter's marshal and unmarshal decide the
 * attribute layout. String fields are written as they are, and int fields as their decimal text.
 */
package ipc.android.sdk.com;

import android.text.TextUtils;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

// 	<Network4GStatus Manufacturer="" Model="" ICCID="" IMEI="" IMSI="" WorkMode="" Operator="" 
//  nSvrStatus="" nDialStatus="" nSimStatus="" nSignalLevel="" ></Network4GStatus>
//	nSvrStatus		0无服务 1受限服务 2可用服务 3受限制的区域服务 4省电紧急服务
//	nDialStatus		0表示正处于未拨号状态 1表示正处于拨号状态
//	nSimStatus		0表示SIM卡不可用，如无卡、卡锁定中等 1表示SIM卡可用
//	nSignalLevel	4G信号强度百分比
public class NetSDK_MobileNetStatus  extends AbstractDataSerialBase{
 
	public String Manufacturer= "";
	public String Model= "";
	public String ICCID= "";
	public String IMEI= "";
	public String IMSI= "";
	public String WorkMode= "";
	public String Operator= "";
	public int nSvrStatus=0;
	public int nDialStatus=0;
	public int nSimStatus=0;
	/**
	 * Signal level starts at 80 rather than 0, and unmarshal keeps 80 whenever parsing stops
	 * before the nSignalLevel attribute.
	 */
	public int nSignalLevel=80;

	//服务状态	0无服务 1受限服务 2可用服务 3受限制的区域服务 4省电紧急服务 
	public static final int G4_SERVICE_NO=0;
	public static final int G4_SERVICE_LIMITED=1;
	public static final int G4_SERVICE_AVAILABLE=2;
	public static final int G4_SERVICE_LIMITED_REGIONAL=3;
	public static final int G4_SERVICE_POWER_SAVE=4;
	
	public static final int G4_DIAL_NO=0;	// 0表示正处于未拨号状态 1表示正处于拨号状态
	public static final int G4_DIALED=1;	// 0表示正处于未拨号状态 1表示正处于拨号状态
	
	public static final int G4_SIM_UNAVILABLE=0;	// 0表示SIM卡不可用，如无卡、卡锁定中等 1表示SIM卡可用
	public static final int G4_SIM_AVILABLE=1;	// 0表示SIM卡不可用，如无卡、卡锁定中等 1表示SIM卡可用

	
	/**
	 * Returns null without parsing when mXStream or xml is null; otherwise returns the new
	 * instance made by unmarshal and leaves this one unchanged. NONE followed by allowTypes lets
	 * XStream create only this class, and XStream exceptions pass to the caller.
	 */
	public Object fromXML(String xml) {

		Object object = null;

		if (mXStream != null && xml != null) {
			mXStream.registerConverter(new InnerConverter());
			// 设置相应有子节点的别名
			mXStream.alias("Network4GStatus", NetSDK_MobileNetStatus.class);
			mXStream.addPermission(NoTypePermission.NONE);
			mXStream.allowTypes(new Class[] { NetSDK_MobileNetStatus.class });
			object = mXStream.fromXML(xml);

		}
		return object;
	}

	public String toXMLString() {
		if (mXStream == null) {
			return null;
		}
		mXStream.registerConverter(new InnerConverter());

		// 设置相应有子节点的别名
		mXStream.alias("Network4GStatus", NetSDK_MobileNetStatus.class);
		// For a default instance this gives a Network4GStatus element with empty text attributes
		// and nSvrStatus="0", nDialStatus="0", nSimStatus="0", nSignalLevel="80".
		String result = mXStream.toXML(this);

		if (result != null) {
			// 是否添加头的判断
			if (mIsAddHead && !haveHead(result)) {
				result = mDefaultHead + result;
			}
		}
		return result;
	}
	
	class InnerConverter implements Converter {

		@SuppressWarnings("rawtypes")
		public boolean canConvert(Class clazz) {
			return clazz.equals(NetSDK_MobileNetStatus.class);
		}

		public void marshal(Object obj, HierarchicalStreamWriter writer,
				MarshallingContext arg2) {
			NetSDK_MobileNetStatus status = (NetSDK_MobileNetStatus) obj;
			// The attributes go on the Network4GStatus element that XStream already opened under
			// the alias, where unmarshal reads them.
			writer.addAttribute("Manufacturer",status.Manufacturer);
			writer.addAttribute("Model",status.Model);
			writer.addAttribute("ICCID",status.ICCID);
			writer.addAttribute("IMEI",status.IMEI);
			writer.addAttribute("IMSI",status.IMSI);
			writer.addAttribute("WorkMode",status.WorkMode);
			writer.addAttribute("Operator",status.Operator);
			
			writer.addAttribute("nSvrStatus",String.valueOf(status.nSvrStatus));
			writer.addAttribute("nDialStatus",String.valueOf(status.nDialStatus));
			writer.addAttribute("nSimStatus",String.valueOf(status.nSimStatus));
			writer.addAttribute("nSignalLevel",String.valueOf(status.nSignalLevel));
		}
		public Object unmarshal(HierarchicalStreamReader reader,UnmarshallingContext context) {
			NetSDK_MobileNetStatus cfg = new NetSDK_MobileNetStatus();

			cfg.Manufacturer = reader.getAttribute("Manufacturer");
			cfg.Model = reader.getAttribute("Model");
			cfg.ICCID = reader.getAttribute("ICCID");
			cfg.IMEI = reader.getAttribute("IMEI");
			cfg.IMSI = reader.getAttribute("IMSI");
			cfg.WorkMode = reader.getAttribute("WorkMode");
			cfg.Operator = reader.getAttribute("Operator");
			
			// TextUtils.isEmpty is true for null as well as "", so a missing attribute ends up as
			// an empty string, matching the field defaults.
			if(TextUtils.isEmpty(cfg.Manufacturer)){
				cfg.Manufacturer = "";
			}
			
			if(TextUtils.isEmpty(cfg.Model)){
				cfg.Model = "";
			}
			
			if(TextUtils.isEmpty(cfg.ICCID)){
				cfg.ICCID = "";
			}

			if(TextUtils.isEmpty(cfg.IMEI)){
				cfg.IMEI = "";
			}
			
			if(TextUtils.isEmpty(cfg.IMSI)){
				cfg.IMSI = "";
			}
			
			if(TextUtils.isEmpty(cfg.WorkMode)){
				cfg.WorkMode = "";
			}
			if(TextUtils.isEmpty(cfg.Operator)){
				cfg.Operator = "";
			}
			// All four parses share one try, so the first missing or non-numeric value stops the
			// rest. With nSvrStatus="2" and no nDialStatus, Integer.valueOf(null) throws
			// NumberFormatException, nSvrStatus stays 2 and the other three keep their defaults 0,
			// 0 and 80. The exception is only printed, and cfg is still returned.
			try{
				cfg.nSvrStatus = Integer.valueOf(reader.getAttribute("nSvrStatus"));
				cfg.nDialStatus = Integer.valueOf(reader.getAttribute("nDialStatus"));
				cfg.nSimStatus = Integer.valueOf(reader.getAttribute("nSimStatus"));
				cfg.nSignalLevel = Integer.valueOf(reader.getAttribute("nSignalLevel"));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return cfg;
		}


	}
}
