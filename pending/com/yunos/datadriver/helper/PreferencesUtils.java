/*
 * Keeps one pending report session and two update-check timestamps in the private
 * SharedPreferences file "yunos_driver_pref". saveReportData joins tid, url, host version and
 * payload with underscores under SESSION_DATA, next to SESSION_ID. getSessionData and
 * getTargetVersionCode split that string again, and clearReportSessionData blanks both keys.
 * needCheckUpdateHost and needCheckUpdatePlugin limit checks to once per DAY by storing the
 * current time whenever they return true. canUpdateHost and canUpdatePlugin add a Wi-Fi
 * requirement in front of them.
 */
package com.yunos.datadriver.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferencesUtils {

	public static final String PREFERENCE_NAME = "yunos_driver_pref";
	public static final String TAG = "PreferencesUtils";
	/**
	 * Millisecond units; DAY is 86,400,000, which fits in an int.
	 */
	public static int SECOND = 1000;
	public static int MINUTE = SECOND * 60;
	public static int HOUR = MINUTE * 60;
	public static int DAY = HOUR * 24;
	/**
	 * Empty array used only as the lock object for saveReportData.
	 */
	public static final byte[] _update_report_sync = new byte[0];
	public static final String LAST_PREPULL_TIME_KEY = "last_time";//prepull时间戳
	public static final String CHECK_UPDATE_HOST_KEY = "check_update_host";//宿主更新检测时间戳
	public static final String CHECK_UPDATE_PLUGIN_KEY = "check_update_plugin";//插件更新检测时间戳
	public static final String SESSION_DATA = "session_data";//上报数据保存到sp中，key
	public static final String SESSION_ID = "session_id";//上报数据的session

	//clear report data
	public static void clearReportData(Context context) {

		clearReportSessionData(context);
	}

	/**
	 * Writes empty strings rather than removing the keys; readers treat an empty value as absent,
	 * so getSessionData returns null and getTargetVersionCode returns 0. apply writes to disk
	 * asynchronously.
	 */
	public static void clearReportSessionData(Context context) {

		if (context == null)
			return ;
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String wadata = "";
		String waSessionId = "";
		editor.putString(SESSION_DATA, wadata);
		editor.putString(SESSION_ID, waSessionId);
		editor.apply();
	}

	public static void processReportData(Context context) {
	}

	public static void saveReportData(Context context, String sessionId, int tid, String url, int hostVersion, String wadata) {
			// Serializes concurrent saves; the readers and the clear methods do not take this
			// lock.
			synchronized(_update_report_sync) {
					LogDebug.d(TAG, "saveReportData");
					processReportData(context);
					saveReportSessionData(context, sessionId, tid, url, hostVersion, wadata);//处理本次保存在本地的数据
			}
	}

	public static void saveReportSessionData(Context context, String sessionId, int tid, String url, int hostVersion, String wadata) {

		if (context == null) {
			return ;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// With tid 3, url "u", hostVersion 20200430 and wadata "abc", this gives
		// "3_u_20200430_abc". Fields are not escaped, so an underscore inside url or wadata yields
		// extra pieces when the string is split.
		String insertData = tid + "_" + url + "_" + hostVersion + "_" + wadata;
		editor.putString(SESSION_DATA, insertData);
		editor.putString(SESSION_ID, sessionId);
		editor.apply();
	}

	public static String getExpectSessionId(Context context) {
		String sessionId = "";
		if (context == null) {
			return sessionId;
		}
		try {
			SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
			sessionId = sp.getString(SESSION_ID, "");
		} catch (Exception e) {
			sessionId = "";
		}

		return sessionId;
	}

	/**
	 * Returns the stored record split on underscores, or null when there is no context, no stored
	 * data or an exception; index 0 holds tid.
	 */
	public static String[] getSessionData(Context context) {
		String[] ret = null;
		String wadata = null;
		if (context == null ) {
			return ret;
		}

		try {
			SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
			wadata = sp.getString(SESSION_DATA, "");
			if (!TextUtils.isEmpty(wadata)) {
				ret = wadata.split("_");
			}
		} catch (Exception e) {

		}

		return ret;
	}

	public static int getTargetVersionCode(Context context) {
		int version = 0;
		String wadata = null;
		if (context == null ) {
			return version;
		}

		try {
			SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
			wadata = sp.getString(SESSION_DATA, "");
			if (!TextUtils.isEmpty(wadata)) {
				String[] items = wadata.split("_");
				if (items != null && items.length > 0) {
					// Parses the first piece, which saveReportSessionData fills with tid, so
					// "3_u_20200430_abc" gives 3; a non-numeric piece makes parseInt throw, and 0
					// is returned.
					version = Integer.parseInt(items[0]);
				}
			}
		} catch (Exception e) {

		}
		
		return version;
	}

	public static boolean needCheckUpdateHost(Context context) {
		
		if (context == null) {
			LogDebug.d(TAG, "needCheckUpdateHost context null return");
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		long updateTime = sp.getLong(CHECK_UPDATE_HOST_KEY ,0);
		long now =  System.currentTimeMillis();

		LogDebug.d(TAG, "needCheckUpdateHost now = " + now + ", updateTime = " + updateTime);
		// True when more than a day has passed since the stored time; with no stored time the
		// default 0 makes the first call true. The time is saved before returning, so a second
		// call within a day returns false whether or not the check was carried out.
		if (now - updateTime > DAY) {
			
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(CHECK_UPDATE_HOST_KEY, now);
			editor.apply();

			LogDebug.d(TAG, "needCheckUpdateHost need update");
			return true;
		}
		
		LogDebug.d(TAG, "needCheckUpdateHost do not need update");
		return false;
	}

	public static boolean needCheckUpdatePlugin(Context context) {
		
		if (context == null) {
			LogDebug.d(TAG, "needCheckUpdatePlugin context null return");
			return false;
		}

		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		long updateTime = sp.getLong(CHECK_UPDATE_PLUGIN_KEY ,0);
		long now =  System.currentTimeMillis();

		LogDebug.d(TAG, "needCheckUpdatePlugin now = " + now + ", updateTime = " + updateTime);
		// Same daily limit, under its own key, so host and plugin checks are counted separately.
		if (now - updateTime > DAY) {
			
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(CHECK_UPDATE_PLUGIN_KEY, now);
			editor.apply();
			
			LogDebug.d(TAG, "needCheckUpdatePlugin need update");
			return true;
		}
		
		LogDebug.d(TAG, "needCheckUpdatePlugin do not need update");
		return false;
	}

	public static boolean canUpdateHost(Context context) {

		LogDebug.d(TAG, "canUpdateHost invoke doUpdate");
		if (context == null) {
			LogDebug.d(TAG, "canUpdateHost appContext invalid return");
			return false;
		}
		// Wi-Fi is checked before needCheckUpdateHost so that a call without Wi-Fi does not write
		// the timestamp and use up the day's check.
		if (!NetworkUtils.isWifiConnected(context)) {
			LogDebug.d(TAG, "canUpdateHost wifi is not connected ,do not update");
			return false;
		}
		if (!needCheckUpdateHost(context)) {
			LogDebug.d(TAG, "canUpdateHost not the right time to update");
			return false;
		}


		LogDebug.d(TAG, "canUpdateHost doUpdate start");
		return true;
	}

	public static boolean canUpdatePlugin(Context context) {

		LogDebug.d(TAG, "canUpdatePlugin invoke doUpdate");
		if (context == null) {
			LogDebug.d(TAG, "canUpdatePlugin appContext invalid return");
			return false;
		}
		if (!NetworkUtils.isWifiConnected(context)) {
			LogDebug.d(TAG, "canUpdatePlugin wifi is not connected ,do not update");
			return false;
		}
		if (!needCheckUpdatePlugin(context)) {
			LogDebug.d(TAG, "canUpdatePlugin not the right time to update");
			return false;
		}
		LogDebug.d(TAG, "canUpdatePlugin doUpdate start");
		return true;
	}
}
