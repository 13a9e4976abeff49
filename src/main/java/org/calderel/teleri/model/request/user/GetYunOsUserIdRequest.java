package org.calderel.teleri.model.request.user;

import com.cyderen.sdk.core.net.request.RequestC;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts a parameter map to a fixed host. It does not add token or timestamp.
 */
public class GetYunOsUserIdRequest extends RequestC {
    public String clientAppKey;
    public String md5Appkey;
    public String openId;
    public String sign;

    /**
     * @param linkedHashMap request parameters sent as-is
     */
    public GetYunOsUserIdRequest(Map<String, String> linkedHashMap) {
        this.linkedHashMap = linkedHashMap;
    }

    /**
     * This constructor fills the four fields and builds the map getParams sends from them; the
     * MD5 of the app key goes as "key", as the account service's other calls send it.
     */
    public GetYunOsUserIdRequest(String openId,String md5Appkey, String clientAppKey, String sign) {
        this.md5Appkey = md5Appkey;
        this.clientAppKey = clientAppKey;
        this.openId = openId;
        this.sign = sign;
        this.linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("openId", openId);
        linkedHashMap.put("key", md5Appkey);
        linkedHashMap.put("clientAppKey", clientAppKey);
        linkedHashMap.put("sign", sign);
    }

    public Map<String, String> linkedHashMap;

    @Override
    public Map getParams() {
        return linkedHashMap;
    }

    @Override
    public String getApiName() {
        return "openapi?";
    }

    @Override
    public String getDataField() {
        return "";
    }

    @Override
    public String getHttpMethod() {
        // The method string is lowercase "post".
        return "post";
    }

    @Override
    public String getUrl() {
        return "https://account.yunos.com";
    }
}
