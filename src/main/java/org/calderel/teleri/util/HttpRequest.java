/*
 * Makes blocking HTTP calls with HttpURLConnection for the older screens. Every public method ends
 * in send, which opens the connection with 15-second connect and read timeouts, writes an optional
 * body, and returns the response bytes only for status 200. text then decodes those bytes as
 * UTF-8. An exception or any other status is logged through Logger where it is caught, and the
 * caller gets null. Callers must therefore check for null and keep these calls off the main
 * thread.
 */
package org.calderel.teleri.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 旧版界面的同步请求（GET、POST、取图片、上传文件），返回响应；失败时返回 null
 */
public class HttpRequest {
    private final String url;

    public HttpRequest() {
        this(null);
    }

    public HttpRequest(String url) {
        // The url may be null, as the no-argument constructor shows. In that case every method
        // except upload fails inside send and returns null.
        this.url = url;
    }

    public String request() {
        return text(send(url, "GET", null));
    }

    public String getResponse() {
        return request();
    }

    public String get() {
        return request();
    }

    public String execute() {
        return request();
    }

    public String getString() {
        return request();
    }

    public String post() {
        // An empty array, unlike null, turns on output, so this POST sends a zero-length body.
        return text(send(url, "POST", new byte[0]));
    }

    public Bitmap getBitmap() {
        byte[] bytes = send(url, "GET", null);
        // The result is null when the request fails or when the bytes do not decode as an image.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** 把本地文件作为请求体 POST 到 url */
    public String upload(String url, File file) {
        // upload uses its url parameter, not the field. It reads the whole file into memory before
        // sending, and try-with-resources closes the file stream.
        try (InputStream in = new FileInputStream(file)) {
            return text(send(url, "POST", readAll(in)));
        } catch (Exception e) {
            Logger.error(e.toString());
            return null;
        }
    }

    private static String text(byte[] bytes) {
        try {
            // A null byte array stays null, so a failed request produces no text.
            return bytes == null ? null : new String(bytes, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] send(String url, String method, byte[] body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            try {
                // Any status other than 200 returns null, including other 2xx codes such as 201 or
                // 204.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                try (InputStream in = conn.getInputStream()) {
                    return readAll(in);
                }
            } finally {
                // The finally block disconnects whether the body was read or the status check
                // returned early.
                conn.disconnect();
            }
        } catch (Exception e) {
            Logger.error(e.toString());
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop. Each pass copies only the
        // n bytes actually read.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
