package org.calderel.teleri.account.datamodel;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.repo.account.model.UserInfoB;

/**
 * 账户数据管理类 ：登录信息，车型信息 等各种知道本地存储信息数据
 */
public class AccountHelper {

    /**
     * Authentication type codes; registDeviceIdSMPV below is the push registration for the SMPV
     * type.
     */
    public static final String[] SM;

    static {
        // The library is loaded before SM is set and before any native method here can run. If the
        // load throws, class initialization fails, and every later use of the class fails too.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountHelper.class);
        SM = new String[]{"SMPV", "SMCV"};
    }

    /**
     * 保存用户信息
     */
    public static native void putOemCode(String oemCode);

    /**
     * 获取保存的用户信息
     */
    public static native String getOemCode(long id);

    /**
     * 获取保存的用户信息列表
     */
    public static native String[] getOemCodeList();

    /**
     * 获取保存的用户信息列表 json string
     */
    public static native String getOemCodeListStr();

    /**
     * 保存 登录用户 信息列表 json string
     */
    public static native void putOemCodeListStr(String oemCodeListStr);

    /**
     * 保存 登录用户 信息 json string
     */
    public static native void putOemCodeLoginStr(UserInfoB userInfoB);

    /**
     * 获取保存的最后一个用户信息
     */
    public static native String getLastOemCode();

    /**
     * 获取保存的登录用户信息
     */
    public static native String getOemCodeLoginStr(String oemCode);

    /**
     * Gives the stored user for oemCode as an object, whereas getOemCodeLoginStr gives it as a
     * JSON string.
     */
    public static native UserInfoB getOemCodeUserInfo(String oemCode);

    /**
     * 保存 首选车辆 vin码
     */
    public static native void putVin(String vin);

    /**
     * 获取保存的 首选车辆 vin码
     */
    public static native String getVin();

    /**
     *  设置B账号 token
     */
    public static native void changeUserbToken(UserInfoB user);

    /**
     * 设置oem信息
     */
    public static native void changeOemToken(UserInfoB user);

    /**
     * Tells whether oemCode occurs in strings.
     */
    public static native boolean isContains(String[] strings, String oemCode);

    /**
     * 注册新用户 认证类型为 SMPV ，进行推送注册。
     */
    public static native void registDeviceIdSMPV(UserInfoB userInfoB);

}
