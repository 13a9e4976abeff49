/*
 * Sends business-domain requests for platform B. The address is built from the base url, api
 * version and api name, and all parameters are packed into one JSON string called data. Uploads go
 * as a multipart form, POST requests as either a JSON body or a form field, and anything else as a
 * GET with data in the query string; oemCode and tokenType travel as headers. readResult, shared
 * with HttpExecutorA, turns the response text into either a ServerException or the chosen data
 * field.
 */
package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyderen.sdk.core.constant.HttpMethod;
import com.cyderen.sdk.core.constant.Platform;
import com.cyderen.sdk.core.net.exception.ServerException;
import com.cyderen.sdk.core.net.openapi.Result;
import com.cyderen.sdk.core.net.openapi.WebUtils;
import com.cyderen.sdk.core.utils.Json;

import com.cyderen.sdk.core.net.request.HttpRequest;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;
import com.j2c.enhance.SoLoad295726598;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class HttpExecutorB implements HttpExecutor {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpExecutorB.class);
    }

    @Override
    public String getPlatform() {
        return Platform.B;
    }

    /**
     * 业务域名请求：地址为 getUrl()/getApiVersion()/getApiName()，参数以 JSON 放在 data 里
     * （GET 在查询串，POST 在表单或 JSON 正文；上传类请求 UploadRequest 以 multipart 表单带上文件 file）。
     * 出错时响应为 {"err_resp":{"code":..,"msg":..}}。
     */
    @Override
    public String execute(HttpRequest request) throws Exception {
        return readResult(request, new String(send(request).getContent(), "UTF-8"), "err_resp");
    }

    @Override
    public Bitmap execute4Bitmap(HttpRequest request) throws Exception {
        byte[] content = send(request).getContent();
        return BitmapFactory.decodeByteArray(content, 0, content.length);
    }

    static Result send(HttpRequest request) throws Exception {
        // For example, base url, version 1.0 and name user.get give base/1.0/user.get; empty parts
        // are not checked.
        String url = request.getUrl() + "/" + request.getApiVersion() + "/" + request.getApiName();
        String data = Json.to(request.getParams() == null ? new TreeMap<>() : request.getParams());
        Map<String, String> headers = new TreeMap<>();
        headers.put("oemCode", request.getRequestOemCode());
        headers.put("tokenType", request.getRequestTokenType());
        // Upload is tested before the HTTP method, so an UploadRequest is posted as multipart
        // whatever getHttpMethod returns.
        if (request instanceof UploadRequest) {
            Map<String, String> form = new TreeMap<>();
            form.put("data", data);
            return WebUtils.doPost(url, form, HttpExecutorA.files((UploadRequest) request), WebUtils.DEFAULT_CHARSET,
                    RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME, headers);
        }
        if (HttpMethod.POST.equalsIgnoreCase(request.getHttpMethod())) {
            // Only a body type of json, in any case, sends raw JSON; every other value, null
            // included, falls back to the form.
            if ("json".equalsIgnoreCase(request.getPostBodyType())) {
                return WebUtils._doPost(url, "application/json;charset=UTF-8", data.getBytes(StandardCharsets.UTF_8),
                        RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME, headers);
            }
            Map<String, String> form = new TreeMap<>();
            form.put("data", data);
            return WebUtils.doPost(url, form, WebUtils.DEFAULT_CHARSET, RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME, headers);
        }
        // Any method that is not POST, including null, becomes a GET, with data URL-encoded into a
        // single query parameter.
        return WebUtils.doGet(url + "?data=" + WebUtils.encode(data), null, WebUtils.DEFAULT_CHARSET,
                RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME, headers);
    }

    /**
     * 解析响应：有错误对象且 code 非 0 时抛 ServerException(code, msg)；否则取 getDataField() 字段
     * （getRespFormat() 为 true 时该字段是 JSON 文本），没有该字段时返回整个响应。
     */
    static String readResult(HttpRequest request, String body, String errorKey) throws Exception {
        // Throws JSONException when the body is not a JSON object, for example when the server
        // returns HTML.
        JSONObject json = new JSONObject(body);
        JSONObject error = json.optJSONObject(errorKey);
        // A missing code counts as -1 and so as an error; only an explicit code 0 lets an error
        // object pass.
        if (error != null && error.optInt("code", -1) != 0) {
            // sub_msg is preferred, and msg is used only when sub_msg is absent or empty.
            String msg = error.optString("sub_msg", "");
            throw new ServerException(error.optInt("code", -1), msg.isEmpty() ? error.optString("msg") : msg);
        }
        String field = request.getDataField();
        // A blank field name, a missing field or a JSON null all return the whole body.
        if (field == null || field.isEmpty() || !json.has(field) || json.isNull(field)) {
            return body;
        }
        Object data = json.get(field);
        String text = data.toString();
        // A string field is parsed as JSON and serialized again, so the string value {"a":1} comes
        // back as JSON text without escapes; object or array fields are returned through toString.
        if (request.getRespFormat() && data instanceof String) {
            return new JSONTokener(text).nextValue().toString();
        }
        return text;
    }

}
