/*
 * Queries a YunOS account web API for the user logged in through AlibcLogin. getUserID and
 * getYunOSAuthCode each run an AsyncTask whose background step reads the current session, builds a
 * QueryString, posts it with HttpClient.doHttpsPost and parses a JSON reply in which status 200
 * carries the result in data. Both derive the request key from the app key and the digest of the
 * app's first signing certificate from getApkSignature. Every callback is invoked on the
 * AsyncTask's background thread, not on the main thread.
 */
package com.alibaba.sdk.yunos.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.AlibcContext;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.sdk.yunos.auth.b.HttpClient;
import com.alibaba.sdk.yunos.auth.b.QueryString;
import com.alibaba.sdk.yunos.auth.callback.ResultCallback;
import com.yunos.sdk.account.deviceinfo.HashUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Yunos认证服务类
 *
 */
public class YunosAuthService {

    public static YunosAuthService instance;

    /**
     * 获取服务实例。
     */
    public static YunosAuthService getInstance() {
        if (instance == null) {
            instance = new YunosAuthService();
        }
        return instance;
    }

    /**
     * 获取APK签名的摘要，取不到时返回空串
     */
    public static String getApkSignature(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        try {
            // GET_SIGNATURES makes the package manager fill PackageInfo.signatures for this app's
            // own package.
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                return "";
            }

            Signature[] signatures = packageInfo.signatures;
            if (signatures == null) {
                return "";
            }
            // Only the first signature is hashed, with HashUtil.md5Hex, and that digest feeds the
            // request key.
            byte[] signature = signatures[0].toByteArray();
            String md5Sign = HashUtil.md5Hex(signature);
            return md5Sign;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException, so this path yields
        // an empty string instead of an exception.
        return "";
    }

    /**
     * 到Top获取用户唯一ID。
     *
     * @param context 当前activity的上下文
     * @param callback 结果回调
     */
    public void getUserID(final Context context, final ResultCallback<String> callback) {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... voids) {
                String openId = AlibcLogin.getInstance().getSession().openId;
                // Without an openId, no request is sent and failure code 1 is reported.
                if (TextUtils.isEmpty(openId)) {
                    callback.onFailure(1, "No open Id");
                } else {
                    QueryString queryString = new QueryString();
                    queryString.setApi("account.get_userid_by_top_openid");
                    String apkSignature = getApkSignature(context);
                    // The key is md5Hex over the bytes of appKey followed by the signature digest;
                    // for example, app key K and digest D hash the string KD.
                    queryString.put("key",
                            HashUtil.md5Hex((AlibcContext.getAppKey() + apkSignature).getBytes()));
                    // The timestamp is in whole seconds since the epoch, truncated by integer
                    // division.
                    queryString.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    queryString.put("openId", openId);
                    queryString.put("clientAppKey", AlibcContext.getAppKey());
                    queryString.put("v", "1");
                    queryString.put("sign_method", "top");

                    String result = HttpClient.doHttpsPost(queryString, context);
                    // A null or empty response is reported as code 0, which keeps it apart from
                    // code 1, used for missing session data and parse errors.
                    if (TextUtils.isEmpty(result)) {
                        callback.onFailure(0, "Network error");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            int status = json.getInt("status");
                            if (status == 200) {
                                String userId = json.getString("data");
                                callback.onSuccess(userId);
                            } else {
                                // Any status other than 200 is passed on as the failure code,
                                // together with the server's message, or an empty string when the
                                // message is absent.
                                callback.onFailure(status, json.optString("message"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a reply without status or data, ends here as code
                            // 1.
                            callback.onFailure(1, e.toString());
                        }
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * 获取YunOS授权码。
     *
     * @param context 当前activity的上下文
     * @param callback 结果回调
     */
    public void getYunOSAuthCode(final Context context, final ResultCallback<String> callback) {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... voids) {
                // getSessionId returns null when there is no openSid, so this single empty check
                // covers both cases.
                String sessionId = getSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    callback.onFailure(1, "No sid");
                } else {
                    QueryString queryString = new QueryString();
                    queryString.setApi("account.get_authcode_by_sid");

                    // Computed once and sent both as key and as client_app_key, whereas getUserID
                    // sends the plain app key as clientAppKey.
                    String key = HashUtil.md5Hex((AlibcContext.getAppKey() + getApkSignature(context)).getBytes());
                    queryString.put("key", key);
                    queryString.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    queryString.put("sessionId", sessionId);
                    queryString.put("client_app_key", key);
                    queryString.put("sign_method", "top");

                    String result = HttpClient.doHttpsPost(queryString, context);
                    if (TextUtils.isEmpty(result)) {
                        callback.onFailure(0, "Network error");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            int status = json.getInt("status");
                            if (status == 200) {
                                String authCode = json.getString("data");
                                callback.onSuccess(authCode);
                            } else {
                                callback.onFailure(status, json.optString("message"));
                            }
                        } catch (JSONException e) {
                            callback.onFailure(1, e.toString());
                        }
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * 获取sid。
     */
    public String getSessionId() {
        String sessionId = AlibcLogin.getInstance().getSession().openSid;
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        } else {
            // Prefixes the session with the app key; for example, app key 123 and openSid abc give
            // topopen-123-abc.
            return "topopen-" + AlibcContext.getAppKey() + "-" + sessionId;
        }
    }

    /**
     * 打开YunOS授权页，结果交给回调
     */
    public void authorize(com.yunos.a.a.e client, int requestCode,
                          com.alibaba.sdk.android.callback.ResultCallback<com.alibaba.sdk.android.model.Result<com.yunos.a.a.a_2>> callback) {
        client.a(callback, requestCode);
    }
}
