/*
 * Builds and fires one HTTP request. Builder collects the URL, method, headers, params, body,
 * timeout and TLS flag over defaults, and build hands them to an HttpUtils. call() first runs
 * init, which encodes params, takes the protocol from the URL scheme and appends params to a GET
 * URL. It then posts the creation and execution of an HttpTask, given the callback and settings,
 * to the main thread.
 */
package com.alibaba.auth.client.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.auth.core.util.LogUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {
    static {
        // Runs once when the class loads and replaces the JVM-wide default cookie handler, so it
        // affects all code that relies on that default.
        CookieHandler.setDefault(new CookieManager());
    }

    public static final String TAG = "HttpUtils";
    public PROTOCOL_TYPE mProtocolType;
    public HTTP_TYPE mType;
    public IHttpCallback mCallback = null;
    public String mUrl = null;
    public String mStringParams = null;
    public Header headers;
    public String entity;
    public Map<String, String> params = new HashMap<String, String>();
    public int timeout;
    public boolean trustTLS = false;

    public enum PROTOCOL_TYPE {
        HTTP, HTTPS
    }

    public enum HTTP_TYPE {
        GET, POST
    }

    /**
     * Stores references, not copies: the Header and params map are the builder's own objects.
     */
    public HttpUtils(Builder builder) {
        mUrl = builder.mUrl;
        headers = builder.headers;
        mProtocolType = builder.mProtocolType;
        mType = builder.mType;
        params = builder.params;
        mCallback = builder.callback;
        trustTLS = builder.trustTLS;
        entity = builder.entity;
        timeout = builder.timeout;
    }

    public HttpUtils() {
        this(new Builder());
    }

    private void init() {
        // Joins the URL-encoded params and keeps a trailing '&'. For example, {a=1, b=x y} gives
        // "a=1&b=x%20y&", in HashMap order.
        if (this.params != null && this.params.size() != 0) {
            StringBuilder paramsBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                paramsBuilder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue())).append("&");
            }
            mStringParams = paramsBuilder.toString();
        }

        // If the URL is malformed, or its scheme is neither http nor https, mProtocolType keeps
        // the builder's value (HTTP by default).
        URL url = null;
        try {
            url = new URL(mUrl);
            if (url.getProtocol().toLowerCase().equals("https")) {
                mProtocolType = PROTOCOL_TYPE.HTTPS;
            } else if (url.getProtocol().toLowerCase().equals("http")) {
                mProtocolType = PROTOCOL_TYPE.HTTP;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A missing callback is only logged; the request still goes out.
        if (mCallback == null) {
            LogUtils.d(TAG, "callback is null");
        }
        if (mType == HTTP_TYPE.GET) {
            if (!TextUtils.isEmpty(mStringParams)) {
                if (!mUrl.contains("?")) {
                    mUrl += "?" + mStringParams;
                } else {
                    if (mUrl.substring(mUrl.length() - 1).equals("?")) {
                        mUrl += mStringParams;
                    } else {
                        mUrl += "&" + mStringParams;
                    }
                }
            }
        }
    }

    /**
     * 打开http连接
     */
    public void call() {
        // init changes mUrl, so calling call() twice on one instance appends the GET params a
        // second time.
        init();
        try {
            // The task is built on the main looper's thread whichever thread calls call(); the
            // Runnable reads the fields when it runs, not when it is posted.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    new HttpTask(mCallback, mType, mProtocolType, mStringParams, entity, headers, timeout, trustTLS)
                            .execute(new String[]{mUrl});
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Builder {

        public PROTOCOL_TYPE mProtocolType;
        public HTTP_TYPE mType;
        public IHttpCallback callback;
        public String entity;
        public Header headers;
        public Map<String, String> params;
        public int timeout;
        public final int CONNECTION_TIMEOUT = 15 * 1000;
        public boolean trustTLS = false;

        public String mUrl = null;

        public Builder() {
            mUrl = null;
            mType = HTTP_TYPE.GET;
            mProtocolType = PROTOCOL_TYPE.HTTP;
            headers = new Header();
            params = new HashMap<String, String>();
            callback = null;
            timeout = CONNECTION_TIMEOUT;
            trustTLS = false;
        }

        public Builder url(String url) {
            // A null or empty URL is rejected here; if url() is never called, mUrl stays null.
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url must be init");
            }
            this.mUrl = url;
            return this;
        }


        public Builder method(HTTP_TYPE type) {
            this.mType = type;
            return this;
        }

        public Builder addHeader(String key, String value) {
            this.headers.add(key, value);
            return this;
        }

        /**
         * Goes through Header.set, so this replaces every header added so far instead of adding to
         * them.
         */
        public Builder addHeader(Map<String, String> headers) {
            this.headers.set(headers);
            return this;
        }

        /**
         * A repeated key keeps its last value; the encoded params follow HashMap iteration order,
         * not insertion order.
         */
        public Builder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public Builder setEntity(String entity) {
            this.entity = entity;
            return this;
        }

        public Builder addCallBack(IHttpCallback callBack) {
            this.callback = callBack;
            return this;
        }

        public Builder setConnectTimeout(int millisecond) {
            this.timeout = millisecond;
            return this;
        }

        public Builder trustTLS(boolean isTrustTLS) {
            this.trustTLS = isTrustTLS;
            return this;
        }

        public HttpUtils build() {
            return new HttpUtils(this);
        }
    }

    /**
     * onResponse takes a response string, and onError carries no details.
     */
    public interface IHttpCallback {
        void onResponse(String response);

        void onError();
    }
}
