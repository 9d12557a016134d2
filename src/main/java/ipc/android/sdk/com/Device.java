/*
 * A camera device record whose XML-mapped fields are filled by the base class's XStream parsing
 * and read through getters. It also keeps runtime state out of the XML: a live-video state that
 * starts at -1, a map of notification entries by key, and the currently selected key. getNotifyStr
 * looks up that map, and toString dumps the XML fields as text.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The root element name Device matches the alias the base class registers when it reads lists of
 * devices.
 */
@XStreamAlias("Device")
public class Device extends AbstractDataSerialBase implements Serializable
{

	@XStreamOmitField
	private static final long serialVersionUID = 1L;
	/**
	 * 以下字段为xml自动解析
	 */
	private String DevId;
	/**
	 * Like DevId, each of these fields maps to a child element with the field's exact name, and
	 * the int fields hold 0 when they are never set.
	 */
	private String DevName;
	private String DevGroupName;
	private int OnLine;
	private int WithPTZ;
	private int DoubleStream;
	private int RecStatus;
	private int VisitStreamOption;
	private int DevType;
	/**
	 * This field is read and written through getSupportOss and setSupportOss, whose names differ
	 * from the field name.
	 */
	private int OSS;//关于OSS,表示是否支持客户端设置OSS,不代表支持OSS.
	private String LoginName;
	private String LoginPassword;

	/**
	 * 以下不用自动解析
	 */
	@XStreamOmitField
	private int mVideoLiveState = -1;
	/**
	 * 设备消息列表
	 */
	@XStreamOmitField
	public Map<String, NotifyInfo> mNotifyInfoMap = new HashMap<String, NotifyInfo>();
	/**
	 * 当前选择的 key
	 */
	@XStreamOmitField
	public String mCurKey = "";

	/**
	 * Returns a fixed fallback text when the key has no entry or maps to null; otherwise it
	 * delegates to that entry's getNotifyStr. A null key is passed to HashMap.get, which accepts
	 * it.
	 */
	public String getNotifyStr(String key)
	{
		String curStateStr = "未知消息";
		if(mNotifyInfoMap.get(key) != null)
		{
			curStateStr = mNotifyInfoMap.get(key).getNotifyStr();
		}
		return curStateStr; 
	}
	
	/**
	 * Lists only the XML fields, including the login name and password, with a line break after
	 * DevGroupName. None of the runtime state appears.
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{Device:[");
		sb.append("DevId=");
		sb.append(this.DevId);
		sb.append(",");
		sb.append("DevName=");
		sb.append(this.DevName);
		sb.append(",");
		sb.append("DevGroupName=");
		sb.append(this.DevGroupName);
		sb.append(",");
		sb.append("\n");
		sb.append("OnLine=");
		sb.append(this.OnLine);
		sb.append(",");
		sb.append("WithPTZ=");
		sb.append(this.WithPTZ);
		sb.append(",");
		sb.append("DoubleStream=");
		sb.append(this.DoubleStream);
		sb.append(",");
		sb.append("RecStatus=");
		sb.append(this.RecStatus);
		sb.append(",");
		sb.append("VisitStreamOption=");
		sb.append(this.VisitStreamOption);
		sb.append(",");
		sb.append("DevType=");
		sb.append(this.DevType);
		sb.append(",");
		sb.append("OSS=");
		sb.append(this.OSS);
		sb.append(",");
		sb.append("LoginName=");
		sb.append(this.LoginName);
		sb.append(",");
		sb.append("LoginPassword=");
		sb.append(this.LoginPassword);
		sb.append("]");
		sb.append("}");
		return sb.toString();
	}
	// 以下为默认生成代码
	public String getDevId()
	{
		return DevId;
	}

	public void setDevId(String devId)
	{
		DevId = devId;
	}

	public String getDevName()
	{
		return DevName;
	}

	public void setDevName(String devName)
	{
		DevName = devName;
	}

	public String getDevGroupName()
	{
		return DevGroupName;
	}

	public void setDevGroupName(String devGroupName)
	{
		DevGroupName = devGroupName;
	}

	public int getOnLine()
	{
		return OnLine;
	}

	public void setOnLine(int onLine)
	{
		OnLine = onLine;
	}

	public int getWithPTZ()
	{
		return WithPTZ;
	}

	public void setWithPTZ(int withPTZ)
	{
		WithPTZ = withPTZ;
	}

	public int getDoubleStream()
	{
		return DoubleStream;
	}

	public void setDoubleStream(int doubleStream)
	{
		DoubleStream = doubleStream;
	}

	public int getRecStatus()
	{
		return RecStatus;
	}

	public void setRecStatus(int recStatus)
	{
		RecStatus = recStatus;
	}

	public int getVisitStreamOption()
	{
		return VisitStreamOption;
	}

	public void setVisitStreamOption(int visitStreamOption)
	{
		VisitStreamOption = visitStreamOption;
	}

	public int getDevType()
	{
		return DevType;
	}

	public void setDevType(int devType)
	{
		DevType = devType;
	}
	
	/**
	 * For an instance built with new, this returns -1 until setVideoLiveState is called, since -1
	 * is the field's initial value.
	 */
	public int getVideoLiveState()
	{
		return mVideoLiveState;
	}

	public void setVideoLiveState(int iVideoLiveState)
	{
		this.mVideoLiveState = iVideoLiveState;
	}

	public int getSupportOss()
	{
		return OSS;
	}

	public void setSupportOss(int support)
	{
		this.OSS = support;
	}

	public String getLoginName()
	{
		return LoginName;
	}

	public void setLoginName(String loginName)
	{
		LoginName = loginName;
	}

	public String getLoginPassword()
	{
		return LoginPassword;
	}

	public void setLoginPassword(String loginPassword)
	{
		LoginPassword = loginPassword;
	}

	// 离线
	@XStreamOmitField
	public static final int OFFLINE = 0;
	// 心跳丢失
	public static final int HEARTBEAT_LOST = 1;
	// 在线
	public static final int ONLINE = 2;
}
