/*
 * Stores and reads small values in the security guard dynamic data store, keyed by string, with
 * every value kept as text. The int, long and boolean helpers convert with String.valueOf and
 * delegate to setStringInfoLocal or getStringInfoLocal. Those two fetch the application context
 * and the store component afresh on each call. A missing context or component, or a SecException,
 * is only logged, so a read then yields null and a write does nothing.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

/**
 * Function：数据加密存取类
 */
public class SecurityStore {
    public static final String TAG = "SecurityStore";

    /**
     * Example: 42 is stored as "42", and getIntInfoLocal then returns Integer 42.
     */
    public static void setIntInfoLocal(String strKey, int intValue) {
        String value = String.valueOf(intValue);
        setStringInfoLocal(strKey, value);
    }

    /**
     * Returns null when nothing could be read. A stored string that is not a decimal int makes
     * Integer.valueOf throw NumberFormatException, which is not caught here.
     */
    public static Integer getIntInfoLocal(String strKey) {
        String value = getStringInfoLocal(strKey);
        if(value == null) {
            return null;
        } else {
            Integer intValue = Integer.valueOf(value);
            return intValue;
        }
    }

    /**
     * Returns null on every failure path as well as for an absent key, so callers cannot tell a
     * missing key from an unavailable store.
     */
    public static String getStringInfoLocal(String strKey) {
        String value = null;

        Context context = GlobalUtil.getApplicationContext();
        if(context == null){
            LogUtil.e(TAG,  "ApplicationContext is null");
            return null;
        }

        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            if (securityGuardManager != null) {
                IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager.getDynamicDataStoreComp();
                if (dynamicDataStoreComp != null) {
                    int authCode = 0;
                    value = dynamicDataStoreComp.getStringDDpEx(strKey, authCode);
                    if (value != null) {
                        LogUtil.d(TAG, "getStringInfoLocal success!");
                    }
                }
            }
        } catch (SecException e) {
            LogUtil.d(TAG, "error code:" + e.getErrorCode());
        }

        // Only the key is logged; the value read never reaches the log.
        LogUtil.d(TAG, "key = " + strKey);
        return value;
    }

    /**
     * @param key
     * @param value 传null代表删除
     */
    public static void setStringInfoLocal(String key, String value) {

        LogUtil.d(TAG, "setStringInfoLocal key = " + key);

        Context context = GlobalUtil.getApplicationContext();
        if(context == null){
            LogUtil.e(TAG,  "ApplicationContext is null");
            return ;
        }

        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            if (securityGuardManager != null) {
                IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager.getDynamicDataStoreComp();
                if (dynamicDataStoreComp != null) {
                    // TextUtils.isEmpty is true for both null and "", so storing an empty string
                    // deletes the key as well. The typed setters always produce non-empty text
                    // (false becomes "false"), so they always put.
                    if(TextUtils.isEmpty(value)){
                        dynamicDataStoreComp.removeStringDDpEx(key,0);
                    }else{
                        boolean bOk = dynamicDataStoreComp.putStringDDpEx(key, value, 0);
                        if (bOk) {
                            LogUtil.d(TAG, "setStringInfoLocal success!");
                        }
                    }

                }
            }
        } catch (SecException e) {
            LogUtil.d(TAG, "error code:" + e.getErrorCode());
        }
    }

    /**
     * Unlike getIntInfoLocal, an absent value yields 0L rather than null, so a stored 0 and a
     * missing key look the same.
     */
    public static long getLongInfoLocal(String strKey) {
        long lValue = 0L;

        String strValue = getStringInfoLocal(strKey);
        if(strValue != null) {
           lValue = Long.valueOf(strValue);
        }

        return lValue;
    }

    public static void setLongInfoLocal(String strKey, long lValue) {
        String strValue = String.valueOf(lValue);
        setStringInfoLocal(strKey,strValue);
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case; an absent value or any other
     * text gives false.
     */
    public static boolean getBooleanInfoLocal(String strKey) {
        boolean bValue = false;

        String strValue = getStringInfoLocal(strKey);
        if(strValue != null) {
            bValue = Boolean.valueOf(strValue);
        }

        return bValue;
    }

    public static void setBooleanInfoLocal(String strKey, boolean bValue) {
        String strValue = String.valueOf(bValue);
        setStringInfoLocal(strKey,strValue);
    }
}
