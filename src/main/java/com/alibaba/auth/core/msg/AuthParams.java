/*
 * Collects request fields, a timestamp and an operation, then builds the dot-separated plaintext
 * to be signed. Callers set the fields, which are all public, directly or through setters, then
 * call convertForSign. toString gives the bracketed dump that convertForSign writes to its debug
 * log.
 */
package com.alibaba.auth.core.msg;

import android.text.TextUtils;

import com.alibaba.auth.core.crypto.Base64url;
import com.alibaba.auth.core.util.LogUtils;

public class AuthParams {

    // 请求相关
    public  String username;
    public  String aaid;
    public  String facetid;
    public  String umid;

    // 签名相关
    public String timeStamp;
    public Operation operation;

    public AuthParams() {

    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getFacetid() {
        return facetid;
    }

    public void setFacetid(String facetid) {
        this.facetid = facetid;
    }

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }


    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * username.umid.facetid.aaid.op.timestamp
     * 构造签名明文
     */
    public String convertForSign() {
        // Null or empty fields are skipped along with their separator. With only username and aaid
        // set, the result has two encoded parts, and if username is empty the string begins with a
        // dot.
        String str = "";

        if (!TextUtils.isEmpty(username)) {
            str += Base64url.encodeToString(username);
        }

        if (!TextUtils.isEmpty(umid)) {
            str += "." + Base64url.encodeToString(umid);
        }

        if (!TextUtils.isEmpty(facetid)) {
            str += "." + Base64url.encodeToString( facetid);
        }

        if (!TextUtils.isEmpty(aaid)) {
            str += "." + Base64url.encodeToString(aaid);
        }

        if (operation != null) {
            // The enum constant's name is encoded, for example "Auth", not its ordinal.
            str  +=  "." + Base64url.encodeToString(operation.name());
        }

        if (!TextUtils.isEmpty(timeStamp)) {
            str += "." + Base64url.encodeToString(timeStamp);
        }
        // Both the raw fields and the resulting plaintext go to the debug log.
        LogUtils.d("AuthParams before convertForSign :" + toString());
        LogUtils.d("AuthParams convertForSign :" + str);
        return str;

    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[username :").append(username).append("]");
        sb.append("[umid :").append(umid).append("]");
        sb.append("[facetid :").append(facetid).append("]");
        sb.append("[aaid :").append(aaid).append("]");
        // Guards a null operation, since calling name() on it would throw.
        sb.append("[operation :").append(operation == null ? null : operation.name()).append("]");
        sb.append("[timeStamp :").append(timeStamp).append("]");

        return sb.toString();
    }

}
