/*
 * Holds request parameters in a map and renders them two ways. One is a URL-encoded body joined
 * with ampersands; the other is a sign source of keys and raw values joined in sorted key order.
 * Keys are unique, so putting a key twice keeps only the last value.
 */
package com.alibaba.sdk.yunos.auth.b;

import android.text.TextUtils;

import com.yunos.sdk.account.deviceinfo.ParamUtils;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QueryString {

    /**
     * A HashMap, so toQueryString order is unspecified, while buildSignSource sorts the keys
     * itself.
     */
    public Map<String, String> params = new HashMap<>();

    public String getApi() {
        return params.get("api");
    }

    public void setApi(String api) {
        this.params.put("api", api);
    }

    public void put(String key, String value) {
        this.params.put(key, value);
    }

    private StringBuilder buildQuery() {
        StringBuilder stringBuilder = new StringBuilder();
        if (params.isEmpty()) {
            return stringBuilder;
        }
        for (Iterator<Map.Entry<String, String>> i = params.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<String, String> entry = i.next();
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(ParamUtils.encodeKey(entry.getKey()));
            stringBuilder.append("=");
            try {
                String value = entry.getValue();
                // A null or empty value, or one whose encoding throws, leaves the entry as key=
                // with nothing after it.
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
                }
            } catch (Exception e) {
            }
        }
        return stringBuilder;
    }

    public String toQueryString() {
        return buildQuery().toString();
    }

    public String buildSignSource() {
        String text = "";
        if (params.isEmpty()) {
            return text;
        }
        // Keys are sorted in natural string order and joined as key then value, with no separators
        // or encoding. For a=1 and api=login the result is a1apilogin.
        Object[] compareKeys = params.keySet().toArray();
        Arrays.sort(compareKeys);
        for (Object key : compareKeys) {
            Object value = params.get(key);
            String[] valueStr = new String[1];
            if (value instanceof String[]) {
                valueStr = (String[]) value;
            } else if (value == null) {
                valueStr[0] = "";
            } else {
                valueStr[0] = value.toString();
            }
            text += key + valueStr[0];
        }
        return text;
    }

}
