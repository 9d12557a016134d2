/*
 * Holds a device's time zone, UTC time and current date and time fields as strings, and converts
 * them to and from an XML element named RESPONSE_PARAM whose attributes carry each field. Both
 * directions use the shared mXStream from the base class and register the inner
 * TimeConfigConverter and the alias on every call, so the converter rather than field reflection
 * decides the XML layout. Either method returns null when mXStream is null.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

public class NetSDK_TimeConfig extends AbstractDataSerialBase implements Cloneable
{
	/**设备时区*/
	public String TimeZone = "";        
	/**UTC标准时间*/
	public String UTCTime = "";
	/**设备当前时间*/
	public String Year = "";            
	public String Month = "";
	public String Day = "";
	public String Hour = "";
	public String Minute = "";
	public String Second = "";
	
    @Override
    public Object clone() throws CloneNotSupportedException
    {
    		return super.clone();
    }
    
    /**
     * Returns a new instance built by the converter, not this object; null when the root element
     * is not RESPONSE_PARAM.
     */
    public Object fromXML(String xmlStr)
	{

    		Object obj = null;
    		if(mXStream == null || xmlStr == null) return obj;
    		
			mXStream.registerConverter(new TimeConfigConverter());
	    	mXStream.alias("RESPONSE_PARAM", NetSDK_TimeConfig.class);
	    	// NONE clears any earlier permissions before allowTypes admits only this class, so
	    	// swapping these two calls would remove that allowance.
	    	mXStream.addPermission(NoTypePermission.NONE);
	    	mXStream.allowTypes(new Class[] { NetSDK_TimeConfig.class });
	    	obj = mXStream.fromXML(xmlStr);

			
			return obj;
		}
		
		@Override
		public String toXMLString()
	    {
		   
		    String xmlStr = null;
            if(mXStream == null) return xmlStr;
            
			mXStream.registerConverter(new TimeConfigConverter());
	    	mXStream.alias("RESPONSE_PARAM", NetSDK_TimeConfig.class);
	    	xmlStr = mXStream.toXML(this);
		   
	       	if(xmlStr!=null){
		   	// XStream writes an underscore in a name as a double underscore, so RESPONSE_PARAM
		   	// would appear as RESPONSE__PARAM; this restores it, and also collapses any double
		   	// underscore inside attribute values.
		   	xmlStr=xmlStr.replaceAll("__", "_");
		   	System.out.println(xmlStr);
	       	
	       	
            if(mIsAddHead)
            {
            	// The default header is added only when the flag is set and haveHead finds none,
            	// so a declaration is never doubled.
            	if(false == haveHead(xmlStr)){
            		xmlStr = mDefaultHead + xmlStr;
            	}
            }
	       	}
            return xmlStr;
	    }
	
	
    
    
	/**
	 * Non-static inner class, so each instance is tied to the enclosing NetSDK_TimeConfig that
	 * created it.
	 */
	class TimeConfigConverter implements Converter
	{

		@Override
		public void marshal(Object source, HierarchicalStreamWriter writer,
				MarshallingContext context) 
		{
			NetSDK_TimeConfig timeConfig = (NetSDK_TimeConfig)source;
			writer.addAttribute("TimeZone", timeConfig.TimeZone);
			writer.addAttribute("UTCTime", timeConfig.UTCTime);
			writer.addAttribute("Year", timeConfig.Year);
			writer.addAttribute("Month", timeConfig.Month);
			writer.addAttribute("Day", timeConfig.Day);
			writer.addAttribute("Hour", timeConfig.Hour);
			writer.addAttribute("Minute", timeConfig.Minute);
			writer.addAttribute("Second", timeConfig.Second);
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			NetSDK_TimeConfig timeConfig=new NetSDK_TimeConfig();
			// Any other root name yields null, which fromXML passes straight back to its caller.
			if(reader.getNodeName().equals("RESPONSE_PARAM"))
			{
				timeConfig.TimeZone=reader.getAttribute("TimeZone");
				timeConfig.UTCTime=reader.getAttribute("UTCTime");
				// Only UTCTime is defaulted; the other fields stay null when their attribute is
				// absent.
				if(timeConfig.UTCTime==null)timeConfig.UTCTime="";
				timeConfig.Year=reader.getAttribute("Year");
				timeConfig.Month=reader.getAttribute("Month");
				timeConfig.Day=reader.getAttribute("Day");
				timeConfig.Hour=reader.getAttribute("Hour");
				timeConfig.Minute=reader.getAttribute("Minute");
				timeConfig.Second=reader.getAttribute("Second");
			}
			else
			{
				return null;
			}
			return timeConfig;
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean canConvert(Class type) {
			// Exact class match, so subclasses of NetSDK_TimeConfig are not handled by this
			// converter.
			return type.equals(NetSDK_TimeConfig.class);
		}
		
	}

}
