/*
 * Runs a single HTTP request on AsyncTask's background thread and reports back on the main thread.
 * doInBackground opens the first URL given to execute, applies timeout and headers, writes a UTF-8
 * body for POST, and reads a 2xx answer as UTF-8 text. Every failure, from a non-2xx status to any
 * exception, becomes null. onPostExecute maps null to IHttpCallback.onError and text to
 * onResponse.
 */
package com.alibaba.auth.client.net;

import android.os.AsyncTask;

import com.alibaba.auth.core.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP exchange of HttpUtils, off the main thread: GET, or POST of the entity (else the
 * parameters), with the headers; the answer's text (or the error) goes to the callback.
 */
public class HttpTask extends AsyncTask<String, Void, String> {
    final HttpUtils.IHttpCallback callback;
    final HttpUtils.HTTP_TYPE type;
    final HttpUtils.PROTOCOL_TYPE protocolType;
    final String params;
    final String entity;
    final Header headers;
    final int timeout;
    final boolean trustTLS;

    public HttpTask(HttpUtils.IHttpCallback callback, HttpUtils.HTTP_TYPE type, HttpUtils.PROTOCOL_TYPE protocolType,
                    String params, String entity, Header headers, int timeout, boolean trustTLS) {
        this.callback = callback;
        this.type = type;
        this.protocolType = protocolType;
        this.params = params;
        this.entity = entity;
        this.headers = headers;
        this.timeout = timeout;
        this.trustTLS = trustTLS;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only urls[0] is used; any further URLs passed to execute are ignored.
            HttpURLConnection c = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Zero or a negative value keeps the connection's default timeouts.
            if (timeout > 0) {
                c.setConnectTimeout(timeout);
                c.setReadTimeout(timeout);
            }
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.getHeaders().entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (type == HttpUtils.HTTP_TYPE.POST) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                // The entity wins over params, and with both null an empty body is sent. Any type
                // other than POST writes no body and stays a GET.
                String body = entity != null ? entity : params == null ? "" : params;
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Integer division groups status codes: 204 gives 2 and passes, while 302 or 404 gives
            // 3 or 4 and ends in onError.
            if (c.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } catch (Exception e) {
            LogUtils.d("HttpTask", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        // Without a callback the answer is dropped.
        if (callback == null) {
            return;
        }
        if (response == null) {
            callback.onError();
        } else {
            callback.onResponse(response);
        }
    }
}
