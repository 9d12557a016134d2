/*
 * Small helpers that build OkHttp request bodies from JSON text and GET query strings from a map.
 */
package com.framework.common_lib.net.http;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtils {


    public static RequestBody jsonToRequestBody(String json) {
        // Defaults the content type to UTF-8 JSON.
        return jsonToRequestBody(json, "application/json; charset=utf-8");
    }

    public static RequestBody jsonToRequestBody(String json, String setType) {
        MediaType JSON = MediaType.Companion.parse(setType);
        RequestBody requestBody = RequestBody.Companion.create(json, JSON);
        return requestBody;
    }

    /**
     * map集合参数转化为get参数拼接
     */
    public static String mapToQueryParams(Map<String, String> params) {
        // Null or empty maps yield an empty string. Otherwise each entry is appended as key=value&
        // and the final & is cut, so {a=1, b=2} becomes ?a=1&b=2, in the map's iteration order.
        String paramsString = "";
        if (params == null || params.isEmpty()) {
            return paramsString;
        } else {
            paramsString = "?";
            Set<Map.Entry<String, String>> entries = params.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                paramsString += next.getKey() + "=" + next.getValue() + "&";
            }

            paramsString = paramsString.substring(0, paramsString.length() - 1);
            return paramsString;
        }
    }
}
