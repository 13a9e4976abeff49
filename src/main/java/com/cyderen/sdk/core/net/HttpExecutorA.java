/*
 * Sends gateway-style requests for platform A. Every call is a signed form POST in which the
 * business parameters travel as a single JSON field; upload requests add the file as a multipart
 * part. Text responses are checked by HttpExecutorB.readResult with the error key error_response,
 * while bitmap responses are decoded as raw bytes. The files helper is also used by HttpExecutorB.
 */
package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.constant.Platform;
import com.cyderen.sdk.core.net.openapi.FileItem;
import com.cyderen.sdk.core.net.openapi.Result;
import com.cyderen.sdk.core.net.openapi.WebUtils;
import com.cyderen.sdk.core.utils.Json;

import com.cyderen.sdk.core.net.request.HttpRequest;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;
import com.j2c.enhance.SoLoad295726598;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class HttpExecutorA implements HttpExecutor {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpExecutorA.class);
    }

    @Override
    public String getPlatform() {
        return Platform.A;
    }

    /**
     * 网关请求：公共参数（method、app_key、v、timestamp、format、sign_method、oemCode）加业务参数
     * data（JSON），按 key 排序后拼成 k1v1k2v2… 以 APP_SECRET 做 HmacSHA1 得到 sign，POST 表单到
     * request.getUrl()（上传类请求 UploadRequest 以 multipart 表单带上文件 file）。出错时响应为
     * {"error_response":{"code":..,"msg":..}}，抛 ServerException。
     */
    @Override
    public String execute(HttpRequest request) throws Exception {
        return HttpExecutorB.readResult(request, new String(post(request).getContent(), "UTF-8"), "error_response");
    }

    @Override
    public Bitmap execute4Bitmap(HttpRequest request) throws Exception {
        byte[] content = post(request).getContent();
        return BitmapFactory.decodeByteArray(content, 0, content.length);
    }

    static Result post(HttpRequest request) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("method", request.getApiName());
        params.put("app_key", BMSdkConfig.APP_KEY);
        params.put("v", request.getApiVersion());
        // The timestamp is taken per call, so the signature differs on every send.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("format", "json");
        params.put("sign_method", "hmac");
        // Null values such as a missing oemCode may sit in the map; sign() skips them.
        params.put("oemCode", request.getRequestOemCode());
        // A null params map is sent as {} rather than left out.
        params.put("data", Json.to(request.getParams() == null ? new TreeMap<>() : request.getParams()));
        // sign must be added last because it covers every entry put before it; the sign key itself
        // is excluded inside sign().
        params.put("sign", sign(params, BMSdkConfig.APP_SECRET));
        if (request instanceof UploadRequest) {
            return WebUtils.doPost(request.getUrl(), params, files((UploadRequest) request),
                    RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME);
        }
        return WebUtils.doPost(request.getUrl(), params, RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME);
    }

    /** 上传类请求的文件，作为 multipart 的 file 部分 */
    static Map<String, FileItem> files(UploadRequest request) {
        Map<String, FileItem> items = new TreeMap<>();
        // Always exactly one part, named file.
        items.put("file", new FileItem(request.getFile()));
        return items;
    }

    /** 按 key 排序拼接 k1v1k2v2…，以 secret 为密钥 HmacSHA1，大写十六进制 */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the keys even when the caller passes an unsorted map.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // For example, {a=1, b=null, c=3, sign=X} yields the text a1c3.
            if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                text.append(entry.getKey()).append(entry.getValue());
            }
        }
        byte[] sign = SignUtil.hmacSha1(text.toString().getBytes(StandardCharsets.UTF_8),
                (secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sign) {
            // %02X on a byte gives two uppercase digits, e.g. byte -1 formats as FF, so the
            // 20-byte HmacSHA1 result becomes 40 characters.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

}
