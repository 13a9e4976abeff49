/*
 * Routes each HttpRequest to an HttpExecutor chosen by its platform string, and returns the
 * response as text or as a decoded bitmap. Executors registered with BMFramework take priority.
 * When none is registered, platforms A and B fall back to HttpExecutorA and HttpExecutorB, COMMON
 * falls back to the nested Common executor, and any other platform fails. Runtime failures of text
 * requests are first handed to the PKI handler from BMFramework, if one is set, and then rethrown.
 */
package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.constant.HttpMethod;
import com.cyderen.sdk.core.constant.Platform;
import com.cyderen.sdk.core.net.openapi.Result;
import com.cyderen.sdk.core.net.openapi.WebUtils;
import com.cyderen.sdk.core.net.request.RequestC;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

public class Http {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Http.class);
    }

    /**
     * 按请求的 platform 找到注入的执行器；A、B 两种未注入时用 SDK 自带的
     */
    static HttpExecutor executorOf(HttpRequest request) {
        String platform = request.getPlatform();
        HttpExecutor executor = BMFramework.getHttpExecutor(platform);
        // Each fallback test requires executor == null, so a registered executor is never
        // replaced; a new fallback instance is built on every call and none is cached.
        if (executor == null && Platform.A.equals(platform)) {
            executor = new HttpExecutorA();
        } else if (executor == null && Platform.B.equals(platform)) {
            executor = new HttpExecutorB();
        }
        if (executor == null && Platform.COMMON.equals(platform)) {
            executor = new Common();
        }
        // Reached for an unknown platform, including a null one, since equals on the constants is
        // false for it.
        if (executor == null) {
            throw new IllegalStateException("no HttpExecutor for platform " + platform);
        }
        return executor;
    }

    public static String execute(HttpRequest request) throws Exception {
        try {
            // Only RuntimeException reaches the PKI handler; checked exceptions from the executor
            // pass straight up.
            return executorOf(request).execute(request);
        } catch (RuntimeException e) {
            // 接口报的证书（PKI）等错误交给注入的 IPki 处理（如重新申请证书），请求照常失败
            if (BMFramework.getPki() != null) BMFramework.getPki().handlePkiException(request, e);
            throw e;
        }
    }

    public static Bitmap execute4Bitmap(HttpRequest request) throws Exception {
        // Unlike execute, a failure here is not passed to the PKI handler.
        return executorOf(request).execute4Bitmap(request);
    }


    /**
     * 公共请求（RequestC）：地址为 getUrl()/getApiName()，GET 时参数在查询串，POST 时为 JSON 正文；
     * 原样返回响应
     */
    static final class Common implements HttpExecutor {
        @Override
        public String getPlatform() {
            return Platform.COMMON;
        }

        @Override
        public String execute(HttpRequest request) throws Exception {
            // The raw response bytes are decoded as UTF-8 and returned without any error-field
            // check.
            return new String(send(request).getContent(), "UTF-8");
        }

        @Override
        public Bitmap execute4Bitmap(HttpRequest request) throws Exception {
            byte[] content = send(request).getContent();
            // decodeByteArray returns null when the bytes are not an image.
            return android.graphics.BitmapFactory.decodeByteArray(content, 0, content.length);
        }

        private static Result send(HttpRequest request) throws Exception {
            String api = request.getApiName();
            // For example, base url plus api name ping gives base/ping; a null or empty api name
            // uses the url alone.
            String url = api == null || api.isEmpty() ? request.getUrl() : request.getUrl() + "/" + api;
            // The TreeMap keeps keys sorted, and String.valueOf turns null keys or values into the
            // text null.
            java.util.Map<String, String> params = new java.util.TreeMap<>();
            if (request.getParams() != null) {
                for (Object e : request.getParams().entrySet()) {
                    java.util.Map.Entry<?, ?> entry = (java.util.Map.Entry<?, ?>) e;
                    params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            // Any method other than GET, including null, is sent as a POST with the params as a
            // JSON body.
            if (HttpMethod.GET.equalsIgnoreCase(request.getHttpMethod())) {
                return WebUtils.doGet(url, params);
            }
            return WebUtils._doPost(url, RequestC.JSON_TYPE, Json.to(params).getBytes("UTF-8"),
                    RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME, null);
        }
    }
}
