/*
 * Sends a signed, form-encoded POST to the openapi endpoint and returns the raw response body as a
 * string, or null on failure. doHttpsPost adds a user_agent entry to the QueryString and builds a
 * sorted sign source from it. signParams turns that source into a Security Guard signature, which
 * is added as the sign parameter before the body is encoded. ONLINE and PRE environments use HTTPS
 * and all others plain HTTP. The signature manager is cached in a static field shared by every
 * call.
 */
package com.alibaba.sdk.yunos.auth.b;

import android.content.Context;
import android.text.TextUtils;

import com.ali.auth.third.core.config.ConfigManager;
import com.ali.auth.third.core.config.Environment;
import com.alibaba.baichuan.android.trade.AlibcContext;
import com.alibaba.sdk.yunos.auth.c.Logger;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.yunos.sdk.account.deviceinfo.DeviceInfo;
import com.yunos.sdk.account.deviceinfo.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    /**
     * Applied to both the connect and the read timeout, in milliseconds, for every later request.
     */
    public static int timeoutMillis = 15000;

    /**
     * Set lazily on the first signParams call and reused afterwards; if getInstance throws it
     * stays null, and the next call tries again.
     */
    public static SecurityGuardManager securityManager;

    /**
     * Passes the text as the single INPUT entry, together with the app key, to the secure
     * signature component. Returns the signature in lower case, or null if the manager can't be
     * created, the component is missing, signing throws or the result is empty.
     */
    public static String signParams(Context context, String params) {
        if (null == securityManager) {
            try {
                securityManager = SecurityGuardManager.getInstance(context);
            } catch (SecException e) {
                return null;
            }
        }
        String sign = null;
        if (securityManager != null) {
            ISecureSignatureComponent securitySignature = securityManager.getSecureSignatureComp();
            if (securitySignature != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("INPUT", params);
                try {
                    SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
                    paramContext.appKey = AlibcContext.getAppKey();
                    paramContext.paramMap = map;
                    paramContext.requestType = 4;
                    sign = securitySignature.signRequest(paramContext, ConfigManager.POSTFIX_OF_SECURITY_JPG);
                } catch (SecException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty signature becomes null, so callers only need one check.
        if (!TextUtils.isEmpty(sign)) {
            sign = sign.toLowerCase();
        } else {
            sign = null;
        }
        return sign;
    }

    /**
     * 发送post请求
     */
    public static String doHttpsPost(QueryString params, Context context) {

        if (null == params) {
            Logger.warn("no post data and return null");
            return null;
        }

        // Must be added before buildSignSource so the device info is both signed and sent.
        params.put("user_agent", DeviceInfo.buildInfoJson(context, "baichunsdk"));

        String sign = params.buildSignSource();

        if (TextUtils.isEmpty(sign)) {
            Logger.warn("no post data and return null");
            return null;
        }

        // If signing fails the request is still sent, only without a sign parameter.
        sign = signParams(context, sign);

        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }

        // Built after sign is added, so the body carries the signature while the signed text
        // itself never included it.
        String postData = params.toQueryString();

        if (TextUtils.isEmpty(postData)) {
            Logger.warn("no post data and return null");
            return null;
        }

        // Checked only after signing, so the params map has already been changed even when this
        // returns null.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Logger.warn("no network and return null");
            return null;
        }

        Logger.info("doHttpsPost start---" + params.getApi());

        String result = null;
        HttpURLConnection httpConn = null;
        OutputStream out = null;
        BufferedReader br = null;
        try {

            Environment env = ConfigManager.getInstance().getEnvironment();
            // The connection class depends on the scheme: HttpsURLConnection for ONLINE and PRE,
            // HttpURLConnection otherwise.
            if (Environment.ONLINE.equals(env) || Environment.PRE.equals(env)) {
                URL url = new URL("https://account.example" + "/openapi" + "?");
                httpConn = (HttpsURLConnection) url.openConnection();
            } else {
                URL url = new URL("http://10.125.13.131" + "/openapi" + "?");
                httpConn = (HttpURLConnection) url.openConnection();
            }

            httpConn.setRequestMethod("POST");
            httpConn.setConnectTimeout(timeoutMillis);
            httpConn.setReadTimeout(timeoutMillis);
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            // A redirect response is not followed to another location.
            httpConn.setInstanceFollowRedirects(false);
            out = httpConn.getOutputStream();

            out.write(postData.getBytes());
            out.flush();

            br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));

            StringBuffer resultBuffer = new StringBuffer();
            String tempLine;

            // readLine drops line breaks, so a multi-line response is returned joined into one
            // line.
            while ((tempLine = br.readLine()) != null) {
                resultBuffer.append(tempLine);
            }

            result = resultBuffer.toString();
        } catch (SSLException e) {
            // SSL failures return a JSON body with a status field instead of null. The status is
            // -1001 when the third-level cause is an expired or not-yet-valid certificate, and
            // -1000 for any other SSL error.
            int errorCode = -1000;
            // Each cause level is null-checked before going deeper, so a shorter cause chain keeps
            // -1000.
            if (null != e.getCause() && null != e.getCause().getCause() && null != e.getCause().getCause().getCause()) {
                Throwable tmpT = e.getCause().getCause().getCause();
                if (tmpT instanceof CertificateNotYetValidException || tmpT instanceof CertificateExpiredException) {
                    errorCode = -1001;
                }
            }

            JSONObject errorJsonObj = new JSONObject();
            try {
                errorJsonObj.put("status", errorCode);
                result = errorJsonObj.toString();
            } catch (JSONException jsonException) {

            }
            Logger.warn("SSLException exception:" + e.toString());
        } catch (IOException e) {
            // An HTTP error status makes getInputStream throw an IOException, so this and any
            // other failure leave result null.
            Logger.warn("IOException exception:" + e.toString());
        } catch (Exception e) {
            Logger.warn("Other exception:" + e.toString());
        } finally {

            // Each close is guarded on its own, so a failure in one still lets the others and the
            // disconnect run.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ee) {

                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (Exception ee) {

                }
            }

            if (httpConn != null) {
                httpConn.disconnect();
            }
        }

        Logger.info("doHttpsPost end--" + params.getApi());

        return result;
    }
}
