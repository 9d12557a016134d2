package com.bravavio.ac18pro.bean.tsl;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a thing-model property write: the device's iotId and the properties to set, by
 * identifier. toJsonString gives the text that PanelDevice.setProperties takes:
 * {"iotId":"...","items":{"MonitoringMode":1}}. Values may be numbers, strings or Gson trees.
 */
public class SetPropertyParams {
    private String iotId;
    private final Map<String, Object> items = new LinkedHashMap<>();

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void addItem(String identifier, Object value) {
        // Reusing an identifier replaces its value; items keep their first-added order.
        items.put(identifier, value);
    }

    public Map<String, Object> getItems() {
        return items;
    }

    public String toJsonString() {
        // Gson omits null fields by default, so an unset iotId is missing from the text.
        return new Gson().toJson(this);
    }
}
