/*
 * Builds a REQUEST_PARAM XML request carrying a br_light value, and parses a reply's root
 * alarm_led attribute into AlarmLed.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class NetSDK_BrLight {
    String sendStr;
    public String AlarmLed;

    /**
     * Used by fromXML for parsed replies; sendStr stays null, so toXmlString on such an instance
     * returns null.
     */
    public NetSDK_BrLight() {
    }

    public NetSDK_BrLight(int type) {
        sendStr = "<REQUEST_PARAM\n" + "br_light=\"" + type + "\"" + "\n" + "/>";
    }

    public String toXmlString() {
        return sendStr;
    }

    /**
     * Parses the whole string with DOM, encoding it to bytes in the platform default charset, and
     * reads only the root element's alarm_led attribute. Any failure, including malformed XML or a
     * null argument, is printed and yields null.
     */
    public static Object fromXML(String xml) {

        try {
            NetSDK_BrLight object = null;
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // reject DOCTYPE declarations where the parser supports it
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            DocumentBuilder builder = null;
            try {
                builder = factory.newDocumentBuilder();
                Document doc = builder.parse(new ByteArrayInputStream(xml.getBytes()));
                object = new NetSDK_BrLight();
                object.AlarmLed = doc.getDocumentElement().getAttribute("alarm_led");


            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
