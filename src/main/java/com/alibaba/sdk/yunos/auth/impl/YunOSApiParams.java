/*
 * Collects the request parameters for a YunOS API call in a map and renders them two ways.
 * getPlainData builds the sorted string that gets signed, and getPostParams builds the URL-encoded
 * form body. The "api" key holds the API name.
 */
package com.alibaba.sdk.yunos.auth.impl;

import android.text.TextUtils;

import com.yunos.a.a.a.c;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class YunOSApiParams {
    private Map<String, String> mParamsMap = new HashMap<String, String>();

    /**
     * Entries come in HashMap order, not sorted. Each key passes through c.a and each value is
     * UTF-8 URL-encoded. A null or empty value, or one that fails to encode, leaves just "key=" in
     * the body.
     */
    private StringBuilder createBuilder() {
        StringBuilder builder = new StringBuilder();
        if (!mParamsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : mParamsMap.entrySet()) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(c.a(entry.getKey()))
                        .append("=");
                try {
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        builder.append(URLEncoder.encode(value, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    // ignore
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return builder;
    }

    public void addParm(String name, String value) {
        mParamsMap.put(name, value);
    }

    public String getApi() {
        return mParamsMap.get("api");
    }

    /**
     * Returns the backing map itself, so changes made by the caller alter this object.
     */
    public Map<String, String> getParams() {
        return mParamsMap;
    }

    /**
     * Sorts the keys and joins each key with its value with no separators, so {api=a, b=1} gives
     * "apiab1". A null value adds only its key.
     */
    public String getPlainData() {
        String data = "";
        if (!mParamsMap.isEmpty()) {
            Object[] keys = mParamsMap.keySet().toArray();
            Arrays.sort(keys);
            for (Object key : keys) {
                Object obj = mParamsMap.get(key);
                String values[] = new String[1];
                if (obj instanceof String[]) {
                    values = (String[])obj;
                } else {
                    values[0] = obj == null ? "" : obj.toString();
                }
                data += key + values[0];
            }
        }
        return data;
    }

    public String getPostParams() {
        StringBuilder builder = createBuilder();
        return builder.toString();
    }

    public String getValue(String name) {
        return mParamsMap.get(name);
    }

    public void setApi(String value) {
        mParamsMap.put("api", value);
    }

}
