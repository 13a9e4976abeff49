/*
 * Posts a form straight to the gateway URL from BMSdkConfig through OkHttp. The raw response goes
 * to the caller's Callback without any parsing.
 */
package org.calderel.teleri.homepage.other.pki.pkiutils;

import android.content.Context;

import com.cyderen.sdk.core.BMSdkConfig;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OpenAPI;

/** PKI 直连网关的请求：回调拿到原始响应 */
public class PkiContracts {

    /** 获取信用代码（随机数、AES 密钥、认证令牌） */
    public static void getGreditCode(Context context, String vin, Callback callback) {
        // Concatenating with an empty string turns a null vin, token or uuid into the text "null"
        // instead of throwing.
        FormBody body = new FormBody.Builder().add("method", OpenAPI.PKI_GREDIT_CODE).add("vin", "" + vin)
                .add("token", "" + UserLogin.getAccountA().getAccessToken())
                .add("uuid", "" + Framework.getSecurityBox().getMobileUuid()).build();
        // A new OkHttpClient is built for each call. enqueue returns at once, and the callback
        // runs on an OkHttp background thread.
        new OkHttpClient().newCall(new Request.Builder().url(BMSdkConfig.gatewayUrl()).post(body).build()).enqueue(callback);
    }
}
