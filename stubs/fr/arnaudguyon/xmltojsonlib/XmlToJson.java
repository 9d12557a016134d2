// Stand-in for fr.arnaudguyon.xmltojsonlib.XmlToJson: XML text to an org.json JSONObject.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts XML into JSON: an element with neither attributes nor child elements becomes its
 * text (a string); any other element becomes an object whose keys are its attributes and child
 * elements, with its own text under "content". Sibling elements with the same name become an
 * array. Values stay strings. Unparsable XML gives an empty object.
 */
public class XmlToJson {
    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * Only the XML string is taken here. The library's Builder options, such as forced lists, a
     * renamed content key, skipped tags or typed values, do not exist in this stub.
     */
    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            JSONObject result = new JSONObject();
            if (xml == null) {
                return new XmlToJson(result);
            }
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                Node root = null;
                List<Node> stack = new ArrayList<>();
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        Node node = new Node(parser.getName());
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        if (stack.isEmpty()) {
                            root = node;
                        } else {
                            stack.get(stack.size() - 1).children.add(node);
                        }
                        stack.add(node);
                    } else if (event == XmlPullParser.TEXT && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).text.append(parser.getText());
                    } else if (event == XmlPullParser.END_TAG && !stack.isEmpty()) {
                        stack.remove(stack.size() - 1);
                    }
                }
                if (root != null) {
                    result.put(root.name, root.toJsonValue());
                }
            } catch (Exception e) {
                result = new JSONObject();
            }
            return new XmlToJson(result);
        }
    }

    private static final class Node {
        final String name;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Node> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Node(String name) {
            this.name = name;
        }

        Object toJsonValue() throws JSONException {
            String content = text.toString().trim();
            if (attributes.isEmpty() && children.isEmpty()) {
                return content;
            }
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                object.put(attribute.getKey(), attribute.getValue());
            }
            Map<String, List<Node>> byName = new LinkedHashMap<>();
            for (Node child : children) {
                List<Node> same = byName.get(child.name);
                if (same == null) {
                    same = new ArrayList<>();
                    byName.put(child.name, same);
                }
                same.add(child);
            }
            for (Map.Entry<String, List<Node>> entry : byName.entrySet()) {
                if (entry.getValue().size() == 1) {
                    object.put(entry.getKey(), entry.getValue().get(0).toJsonValue());
                } else {
                    JSONArray array = new JSONArray();
                    for (Node node : entry.getValue()) {
                        array.put(node.toJsonValue());
                    }
                    object.put(entry.getKey(), array);
                }
            }
            if (!content.isEmpty()) {
                object.put(CONTENT, content);
            }
            return object;
        }
    }
}
