/*
 * Plain holder for one thing a card button can trigger: a url, a method string and a fastjson
 * JSONObject of extra data, each stored and returned exactly as set, with no checks.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class Action {
    private String url;
    private String method;
    private com.alibaba.fastjson.JSONObject extData;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public com.alibaba.fastjson.JSONObject getExtData() {
        return extData;
    }

    public void setExtData(com.alibaba.fastjson.JSONObject extData) {
        this.extData = extData;
    }
}
