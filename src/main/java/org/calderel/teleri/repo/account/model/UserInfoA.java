/*
 * Account model for platform A. It keeps public fields for JSON mapping and is persisted as one
 * JSON string in shared preferences. fromJsonStr and toJsonStr convert between JSON and an
 * instance, saveToSP stores that JSON under SP_OEM_KEY, and clearUserInfo blanks the session. The
 * Account methods map onto its own fields: getId to bmAccountId and getToken to accessToken, so
 * isLogin depends only on the access token. Several String getters turn null into an empty string,
 * while deviceId, lowerName and authType are returned as stored.
 */
package org.calderel.teleri.repo.account.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.model.BmRelated_accounts;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.secure.openapi.StringUtils;
import org.calderel.teleri.secure.utils.SPUtils;

@NotProguard
public class UserInfoA implements Serializable, Account {
    /**
     * A fixed value stops Java serialization from deriving one from the class shape. Changing it
     * makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 1285224224L;
    /**
     * Key under which saveToSP writes the JSON inside SPUtils.SP_USER_FILE_NAME.
     */
    public static final String SP_OEM_KEY = "userbmloginbean";
    public String photoUrl;
    public String deviceId;
    public int deviceType;
    public String email;
    public long bmAccountId;
    public long refreshExpire;
    public long expires;
    /**
     * The same list reference is stored and returned; no copy is made.
     */
    public List<BmRelated_accounts> relatedAccounts;
    public boolean hasVehicle;
    public String name;
    public String lowerName;
    public String nick;
    public String mobile;
    public String authType;
    public boolean isOwner;
    /**
     * Holds the session token. getToken, setToken and isLogin all go through this field.
     */
    public String accessToken;
    public String refreshToken;
    public String type;

    public long getBmAccountId() {
        return bmAccountId;
    }

    public void setBmAccountId(long id) {
        this.bmAccountId = id;
    }

    @Override
    public String getPhotoUrl() {
        // Null becomes an empty string, so callers can use the result without a null check. The
        // email, name, nick, access token, refresh token, type and mobile getters do the same.
        return photoUrl == null ? "" : photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getRefreshExpire() {
        return refreshExpire;
    }

    public void setRefreshExpire(long refreshExpire) {
        this.refreshExpire = refreshExpire;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public List<BmRelated_accounts> getRelatedAccounts() {
        return relatedAccounts;
    }

    public void setRelatedAccounts(List<BmRelated_accounts> relatedAccounts) {
        this.relatedAccounts = relatedAccounts;
    }

    public boolean isHasVehicle() {
        return hasVehicle;
    }

    public void setHasVehicle(boolean hasVehicle) {
        this.hasVehicle = hasVehicle;
    }

    /**
     * getId and setId are aliases for bmAccountId, which serves as the Account identity for this
     * platform.
     */
    @Override
    public long getId() {
        return getBmAccountId();
    }

    public void setId(long id) {
        setBmAccountId(id);
    }

    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The Account token is the access token. The refresh token is kept separately and plays no
     * part in isLogin.
     */
    @Override
    public String getToken() {
        return getAccessToken();
    }

    public void setToken(String token) {
        setAccessToken(token);
    }

    public String getLowerName() {
        return lowerName;
    }

    public void setLowerName(String lowerName) {
        this.lowerName = lowerName;
    }

    public String getNick() {
        return nick == null ? "" : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getPlatform() {
        // Constant platform tag for this model. UserInfoB reports "B".
        return "A";
    }

    @Override
    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public boolean isLogin() {
        // A user is logged in when the token is non-empty and not the literal "1". For example, ""
        // and "1" give false and "abc" gives true. A null field also gives false, because
        // getAccessToken maps it to "".
        String token = getToken();
        return !TextUtils.isEmpty(token) && !"1".equals(token);
    }

    @Override
    public String toString() {
        // This reads the raw fields, so nulls print as null rather than as the empty strings the
        // getters return.
        return "UserInfoA{" +
                "photoUrl='" + photoUrl + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType=" + deviceType +
                ", email='" + email + '\'' +
                ", refreshExpire=" + refreshExpire +
                ", expires=" + expires +
                ", relatedAccounts=" + relatedAccounts +
                ", hasVehicle=" + hasVehicle +
                ", name='" + name + '\'' +
                ", lowerName='" + lowerName + '\'' +
                ", nick='" + nick + '\'' +
                ", mobile='" + mobile + '\'' +
                ", authType='" + authType + '\'' +
                ", isOwner=" + isOwner +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * 反序列化
     */
    public static UserInfoA fromJsonStr(String s) {
        // When StringUtils.isEmpty reports the input empty, a new default instance is returned,
        // which is logged out. Otherwise Json.from maps the JSON onto the public fields.
        if (!StringUtils.isEmpty(s)) {
            return Json.from(s, UserInfoA.class);
        } else {
            return new UserInfoA();
        }
    }

    /**
     * Resets the session to logged-out values, while photoUrl, mobile and relatedAccounts keep
     * their current values. Nothing is persisted here; saveToSP must run to store the cleared
     * state.
     */
    public void clearUserInfo() {
        setToken("");
        setOwner(false);
        setHasVehicle(false);
        setAuthType("");
        setExpires(0);
        setDeviceType(0);
        setEmail("");
        setName("");
        setLowerName("");
        setNick("");
        setDeviceId("");
        setRefreshExpire(0);
        setRefreshToken("");
        setType("");
        // setId(0) goes through setBmAccountId, so getId returns 0 afterwards.
        setId(0);
    }

    /**
     * 序列化
     */
    public String toJsonStr() {
        return Json.to(this);
    }

    @Override
    public void saveToSP() {
        // The whole object is serialized, tokens included, so fromJsonStr on the stored string
        // rebuilds the same fields.
        SPUtils.putString(SPUtils.SP_USER_FILE_NAME, SP_OEM_KEY, toJsonStr());
    }
}
