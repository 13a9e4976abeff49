/*
 * Holds the fields of one authorization exchange (auth code, app key, request and response
 * strings), reachable through getters and setters or directly, since the fields are public.
 * nonNull tells whether the two identifying fields are set, and toString prints all four.
 */
package com.alibaba.auth.client.entity;

import android.text.TextUtils;

public class AuthConf {
    public String authCode = null;
    public String appKey;
    public String authRequest;
    public String authResponse;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAuthRequest() {
        return authRequest;
    }

    public void setAuthRequest(String authRequest) {
        this.authRequest = authRequest;
    }

    public String getAuthResponse() {
        return authResponse;
    }

    public void setAuthResponse(String authResponse) {
        this.authResponse = authResponse;
    }

    @Override
    public String toString() {
        return "[authCode :" + this.authCode + "]" + "[appKey :" +
                this.appKey + "]" + "[authRequest :" +
                this.authRequest + "]" + "[authResponse :" +
                this.authResponse + "]";
    }

    /**
     * True only when both authCode and appKey are non-null and non-empty; authRequest and
     * authResponse are not checked, so an object with neither of them still passes.
     */
    public boolean nonNull() {
        return !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(appKey);
    }
}
