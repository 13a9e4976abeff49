/*
 * Sends SDK HTTP requests. execute sends upload requests as a multipart POST carrying the
 * request's file, and every other request as a POST with a JSON body. execute4Bitmap issues a GET
 * and decodes the response bytes as an image. Each call builds its URL by joining the request's
 * url and api name directly. Both POST paths use 30000 ms timeouts and read the reply as UTF-8
 * text.
 */
package org.calderel.teleri.secure.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.net.HttpExecutor;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

import java.io.File;

public class HttpExecutorC implements HttpExecutor {

    static {
        // Runs once when the class is first initialized, so the native library is loaded before
        // any instance is used.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpExecutorC.class);
    }
    @Override
    public String getPlatform() {
        // Fixed platform tag returned through the executor interface.
        return "ZXQ_C";
    }

    @Override
    public String execute(HttpRequest request) throws Exception {
        // 上传类请求发文件，其余以 JSON 正文请求
        if (request instanceof com.cyderen.sdk.core.net.request.updown.UploadRequest) {
            return uploadFile(request, ((com.cyderen.sdk.core.net.request.updown.UploadRequest) request).getFile());
        }
        return httpsRequestCertificate(request);
    }

    @Override
    public Bitmap execute4Bitmap(HttpRequest request) throws Exception {
        byte[] content = com.cyderen.sdk.core.net.openapi.WebUtils.doGet(request.getUrl() + request.getApiName(), null).getContent();
        // decodeByteArray returns null rather than throwing when the bytes are not a decodable
        // image.
        return android.graphics.BitmapFactory.decodeByteArray(content, 0, content.length);
    }

    public final String httpsRequestCertificate(final HttpRequest request) throws Exception {
        // Null params are replaced by an empty TreeMap, so serialization always receives a map.
        String data = org.calderel.teleri.core.utils.Json.to(request.getParams() == null ? new java.util.TreeMap<>() : request.getParams());
        return new String(com.cyderen.sdk.core.net.openapi.WebUtils._doPost(request.getUrl() + request.getApiName(),
                "application/json;charset=UTF-8", data.getBytes("UTF-8"), 30000, 30000, null).getContent(), "UTF-8");
    }

    public final String uploadFile(HttpRequest request, File file) throws Exception {
        java.util.Map<String, com.cyderen.sdk.core.net.openapi.FileItem> items = new java.util.HashMap<>();
        items.put("file", new com.cyderen.sdk.core.net.openapi.FileItem(file));
        java.util.Map<String, String> params = new java.util.HashMap<>();
        if (request.getParams() != null) {
            // The entry set is iterated raw, and each key and value is stringified with
            // String.valueOf. A null value therefore becomes the text "null", and keys that
            // stringify to the same text overwrite one another.
            for (Object e : request.getParams().entrySet()) {
                java.util.Map.Entry<?, ?> entry = (java.util.Map.Entry<?, ?>) e;
                params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return new String(com.cyderen.sdk.core.net.openapi.WebUtils._doPostWithFile(request.getUrl() + request.getApiName(),
                params, items, "UTF-8", 30000, 30000, null).getContent(), "UTF-8");
    }
}
