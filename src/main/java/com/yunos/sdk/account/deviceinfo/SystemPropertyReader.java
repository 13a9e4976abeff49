/*
 * Reads Android system properties by reflection on android.os.SystemProperties. The class is
 * looked up once and kept in sysPropsClass, and getSystemProperty then calls its static get(key,
 * default).
 */
package com.yunos.sdk.account.deviceinfo;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    public static Class<?> sysPropsClass = null;

    public static Class<?> getSystemPropertiesClass() {
        if (sysPropsClass != null) {
            return sysPropsClass;
        }

        try {
            sysPropsClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException ex) {
            Log.e("account", "Failed in getSysProp : android.os.SystemProperties " +ex.getMessage());
        }

        // Returns null when the class cannot be found, and the lookup is retried on the next call.
        return sysPropsClass;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        Class<?> clsClass = getSystemPropertiesClass();
        String ret = null;

        try {
            Method getMethod = clsClass.getMethod("get", new Class[]{String.class, String.class});
            ret = (String)getMethod.invoke(null, new Object[]{key, defaultValue});
        } catch (Exception e) {
            e.printStackTrace();
            ret = defaultValue;
        }

        return ret;
    }
}
