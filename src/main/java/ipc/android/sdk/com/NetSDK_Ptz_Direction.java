/*
 * Carries a pan-tilt direction request in two separate ways that share no state. The two-int
 * constructor builds the XML request string that toXmlString returns. fromXML parses the root
 * attributes of an XML document into the two public string fields. An instance from fromXML or the
 * no-argument constructor has a null sendStr, so toXmlString returns null for it.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NetSDK_Ptz_Direction
{


	public String level_direction;
    public String vert_direction;
    String sendStr;
    public NetSDK_Ptz_Direction()
    {

    }
    public NetSDK_Ptz_Direction(int level,int vsrt)
    {

        // The values are not range-checked; for example, level 1 and vsrt -1 give
        // level_direction="1" and vert_direction="-1", each on its own line.
        sendStr = "<REQUEST_PARAM\n" + "level_direction=\"" + level + "\"\n" +
                "vert_direction=\"" + vsrt + "\"\n" + "/>";
    }
    /**
     * Any parse failure, including a null xml, is printed and the method returns null; an absent
     * attribute is read as an empty string.
     */
    public static Object fromXML(String xml)
    {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            NetSDK_Ptz_Direction config = null;
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();

                // getBytes uses the platform default charset to encode the text before it is
                // parsed.
                Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
                config = new NetSDK_Ptz_Direction();
                Element root = document.getDocumentElement();

                config.level_direction = root.getAttribute("level_direction");
                config.vert_direction = root.getAttribute("vert_direction");

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public String toXmlString() {
        return  sendStr;
    }
}
