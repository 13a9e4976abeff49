/*
 * Static helpers and shared state for the operation flows. mAuthConf holds the server URLs and
 * keys, and mCacheEntity holds the protocol request and optional extension of the current
 * operation; clear must run before a new request is cached. The op checks classify the cached
 * request by substring, and getRequestParam builds the signed, encrypted body sent to the server.
 * getProtocalRequest uses checkAppSignature to tie a protocol request's appID to this app's
 * signing certificate.
 */
package com.alibaba.auth.client.operation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.auth.client.entity.AuthConf;
import com.alibaba.auth.client.entity.CacheEntity;
import com.alibaba.auth.client.entity.ErrorCode;
import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.crypto.AuthCore;
import com.alibaba.auth.core.crypto.AuthStEncrpt;
import com.alibaba.auth.core.msg.AuthParams;
import com.alibaba.auth.core.msg.AuthResponse;
import com.alibaba.auth.core.msg.EntityParams;
import com.alibaba.auth.core.msg.Operation;
import com.alibaba.auth.core.msg.Version;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.UmidTokenBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OpUtils {

    /**
     * Static and mutable, shared by every center; its URL getters decide where requests are sent.
     */
    public static AuthConf mAuthConf = new AuthConf();

    //cached business data of the current operation
    public static CacheEntity mCacheEntity = null;

    /**
     * Setting null first has no lasting effect; the result is a fresh, empty CacheEntity, with any
     * request and extension dropped.
     */
    public static void clear() {
        mCacheEntity = null;

        mCacheEntity = new CacheEntity();
    }


    public static boolean isRegOp() {
        // A plain substring test for the quoted op name in the cached JSON; a null cache or an
        // empty request gives false.
        if (null != mCacheEntity && !TextUtils.isEmpty(mCacheEntity.getRequest()) && mCacheEntity.getRequest().contains("\"Reg\"")) {
            LogUtils.d("op=Reg");
            return true;
        }

        return false;
    }

    public static boolean isAuthOp() {
        if (null != mCacheEntity && !TextUtils.isEmpty(mCacheEntity.getRequest()) && mCacheEntity.getRequest().contains("\"Auth\"")) {
            LogUtils.d("op=Auth");
            return true;
        }

        return false;
    }

    public static boolean isDeregOp() {
        if (null != mCacheEntity && !TextUtils.isEmpty(mCacheEntity.getRequest()) && mCacheEntity.getRequest().contains("\"Dereg\"")) {
            LogUtils.d("op=Dereg");
            return true;
        }

        return false;
    }

    /**
     * This also needs a non-empty extension, so an Auth request with an extension makes both
     * isAuthOp and isAuthExtOp true, and a caller telling them apart has to test this one.
     */
    public static boolean isAuthExtOp() {
        if (null != mCacheEntity && !TextUtils.isEmpty(mCacheEntity.getRequest()) && mCacheEntity.getRequest().contains("\"Auth\"") && !TextUtils.isEmpty(mCacheEntity.getExtension())) {
            LogUtils.d("op=AuthExt");
            return true;
        }

        return false;
    }

    //a result is legal only when it does not parse as an ErrorCode
    public static boolean isResultLegal(String result) {

        // Server errors arrive as JSON objects that bind to ErrorCode and give false. A protocol
        // request is a JSON array, which Gson refuses to bind to a class with JsonSyntaxException,
        // giving true. For example, [{}] yields true and {} yields false.
        Gson gson = new Gson();
        boolean status = true;

        try {
            ErrorCode error = gson.fromJson(result, ErrorCode.class);
            return false;
        } catch (JsonSyntaxException e) {
            LogUtils.d("isResultLegal ：" + e.getMessage());
        }

        return status;
    }

    public static boolean hasSecurityGuardSetting() {
        // True only when a config exists and AuthConf.nonNull accepts it.
        return null != mAuthConf && mAuthConf.nonNull();
    }

    public static String getToken(String params) {

        LogUtils.d(" getToken protocal : " + params);
        Gson gson = new Gson();

        // The token is the fcParams field of the response parsed as AuthResponse.
        AuthResponse authResponse = gson.fromJson(params, AuthResponse.class);

        return authResponse.fcParams;
    }

    public static String getRequestParam(Operation op) {
        String authParamJson;
        String result = null;

        AuthParams authParams = new AuthParams();
        authParams.setUsername(SharePrefHelper.getString(AppGlobal.getContext(), "username", ""));
        authParams.setUmid(UmidTokenBuilder.instance().build(AppGlobal.getContext()));
        authParams.setAaid(SharePrefHelper.getString(AppGlobal.getContext(), "aaid", ""));
        authParams.setFacetid(AppUtils.getFacetID(AppGlobal.getContext()));
        authParams.setOperation(op);
        // The timestamp is in milliseconds as a decimal string, so requests made at different
        // milliseconds sign different data.
        authParams.setTimeStamp(System.currentTimeMillis() + "");

        String data = authParams.convertForSign();
        // convertForSign turns the parameters into the data string that AuthCore signs with
        // authCode and appKey.
        String secureSign = AuthCore.getOpenSecureSign(AppGlobal.getContext(), mAuthConf.authCode, mAuthConf.appKey, data);

        EntityParams param = new EntityParams();
        // The signature, not the raw data, is what gets encrypted with appKey and authCode and
        // sent as authParams beside the op.
        authParamJson = AuthStEncrpt.encrypt(mAuthConf.appKey, secureSign, mAuthConf.authCode);
        param.setAuthParams(authParamJson);
        param.setOp(op);

        LogUtils.d("getRequestParam entityParams: ", new Gson().toJson(param));
        result = new Gson().toJson(param);

        return result;
    }


    public static String getProtocalRequest(String protocal, String secInfo, Context context) {
        // An empty transaction means none is added.
        return getProtocalRequest(protocal, secInfo, context, "");
    }


    /**
     * Verifies the app signature and fills in the header appID and the transaction of the protocol request
     *
     * @param protocal Protocol content
     * @param secInfo  Fido header information
     * @param context  Context information
     * @param str      transaction to add, if not empty
     * @return the updated protocol content, or null if the check or parsing fails
     */
    public static String getProtocalRequest(String protocal, String secInfo, Context context, String str) {

        JSONArray mJsonArray;

        String secAppId;
        Version upv;

        try {
            mJsonArray = new JSONArray(protocal);
            // Only the first array element is read and modified; its header must hold appID and
            // upv, or the JSONException path returns null.
            secAppId = ((JSONObject) mJsonArray.get(0)).getJSONObject("header").getString("appID");
            upv = new Gson().fromJson(((JSONObject) mJsonArray.get(0)).getJSONObject("header").getString("upv"), Version.class);


            // A present appID requires a matching app signature, or the request is refused with
            // null. An absent appID is filled with secInfo only on a match, and on a mismatch the
            // request goes on without one.
            if (null != secAppId && !secAppId.isEmpty()) {
                if (!checkAppSignature(secInfo, context)) {
                    return null;
                }

            } else {
                if (checkAppSignature(secInfo, context)) {
                    ((JSONObject) mJsonArray.get(0)).getJSONObject("header").put("appID", secInfo);
                }
            }

            // The transaction goes on the first element, beside its header, only when str is
            // non-empty.
            if (!TextUtils.isEmpty(str)) {
                ((JSONObject) mJsonArray.get(0)).put("transaction", str);
            }

            return mJsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Checks whether the Base64 SHA1 of an app signature matches the hash part of the facet id
     *
     * @param secInfo  facet id, hash as its third ':'-separated part
     * @param mContext
     * @return true if a signature matches
     */
    public static boolean checkAppSignature(String secInfo, Context mContext) {

        try {
            // GET_SIGNATURES yields the signing certificates, and a match on any one of them is
            // enough.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            for (Signature sign : signs) {
                byte[] dex = sign.toByteArray();
                //SHA1 of the signing certificate
                MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                sha1.update(dex);
                byte[] digest = sha1.digest();
                // A SHA1 digest is 20 bytes, so the Base64 text is 28 characters ending in one
                // '=', followed by the newline that Base64.DEFAULT appends.
                String encodedMessage = Base64.encodeToString(digest, Base64.DEFAULT);

                String secAppId = stripBase64Padding(encodedMessage);

                // The hash is the third ':'-separated part of secInfo, as in
                // android:apk-key-hash:AbC=. Padding is stripped on both sides and case is
                // ignored, so AbC= becomes abc.
                String facetHash = stripBase64Padding(secInfo.split(":")[2]).toLowerCase();

                // An empty hash part never matches, even against an empty digest string.
                boolean isMatch = !facetHash.isEmpty() && secAppId.toLowerCase().equals(facetHash);

                if (isMatch) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        // A missing package or missing SHA1 support also ends in false.
        return false;
    }

    private static String stripBase64Padding(String value) {
        // trim removes the newline Base64.DEFAULT adds, and the loop then drops every trailing
        // '=', so q83v== followed by a newline becomes q83v; input made only of padding becomes
        // empty.
        String v = value.trim();
        int end = v.length();
        while (end > 0 && v.charAt(end - 1) == '=') {
            end--;
        }
        return v.substring(0, end);
    }
}
