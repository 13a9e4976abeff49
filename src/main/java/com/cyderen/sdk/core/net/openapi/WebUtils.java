package com.cyderen.sdk.core.net.openapi;

import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class WebUtils {
    static {
        // Runs first among this class's static blocks, so it precedes the initRootCertList call at
        // the bottom.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WebUtils.class);
    }

    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * POST请求
     */
    public static final String METHOD_POST = "POST";

    /**
     * GET请求
     */
    public static final String METHOD_GET = "GET";

    public static native String buildQuery(Map<String, String> params, String charset)
            throws IOException;


    public static native String encode(String value);

    public static native String encode(String value, String charset);

    public static native String decode(String value);

    public static native String decode(String value, String charset);

    public static native Map<String, String> splitUrlQuery(String query);


    public static native HttpURLConnection getConnection(URL url, String method,
                                                         String ctype, Map<String, String> headerMap) throws IOException;

    public static native String getResponseCharset(String ctype);

    public static native String getResponseAsString(HttpURLConnection conn)
            throws IOException;

    public static native String getStreamAsString(InputStream stream, String charset)
            throws IOException;


    public static native byte[] getFileEntry(String url, String fileName,
                                             String connectTimeout, String readTimeout) throws IOException;

    public static native byte[] getTextEntry(String url, String fileName,
                                             String encoding) throws IOException;

    public static native Result doPost(String url, Map<String, String> params,
                                       int connectTimeout, int readTimeout) throws IOException;

    public static native Result doPost(String url, Map<String, String> params,
                                       String charset, int connectTimeout, int readTimeout) throws IOException;

    public static native Result doPost(String url, Map<String, String> params,
                                       String charset, int connectTimeout, int readTimeout, Map<String, String> headerMap)
            throws IOException;

    public static native Result doPost(String url, String appkey, byte[] bytes,
                                       int connectTimeout, int readTimeout) throws IOException;

    public static native Result doPost(String url, Map<String, String> params,
                                       Map<String, FileItem> items, int connectTimeout, int readTimeout)
            throws IOException;


    public static native Result doPost(String url, Map<String, String> params,
                                       Map<String, FileItem> items, String charset, int connectTimeout,
                                       int readTimeout) throws IOException;

    public static native Result doPost(String url, Map<String, String> params,
                                       Map<String, FileItem> items, String charset, int connectTimeout,
                                       int readTimeout, Map<String, String> headerMap) throws IOException;

    public static native Result _doPostWithFile(String url,
                                                Map<String, String> params, Map<String, FileItem> items,
                                                String charset, int connectTimeout, int readTimeout,
                                                Map<String, String> headerMap) throws IOException;

    public static native Result doGet(String url, Map<String, String> params)
            throws IOException;

    public static native Result doGet(String url, Map<String, String> params,
                                      String charset) throws IOException;

    public static native Result _doPost(String url, String appky, byte[] bytes,
                                        int connectTimeout, int readTimeout, Map<String, String> map)
            throws IOException;

    public static native URL buildGetUrl(String strUrl, String query)
            throws IOException;

    /**
     * 返回banmaCertTrustManager实例
     */
    public static native banmaCertTrustManager getBanmaCertTrustManager();

    /**
     * 返回使用banmaCertTrustManager的TLS SSLContext，失败时返回null
     */
    public static SSLContext getSSLContext() {
        // Assigned only after init succeeds, so a half-initialized context is never returned.
        SSLContext context = null;
        try {
            // NoSuchAlgorithmException, KeyManagementException and runtime errors from the trust
            // manager lookup all land in the catch below.
            SSLContext instance = SSLContext.getInstance("TLS");
            // Null key managers mean no key material is supplied here; a fresh SecureRandom is
            // created on every call.
            instance.init(null, new TrustManager[]{getBanmaCertTrustManager()}, new SecureRandom());
            context = instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is cached: every call builds a new SSLContext.
        return context;
    }


    /**
     * Called from the static block at the bottom, once per class load.
     */
    public static native void initRootCertList();

    /**
     * 根证书列表
     */
    public static List<X509Certificate> rootCert = new ArrayList<X509Certificate>();

    /**
     * A nested class initializes separately, so its static block runs on first use, not when
     * WebUtils loads.
     */
    public static class banmaCertTrustManager implements
            X509TrustManager {

        static {
            // Runs on first use of banmaCertTrustManager, independent of the WebUtils
            // initializers.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", banmaCertTrustManager.class);
        }

        @Override
        public native void checkClientTrusted(X509Certificate[] chain,
                                              String authType) throws CertificateException;

        public static native void checkServerChain(X509Certificate x,
                                                   X509Certificate y) throws CertificateException;

        @Override
        public native void checkServerTrusted(X509Certificate[] chain,
                                              String authType) throws CertificateException;

        @Override
        public native X509Certificate[] getAcceptedIssuers(); // 获取可以自动接受的颁发者
    }

    /**
     * TrustManager实例
     */
    public static banmaCertTrustManager bCertTrustManager = null;

    public static native boolean verify(X509Certificate[] chain, String[] cn_name);

    public static native boolean verifyCert(X509Certificate ca,
                                            X509Certificate cert, String host, String cn_name);

    /**
     * 证书的CN_Name列表
     */
    public static String[] CN_NAME = {"", ""};

    static {
        // Static initializers run in source order, so rootCert, bCertTrustManager and CN_NAME are
        // already assigned here; moving this call above them would let their initializers
        // overwrite anything it stored.
        initRootCertList();
    }
}
