package com.cyderen.sdk.core.net.request;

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

    /**
     * The timestamp, token and device id are read once at construction, so a reused instance keeps
     * them. api stays empty until setApi.
     */
    public SignRequest() {
        timestamp = String.valueOf(System.currentTimeMillis());
        api = "";
        token = BMFramework.getBmToken();
        deviceid = BMFramework.getDeviceId();
    }

    public native Map<String, String> getHeaders();

    public static native String base64Encode(byte[] data);

    private native String getSignString();
}
