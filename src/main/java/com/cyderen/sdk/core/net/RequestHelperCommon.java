/*
 * Collects HttpURLConnection helpers. An instance carries one mUrl of the form address?params, and
 * its methods send it as a GET or POST, post it for a bitmap, or send it with a per-call TLS
 * context; downloadFile and uploadFile take their url as an argument. Failures are logged and
 * returned as null instead of being thrown, except in uploadFile, which throws. TLS connections
 * use the shared banmaCertTrustManager, which checks each issuer link and the whole chain through
 * WebUtils against the names in CN_NAME. The static block copies WebUtils.rootCert into rootCert,
 * and getAcceptedIssuers reports that list.
 */
package com.cyderen.sdk.core.net;

import java.net.HttpURLConnection;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.cyderen.sdk.core.utils.Device;
import com.j2c.enhance.SoLoad295726598;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class RequestHelperCommon {
	/**
	 * Used as both connect and read timeout, in milliseconds: 30 seconds.
	 */
	public static final int OUT_TIME = 30*1000;
	public final String TAG = "RequestHelperCommon";
	public String mUrl;

	/** 下载到 savePath，成功返回 savePath，失败返回 null */
	public String downloadFile(String urlStr, String savePath) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setConnectTimeout(OUT_TIME);
			conn.setReadTimeout(OUT_TIME);
			// An existing file at savePath is overwritten; both streams close before the
			// connection is disconnected in finally.
			try (InputStream in = conn.getInputStream(); OutputStream out = new java.io.FileOutputStream(savePath)) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				conn.disconnect();
			}
			return savePath;
		} catch (IOException e) {
			Log.e(TAG, "download error: " + e.getMessage());
			return null;
		}
	}

	private String request(String method) {
		// mUrl 为 地址?参数；GET 参数接在地址后，POST 参数作表单正文
		String[] parts = parseUrl(mUrl);
		try {
			// For example, mUrl a?x=1 sent as GET opens a?x=1, while as POST it opens a and writes
			// x=1 as the body.
			HttpURLConnection conn = (HttpURLConnection) new URL("GET".equals(method) && !TextUtils.isEmpty(parts[1])
					? parts[0] + "?" + parts[1] : parts[0]).openConnection();
			// getSSLContext returns null when setup fails, and the connection then keeps the
			// platform's default socket factory.
			if (conn instanceof HttpsURLConnection && getSSLContext() != null) {
				((HttpsURLConnection) conn).setSSLSocketFactory(getSSLContext().getSocketFactory());
			}
			conn.setRequestMethod(method);
			conn.setConnectTimeout(OUT_TIME);
			conn.setReadTimeout(OUT_TIME);
			conn.setRequestProperty("Uuid", Device.getId());
			conn.setRequestProperty("Accept-Language", "zh-cn");
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
				try (OutputStream out = conn.getOutputStream()) {
					// parts[1] is written as is, so the caller must already have form-encoded it.
					out.write(parts[1].getBytes(ENCODE_UTF_8));
				}
			}
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODE_UTF_8))) {
				StringBuilder result = new StringBuilder();
				String line;
				// readLine drops line breaks, so a multi-line response comes back joined into one
				// line.
				while ((line = reader.readLine()) != null) {
					result.append(line);
				}
				return result.toString();
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, method + " error: " + e.getMessage());
			return null;
		}
	}

	public static SSLContext getSSLContext()
	{
		SSLContext sslContext = null;
		try {
			// A new context is made on every call around the shared trust manager; init failures
			// are printed and yield null.
			SSLContext instance = SSLContext.getInstance("TLS");
			instance.init(null, new TrustManager[]{getBanmaCertTrustManager()}, new SecureRandom());
			sslContext = instance;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sslContext;
	}

	public RequestHelperCommon()
	{
	}

	public RequestHelperCommon(String url)
	{
		mUrl = url;
	}

	/**
	 * 功能描述:获取基于HTTP的相关的信息
	 */
	public String httpGet() {
		// Identical to httpsGet; whether HTTPS is used depends only on the scheme of mUrl.
		return request("GET");
	}

	/**
	 * 功能描述:获取基于HTTPS的相关的信息
	 */
	public String httpsGet() {
		return request("GET");
	}

	/**
	 * 功能描述:https post请求服务器获取相关的信息
	 */
	public String httpsPost() {
		return request("POST");
	}

	/**
	 * 功能描述:https post请求服务器获取图片
	 */
	public Bitmap httpsPostBitmap()
	{
		Bitmap responseBm = null;
		HttpsURLConnection conn = null;
		InputStream reader = null;
		try {
			// mUrl is used whole, query included, and nothing is written to the output, so the
			// POST carries no body.
			URL url = new URL(mUrl);
			// mUrl must be an https address; an http one fails this cast with a
			// ClassCastException, which is not caught.
			conn = (HttpsURLConnection) url.openConnection();
			if (conn instanceof HttpsURLConnection) {
				SSLContext sslcontext = getSSLContext();
				if (sslcontext != null) {
					conn.setSSLSocketFactory(sslcontext.getSocketFactory());
				}
			}
			conn.setRequestProperty("Content-Type", "Content-type: text/json");
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setReadTimeout(OUT_TIME);
			conn.setConnectTimeout(OUT_TIME);
			reader = conn.getInputStream();
			// decodeStream returns null for data that is not an image, and an IOException also
			// leaves the result null.
			responseBm = BitmapFactory.decodeStream(reader);
		} catch (final MalformedURLException e1) {
			Log.e(TAG, "url error");
			e1.printStackTrace();
		} catch (final IOException e2) {
			Log.e(TAG, "Open https connection error.");
			e2.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (final IOException e1) {
					Log.e(TAG, "Close InputStreamReader error.");
					e1.printStackTrace();
				}
			}
		}
		return responseBm;
	}

	/**
	 * 功能描述:https请求服务器获取相关的信息,需要带证书
	 */
	public String httpsRequestCertificate(final Context context, final String requestMethod)
	{
		String[] url_str = parseUrl(mUrl);

		String url = url_str[0];
		String params = url_str[1];

		String result = null;
		HttpsURLConnection conn = null;
		InputStreamReader reader = null;
		OutputStream out = null;

		try {
			// Every data= substring is stripped, then the rest is URL-encoded and prefixed with
			// one data=, e.g. data={a} becomes data=%7Ba%7D.
			if (!TextUtils.isEmpty(params)) {
				params = params.replace("data=", "");
				params = "data=" + URLEncoder.encode(params, ENCODE_UTF_8);
			}
			// requestMethod must not be null; a method other than GET or POST only sets the verb,
			// with params neither appended nor written.
			if ("GET".equals(requestMethod.toUpperCase())) {
				url = url + "?" + params;
			}
			/** 初始化https */
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Unlike getSSLContext, a null SecureRandom is passed, leaving the choice to the
			// provider.
			sslContext.init(null, new TrustManager[] { getBanmaCertTrustManager() }, null);

			conn = (HttpsURLConnection) ((new URL(url)).openConnection());
			conn.setSSLSocketFactory(sslContext.getSocketFactory());
			conn.setRequestProperty("Content-Type", "Content-type: text/json");
			conn.setRequestProperty("Uuid", Device.getId());
			conn.setRequestProperty("Accept-Language", "zh-cn");
			conn.setRequestProperty("Geolocation", "null");
			conn.setRequestMethod(requestMethod.toUpperCase());
			conn.setReadTimeout(OUT_TIME);
			conn.setConnectTimeout(OUT_TIME);

			if ("POST".equals(requestMethod.toUpperCase())) {
				conn.setDoOutput(true);// setDoOutput设置成true,表示允许写操作
				conn.setDoInput(true);// setDoInput设置成true,表示允许读操作
				conn.setUseCaches(false);
				byte[] mydata = params.getBytes(ENCODE_UTF_8);
				// Replaces the Content-Type set earlier; Content-Length is the byte count of the
				// encoded body.
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
				conn.setRequestProperty("Content-Length", String.valueOf(mydata.length));
				out = conn.getOutputStream();
				out.write(mydata);
				out.flush();
			} else {
				conn.connect();
			}
			// Decodes with the platform default charset, whereas request() decodes as UTF-8.
			reader = new InputStreamReader(conn.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(reader);
			StringBuffer strBuffer = new StringBuffer();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				strBuffer.append(line);
			}
			result = strBuffer.toString();
		} catch (final IOException e1) {
			e1.printStackTrace();
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (final KeyManagementException e) {
			e.printStackTrace();
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (final IOException e1) {
					Log.e(TAG, "Close InputStreamReader error.");
					e1.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (final IOException e) {
					Log.e(TAG, "Close Output Stream error.");
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public String uploadFile(String url, File filePath, int connectTimeout) throws IOException {
		java.util.Map<String, com.cyderen.sdk.core.net.openapi.FileItem> items = new java.util.HashMap<>();
		items.put("file", new com.cyderen.sdk.core.net.openapi.FileItem(filePath));
		// No form parameters are sent; the connect timeout comes from the argument, and the read
		// timeout is fixed.
		com.cyderen.sdk.core.net.openapi.Result result = com.cyderen.sdk.core.net.openapi.WebUtils.doPost(url, null, items, connectTimeout, OUT_TIME);
		// The response bytes are decoded as UTF-8 whatever charset the server declares.
		return new String(result.getContent(), ENCODE_UTF_8);
	}

	/** 拆成 {地址, 参数}，没有 ? 时参数为空串 */
	public static String[] parseUrl(String url) {
		// Splits at the first ?, so a?b=1?c gives {a, b=1?c}, and a url without ? gives the whole
		// url plus an empty string.
		int index = url.indexOf('?');
		return index < 0 ? new String[]{url, ""} : new String[]{url.substring(0, index), url.substring(index + 1)};
	}

	/**
	 * Filled by the static block from WebUtils.rootCert; getAcceptedIssuers returns an array copy
	 * of its current contents.
	 */
	public static List<X509Certificate> rootCert = new ArrayList<X509Certificate>();

	public static void initRootCertList() {
		rootCert.addAll(com.cyderen.sdk.core.net.openapi.WebUtils.rootCert);
	}

	/** issuer 签发了 cer（CN 不为空时还要求主题含该 CN） */
	public static boolean verifyCert(X509Certificate cer, X509Certificate issuer, String sm2publickey, String CN) {
		// WebUtils.verifyCert takes the issuer first and the certificate second, the reverse of
		// this method's order.
		return com.cyderen.sdk.core.net.openapi.WebUtils.verifyCert(issuer, cer, null, CN);
	}

	public static banmaCertTrustManager getBanmaCertTrustManager() {
		// Created on first use and reused afterwards; the check is not synchronized.
		if (bCertTrustManager == null) {
			bCertTrustManager = new banmaCertTrustManager();
		}
		return bCertTrustManager;
	}

	public static boolean verify(X509Certificate[] chain, String[] names) {
		return com.cyderen.sdk.core.net.openapi.WebUtils.verify(chain, names);
	}

	public static class banmaCertTrustManager implements X509TrustManager
	{

		static {
			SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", banmaCertTrustManager.class);
		}

		@Override
		public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
			// Every client certificate is refused.
			throw new CertificateException("不接受客户端证书");
		}

		@Override
		public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
			if (chain == null || chain.length == 0) {
				throw new CertificateException("证书链为空");
			}
			// Each adjacent pair is checked as a certificate and its issuer; a chain of three
			// checks (0,1) and then (1,2).
			for (int i = 0; i + 1 < chain.length; i++) {
				checkServerChain(chain[i], chain[i + 1]);
			}
			// checkValidity throws if the top certificate is expired or not yet valid.
			chain[chain.length - 1].checkValidity();
			// The final check runs WebUtils.verify over the whole chain with the names in CN_NAME.
			if (!verify(chain, CN_NAME)) {
				throw new CertificateException("证书不受信任");
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// A new array is built on each call, so callers cannot change rootCert through it.
			return rootCert.toArray(new X509Certificate[0]);
		}

		/***
		 * 才有母子证书 验证子证书母证书主题签名校验签名发起者等数据
		 * 使用证书主题校验   数字签名校验 证书发起者校验
		 *
		 * @param leafCer       子证书
		 * @param issuerCer       母证书
		 */
		public static void checkServerChain(X509Certificate leafCer, X509Certificate issuerCer) throws CertificateException {
			com.cyderen.sdk.core.net.openapi.WebUtils.banmaCertTrustManager.checkServerChain(leafCer, issuerCer);
		}
	}

	public static final String ENCODE_UTF_8 = "UTF-8";
	/**
	 * Public and non-final, and passed to verify for every server chain, so changing it changes
	 * the names that chains are checked against.
	 */
	public static String[] CN_NAME = { "", "" };
	public static banmaCertTrustManager bCertTrustManager = null;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestHelperCommon.class);
		// Static initializers run in source order, so rootCert is already built here; placing this
		// block above the field declaration would hit a null list.
		initRootCertList();
	}

}
