/*
 * Turns a request object into the signed parameter map for the open-platform gateway. getFieldMap
 * serializes baseRequest with fastjson, keeps non-null values as text, and adds a sign that
 * getSignString computes over those same entries. The map is built once and cached, so later
 * changes to baseRequest are not reflected. setBaseRequest must therefore come before the first
 * getFieldMap call.
 */
package com.cyderen.sdk.core.net.request;

import java.util.TreeMap;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import com.cyderen.sdk.core.BMSdkConfig;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class TopSignRequest<T> {

    public Map<String, String> fieldMap;
    public T baseRequest;
    public int retryCount;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopSignRequest.class);
    }

    public TopSignRequest(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setBaseRequest(T baseRequest) {
        this.baseRequest = baseRequest;
    }

    @JSONField(serialize = false)
    public Map<String, String> getFieldMap() {
        // 请求对象的 JSON 字段（值转成文本）加上 sign
        if (fieldMap == null) {
            fieldMap = new TreeMap<>();
            // baseRequest must be set and must serialize to a JSON object for this cast and the
            // loop to work.
            JSONObject json = (JSONObject) JSON.toJSON(baseRequest);
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                if (entry.getValue() != null) {
                    // Non-string values become JSON text, e.g. 3 becomes "3" and a nested object
                    // its JSON string. Null values are dropped, so they are neither sent nor
                    // signed.
                    fieldMap.put(entry.getKey(), entry.getValue() instanceof String ? (String) entry.getValue() : JSON.toJSONString(entry.getValue()));
                }
            }
            // Added after all other entries. getSignString skips any "sign" key, and this put
            // replaces a sign field that came from baseRequest.
            fieldMap.put("sign", getSignString());
        }
        return fieldMap;
    }

    /** 开放平台签名：MD5(secret + 按 key 排序的 k1v1k2v2… + secret)，大写十六进制 */
    private String getSignString() {
        String secret = BMSdkConfig.TOP_AUTH_CODE;
        StringBuilder text = new StringBuilder(secret);
        // Example: entries format=json and v=2.0 with secret S give S + "formatjson" + "v2.0" + S.
        // Sorting by key makes the text independent of insertion order.
        for (Map.Entry<String, String> entry : new TreeMap<>(fieldMap).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                text.append(entry.getKey()).append(entry.getValue());
            }
        }
        text.append(secret);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                // Formatter treats a negative byte as unsigned, so -1 becomes "FF". The 16-byte
                // digest gives 32 uppercase hex characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this only turns a checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

}
