/*
 * Implements the YunOS authorization service. Both authorize overloads forward the request code
 * and callback straight to the given client object. getYunOSAuthCode runs on an AsyncTask: it
 * reads a session id from the shared session service, posts it with a key built from the app key
 * and APK signature through YunOSHttpReq, and turns the JSON reply into success or failure
 * callbacks.
 */
package com.alibaba.sdk.yunos.auth.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.ResultCallback;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.yunos.auth.YunosAuthService;
import com.yunos.a.a.a.a;
import com.yunos.a.a.a_2;
import com.yunos.a.a.c;
import com.yunos.a.a.e;

import org.json.JSONException;
import org.json.JSONObject;

public class YunosAuthServiceImpl extends YunosAuthService {

    /**
     * Returns what a.a produces from the bytes of the first signing certificate of the app's own
     * package, or an empty string when the package lookup throws NameNotFoundException or no
     * signatures are reported.
     */
    public static String getApkSignature(Context context) {
        PackageManager pm = context.getPackageManager();
        String sign = "";
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (pi != null && pi.signatures != null) {
                sign = a.a(pi.signatures[0].toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sign;
    }

    @Override
    public void authorize(final e client, final int requestCode, final ResultCallback<Result<a_2>> callback) {
        // Only forwards the request code and callback; the client decides how they are used.
        client.a(callback, requestCode);
    }

    public void authorize(final e client, final int requestCode, final c callback) {
        client.a(callback, requestCode);
    }

    /**
     * Every callback is invoked from doInBackground, so it runs on the AsyncTask worker thread,
     * not the UI thread. Failure codes are the session result's code when there is no sid, 0 for
     * an empty response, the reply's status when it is not 200, and 1 when the reply is not valid
     * JSON.
     */
    public void getYunOSAuthCode(final Context context, final ResultCallback<String> callback) {
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                Result<String> rs=YunosAuthContext.sessionService.getSId();
                // Only code 100 with a non-empty sid counts as a usable session; any other session
                // result is reported as a failure carrying the session code.
                if(rs.code==100 && !TextUtils.isEmpty(rs.data)){
                    YunOSApiParams postData=new YunOSApiParams();
                    postData.setApi("account.get_authcode_by_sid");
                    byte[] keybyte=AlibabaSDK.getGlobalProperty("com.alibaba.app.appkey").getBytes();
                    // The key is a.a applied to the app key concatenated with the APK signature
                    // string, and the same value is sent as both key and client_app_key.
                    String skey=a.a((AlibabaSDK.getGlobalProperty("com.alibaba.app.appkey")+getApkSignature(context)).getBytes());
                    postData.addParm("key", skey);
                    // The timestamp is in whole seconds, so 12345678 ms becomes 12345.
                    postData.addParm("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    postData.addParm("sessionId", rs.data);
                    postData.addParm("client_app_key", skey);
                    postData.addParm("sign_method", "top");

                    String jsonRsContent=YunOSHttpReq.doHttpsPost(postData,context);
                    // A null or empty body is reported as a network error with code 0.
                    if(TextUtils.isEmpty(jsonRsContent)){
                        callback.onFailure(0, "Network error");
                    }
                    else{
                        try {
                            JSONObject js=new JSONObject(jsonRsContent);
                            int rscode=js.getInt("status");
                            // Status 200 means the data field holds the auth code; getString
                            // throws if data is missing, and that lands in the JSONException
                            // branch with code 1.
                            if(rscode==200){
                                String authCode=js.getString("data");
                                callback.onSuccess(authCode);
                            }
                            else{
                                callback.onFailure(rscode, js.optString("message"));
                            }
                        } catch (JSONException e) {
                            callback.onFailure(1, e.toString());
                        }
                    }
                }
                else {
                    callback.onFailure(rs.code, "No sid");
                }
                return null;
            }
        }.execute();
    }


}
