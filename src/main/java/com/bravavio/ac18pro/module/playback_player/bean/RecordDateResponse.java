/*
 * Holds the result of a recording-date query whose body is XML, and parses that body. fromXml
 * reads only the first RESPONSE_PARAM element. Its SearchMode and DateCount attributes fill the
 * header fields, and each direct DATE child becomes a RecordDate built from its UtcTime and
 * DateStr attributes. Empty input or any exception during parsing gives null, so a caller gets
 * either a fully parsed object or null.
 */
package com.bravavio.ac18pro.module.playback_player.bean;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

//录像日期查询接口返回的结果是XML，需要解析XML
public class RecordDateResponse {
    public int searchMode;
    /**
     * Copied from the DateCount attribute as sent; it is not checked against how many DATE entries
     * were parsed.
     */
    public int dateCount;
    public ArrayList<RecordDate> dateList = new ArrayList<>();

    @Override
    public String toString() {
        return "RecordDateResponse{" +
                "searchMode=" + searchMode +
                ", dateCount=" + dateCount +
                ", dateList=" + dateList +
                '}';
    }

    static public class RecordDate {
        public long utcTime;
        public String dateStr;

        @Override
        public String toString() {
            return "RecordDate{" +
                    "utcTime=" + utcTime +
                    ", dateStr='" + dateStr + '\'' +
                    '}';
        }
    }

    public static RecordDateResponse fromXml(String msgBodyXml) {
        if (TextUtils.isEmpty(msgBodyXml)) return null;
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
            //不解析外部实体
            documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document doc = documentBuilder.parse(new ByteArrayInputStream(msgBodyXml.getBytes()));
            NodeList nodeList = doc.getElementsByTagName("RESPONSE_PARAM");
            // If no RESPONSE_PARAM exists, node is null and the next call throws; the catch turns
            // that into a null result.
            Node node = nodeList.item(0);

            RecordDateResponse recordDateResponse = new RecordDateResponse();
            NamedNodeMap namedNodeMap = node.getAttributes();
            // Attributes are matched by exact name and unknown ones are skipped. A non-numeric
            // value throws NumberFormatException, and that throw fails the whole parse.
            for (int i = 0; i < namedNodeMap.getLength(); i++) {
                Node child = namedNodeMap.item(i);
                if (child.getNodeName().equals("SearchMode")) {
                    recordDateResponse.searchMode = Integer.parseInt(child.getNodeValue());
                } else if (child.getNodeName().equals("DateCount")) {
                    recordDateResponse.dateCount = Integer.parseInt(child.getNodeValue());
                }
            }

            // The child list also holds text and whitespace nodes, so the name check keeps only
            // DATE elements; DATE elements nested deeper are not visited.
            NodeList dataList = node.getChildNodes();
            recordDateResponse.dateList.clear();
            for (int i = 0; i < dataList.getLength(); i++) {
                Node date = dataList.item(i);
                if (date.getNodeName().equals("DATE")) {
                    // A DATE lacking an attribute keeps the field default, 0 for utcTime and null
                    // for dateStr.
                    RecordDate recordDate = new RecordDate();
                    NamedNodeMap dateAttrs = date.getAttributes();
                    for (int j = 0; j < dateAttrs.getLength(); j++) {
                        Node attrs = dateAttrs.item(j);
                        if (attrs.getNodeName().equals("UtcTime")) {
                            recordDate.utcTime = Long.valueOf(attrs.getNodeValue()).longValue();
                        } else if (attrs.getNodeName().equals("DateStr")) {
                            recordDate.dateStr = attrs.getNodeValue();
                        }
                    }
                    recordDateResponse.dateList.add(recordDate);
                }
            }
            return recordDateResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
