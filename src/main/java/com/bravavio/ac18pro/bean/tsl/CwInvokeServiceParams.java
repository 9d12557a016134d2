package com.bravavio.ac18pro.bean.tsl;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a thing-model service call: the device's iotId, the service identifier (for
 * example "PTZActionControl" or "QueryRecordList") and its arguments. toJsonString gives the text
 * that PanelDevice.invokeService takes: {"iotId":"...","identifier":"...","args":{...}}.
 */
public class CwInvokeServiceParams {
    private String iotId;
    private String identifier;
    /**
     * Arguments appear in the JSON in the order they were added.
     */
    private final Map<String, Object> args = new LinkedHashMap<>();

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void addArg(String name, Object value) {
        // Reusing a name replaces its value in place.
        args.put(name, value);
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    public String toJsonString() {
        // Gson omits null fields by default, so an unset iotId or identifier is left out of the
        // text.
        return new Gson().toJson(this);
    }
}
