/*
 * Keeps PIN state in the private SharedPreferences file pin_status: pv_code, the time
 * savePINValidTime last ran, and a lock-until time with the error code that set it. lockMinutes
 * turns an error code into a lock length, and the readers compare the stored times with the
 * current clock.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.calderel.teleri.ui.utils.UIUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PinUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinUtil.class);
    }

    /*是否锁定*/
    public static boolean isLocked2PIN() {
        // A lock that was never set reads as 0, meaning no lock; a lock ends by time alone,
        // without a call to clearPINLockStatus.
        return sp().getLong("pin_lock_until", 0) > System.currentTimeMillis();
    }

    /**
     * A pin_valid_time that was never saved reads as 0, so the age is huge and the check fails
     * even when a pv_code is stored.
     */
    public static boolean isValid2PIN() {
        // PIN校验通过后5分钟内有效
        return !TextUtils.isEmpty(getPvCode()) && System.currentTimeMillis() - sp().getLong("pin_valid_time", 0) < 5 * 60 * 1000L;
    }

    public static void savePINValidTime() {
        sp().edit().putLong("pin_valid_time", System.currentTimeMillis()).apply();
    }

    public static void saveLockTimeByErrorCode(String errorCode) {
        // Example: "14738" gives 10 minutes, so lockTime is 600000 ms; an unknown code gives 0 and
        // no lock is stored.
        savePINErrorStatus(errorCode, lockMinutes(errorCode) * 60 * 1000L);
    }

    /**
     * pv_code and pin_valid_time stay; cleanPvCode removes those.
     */
    public static void clearPINLockStatus() {
        sp().edit().remove("pin_lock_until").remove("pin_error_code").apply();
    }

    public static void setPvCode(String challengeCode) {
        sp().edit().putString("pv_code", challengeCode).apply();
    }

    public static void cleanPvCode() {
        sp().edit().remove("pv_code").remove("pin_valid_time").apply();
    }

    /**
     * The error code is always stored, but pin_lock_until becomes 0 for codes that do not lock,
     * which also lifts any earlier lock.
     */
    public static void savePINErrorStatus(String errorCode, long lockTime) {
        sp().edit().putString("pin_error_code", errorCode)
                .putLong("pin_lock_until", isNeedLocked(errorCode) ? System.currentTimeMillis() + lockTime : 0).apply();
    }

    public static String getPvCode() {
        return sp().getString("pv_code", "");
    }

    public static String getPINErrorCode() {
        return sp().getString("pin_error_code", "");
    }

    public static boolean isNeedLocked(String errorCode) {
        return lockMinutes(errorCode) > 0;
    }

    /** 连续输错的错误码对应的锁定分钟数：3次5分钟、4次10分钟、5次15分钟、6次及以上24小时 */
    public static long lockMinutes(String errorCode) {
        // Codes must match exactly; null or any other code gives 0, meaning no lock.
        if ("14737".equals(errorCode)) return 5;
        if ("14738".equals(errorCode)) return 10;
        if ("14739".equals(errorCode)) return 15;
        if ("14729".equals(errorCode) || "14727".equals(errorCode)) return 24 * 60;
        return 0;
    }

    public static SharedPreferences sp() {
        return UIUtils.getContext().getSharedPreferences("pin_status", Context.MODE_PRIVATE);
    }

    public static JSONObject getPvCodeObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("pv_code", getPvCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
