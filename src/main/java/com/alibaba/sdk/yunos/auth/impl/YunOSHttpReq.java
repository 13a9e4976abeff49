/*
 * Sends a signed POST to the YunOS account OpenAPI and returns the response body as a string.
 * doHttpsPost signs the parameters' sorted plain data through Security Guard in getMd5Sign and
 * adds the result as "sign". It then posts the URL-encoded form to the online endpoint for ONLINE
 * and PRE, or to the test endpoint otherwise. It returns null on missing input, when b.a(context)
 * is false, or on I/O failure, and a small JSON status object on SSL failure.
 */
package com.alibaba.sdk.yunos.auth.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ConfigManager;
import com.alibaba.sdk.android.Environment;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.yunos.a.a.a.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * yunos服务器发送请求
 *
 */
public class YunOSHttpReq {

    /**
     * Used as both the connect timeout and the read timeout, 15000 ms each.
     */
    private static int TIMEOUT_IN_MILLISECS = 15 * 1000;
    private static final String TAG = "yunos-auth";
    private static final String ONLINE_URL = "https://account.yunos.com/openapi?";
	private static final String TEST_URL = "http://10.125.13.131/openapi?";
    private static SecurityGuardManager sgMgr = null;
    /**
     * Status codes placed in the JSON returned on SSL errors; the time variant marks a certificate
     * that is not yet valid or has expired.
     */
    public static final int SSL_ERROR = -1000;
    public static final int SSL_TIME_ERROR = -1001;

    /** 功能：yunos后台服务器发送请求
     * @param params 请求内容
     * @param context context上下文
     * @return String 返回后台返回的字符串
     */
    public static String doHttpsPost(YunOSApiParams params, Context context) {
        HttpURLConnection conn = null;
        String data = null;
        OutputStream os = null;
        BufferedReader br = null;
        if (params == null) {
            Log.w(TAG, "no post data and return null");
            return data;
        }
        String postData = params.getPlainData();
        if (TextUtils.isEmpty(postData)) {
            Log.w(TAG, "no post data and return null");
            return data;
        }
        // The signature covers the plain data before "sign" is added. Adding it changes the
        // caller's params, so a second call with the same object also signs the earlier sign.
        String signData = getMd5Sign(context, postData);
        if (!TextUtils.isEmpty(signData)) {
            params.addParm("sign", signData);
        }
        String postParams = params.getPostParams();
        if (TextUtils.isEmpty(postParams)) {
            Log.w(TAG, "no post data and return null");
            return data;
        }

		// When b.a(context) is false, null is returned before any connection is opened.
		if (!b.a(context)) {
			Log.w(TAG, "no network and return null");
			return data;
		}
        Log.d(TAG, "doHttpsPost start---" + params.getApi());

        try {
            Environment env = ConfigManager.getInstance().getEnvironment();
            // ONLINE and PRE use the HTTPS endpoint; any other environment gets a plain HTTP
            // connection to the test endpoint.
            if(Environment.ONLINE.equals(env) || Environment.PRE.equals(env)){
                conn = (HttpsURLConnection)(new URL(ONLINE_URL)).openConnection();
            }else{
            	conn = (HttpURLConnection)(new URL(TEST_URL)).openConnection();
            }

            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_IN_MILLISECS);
            conn.setReadTimeout(TIMEOUT_IN_MILLISECS);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setInstanceFollowRedirects(false);
            os = conn.getOutputStream();
            // getBytes uses the platform default charset to encode the form body.
            os.write(postParams.getBytes());
            os.flush();
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer buffer = new StringBuffer();

            String line;
            // readLine strips line breaks, so a multi-line response comes back joined into one
            // line.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            data = buffer.toString();
        } catch (SSLException e) {
            int errorCode = SSL_ERROR;
            Throwable cause = e.getCause();
            // The certificate error is looked for exactly three causes down. A
            // CertificateNotYetValidException or CertificateExpiredException there gives
            // SSL_TIME_ERROR (-1001); anything else gives SSL_ERROR (-1000).
            if (cause != null) {
                cause = cause.getCause();
                if (cause != null) {
                    cause = cause.getCause();
                    if (cause != null) {
                        if (cause instanceof CertificateNotYetValidException || cause instanceof CertificateExpiredException) {
                            errorCode = SSL_TIME_ERROR;
                        }
                    }
                }
            }
            // Instead of null, SSL failures return a status object, for example {"status":-1001}
            // for an expired certificate, which callers can tell apart from other failures.
            JSONObject errorRequest = new JSONObject();
            data = null;
            try {
                errorRequest.put("status", errorCode);
                data = errorRequest.toString();
            } catch (JSONException e1) {
            }
            Log.w(TAG, "SSLException exception:" + e.toString());
        } catch (IOException e) {
            Log.w(TAG, "IOException exception:" + e.toString());
        } catch (Exception e) {
            Log.w(TAG, "Other exception:" + e.toString());
        } finally {
            // Streams are closed and the connection is disconnected on every path; errors while
            // closing are ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
            if(os!=null){
                try {
                    os.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        Log.d(TAG, "doHttpsPost end--" + params.getApi());
        return data;
    }

    /**
     * Signs plainData with the Security Guard signature component, using the app key global
     * property. Returns null if the manager cannot be obtained, the component is missing or
     * signing throws; otherwise it returns the signature in lower case.
     */
    private static String getMd5Sign(Context context, String plainData) {
        String mLocalSignature = null;
        // The manager is created once and kept in a static field for later calls. A SecException
        // leaves it null, so the next call tries again.
        if (sgMgr == null) {
            try {
                sgMgr = SecurityGuardManager.getInstance(context);
            } catch (SecException e) {
                return mLocalSignature;
            }
        }
        if (sgMgr != null) {
            ISecureSignatureComponent signComp = sgMgr.getSecureSignatureComp();
            if (signComp != null) {
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("INPUT", plainData);
                try {
                    SecurityGuardParamContext param = new SecurityGuardParamContext();
                    param.appKey = AlibabaSDK.getGlobalProperty("com.alibaba.app.appkey");
                    param.paramMap = paramMap;
                    param.requestType = 4;
                    mLocalSignature = signComp.signRequest(param, ConfigManager.POSTFIX_OF_SECURITY_JPG);
                } catch (SecException e) {
                    mLocalSignature = null;
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(mLocalSignature)) {
            mLocalSignature = mLocalSignature.toLowerCase();
        }
        return mLocalSignature;
    }
}
