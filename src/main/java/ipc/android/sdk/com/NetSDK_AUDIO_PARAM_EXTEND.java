/*
 * Audio capture, encode and playback settings kept as attribute strings and exchanged as small XML
 * documents that are built and parsed by hand, without the XStream base. fromXML fills the fields
 * from an element tree with Capture, Encode and Play children. toXMLString writes all three inside
 * an Audio element, while audio_encode_toXml and getCaptureXMLString each write a single element.
 * The playback volume appears twice, as a Capture attribute and as Play's Volume attribute, and
 * toXMLString writes both.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NetSDK_AUDIO_PARAM_EXTEND
{
	//capture
	String Volume;
	/**
	 * Filled from Capture's VolumePlay attribute, then overwritten by Play's Volume attribute when
	 * that is present.
	 */
	String VolumePlay;
	String amplify;
	String aec_enable;
	String mute_ptz_turn;
	
	//encode
	String Enable;
	String SampleRate;
	String EncodeType;
	String BitRate;

	
	public Object fromXML(String xml)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止解析外部实体
			try
			{
				// Both flags share one try block, so if the first is rejected the second is never
				// attempted, and setup continues with the parser's defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (ParserConfigurationException e)
			{
				// 解析器不支持该特性
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// getBytes uses the platform charset. A parse failure or a null xml is caught below
			// and turns into a null result.
			ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
			Document dom = builder.parse(inputStream);
			Element root = dom.getDocumentElement();		
			
			{
			// getElementsByTagName matches descendants at any depth, and only the first match is
			// used.
			NodeList nodeStorage = root.getElementsByTagName("Capture");
			if (nodeStorage.getLength() > 0)
			{ 
	            Element storetype_element = (Element) nodeStorage.item(0);  
	            // Volume is read without a hasAttribute check, so a missing attribute sets it to
	            // the empty string. The optional attributes below keep their earlier values when
	            // they are absent.
	            setVolume(storetype_element.getAttribute("Volume"));
	            
	            if(storetype_element.hasAttribute("VolumePlay"))
	            {
	            	setVolumePlay(storetype_element.getAttribute("VolumePlay"));
	            }
	            
	            if(storetype_element.hasAttribute("amplify"))
	            {
	            	setAmplify(storetype_element.getAttribute("amplify"));
	            }
	            
	            if(storetype_element.hasAttribute("aec_enable"))
	            {
	            	setAec_enable(storetype_element.getAttribute("aec_enable"));
	            }
	            
	            if(storetype_element.hasAttribute("mute_ptz_turn"))
	            {
	            	setMute_ptz_turn(storetype_element.getAttribute("mute_ptz_turn"));
	            }
	            
			}	
			else
			{
				// Returning null here or at Encode leaves any setters already applied in place, so
				// this object may end up partly updated.
				return null;		
			}
			
			nodeStorage = root.getElementsByTagName("Encode");
			if (nodeStorage.getLength() > 0)
			{ 
	            Element storetype_element = (Element) nodeStorage.item(0);  
	            // All four Encode attributes become empty strings when they are missing.
	            setEnable(storetype_element.getAttribute("Enable"));
	            setSampleRate(storetype_element.getAttribute("SampleRate"));
	            setEncodeType(storetype_element.getAttribute("EncodeType"));
	            setBitRate(storetype_element.getAttribute("BitRate"));
	            						
			}	
			else
			{
				return null;		
			}
			
			// Play is optional, and because it is parsed last its Volume overrides the VolumePlay
			// taken from Capture.
			nodeStorage = root.getElementsByTagName("Play");
			if (nodeStorage.getLength() > 0)
			{ 
	            Element storetype_element = (Element) nodeStorage.item(0);  
	            
	            if(storetype_element.hasAttribute("Volume"))
	            {
	            	setVolumePlay(storetype_element.getAttribute("Volume"));
	            }					
			}	
			return this;
			}			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}		
	}
	/**
	 * Fields that are still null are written as the text null, because string concatenation
	 * renders null that way. The output has no XML declaration.
	 */
	public String toXMLString()
	{
		String temp;
		String strCaptur ="";		
		temp = "Volume=\"" + getVolume() + "\" \n";	
		strCaptur +=temp;
		temp = "VolumePlay=\"" + getVolumePlay() + "\" \n";	
		strCaptur +=temp;
		temp = "amplify=\"" + getAmplify() + "\" \n";	
		strCaptur +=temp;
		temp = "aec_enable=\"" + getAec_enable() + "\" \n";	
		strCaptur +=temp;
		strCaptur += "mute_ptz_turn=\"" + getMute_ptz_turn() + "\" \n";	
		
		String strEncode ="";		
		temp = "Enable=\"" + getEnable() + "\" \n";	
		strEncode +=temp;
		temp = "SampleRate=\"" + getSampleRate() + "\" \n";	
		strEncode +=temp;
		temp = "EncodeType=\"" + getEncodeType() + "\" \n";	
		strEncode +=temp;
		temp = "BitRate=\"" + getBitRate() + "\" \n";	
		strEncode +=temp;
		
		String strPlay ="";		
		// Play repeats VolumePlay under the attribute name Volume, which is the attribute fromXML
		// reads from Play.
		strPlay +="Volume=\"" + getVolumePlay() + "\" \n";	
		
		String strXML = "<Audio> \n<Capture \n" +  strCaptur +  "/> \n";
		strXML +="<Encode \n" + strEncode +  "/> \n";
		strXML +="<Play \n" + strPlay +  "/> \n";
		strXML += "</Audio>";
		
		return strXML;
		
	}

	/**
	 * Writes only the Encode element, with no trailing newline.
	 */
	public String audio_encode_toXml()
	{
		String temp;
		String strEncode ="";		
		temp = "Enable=\"" + getEnable() + "\" \n";	
		strEncode +=temp;
		temp = "SampleRate=\"" + getSampleRate() + "\" \n";	
		strEncode +=temp;
		temp = "EncodeType=\"" + getEncodeType() + "\" \n";	
		strEncode +=temp;
		temp = "BitRate=\"" + getBitRate() + "\" \n";	
		strEncode +=temp;
				
		String strXML  = "<Encode \n" + strEncode +  "/>";		
		return strXML;		
	}
	
	/**
	 * Writes the same Capture attributes as toXMLString, without the surrounding Audio element.
	 */
	public String getCaptureXMLString()
	{
		String temp;
		String strCaptur ="";		
		temp = "Volume=\"" + getVolume() + "\" \n";	
		strCaptur +=temp;
		temp = "VolumePlay=\"" + getVolumePlay() + "\" \n";	
		strCaptur +=temp;
		temp = "amplify=\"" + getAmplify() + "\" \n";	
		strCaptur +=temp;
		temp = "aec_enable=\"" + getAec_enable() + "\" \n";
		strCaptur +=temp;
		strCaptur += "mute_ptz_turn=\"" + getMute_ptz_turn() + "\" \n";	
		String strXML = "<Capture \n" +  strCaptur +  "/>";
		return strXML;		
	}
	public String getVolume()
	{
		return Volume;
	}
	public void setVolume(String volume)
	{
		Volume = volume;
	}
	public String getEnable()
	{
		return Enable;
	}
	public void setEnable(String enable)
	{
		Enable = enable;
	}
	public String getSampleRate()
	{
		return SampleRate;
	}
	public void setSampleRate(String sampleRate)
	{
		SampleRate = sampleRate;
	}
	public String getEncodeType()
	{
		return EncodeType;
	}
	public void setEncodeType(String encodeType)
	{
		EncodeType = encodeType;
	}
	public String getBitRate()
	{
		return BitRate;
	}
	public void setBitRate(String bitRate)
	{
		BitRate = bitRate;
	}
	public String getVolumePlay()
	{
		return VolumePlay;
	}
	public void setVolumePlay(String volumePlay)
	{
		VolumePlay = volumePlay;
	}
	public String getAmplify()
	{
		return amplify;
	}
	public String getAec_enable() {
		return aec_enable;
	}
	public void setAec_enable(String aec_enable) {
		this.aec_enable = aec_enable;
	}
	public String getMute_ptz_turn() {
		return mute_ptz_turn;
	}
	public void setMute_ptz_turn(String mute_ptz_turn) {
		this.mute_ptz_turn = mute_ptz_turn;
	}
	public void setAmplify(String amplify)
	{
		this.amplify = amplify;
	}
	
}
