/*
 * Reads secrets from the security guard SDK. getSecurityGuardData fetches static extra data by key
 * and auth key. getDbKey returns a database key held in the dynamic data store, creating a random
 * 256-character one the first time. A flag in the private "security_info" preferences records
 * whether a key was already attempted, so the first call skips the read and goes straight to
 * generating. randomString supplies the key text from SecureRandom.
 */
package com.yunos.datadriver.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.yunos.datadriver.helper.LogRelease;

import java.security.SecureRandom;
import java.util.Random;

public class KeyUtils {
    //取securdata
    public static String getSecurityGuardData(Context context, String key, String authKey) {
        String dataStr = null;
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            IStaticDataStoreComponent comp = securityGuardManager.getStaticDataStoreComp();
            if (comp != null) {
                dataStr = comp.getExtraData(key, authKey);
            }

        } catch (Exception e) {
            LogRelease.e("KeyUtils", "getFromSecurityGuard error:  " + e);
            e.printStackTrace();
        }
        LogRelease.d("KeyUtils", "getFromSecurityGuard key = " + key + ", isEmpty = " + TextUtils.isEmpty(dataStr));
        return dataStr;
    }

    public static String getDbKey(Context context) {
        String secData = "";
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            if (securityGuardManager == null) {
                return "";
            }

            IDynamicDataStoreComponent dataStoreComp =  securityGuardManager.getDynamicDataStoreComp();
            if (dataStoreComp == null) {
                return "";
            }
            SharedPreferences sharedPref = context.getSharedPreferences("security_info", Context.MODE_PRIVATE);
            // The flag is set on the first call before any key is written, so if the following
            // putString fails, later calls read from the store, find nothing and try to generate
            // again.
            boolean isInit = sharedPref.getBoolean("dbkey_init", false);
            if (isInit) {
                secData = dataStoreComp.getString("dbKey");
            } else {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("dbkey_init", true);
                editor.apply();
            }

            // no stored key yet: generate and store a new one
            if (TextUtils.isEmpty(secData)) {
                // A putString result of 0 is treated as failure and returns "" without reading
                // back; after a successful write the key is read back, so the caller gets the
                // stored value rather than the generated string.
                int errorCode = dataStoreComp.putString("dbKey", randomString(256));
                LogRelease.d("KeyUtils", "is storaging dbkey");
                if (errorCode == 0) {//第一次设置失败，就不再调用重新读取dbKey, 因为读取到null或则""说明安全组件有bug
                    return "";
                }
                secData = dataStoreComp.getString("dbKey");
                if (TextUtils.isEmpty(secData)) {
                    return "";
                }
            }

        } catch (SecException se) {
            LogRelease.e("KeyUtils", "storage dbkey failed errorcode:" + se.getErrorCode());
        }
        return secData;
    }

    /**
     * Builds length characters, each drawn uniformly from the 62 letters and digits by
     * SecureRandom; randomString(256) carries about 256 × log2(62) ≈ 1524 bits, and a length of 0
     * or less gives "".
     */
    public static String randomString(int length) {
        //String 中包含的字符集，从字符集中随机挑选字符串组成密钥，根据实际情况修改
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            //0-61的随机数
            int number = random.nextInt(62);
            //按照生成的number得到String的字符
            char charAt = str.charAt(number);
            sb.append(charAt);
        }
        return sb.toString();
    }
}
