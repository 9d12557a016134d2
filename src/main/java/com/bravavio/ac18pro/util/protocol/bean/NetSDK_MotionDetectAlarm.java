/*
 * fromXML parses an XML string with DOM into a new object. It starts from the field defaults and
 * overwrites each attribute only when present, except cloud_storage and FileName, which are always
 * read and so become "" when absent. toXMLString rebuilds the root element with Region and
 * AudioPlayAction children and serialises it through a Transformer that declares gb2312, adding or
 * omitting the declaration according to the inherited mIsAddHead. Both methods print the stack
 * trace and return null on any exception. fromXML returns Object, so callers must cast.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import ipc.android.sdk.com.AbstractDataSerialBase;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Motion detection alarm configuration of one channel (get 802 / set 822), read from and written
 * to the MotionDetectAlarm element of the message body. Arming sets Enable and the alarm sound
 * (AudioPlayAction Enable) to "1", disarming sets both to "0"; every other attribute is carried
 * back unchanged, so a configuration read from the device can be edited and sent again.
 */
public class NetSDK_MotionDetectAlarm extends AbstractDataSerialBase implements Cloneable {
    /**
     * Enable and Sensitivity keep these defaults when the parsed element lacks the attribute.
     */
    public String Enable = "0";
    public String Sensitivity = "50";
    /** Detection grid of 18 x 22 cells, one hex row per line as the device reports it. */
    public String Region = "";
    public String alarm_push = "1";
    public String CloudStorage = "";
    /** Channel the configuration was read for; filled in by the caller, not sent. */
    public String channelNum = "-1";
    public AudioPlayAction audioPlayAction = new AudioPlayAction();

    /**
     * The result is a NetSDK_MotionDetectAlarm, or null when parsing fails.
     */
    public static Object fromXML(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The bytes come from the platform default charset, and the parser decodes them by the
            // document's own encoding declaration, or as UTF-8 when it has none.
            Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
            NetSDK_MotionDetectAlarm dObject = new NetSDK_MotionDetectAlarm();
            // The root element's name is not checked, so the attributes are read from whatever
            // element is the root.
            Element element = document.getDocumentElement();
            if (element.hasAttribute("Enable")) {
                dObject.Enable = element.getAttribute("Enable");
            }
            if (element.hasAttribute("Sensitivity")) {
                dObject.Sensitivity = element.getAttribute("Sensitivity");
            }
            if (element.hasAttribute("alarm_push")) {
                dObject.alarm_push = element.getAttribute("alarm_push");
            }
            // DOM getAttribute returns "" for an absent attribute, so CloudStorage becomes "" and
            // toXMLString then omits cloud_storage.
            dObject.CloudStorage = element.getAttribute("cloud_storage");
            NodeList children = element.getChildNodes();
            // Only direct children are scanned; whitespace text nodes fail the type check, and a
            // repeated Region or AudioPlayAction overwrites the earlier one.
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element childElement = (Element) child;
                if ("Region".equals(child.getNodeName())) {
                    // Trimming drops the leading and trailing whitespace and line breaks but keeps
                    // the line breaks between grid rows.
                    dObject.Region = childElement.getTextContent().trim();
                } else if ("AudioPlayAction".equals(child.getNodeName())) {
                    if (childElement.hasAttribute("Enable")) {
                        dObject.audioPlayAction.Enable = childElement.getAttribute("Enable");
                    }
                    if (childElement.hasAttribute("Times")) {
                        dObject.audioPlayAction.Times = childElement.getAttribute("Times");
                    }
                    // FileName is read unconditionally, so an absent attribute gives "".
                    dObject.audioPlayAction.FileName = childElement.getAttribute("FileName");
                }
            }
            return dObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toXMLString() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();

            // The output order is the root attributes, then Region, then AudioPlayAction.
            Element motion = document.createElement("MotionDetectAlarm");
            motion.setAttribute("Enable", Enable);
            motion.setAttribute("Sensitivity", Sensitivity);
            motion.setAttribute("alarm_push", alarm_push);
            // The attribute is left out when null or empty, so a configuration read without
            // cloud_storage is sent back without it.
            if (CloudStorage != null && !CloudStorage.isEmpty()) {
                motion.setAttribute("cloud_storage", CloudStorage);
            }
            document.appendChild(motion);

            Element region = document.createElement("Region");
            // A null Region is written as an empty Region element.
            region.setTextContent(Region == null ? "" : Region);
            motion.appendChild(region);

            Element audio = document.createElement("AudioPlayAction");
            audio.setAttribute("Enable", audioPlayAction.Enable);
            audio.setAttribute("Times", audioPlayAction.Times);
            audio.setAttribute("FileName", audioPlayAction.FileName == null ? "" : audioPlayAction.FileName);
            motion.appendChild(audio);

            Transformer tf = TransformerFactory.newInstance().newTransformer();
            // The output goes to a StringWriter, so the result holds characters and gb2312 appears
            // only in the declaration; turning the string into bytes is left to the caller.
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // The declaration is written only when the inherited mIsAddHead is true.
            if (!mIsAddHead) {
                tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            }
            Writer out = new StringWriter();
            tf.transform(new DOMSource(document), new StreamResult(new PrintWriter(out)));
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // Only some fields are shown here; Region, CloudStorage, Times and FileName are left out.
        return "NetSDK_MotionDetectAlarm{Enable='" + Enable + "', Sensitivity='" + Sensitivity
                + "', alarm_push='" + alarm_push + "', audio=" + audioPlayAction.Enable
                + ", channelNum='" + channelNum + "'}";
    }

    /** Sound played by the camera when motion is detected. */
    public static class AudioPlayAction {
        /**
         * A fresh action is off, plays once and names no file.
         */
        public String Enable = "0";
        public String Times = "1";
        public String FileName = "";
    }
}
