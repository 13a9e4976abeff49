// Stand-in for the carpool service's client SDK (cloudapi): sends a call (host + path, query or form
// data) with okhttp. With the system property teleri.backend.url set, every host is reached at that
// base URL (the back-end stand-in), the host name going along in the X-Host header.
package cn.syroria.avsp.iovshare.cloudapi;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CloudAPI {
    private static final CloudAPI INSTANCE = new CloudAPI();
    private final OkHttpClient client = new OkHttpClient();

    public static CloudAPI build() {
        return INSTANCE;
    }

    public void openAPIRequestAsyn(String host, String path, Map<String, String> query, Map<String, String> body,
                                   Callback callback) {
        send("GET", host, path, query, body, callback);
    }

    public void openAPIPostRequestAsyn(String host, String path, Map<String, String> query, Map<String, String> body,
                                       Callback callback) {
        send("POST", host, path, query, body, callback);
    }

    private void send(String method, String host, String path, Map<String, String> query, Map<String, String> body,
                      Callback callback) {
        String base = System.getProperty("teleri.backend.url");
        if (base == null || base.isEmpty()) base = CloudAPIConfig.schema + "://" + host;
        HttpUrl url = HttpUrl.parse(base + (path.startsWith("/") ? path : "/" + path));
        if (url == null) throw new IllegalArgumentException("bad url: " + host + path);
        HttpUrl.Builder ub = url.newBuilder();
        if (query != null) for (Map.Entry<String, String> e : query.entrySet())
            if (e.getValue() != null) ub.addQueryParameter(e.getKey(), e.getValue());
        Request.Builder rb = new Request.Builder().url(ub.build()).header("X-Host", host == null ? "" : host);
        if ("POST".equals(method)) {
            FormBody.Builder fb = new FormBody.Builder();
            if (body != null) for (Map.Entry<String, String> e : body.entrySet())
                if (e.getValue() != null) fb.add(e.getKey(), e.getValue());
            rb.post(fb.build());
        }
        client.newCall(rb.build()).enqueue(callback);
    }
}
