/*
 * Builds the signed headers for one call. The constructor captures the timestamp, BMFramework
 * token and device id once. The setters fill the body object, API name, model id and token.
 * getHeaders then signs the text from getSignString with SignUtil.hmacSha1 and the UTF-8 bytes of
 * APP_SECRET, and Base64-encodes the result. The headers and the signature read the same fields,
 * so set them all before calling getHeaders.
 */
package com.cyderen.sdk.core.net.request;

import java.util.TreeMap;
import java.nio.charset.StandardCharsets;
import com.cyderen.sdk.core.net.SignUtil;
import com.cyderen.sdk.core.BMSdkConfig;
import com.alibaba.fastjson.JSON;
import android.util.Base64;
import com.cyderen.sdk.core.BMFramework;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class SignRequest<T> {

    public T baseRequest;
    public String timestamp;
    public String api;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignRequest.class);
    }

    public void setBaseRequest(T baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String modelid;
    public String token;

    public String deviceid;

    public SignRequest() {
        // Fixed at construction, so a reused instance keeps sending its original timestamp.
        timestamp = String.valueOf(System.currentTimeMillis());
        api = "";
        token = BMFramework.getBmToken();
        deviceid = BMFramework.getDeviceId();
    }

    /** 请求头：api、时间戳、token、设备号、modelid、appKey 及其签名 */
    public Map<String, String> getHeaders() {
        // TreeMap keeps the keys sorted: api, appKey, deviceid, modelid, sign, timestamp, token.
        Map<String, String> headers = new TreeMap<>();
        headers.put("api", api);
        headers.put("timestamp", timestamp);
        // Null becomes "" here and in getSignString alike, so the header values and the signed
        // text agree.
        headers.put("token", token == null ? "" : token);
        headers.put("deviceid", deviceid == null ? "" : deviceid);
        // modelid and appKey are sent as headers but are not part of the signed text.
        headers.put("modelid", modelid == null ? "" : modelid);
        headers.put("appKey", BMSdkConfig.APP_KEY);
        headers.put("sign", base64Encode(SignUtil.hmacSha1(getSignString().getBytes(StandardCharsets.UTF_8),
                BMSdkConfig.APP_SECRET.getBytes(StandardCharsets.UTF_8))));
        return headers;
    }

    public static String base64Encode(byte[] data) {
        // NO_WRAP leaves out line breaks, which a single header value cannot contain.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private String getSignString() {
        // api + 时间戳 + token + 设备号 + 请求体 JSON
        return api + timestamp + (token == null ? "" : token) + (deviceid == null ? "" : deviceid)
                + (baseRequest == null ? "" : JSON.toJSONString(baseRequest));
    }
}
