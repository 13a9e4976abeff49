/*
 * Returns the build brand and model joined by a single space.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

/**
 * 手机相关信息
 *
 */
public class PhoneInfoUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PhoneInfoUtil.class);
    }

    /**
     * 获取手机品牌和型号
     *
     * @return the device model
     */
    public static String getDeviceModel() {
        // Neither field is trimmed, so any spaces they contain pass through.
        return android.os.Build.BRAND + " " + android.os.Build.MODEL;
    }

}
