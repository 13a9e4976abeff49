/*
 * Static helpers that describe the device and schedule background work for the client. They read
 * identifiers (IMEI, a per-process UDID, Wi-Fi addresses), build a JSON location report from cell
 * and Wi-Fi data, read system properties through reflection, hash X.509 certificates and JSON
 * payloads, and set or cancel a wake-up alarm. The class holds no state of its own; the UDID
 * lookup first checks a cached value in LoginStatus. startPushAlarm and cancelPushAlarm build the
 * same broadcast PendingIntent, so either call replaces or removes the alarm that the other set.
 */
package com.yunos.baseservice.cmns_client.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.yunos.baseservice.cmns_client.client.LoginStatus;
import com.yunos.baseservice.cmns_client.openudid.OpenUDID_manager;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemTools {
	/**
	 * Adds the "[DebugLog]" prefix and logs under LoginStatus.TAG, whereas userDebugLog logs the
	 * text unchanged.
	 */
	public static void DebugLog(String s) {
		Log.d(LoginStatus.TAG, "[DebugLog]" + s);
	}

	/**
	 * Inserts sep after every num characters but never after the last one, so ("ABCDEF", "_", 2)
	 * gives "AB_CD_EF" and empty input gives ""; num must be positive because it is used as a
	 * modulus.
	 */
	private static String addSeparatorByNum(String in, String sep, int num) {
		StringBuffer out = new StringBuffer();
		int len = in.length();

		for (int i = 0; i < len; i++) {
			out.append(in.charAt(i));
			if (((i + 1) % num) == 0 && (i != (len - 1))) {
				out.append(sep);
			}
		}

		return out.toString();
	}

	/**
	 * Writes each byte as two lowercase hex digits; the & 0xff turns a signed byte such as -1 into
	 * 255 ("ff"), and the leading zero keeps 0x0A as "0a" rather than "a".
	 */
	public static String asHex(byte[] buf) {
		StringBuffer strbuf = new StringBuffer(buf.length * 2);
		int i;

		for (i = 0; i < buf.length; i++) {
			if (((int) buf[i] & 0xff) < 0x10) {
				strbuf.append("0");
			}

			strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
		}

		return strbuf.toString();
	}

	/**
	 * Uses the same action and request code 0 as startPushAlarm, which is what lets
	 * AlarmManager.cancel match that alarm and remove it.
	 */
	public static void cancelPushAlarm(Context ctx) {
		Intent intent = new Intent(
				"com.yunos.baseservice.android.pushAlarm");
		PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);

		SystemTools.DebugLog("Alarm is cancled");
	}

	/**
	 * Returns null when the connectivity service is unavailable or no network is active;
	 * isNetworkAvailable treats both cases as offline.
	 */
	public static NetworkInfo getActiveNetworkInfo(Context ctx) {
		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return null;
		} else
			return connectivity.getActiveNetworkInfo();
	}

	public static String getClientVersion(Context ctx) {
		return "1.9.2.20160414_sdk";
	}

	/**
	 * Returns the string "false", not null, when the property is missing or cannot be read.
	 */
	public static String getCloudUUID() {
		return getSystemProperty("ro.aliyun.clouduuid", "false");
	}

	public static String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * Parses the default-charset bytes of pn as an X.509 certificate and returns its thumbprint
	 * from getThumbPrint; any parse or digest failure is printed and yields an empty string.
	 */
	public static String getFingerPrint(String pn) {
		try {
			CertificateFactory cf = CertificateFactory
					.getInstance("X.509");
			X509Certificate cert = (X509Certificate) cf
					.generateCertificate(new ByteArrayInputStream(pn
							.getBytes()));
			return getThumbPrint(cert);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getFotaParam() {
		return Fota.getFotaParam().toString();

	}

	/**
	 * Returns an empty string when the device id is null, equals "undefined", or the read throws,
	 * for example a SecurityException when the telephony permission is missing.
	 */
	public static String getImei(Context context) {
		String imei = "";
		try {

			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			imei = tm.getDeviceId();
			if (imei == null) {
				DebugLog("get imei is " + imei);
				return "";
			} else if ("undefined".equals(imei)) {
				DebugLog("get imei is " + imei);
				return "";
			}
			imei = tm.getDeviceId();
		} catch (Exception e) {
			Log.e(LoginStatus.TAG, "getImei error :", e);
			imei = "";
		}

		return imei;
	}

	/**
	 * Builds a JSON report keyed by phone type. CDMA gives cdma=1 and a bts with cid/nid/sid, GSM
	 * gives cdma=0 and a bts with cid/lac, and any other type adds no cell fields. When wifi_smac
	 * is exactly "WIFI", the connected Wi-Fi details and scan results are added. A JSONException
	 * returns null rather than a partial object.
	 */
	public static JSONObject getLocation(Context context, String wifi_smac) {
		Log.d("cmns_client", "getCellLocation " + wifi_smac);

		JSONObject cdmainfo = null;
		TelephonyManager t = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String mncMnc = getNetworkOperator(context);
		int phoneType = t.getPhoneType();

		cdmainfo = new JSONObject();
		try {
			switch (phoneType) {
			case TelephonyManager.PHONE_TYPE_CDMA: {
				cdmainfo.put("cdma", 1);

				JSONObject bts = new JSONObject();

				// getCellLocation can return null, and bts is then added as an empty object rather
				// than left out.
				CdmaCellLocation loc = (CdmaCellLocation) t.getCellLocation();

				if (loc != null) {
					bts.put("cid", loc.getBaseStationId());
					bts.put("nid", loc.getNetworkId());
					bts.put("sid", loc.getSystemId());
				}

				cdmainfo.put("bts", bts);

				// A null or empty operator code falls back to the fixed "46000", so CDMA and GSM
				// reports always carry an mnc.
				if (mncMnc == null || mncMnc.equals(""))
					cdmainfo.put("mnc", "46000");
				else
					cdmainfo.put("mnc", mncMnc);

				break;
			}

			case TelephonyManager.PHONE_TYPE_GSM: {
				cdmainfo.put("cdma", 0);

				if (mncMnc == null || mncMnc.equals(""))
					cdmainfo.put("mnc", "46000");
				else
					cdmainfo.put("mnc", mncMnc);

				JSONObject bts = new JSONObject();

				GsmCellLocation loc = (GsmCellLocation) t.getCellLocation();

				if (loc != null) {
					bts.put("cid", loc.getCid());
					bts.put("lac", loc.getLac());
				}
				cdmainfo.put("bts", bts);

				// Neighboring cells are collected only on GSM, and only when wifi_smac is exactly
				// "WIFI"; the comparison is case-sensitive.
				if ("WIFI".equals(wifi_smac)) {

					JSONArray nearbts = new JSONArray();
					List<NeighboringCellInfo> cellinfo = t.getNeighboringCellInfo();
					DebugLog("get " + cellinfo.size() + " cells");

					for (NeighboringCellInfo cell : cellinfo) {
						JSONObject c = new JSONObject();

						c.put("cid", cell.getCid());
						c.put("lac", cell.getLac());
						c.put("rssi", cell.getRssi());
						nearbts.put(c);
					}

					cdmainfo.put("nearbts", nearbts);
				}

				break;
			}
			default: {
				break;
			}
			}

			if ("WIFI".equals(wifi_smac)) {
				WifiManager wm = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				// If the WifiManager or the connection info is missing, the whole Wi-Fi block is
				// skipped and smac, mmac and macs stay absent.
				WifiInfo info = wm == null ? null : wm.getConnectionInfo();
				if (info != null) {
					JSONObject mmac = new JSONObject();
					JSONArray macs = new JSONArray();
					cdmainfo.put("smac", info.getMacAddress());
					mmac.put("bssid", info.getBSSID());
					mmac.put("ssid", SystemTools.removeDoubleQuotes(info
							.getSSID()));
					cdmainfo.put("mmac", mmac);
					List<ScanResult> scanList = wm.getScanResults();
					DebugLog("get " + scanList.size() + " wifi scan results ");

					// at most 10 access points are reported
					JSONObject ap;
					// Scan results are taken in the order WifiManager returns them, without
					// sorting by signal.
					for (int i = 0; i < scanList.size() && i < 10; i++) {
						ap = new JSONObject();
						ap.put("bssid", scanList.get(i).BSSID);
						ap.put("ssid", scanList.get(i).SSID);
						macs.put(ap);
					}
					cdmainfo.put("macs", macs);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

			cdmainfo = null;
		}

		return cdmainfo;

	}

	public static String getNetworkOperator(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		return manager.getNetworkOperator();
	}

	/**
	 * Returns the cached LoginStatus.deviceOpenUdid when it is set. Otherwise it asks
	 * OpenUDID_manager to sync and computes a fresh id, which is not stored here.
	 */
	public static String getOpenUdid(Context context) {

		String udid = "";
		if (LoginStatus.deviceOpenUdid == null) {
			OpenUDID_manager.sync(context);
			int count = 0;
			// Polls at most 5 times with 200 ms sleeps, so the caller blocks for up to about one
			// second; if the id is still not ready, the result is an empty string.
			while (OpenUDID_manager.isInitialized() == false && count < 5) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				count++;
			}

			int mPid = android.os.Process.myPid();
			ActivityManager actMgr = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);

			List<RunningAppProcessInfo> procList = actMgr
					.getRunningAppProcesses();
			String curProcessName = "";

			// The current process name is appended to the OpenUDID before hashing, so the hash
			// input differs per process; if no entry matches the pid, the name stays empty.
			for (RunningAppProcessInfo appProc : procList) {
				if (appProc.pid == mPid) {
					curProcessName = appProc.processName;
					break;
				}
			}

			Log.d(LoginStatus.TAG, "in udid cur process is "
					+ curProcessName);

			if (OpenUDID_manager.isInitialized()) {
				udid = Authcode.MD52(
						OpenUDID_manager.getOpenUDID() + curProcessName)
						.toUpperCase();
			}

			Log.d(LoginStatus.TAG, "generate udid " + udid);
		} else {
			udid = LoginStatus.deviceOpenUdid;
		}

		return udid;

	}

	/**
	 * Reads fp as an X.509 certificate and returns the first CN= value in its subject up to the
	 * next comma, e.g. "CN=com.example.app, O=Org" gives "com.example.app"; failures return an
	 * empty string.
	 */
	public static String getPackageName(String fp) {
		String pn = "";

		try {
			Log.d(LoginStatus.TAG, "begin to getPN");

			CertificateFactory cf = CertificateFactory
					.getInstance("X.509");
			X509Certificate cert = (X509Certificate) cf
					.generateCertificate(new ByteArrayInputStream(fp
							.getBytes()));
			String s = cert.getSubjectX500Principal().toString();

			Pattern p = Pattern.compile("CN=([^,]*)");
			Matcher m = p.matcher(s);

			if (m.find()) {
				if (m.groupCount() > 0) {
					pn = m.group(1);
				}
			}
		} catch (Exception e) {
			Log.d(LoginStatus.TAG, e.getMessage());
			e.printStackTrace();
		}

		return pn;
	}

	/**
	 * Loads packageName.R by reflection and picks the nested class whose part after '$' equals
	 * className (e.g. "layout" for R$layout). It then reads the static int field name from that
	 * class; a missing class or field gives 0.
	 */
	public static int getResourseIdByName(String packageName, String className,
			String name) {
		int id = 0;
		try {
			Class rClass = Class.forName(packageName + ".R");

			Class[] classes = rClass.getClasses();
			Class desireClass = null;

			for (int i = 0; i < classes.length; ++i) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];

					break;
				}
			}

			if (desireClass != null)
				id = desireClass.getField(name).getInt(desireClass);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * android.os.SystemProperties is not part of the public SDK, so it is reached by reflection;
	 * any failure, including the class being absent, returns defaultv.
	 */
	public static String getSystemProperty(String key, String defaultv) {
		String propertyValue = null;

		try {
			Class<?> SystemProperties = Class
					.forName("android.os.SystemProperties");
			Method method = SystemProperties.getMethod("get", new Class[] {
					String.class, String.class });
			propertyValue = (String) method.invoke(null,
					new Object[] { key, defaultv });
		} catch (Exception e) {
			propertyValue = defaultv;
		}

		return propertyValue;
	}

	/**
	 * Uses the same reflective read as getSystemProperty but with a fixed version key, and logs
	 * when it falls back to defaultVal.
	 */
	public static String getSystemVersion(String defaultVal) {
		String propertyValue = null;

		try {
			Class<?> SystemProperties = Class
					.forName("android.os.SystemProperties");
			Method method = SystemProperties.getMethod("get", new Class[] {
					String.class, String.class });
			propertyValue = (String) method.invoke(null,
					new Object[] { "ro.yunos.version", defaultVal });
		} catch (Exception e) {
			propertyValue = defaultVal;
			userDebugLog("getSystemProperty err!");
		}

		return propertyValue;
	}

	/**
	 * SHA-1 over the DER encoding gives 20 bytes, hexify turns them into 40 uppercase digits, and
	 * the separator pass groups them as "AB_CD_…", 59 characters in total.
	 */
	private static String getThumbPrint(X509Certificate cert)
			throws NoSuchAlgorithmException, CertificateEncodingException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] der = cert.getEncoded();
		md.update(der);
		byte[] digest = md.digest();
		String digestHex = hexify(digest);
		return addSeparatorByNum(digestHex, "_", 2);
	}

	/**
	 * Whole seconds since the epoch with the fraction truncated: 1234567 ms becomes "1234".
	 */
	public static String getUnixTimestamp() {
		Calendar cal = Calendar.getInstance();

		long timeStamp = cal.getTimeInMillis() / 1000;

		return Long.toString(timeStamp);
	}

	public static String getUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return "file://" + url;
		} else
			return url;
	}

	public static String getWifiBSSID(Context ctx) {
		WifiManager wm = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();

		return info != null ? info.getBSSID() : null;
	}

	public static String getWifiMacAddress(Context ctx) {
		WifiManager wm = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();

		return info != null ? info.getMacAddress() : null;
	}

	/**
	 * Uppercase counterpart of asHex. The high nibble is masked before shifting, so a negative
	 * byte such as (byte)0xAB still indexes 'A' and then 'B'.
	 */
	private static String hexify(byte bytes[]) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };

		StringBuffer buf = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; ++i) {
			buf.append(hexDigits[(bytes[i] & 0xf0) >> 4]);
			buf.append(hexDigits[bytes[i] & 0x0f]);
		}

		return buf.toString();
	}

	public static boolean isNetworkAvailable(Context ctx) {
		NetworkInfo ni = getActiveNetworkInfo(ctx);

		return ni == null ? false : ni.isConnected();
	}

	/**
	 * Reads the system setting sys.push.switch and returns 1 when it is unset; callers get the raw
	 * integer, not a boolean.
	 */
	public static int isPushAllowed(Context ctx) {
		int push_switch = 1;
		push_switch = Settings.System.getInt(ctx.getContentResolver(),
				"sys.push.switch", 1);
		return push_switch;

	}

	/**
	 * Strips exactly one enclosing pair of quotes, as WifiInfo reports SSIDs: a quoted home
	 * becomes home, two bare quotes become an empty string, and a lone quote is left unchanged.
	 */
	public static String removeDoubleQuotes(String in) {
		if (in == null) {
			return null;
		}

		int i_len = in.length();
		if (i_len > 1 && in.charAt(0) == '"' && in.charAt(i_len - 1) == '"') {
			return in.substring(1, i_len - 1);
		}

		return in;
	}

	/**
	 * Sorts the keys so the signature does not depend on insertion order, then joins each key with
	 * its string value and appends pn before hashing with Authcode.MD52. For example,
	 * {"b":"2","a":"1"} with pn "x" hashes "a1b2x"; nested objects contribute their JSON text.
	 */
	public static String signJson(JSONObject value, String pn) {

		ArrayList<String> l = new ArrayList<String>(8);
		StringBuilder sb = new StringBuilder();
		Iterator<String> it = value.keys();
		while (it.hasNext()) {
			String k = it.next();
			l.add(k);
		}

		Collections.sort(l);

		for (int i = 0; i < l.size(); i++) {
			sb.append(l.get(i));
			sb.append(value.optString(l.get(i), "error"));
		}

		sb.append(pn);

		return Authcode.MD52(sb.toString());
	}

	/**
	 * Cancels any alarm with the same PendingIntent first, so at most one is scheduled.
	 * interval_second * 1000 is int arithmetic, so interval_second must stay at or below 2147483
	 * to remain in range.
	 */
	@SuppressLint("NewApi")
	public static void startPushAlarm(Context ctx, int interval_second) {
		Intent intent = new Intent(
				"com.yunos.baseservice.android.pushAlarm");
		PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);

		// On API 19 and later a single exact alarm fires interval_second from now, and a further
		// alarm needs another call; older versions get a repeating alarm whose first run is
		// immediate.
		if (Build.VERSION.SDK_INT >= 19) {
			am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
					+ interval_second * 1000, sender);
		} else {
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis(), interval_second * 1000, sender);
		}

		SystemTools.DebugLog("Alarm is started, keepalive is "
				+ interval_second);
	}

	public static void userDebugLog(String s) {
		Log.d(LoginStatus.TAG, s);
	}

}
