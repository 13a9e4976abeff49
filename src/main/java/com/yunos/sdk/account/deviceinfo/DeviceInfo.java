/*
 * Gathers device and app identifiers and packs them into a JSON string for account requests. The
 * IMEI, IMSI and app version getters keep their first non-empty result in the public static
 * fields, so later calls skip the system lookups. When a lookup fails they return "unknown"
 * without caching it, so the next call tries again. buildInfoJsonWithTrace calls each getter in
 * turn, and buildInfoJson makes the same call with no trace id.
 */
package com.yunos.sdk.account.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Shared caches, where an empty or null value means the value has not been looked up yet.
     */
    public static String appVersion;
    public static String imei;
    public static String imsi;

    public DeviceInfo() {
    }

    public static String getCloudUuid() {
        String uuid = SystemPropertyReader.getSystemProperty("ro.aliyun.clouduuid", "");
        // Only a 32-character value is accepted, so an unset property yields the empty default and
        // then "unknown".
        if (!TextUtils.isEmpty(uuid) && uuid.length() == 32) {
            return uuid;
        } else {
            return "unknown";
        }
    }

    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            // The raw result is stored even when it is empty, which leaves the cache empty so the
            // lookup repeats on the next call.
            imei = telephonyManager.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                return "unknown";
            }
        }

        return imei;
    }

    public static String buildInfoJson(Context context, String appfrom) {
        return buildInfoJsonWithTrace(context, appfrom, null);
    }

    public static String buildInfoJsonWithTrace(Context context, String appfrom, String tracerpcid) {
        JSONObject accountReqInfo = new JSONObject();

        try {
            accountReqInfo.put("IMEI", getImei(context));
            accountReqInfo.put("IMSI", getImsi(context));
            accountReqInfo.put("UUID", getCloudUuid());
            // Reads the system property and falls back to Build.VERSION.RELEASE when the
            // reflective read fails.
            accountReqInfo.put("os_version", SystemPropertyReader.getSystemProperty("ro.yunos.build.version", Build.VERSION.RELEASE));
            accountReqInfo.put("model", Build.MODEL);
            accountReqInfo.put("dt", "2");
            accountReqInfo.put("account_version", getAppVersion(context));
            // app_from and rpcTraceId are added only when non-empty, so a null or "" argument
            // leaves the key out.
            if (!TextUtils.isEmpty(appfrom)) {
                accountReqInfo.put("app_from", appfrom);
            }

            if (!TextUtils.isEmpty(tracerpcid)) {
                accountReqInfo.put("rpcTraceId", tracerpcid);
            }
        } catch (JSONException e) {
        }

        return accountReqInfo.toString();
    }

    public static String getImsi(Context context) {
        if (TextUtils.isEmpty(imsi)) {
            String simOne = TelephonyHelper.getSubscriberId(0, context.getApplicationContext());
            String simTwo = TelephonyHelper.getSubscriberId(1, context.getApplicationContext());
            // Both SIM slots are queried: with ids "111" and "222" the cached value is "111_222",
            // and with one slot empty only the other id is kept.
            if (simOne != null && simTwo != null) {
                imsi = simOne + "_" + simTwo;
            } else if (simOne != null) {
                imsi = simOne;
            } else if (null != simTwo) {
                imsi = simTwo;
            } else {
                return "unknown";
            }
        }

        return imsi;
    }

    public static String getAppVersion(Context context) {
        if (TextUtils.isEmpty(appVersion)) {
            PackageManager packageManager = context.getPackageManager();

            try {
                String packageInfo = context.getPackageName();
                PackageInfo packageInfo1 = packageManager.getPackageInfo(packageInfo, 0);
                appVersion = packageInfo1.versionName;
                return appVersion;
            } catch (PackageManager.NameNotFoundException e) {
                return "unknown";
            }
        } else {
            return appVersion;
        }
    }
}
