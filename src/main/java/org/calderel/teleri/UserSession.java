/*
 * Holds the logged-in user as a static UserInfoBean that is loaded lazily from a JSON string kept
 * in shared preferences. The first time getUserInfo finds the in-memory copy null, it fills it
 * from storage, so the user comes back on the first read after a process restart. saveUserInfo and
 * clear write to both memory and storage, while setUserInfo changes memory only. getInstance also
 * serves as the login check, and the instance getters read sUser directly, returning "", 0 or
 * false when it is null.
 */
package org.calderel.teleri;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.secure.utils.SPUtils;

/**
 * 当前登录用户：内存中一份，saveUserInfo 时另存到本地，进程重启后从本地恢复。
 * 未登录时 getInstance() 返回 null
 */
public class UserSession {

    public static final String KEY_USER_INFO = "user_session";
    /**
     * The singleton holds no state of its own, and every instance getter reads the static sUser.
     */
    public static final UserSession sInstance = new UserSession();
    public static UserInfoBean sUser;

    /** 已登录时返回会话，未登录返回 null */
    public static UserSession getInstance() {
        // Uses getUserInfo rather than sUser, so a user saved before a restart still counts as
        // logged in.
        return getUserInfo() == null ? null : sInstance;
    }

    public static UserInfoBean getUserInfo() {
        if (sUser == null) {
            String json = SPUtils.getString(SPUtils.SP_USER_FILE_NAME, KEY_USER_INFO, "");
            // A missing or empty stored string leaves sUser null, which stands for logged out, and
            // storage is read again on every call while sUser stays null.
            if (!TextUtils.isEmpty(json)) {
                sUser = new Gson().fromJson(json, UserInfoBean.class);
            }
        }
        return sUser;
    }

    public static UserInfoBean getCurrentUser() {
        return getUserInfo();
    }

    public static UserInfoBean getCurrent() {
        return getUserInfo();
    }

    public static UserInfoBean getUser() {
        return getUserInfo();
    }

    /** 只改内存中的用户 */
    public static void setUserInfo(UserInfoBean user) {
        sUser = user;
    }

    public static void setUser(UserInfoBean user) {
        saveUserInfo(user);
    }

    /** 改用户并存到本地 */
    public static void saveUserInfo(UserInfoBean user) {
        sUser = user;
        // A null user writes an empty string instead of removing the key, and getUserInfo treats
        // that the same as never saved.
        SPUtils.putString(SPUtils.SP_USER_FILE_NAME, KEY_USER_INFO, user == null ? "" : new Gson().toJson(user));
    }

    /** 退出登录：清掉内存和本地 */
    public static void clear() {
        saveUserInfo(null);
    }

    public String getToken() {
        // Reads sUser without touching storage; getInstance loads it before returning the
        // instance, so a session obtained there sees the stored user.
        return sUser == null ? "" : sUser.getToken();
    }

    public String getVin() {
        return sUser == null ? "" : sUser.getVin();
    }

    public long getUser_id() {
        return sUser == null ? 0 : sUser.getUser_id();
    }

    public String getMobile() {
        return sUser == null ? "" : sUser.getMobile();
    }

    public String getUser_name() {
        return sUser == null ? "" : sUser.getUser_name();
    }

    public String getRelation() {
        return sUser == null ? "" : sUser.getRelation();
    }

    public String getLicensePlateNumber() {
        return sUser == null ? "" : sUser.getLicensePlateNumber();
    }

    public boolean isIf_have_pin() {
        return sUser != null && sUser.isIf_have_pin();
    }

    /** 请求的时间戳（毫秒） */
    public String getTimestamp() {
        // Has nothing to do with the user: it is computed fresh on each call as decimal
        // milliseconds since the epoch.
        return String.valueOf(System.currentTimeMillis());
    }
}
