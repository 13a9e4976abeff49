/*
 * Process-wide static state for the environment code, app key and app version. The app key and app
 * id both come from getEnvCode. The two version getters share one lazy PackageInfo lookup that
 * fills both cached fields, so whichever getter runs first also caches the other value.
 */
package com.alibaba.auth.client.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class Environment {
    public static final String TAG = "Environment";
    public static int versionCode = 0;
    public static String versinoName = null;

    public static int currentEnvCode = Constant.ONLINE;

    public static String utdid = "";

    /**
     * 获取环境变量
     */
    public static int getEnvCode() {
        // Overwrites currentEnvCode with ONLINE on every call, so any value written to the public
        // field in the meantime is discarded.
        currentEnvCode = Constant.ONLINE;
        return currentEnvCode;
    }

    public static String getAppKey() {
        // Since getEnvCode returns ONLINE, this branch is taken and the daily key is returned; ""
        // is returned only for a code that is neither ONLINE nor DAILY.
        if (Constant.ONLINE == getEnvCode() || Constant.DAILY == getEnvCode()) {
            return Constant.APP_KEY_DAILY;
        }

        return "";
    }

    public static String getAppId() {
        // For example, the key "test" gives "test@android".
        return getAppKey() + "@android";
    }

    public static String getVersionName(Context context) {
        // Queries PackageManager only while the cached name is null or empty; after a failed
        // lookup the cache stays empty, so the next call tries again.
        if (TextUtils.isEmpty(versinoName)) {
            PackageManager manager = context.getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
                versinoName = info.versionName;
                versionCode = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versinoName;
    }


    public static int getVersionCode(Context context) {
        // A cached code of 0 counts as unset, so an app whose real versionCode is 0 queries
        // PackageManager on every call.
        if (versionCode == 0) {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                versinoName = info.versionName;
                versionCode = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

}
