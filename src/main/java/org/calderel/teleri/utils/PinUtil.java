package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import org.json.JSONObject;

/**
 * PIN lock, validity and challenge code helpers, all native and bound by the static block below.
 */
public class PinUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinUtil.class);
    }

    /*是否锁定*/
    public static native boolean isLocked2PIN();

    public static native boolean isValid2PIN();

    public static native void savePINValidTime();

    /**
     * Takes only the error code, whereas savePINErrorStatus also takes an explicit lockTime.
     */
    public static native void saveLockTimeByErrorCode(String errorCode);

    public static native void clearPINLockStatus();

    public static native void setPvCode(String challengeCode);

    public static native void cleanPvCode();

    public static native void savePINErrorStatus(String errorCode, long lockTime);

    public static native String getPvCode();

    public static native String getPINErrorCode();

    public static native boolean isNeedLocked(String errorCode);

    public static native JSONObject getPvCodeObject();
}
