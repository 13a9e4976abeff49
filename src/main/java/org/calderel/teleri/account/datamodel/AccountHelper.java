/*
 * Keeps login data in SPHelper preferences: the OEM code for each account id, the last OEM code
 * used, a comma-separated list of distinct codes, a JSON copy of each OEM's UserInfoB, and the
 * preferred VIN. putOemCodeLoginStr saves the JSON and then calls putOemCode, so one save updates
 * every OEM key. It also hands a B account's token to BMFramework and starts device ID
 * registration for a B account that has a token.
 */
package org.calderel.teleri.account.datamodel;

import android.text.TextUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.SPHelper;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.repo.account.model.UserInfoB;

/**
 * 账户数据管理类 ：登录信息，车型信息 等各种知道本地存储信息数据
 */
public class AccountHelper {

    public static final String[] SM;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountHelper.class);
        SM = new String[]{"SMPV", "SMCV"};
    }

    /**
     * 保存用户信息
     */
    public static void putOemCode(String oemCode) {
        // Kept for the logged-in user and as the last OEM code used on this phone.
        SPHelper.setPreference("oem_code_" + Framework.getAccount("A").getId(), oemCode);
        SPHelper.setPreference("last_oem_code", oemCode);
        String[] list = getOemCodeList();
        // Only codes not yet listed are appended, so the list has no duplicates. For example, a
        // stored "X,Y" plus "Z" becomes "X,Y,Z", adding "Y" leaves it unchanged, and an empty
        // store becomes just "Z".
        if (!isContains(list, oemCode)) {
            String str = getOemCodeListStr();
            putOemCodeListStr(TextUtils.isEmpty(str) ? oemCode : str + "," + oemCode);
        }
    }

    /**
     * 获取保存的用户信息
     */
    public static String getOemCode(long id) {
        return SPHelper.getString("oem_code_" + id);
    }

    /**
     * 获取保存的用户信息列表
     */
    public static String[] getOemCodeList() {
        String str = getOemCodeListStr();
        // An unset or empty value gives a zero-length array, not the one-element array that
        // splitting an empty string would return.
        return TextUtils.isEmpty(str) ? new String[0] : str.split(",");
    }

    /**
     * 获取保存的用户信息列表 json string
     */
    public static String getOemCodeListStr() {
        return SPHelper.getString("oem_code_list");
    }

    /**
     * 保存 登录用户 信息列表 json string
     */
    public static void putOemCodeListStr(String oemCodeListStr) {
        // Callers should pass comma-joined codes, because getOemCodeList splits this value on
        // commas.
        SPHelper.setPreference("oem_code_list", oemCodeListStr);
    }

    /**
     * 保存 登录用户 信息 json string
     */
    public static void putOemCodeLoginStr(UserInfoB userInfoB) {
        // A null user or an empty OEM code stores nothing and leaves the code list untouched.
        if (userInfoB == null || TextUtils.isEmpty(userInfoB.getOemCode())) {
            return;
        }
        // Saved under oem_login_ plus the code, which is the key getOemCodeLoginStr reads back.
        SPHelper.setPreference("oem_login_" + userInfoB.getOemCode(), Json.to(userInfoB));
        putOemCode(userInfoB.getOemCode());
    }

    /**
     * 获取保存的最后一个用户信息
     */
    public static String getLastOemCode() {
        return SPHelper.getString("last_oem_code");
    }

    /**
     * 获取保存的登录用户信息
     */
    public static String getOemCodeLoginStr(String oemCode) {
        return SPHelper.getString("oem_login_" + oemCode);
    }

    public static UserInfoB getOemCodeUserInfo(String oemCode) {
        String str = getOemCodeLoginStr(oemCode);
        // Returns null when nothing was saved for the code; otherwise it parses the JSON written
        // by putOemCodeLoginStr.
        return TextUtils.isEmpty(str) ? null : UserInfoB.fromJsonStr(str);
    }

    /**
     * 保存 首选车辆 vin码
     */
    public static void putVin(String vin) {
        SPHelper.setPreference("preferred_vin", vin);
    }

    /**
     * 获取保存的 首选车辆 vin码
     */
    public static String getVin() {
        return SPHelper.getString("preferred_vin");
    }

    /**
     *  设置B账号 token
     */
    public static void changeUserbToken(UserInfoB user) {
        // 车企接口按 B 账号令牌发请求
        com.cyderen.sdk.core.BMFramework.setTokenB(user.getToken());
    }

    /**
     * 设置oem信息
     */
    public static native void changeOemToken(UserInfoB user);

    public static boolean isContains(String[] strings, String oemCode) {
        if (strings != null) {
            for (String s : strings) {
                // A null array gives false, and TextUtils.equals lets a null oemCode be compared
                // without throwing.
                if (TextUtils.equals(s, oemCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 注册新用户 认证类型为 SMPV ，进行推送注册。
     */
    public static void registDeviceIdSMPV(UserInfoB userInfoB) {
        // B 账号登录后才有 token，用它的 oemCode 启动设备号注册服务（失败时服务自己重试）
        if (userInfoB == null || TextUtils.isEmpty(userInfoB.getToken())) {
            return;
        }
        android.content.Context context = org.calderel.teleri.ui.utils.UIUtils.getContext();
        android.content.Intent intent = new android.content.Intent(context, org.calderel.teleri.msg.service.RegistDeviceIdService.class);
        intent.putExtra("oemCode", userInfoB.getOemCode());
        // The service receives only the OEM code, as the "oemCode" extra.
        context.startService(intent);
    }

}
