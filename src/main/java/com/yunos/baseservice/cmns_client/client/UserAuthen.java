/*
 * Builds login credentials for a client connection from a server-issued session key. getAuthInfo
 * asks getSessionKey for the key up to three times. getSessionKey serves it from static fields
 * shared by every instance, or fetches it over HTTPS. createAuth then splits the decoded key into
 * a password and a secret and encodes an identity string with that secret into the username.
 * createAuth also stores the secret in secretKey, which generateClientId later uses to encode the
 * client id, so generateClientId depends on createAuth having run first.
 */
package com.yunos.baseservice.cmns_client.client;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.yunos.baseservice.cmns_client.cache.FileCache;
import com.yunos.baseservice.cmns_client.config.Config;
import com.yunos.baseservice.cmns_client.utils.Authcode;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthen {
	public static final String IP_CACHE = "ipCacheFile.cache";
	public static final String DEVTOK_CACHE = "devtok.cache";
	/**
	 * 3*24*60*60*1000 = 259,200,000 ms (three days), which still fits in int arithmetic before
	 * widening to long.
	 */
	public static final long SESSION_CACHE_EXPIRED = 3*24*60*60*1000;
	public static final long TOKEN_CACHE_EXPIRED = 24*60*60*1000;
	/**
	 * 604,800,000 ms is seven days, used as the expiry of the file cache of server IPs.
	 */
	public static final long IP_CACHE_EXPIRED = 604800000;
	
	/**
	 * Static, so the cached key and its birth time (a SystemClock.elapsedRealtime value) are
	 * shared by all instances in the process.
	 */
	public static String sessionKeyCache = null;
	public static long sessionKeyBirth = 0;
	public static String tokenCache = null;
	public static long tokenBirth = 0;
	
	
	private String oauthToken = "";
	private String secretKey = "";// 认证密钥
	private String uuid = "";
	private String imei = "";// 设备IMEI
	private String appkey = "";
	private String TAG = LoginStatus.TAG;
	
	public JSONObject getAuthInfo(Context c) {
		JSONObject auth = null;
		int retryCount = 3;
		String s = "";
		// Runs at most three fetches (i = 0, 1, 2); reaching i == 3 means each returned "", so
		// both caches are cleared and null is returned.
		for(int i = 0;i <= retryCount;i++){
			if(i == 3){
				SystemTools.DebugLog("sessionKey == "+s+",return....");
				clearSessionCache();
				clearWsIpCache();
				return null;
			}
			s = getSessionKey();
			if(!s.equals("")){
				break;
			}
		}
		// Returns null if the key does not decode into at least two colon-separated parts.
		auth = createAuth(s, c);
		
		return auth;
	}

	public JSONObject createAuth(String sessionKey, Context c) {
		String raw;
		JSONObject auth ;
		auth = null;
		if (sessionKey != null && !sessionKey.equals("")) {
			// The decoded key is expected to look like "password:secret"; only the first two
			// fields are used.
			String origin = new String(Base64.decode(sessionKey,Base64.NO_WRAP));
			String[] dekSession = origin.split(":");
			if (dekSession.length < 2) {
				SystemTools.DebugLog( "sessionkey length = "
						+ dekSession.length);
			} else {
				SystemTools.DebugLog(
						"LoginStatus.AccountToken is "
								+ (LoginStatus.AccountToken == null ? "null" : "set"));
				// Picks one of three identity formats: a signed "package:signature:timestamp" when
				// an app secret is set, "fingerprint:package::token" when a package name is set,
				// or otherwise "fingerprint::name" using the name the package manager returns for
				// the calling uid.
				if (LoginStatus.appSecret != null) {
					String packageName = c.getPackageManager()
							.getNameForUid(LoginStatus.callingUid);
					String timestamp = SystemTools.getUnixTimestamp();
					String signVal = "";
					JSONObject j = new JSONObject();
					try {
						j.put("packageName", packageName);
						j.put("timestamp", timestamp);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					signVal = SystemTools.signJson(j, LoginStatus.appSecret);

					raw = packageName + ":" + signVal + ":" + timestamp;
				} else if (LoginStatus.packageName != null) {
					raw = LoginStatus.fingerPrint + ":"
							+ LoginStatus.packageName + "::"
							+ LoginStatus.AccountToken;
				} else {
					raw = LoginStatus.fingerPrint + "::"
							+ c.getPackageManager().getNameForUid(
									LoginStatus.callingUid);
				}
				SystemTools.DebugLog("raw length = " + raw.length());
				// Side effect that generateClientId relies on for its encoding key.
				secretKey = dekSession[1];
				String username = Authcode.authcodeEncode(raw, dekSession[1]);
				auth = new JSONObject();
				try {
					auth.put("username", username);
					auth.put("password", dekSession[0]);
					auth.put("secretKey", dekSession[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			SystemTools.DebugLog("createAuth, SessionKey is "
					+ sessionKey);
		}
		
		return auth;
	}

	public boolean authenticate() {
		// The literal string "false" is treated the same as an empty IMEI.
		if (imei.equals("") || imei.equals("false")) {
			return false;
		} else {
			return true;
		}
	}
	
	
	public String getSessionKey() {
		HttpsURLConnection urlConnection = null;
		InputStream in = null;
		InputStreamReader isr = null;
		String originalSessionKey = "";
		
		long currentElapsedTime = SystemClock.elapsedRealtime();
		// The cache is used only while fewer than three days of elapsed realtime have passed since
		// sessionKeyBirth.
		if(sessionKeyCache != null && 
				currentElapsedTime < sessionKeyBirth+SESSION_CACHE_EXPIRED){
			if (isSessionValid(sessionKeyCache)) {
				originalSessionKey = sessionKeyCache;
				return originalSessionKey;
			} else {
				// An undecodable cached key is dropped and this call returns "" without a network
				// request; because the cache is now null, the next call fetches a fresh key.
				clearSessionCache();
				clearWsIpCache();
			}
		}else{
			String url = "https://" + Config.HostName
					+ ":443/cmtp_session2";
			try {
				urlConnection = (HttpsURLConnection) new URL(url)
						.openConnection();
				urlConnection.setConnectTimeout(30000);
				urlConnection.setReadTimeout(30000);
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoInput(true);

				urlConnection.setRequestProperty("Host",
						"session.example");

				// 自定义HostnameVerifier
				if (Config.HostName.startsWith("10.")) {
					urlConnection
							.setSSLSocketFactory(SSLCertificateSocketFactory.getDefault(0, null));
					urlConnection.setHostnameVerifier(new LanHostnameVerifier(this));
				} else {
					urlConnection.setHostnameVerifier(new PublicHostnameVerifier(this));
				}
				int responseCode = urlConnection.getResponseCode();
				SystemTools.DebugLog("responseCode " + responseCode);
				if (responseCode == 200) {
					try {
						in = urlConnection.getInputStream();
						isr = new InputStreamReader(in);
						StringBuilder sb = new StringBuilder();
						BufferedReader br = new BufferedReader(isr);
						String len = br.readLine();
						// Lines are joined with no separator, so a key split across lines is
						// reassembled into one string.
						while (len != null) {
							sb.append(len);
							len = br.readLine();
						}
						originalSessionKey = sb.toString();
						if (originalSessionKey.equals("")) {
							SystemTools.DebugLog("sessionKey is empty ");
						} else {
							// The cache and birth time are updated only for a non-empty key that
							// decodes as Base64.
							if (isSessionValid(originalSessionKey)) {
								sessionKeyCache = originalSessionKey;
								sessionKeyBirth = SystemClock.elapsedRealtime();
								SystemTools.DebugLog("sessionKey length === "
										+ originalSessionKey.length());
								return originalSessionKey;
							}
						}
					} catch (SSLException e) {
						Log.e(TAG, "ssl handshake error:" + e);
					} catch (IOException e) {
						Log.e(TAG, "get response error:" + e);
					}
				}

			} catch (ClientProtocolException e1) {
				Log.e(TAG, "getSession error:" + e1);
			} catch (IOException e1) {
				Log.e(TAG, "getSession error:" + e1);
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					Log.e(TAG, "close error:" + e);
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}

		}
		
		// Reached on every path that does not return a key, including a non-200 response or a
		// caught exception.
		LoginStatus.isConnecting = false;
		return "";
	}

	public boolean isSessionValid(String session) {
		boolean isvalid = false;
		try {
			// Validity here means only that the string decodes as Base64; the decoded content is
			// not checked.
			Base64.decode(session,Base64.NO_WRAP);
			isvalid = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.e(TAG, "Session is not valid:" + e);

		}
		return isvalid;
	}
	
	public void clearSessionCache(){
		sessionKeyCache = null;
		sessionKeyBirth = 0;
	}
	public void clearTokenCache(){
		tokenCache = null;
		tokenBirth = 0;
	}
	
	/**
	 * 生成ClientId：imei，uuid有效时为 "imei:uuid"，再用secretKey加密
	 * @return String
	 */
	public String generateClientId() {
		// Example: with imei "123" and a 32-character alphanumeric uuid U, the encoded value is
		// "123:U"; otherwise it is just "123".
		String clientId = imei;
		String mixClientId = null;
		String cidTmp = checkUuid(uuid);
		if (!cidTmp.equals("")) {
			mixClientId = imei + ":" + cidTmp;
			clientId = mixClientId;
		}
		SystemTools.DebugLog("ClientId :" + clientId);
		return Authcode.authcodeEncode(clientId, secretKey);
	}
	
	public void clearWsIpCache() {
		// 清空保存的IP
		FileCache tmpFileCache = new FileCache(IP_CACHE,IP_CACHE_EXPIRED);
		// Removes the stored server IPs so they are looked up again, and is called together with
		// clearSessionCache on failure.
		tmpFileCache.clear();
	}

	public void initPropertype() {
		this.uuid = "";
		this.oauthToken = "";
		this.secretKey = "";
		this.appkey = "";
	}
	
	public String checkUuid(String cid) {
		// Requires exactly 32 ASCII letters or digits.
		Pattern pt = Pattern.compile("[A-Za-z0-9]{32}");
		Matcher mt = pt.matcher(cid);
		boolean result = mt.matches();
		// Side effect: a non-matching argument clears the uuid field, and the field (not the
		// argument) is returned.
		if (!result)
			this.uuid = "";
		return this.uuid;

	}
	
	public String getImei() {
		return imei;
	}
	
	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getOauthToken() {
		return oauthToken;
	}

	public void setOauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
