/*
 * HTTP helper over HttpURLConnection. It builds form-encoded or multipart POST bodies and GET URLs
 * from parameter maps, sends them, and returns a Result with the status, content type and raw body
 * bytes. Every connection gets the same fixed headers, and HTTPS connections get a socket factory
 * whose trust manager checks each link of the server chain. That trust manager then requires the
 * top certificate to equal, or be signed by, a root from the platform trust store. The root list
 * is filled by the static block at the end of the class, which runs after the field initializers
 * above it. Responses with status 400 or above become IOExceptions that carry the error body.
 */
package com.cyderen.sdk.core.net.openapi;

import com.cyderen.sdk.core.net.RequestHelperCommon;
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
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WebUtils.class);
    }

    /**
     * Charset name used by the overloads without a charset argument, and the fallback when a
     * response names no charset.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * POST请求
     */
    public static final String METHOD_POST = "POST";

    /**
     * GET请求
     */
    public static final String METHOD_GET = "GET";

    /**
     * Returns null, not an empty string, for a null or empty map; buildGetUrl and doPost treat
     * null as no query. Only values are URL-encoded, keys go out as given, entries with a null key
     * or value are skipped, and order follows the map's iteration. Example: {a="1 2"} gives
     * "a=1+2".
     */
    public static String buildQuery(Map<String, String> params, String charset)
            throws IOException {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append("&");
            }
            query.append(entry.getKey()).append("=").append(java.net.URLEncoder.encode(entry.getValue(), charset));
        }
        return query.toString();
    }


    public static String encode(String value) {
        return encode(value, DEFAULT_CHARSET);
    }

    public static String encode(String value, String charset) {
        try {
            // UnsupportedEncodingException is an IOException, so an unknown charset name surfaces
            // here as an unchecked RuntimeException.
            return value == null ? null : java.net.URLEncoder.encode(value, charset);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String decode(String value) {
        return decode(value, DEFAULT_CHARSET);
    }

    public static String decode(String value, String charset) {
        try {
            return value == null ? null : java.net.URLDecoder.decode(value, charset);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A pair without '=', or with an empty name or empty value, is dropped. Keys stay encoded and
     * only values are decoded, and a repeated key keeps its last value. Example:
     * "a=1&b=&=c&d=x%20y" gives {a=1, d=x y}.
     */
    public static Map<String, String> splitUrlQuery(String query) {
        Map<String, String> result = new java.util.HashMap<>();
        if (query == null) {
            return result;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && i < pair.length() - 1) {
                result.put(pair.substring(0, i), decode(pair.substring(i + 1)));
            }
        }
        return result;
    }


    /**
     * Configures the connection but does not send anything; the caller sets timeouts and triggers
     * the request afterwards.
     */
    public static HttpURLConnection getConnection(URL url, String method,
                                                         String ctype, Map<String, String> headerMap) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // HTTPS connections get a socket factory built on banmaCertTrustManager; if the SSLContext
        // cannot be built, the platform default factory stays in place.
        if (conn instanceof javax.net.ssl.HttpsURLConnection) {
            SSLContext sslContext = getSSLContext();
            if (sslContext != null) {
                ((javax.net.ssl.HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
            }
        }
        conn.setRequestMethod(method);
        conn.setDoInput(true);
        // Only POST enables output, so a GET never writes a body.
        conn.setDoOutput(METHOD_POST.equals(method));
        conn.setRequestProperty("Accept", "text/plain,text/xml,text/javascript,text/html,application/json");
        conn.setRequestProperty("User-Agent", "cyderen-sdk-java");
        conn.setRequestProperty("Content-Type", ctype);
        // Caller headers are applied last, so they replace Accept, User-Agent or Content-Type when
        // a name matches.
        if (headerMap != null) {
            for (Map.Entry<String, String> header : headerMap.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return conn;
    }

    /**
     * Takes the text after the first "charset=" parameter, matched without regard to case.
     * Example: "text/html; Charset=GBK" gives "GBK". No charset, or a bare "charset=", falls back
     * to UTF-8.
     */
    public static String getResponseCharset(String ctype) {
        if (ctype != null) {
            for (String param : ctype.split(";")) {
                param = param.trim();
                if (param.toLowerCase().startsWith("charset=") && param.length() > 8) {
                    return param.substring(8).trim();
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    public static String getResponseAsString(HttpURLConnection conn)
            throws IOException {
        // Decodes with the charset named in the response Content-Type and throws, like
        // getResponseAsBytes, on an error status.
        return new String(getResponseAsBytes(conn), getResponseCharset(conn.getContentType()));
    }

    /** 响应正文原样的字节（图片等非文本的回答不经字符集转换） */
    public static byte[] getResponseAsBytes(HttpURLConnection conn) throws IOException {
        // Any status below 400 is read from the normal stream; everything else raises.
        if (conn.getResponseCode() < 400) {
            return getStreamAsBytes(conn.getInputStream());
        }
        InputStream es = conn.getErrorStream();
        // The error body, decoded with the response charset, is folded into the exception text,
        // for example "404:Not Found " followed by the server's body.
        String msg = es == null ? "" : getStreamAsString(es, getResponseCharset(conn.getContentType()));
        throw new IOException(conn.getResponseCode() + ":" + conn.getResponseMessage() + " " + msg);
    }

    public static String getStreamAsString(InputStream stream, String charset)
            throws IOException {
        return new String(getStreamAsBytes(stream), charset);
    }

    static byte[] getStreamAsBytes(InputStream stream) throws IOException {
        // try-with-resources closes the passed stream after reading it to the end, so callers must
        // not reuse it.
        try (InputStream in = stream) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }


    public static byte[] getFileEntry(String url, String fileName,
                                             String connectTimeout, String readTimeout) throws IOException {
        // 下载 url 指向的文件内容（fileName 仅作标识）
        HttpURLConnection conn = getConnection(new URL(url), METHOD_GET, "application/octet-stream", null);
        // Both values are parsed as milliseconds. A non-numeric string throws
        // NumberFormatException before the request is sent, and a negative value makes the setter
        // throw IllegalArgumentException.
        conn.setConnectTimeout(Integer.parseInt(connectTimeout));
        conn.setReadTimeout(Integer.parseInt(readTimeout));
        // This reads getInputStream directly rather than going through getResponseAsBytes, so an
        // error status surfaces as whatever HttpURLConnection throws there, without the error
        // body.
        try (InputStream in = conn.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    public static byte[] getTextEntry(String url, String fileName,
                                             String encoding) throws IOException {
        // multipart 的一个文本字段：url 位置为字段名，fileName 位置为字段值
        String entry = "Content-Disposition:form-data;name=\"" + url + "\"\r\nContent-Type:text/plain\r\n\r\n" + fileName;
        // Encoded in the request charset; _doPostWithFile writes the boundary line before it and
        // the CRLF after it.
        return entry.getBytes(encoding);
    }

    public static Result doPost(String url, Map<String, String> params,
                                       int connectTimeout, int readTimeout) throws IOException {
        // The shorter overloads funnel into the charset-and-header version, filling in UTF-8 and
        // no extra headers.
        return doPost(url, params, DEFAULT_CHARSET, connectTimeout, readTimeout);
    }

    public static Result doPost(String url, Map<String, String> params,
                                       String charset, int connectTimeout, int readTimeout) throws IOException {
        return doPost(url, params, charset, connectTimeout, readTimeout, null);
    }

    public static Result doPost(String url, Map<String, String> params,
                                       String charset, int connectTimeout, int readTimeout, Map<String, String> headerMap)
            throws IOException {
        String query = buildQuery(params, charset);
        // A null or empty map sends a zero-length body rather than failing.
        byte[] content = query == null ? new byte[0] : query.getBytes(charset);
        return _doPost(url, "application/x-www-form-urlencoded;charset=" + charset, content, connectTimeout, readTimeout, headerMap);
    }

    public static Result doPost(String url, String appkey, byte[] bytes,
                                       int connectTimeout, int readTimeout) throws IOException {
        // Raw-body POST with no extra headers; the bytes go out unchanged.
        return _doPost(url, appkey, bytes, connectTimeout, readTimeout, null);
    }

    public static Result doPost(String url, Map<String, String> params,
                                       Map<String, FileItem> items, int connectTimeout, int readTimeout)
            throws IOException {
        return doPost(url, params, items, DEFAULT_CHARSET, connectTimeout, readTimeout);
    }


    public static Result doPost(String url, Map<String, String> params,
                                       Map<String, FileItem> items, String charset, int connectTimeout,
                                       int readTimeout) throws IOException {
        return doPost(url, params, items, charset, connectTimeout, readTimeout, null);
    }

    public static Result doPost(String url, Map<String, String> params,
                                       Map<String, FileItem> items, String charset, int connectTimeout,
                                       int readTimeout, Map<String, String> headerMap) throws IOException {
        // With no files, this falls back to a URL-encoded form POST; otherwise it builds a
        // multipart body.
        if (items == null || items.isEmpty()) {
            return doPost(url, params, charset, connectTimeout, readTimeout, headerMap);
        }
        return _doPostWithFile(url, params, items, charset, connectTimeout, readTimeout, headerMap);
    }

    public static Result _doPostWithFile(String url,
                                                Map<String, String> params, Map<String, FileItem> items,
                                                String charset, int connectTimeout, int readTimeout,
                                                Map<String, String> headerMap) throws IOException {
        // The boundary comes from the millisecond clock: the fixed prefix followed by the current
        // epoch milliseconds.
        String boundary = "----cyderen" + System.currentTimeMillis();
        // The whole body, including every file's bytes, is assembled in memory, and _doPost then
        // sends it in one write.
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] start = ("--" + boundary + "\r\n").getBytes(charset);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Text fields come before file parts, each written as boundary line, part headers
                // and value, then CRLF.
                body.write(start);
                body.write(getTextEntry(entry.getKey(), entry.getValue(), charset));
                body.write("\r\n".getBytes(charset));
            }
        }
        for (Map.Entry<String, FileItem> entry : items.entrySet()) {
            FileItem item = entry.getValue();
            body.write(start);
            String head = "Content-Disposition:form-data;name=\"" + entry.getKey() + "\";filename=\"" + item.getFileName()
                    + "\"\r\nContent-Type:" + item.getMimeType() + "\r\n\r\n";
            body.write(head.getBytes(charset));
            // Content is loaded lazily here; an item whose file does not exist has null content,
            // and write then throws NullPointerException.
            body.write(item.getContent());
            body.write("\r\n".getBytes(charset));
        }
        // The closing delimiter adds "--" after the boundary, which marks the end of the multipart
        // body.
        body.write(("--" + boundary + "--\r\n").getBytes(charset));
        // The boundary is also declared in the Content-Type so the receiver can split the parts.
        return _doPost(url, "multipart/form-data;charset=" + charset + ";boundary=" + boundary, body.toByteArray(),
                connectTimeout, readTimeout, headerMap);
    }

    public static Result doGet(String url, Map<String, String> params)
            throws IOException {
        return doGet(url, params, DEFAULT_CHARSET);
    }

    public static Result doGet(String url, Map<String, String> params,
                                      String charset) throws IOException {
        // Both timeouts use RequestHelperCommon.OUT_TIME, and no extra headers are sent.
        return doGet(url, params, charset, RequestHelperCommon.OUT_TIME, RequestHelperCommon.OUT_TIME, null);
    }

    public static Result doGet(String url, Map<String, String> params,
                                      String charset, int connectTimeout, int readTimeout, Map<String, String> headerMap)
            throws IOException {
        HttpURLConnection conn = null;
        Result result = new Result();
        try {
            String ctype = "application/x-www-form-urlencoded;charset=" + charset;
            // buildQuery returns null for empty params, in which case the URL is used unchanged.
            conn = getConnection(buildGetUrl(url, buildQuery(params, charset)), METHOD_GET, ctype, headerMap);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            // getResponseCode sends the request and waits for the status line, so the timeouts
            // must be set before this call to take effect.
            result.code = conn.getResponseCode();
            result.contentType = conn.getContentType();
            // A status of 400 or above throws here, so this method returns only success-range
            // results; the finally block still disconnects.
            result.content = getResponseAsBytes(conn);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    public static Result _doPost(String url, String appky, byte[] bytes,
                                        int connectTimeout, int readTimeout, Map<String, String> map)
            throws IOException {
        // appky 位置传的是 Content-Type
        HttpURLConnection conn = null;
        Result result = new Result();
        try {
            // The Content-Type travels to getConnection as its ctype argument.
            conn = getConnection(new URL(url), METHOD_POST, appky, map);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            // Opening the output stream starts the request, and closing it before reading the
            // status ensures the whole body has been handed off.
            try (java.io.OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            result.code = conn.getResponseCode();
            result.contentType = conn.getContentType();
            // As in doGet, an error status throws instead of returning a Result.
            result.content = getResponseAsBytes(conn);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    public static URL buildGetUrl(String strUrl, String query)
            throws IOException {
        if (query == null || query.isEmpty()) {
            return new URL(strUrl);
        }
        return new URL(strUrl + (strUrl.contains("?") ? (strUrl.endsWith("?") || strUrl.endsWith("&") ? "" : "&") : "?") + query);
    }

    /**
     * 返回banmaCertTrustManager实例
     */
    public static banmaCertTrustManager getBanmaCertTrustManager() {
        // Created on first use and reused by every later SSLContext.
        if (bCertTrustManager == null) {
            bCertTrustManager = new banmaCertTrustManager();
        }
        return bCertTrustManager;
    }

    /**
     * 返回使用banmaCertTrustManager的TLS SSLContext，失败时返回null
     */
    public static SSLContext getSSLContext() {
        // A new TLS context is built on every call, with no key managers, so no client certificate
        // is offered. Any failure is printed and null is returned, which leaves getConnection on
        // the default factory.
        SSLContext context = null;
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new TrustManager[]{getBanmaCertTrustManager()}, new SecureRandom());
            context = instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }


    public static void initRootCertList() {
        // 根证书取系统信任库里的颁发者
        try {
            javax.net.ssl.TrustManagerFactory factory = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initializes the factory from the platform's default trust store, so
            // rootCert receives that store's accepted issuers. A failure is printed and leaves the
            // list as filled so far.
            factory.init((java.security.KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    java.util.Collections.addAll(rootCert, ((X509TrustManager) tm).getAcceptedIssuers());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根证书列表
     */
    public static List<X509Certificate> rootCert = new ArrayList<X509Certificate>();

    /**
     * Accepts no client certificates. A server chain passes only if each certificate is issued and
     * signed by the next one, every issuer is a CA, every certificate is within its dates, and the
     * last one equals, or is signed by, a root in rootCert.
     */
    public static class banmaCertTrustManager implements
            X509TrustManager {

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", banmaCertTrustManager.class);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                              String authType) throws CertificateException {
            // Always throws, so this manager never authenticates a client.
            throw new CertificateException("不接受客户端证书");
    }

        public static void checkServerChain(X509Certificate x,
                                                   X509Certificate y) throws CertificateException {
            // x 为子证书，y 为签发它的证书：主题/颁发者一致且签名可验证
            if (!x.getIssuerX500Principal().equals(y.getSubjectX500Principal())) {
                throw new CertificateException("证书颁发者不匹配");
            }
            // getBasicConstraints returns -1 for a non-CA certificate, so an end-entity
            // certificate cannot sign another one in the chain.
            if (y.getBasicConstraints() < 0) {
                throw new CertificateException("颁发者不是CA证书");
            }
            try {
                x.checkValidity();
                // Checks the child's dates against the current time and that its signature
                // verifies with the issuer's public key; any failure is rethrown as
                // CertificateException.
                x.verify(y.getPublicKey());
            } catch (java.security.GeneralSecurityException e) {
                throw new CertificateException(e);
            }
    }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                              String authType) throws CertificateException {
            if (chain == null || chain.length == 0) {
                throw new CertificateException("证书链为空");
            }
            // Walks adjacent pairs: for [leaf, intermediate, root] it checks leaf against
            // intermediate, then intermediate against root. A single-certificate chain skips the
            // loop.
            for (int i = 0; i + 1 < chain.length; i++) {
                checkServerChain(chain[i], chain[i + 1]);
            }
            // The loop checks dates only for child certificates, so the top one is checked here.
            chain[chain.length - 1].checkValidity();
            // Final anchor test: verify looks for a root in rootCert that matches, or signed, the
            // top certificate.
            if (!verify(chain, CN_NAME)) {
                throw new CertificateException("证书不受信任");
            }
    }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns a new array on each call, which is empty if initRootCertList found nothing.
            return rootCert.toArray(new X509Certificate[0]);
    } // 获取可以自动接受的颁发者
    }

    /**
     * TrustManager实例
     */
    public static banmaCertTrustManager bCertTrustManager = null;

    /**
     * Needs a non-empty chain, which checkServerTrusted ensures. Only the top certificate is
     * compared, and cn_name is not passed on, so verifyCert's name check is skipped. An empty
     * rootCert list means nothing verifies.
     */
    public static boolean verify(X509Certificate[] chain, String[] cn_name) {
        // 链顶证书须由某个根证书签发（或本身就是根证书）
        X509Certificate top = chain[chain.length - 1];
        for (X509Certificate root : rootCert) {
            if (verifyCert(root, top, null, null)) {
                return true;
            }
        }
        return false;
    }

    public static boolean verifyCert(X509Certificate ca,
                                            X509Certificate cert, String host, String cn_name) {
        try {
            // A certificate equal to the root is accepted outright, which covers chains that
            // already include the root.
            if (ca.equals(cert)) {
                return true;
            }
            if (!cert.getIssuerX500Principal().equals(ca.getSubjectX500Principal())) {
                return false;
            }
            cert.verify(ca.getPublicKey());
            // When a name is given, the subject DN must contain "CN=" plus that name, for example
            // "CN=abc"; host is not read. Any exception, including a failed signature, yields
            // false instead of propagating.
            return cn_name == null || cn_name.isEmpty() || cert.getSubjectX500Principal().getName().contains("CN=" + cn_name);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 证书的CN_Name列表
     */
    public static String[] CN_NAME = {"", ""};

    static {
        // Runs last during class initialization, after rootCert exists, so the first TLS check
        // already sees the loaded roots.
        initRootCertList();
    }
}
