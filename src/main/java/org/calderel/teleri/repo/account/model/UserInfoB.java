/*
 * Account model for platform B, with snake_case public fields mapped by Json plus vehicle details
 * such as VIN, OEM code, plate and car body name. The Account methods are adapters: getName maps
 * to user_name, getId to user_id and getPhotoUrl to photo_url. getRelatedAccounts returns null and
 * setRelatedAccounts ignores its argument. Unlike UserInfoA, saveToSP stores nothing, so this
 * model is not persisted through this class. Many getters turn null or empty values into an empty
 * string, and setVin also passes the VIN to CrashUtils.
 */
package org.calderel.teleri.repo.account.model;

import org.calderel.teleri.bean.Related_accounts;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.model.BmRelated_accounts;
import org.calderel.teleri.core.utils.CrashUtils;
import org.calderel.teleri.core.utils.Json;

@NotProguard
public class UserInfoB implements Serializable, Account,Cloneable{
    public static final long serialVersionUID = 1285224223L;
    public String photo_url;
    public long expiry_time;
    /**
     * acl has no fixed type. clearUserInfo puts an empty string into it.
     */
    public Object acl;
    public List<Related_accounts> related_accounts;
    public String mv_code;
    public boolean has_vehicle;
    public String user_name;
    /**
     * A new instance starts with an empty token, so it reports itself as logged out.
     */
    public String token   = "";
    public String nick_name;
    public String mobile;
    public long user_id;
    public String vin;
    public boolean upload_dt_required;
    public String auth_code;
    public String oem_name;
    public String oemCode;
    public String licensePlateNumber;
    public String relation;
    /**
     * Kept non-null by setCarBodyName, which maps null to an empty string.
     */
    public String carBodyName = "";

    /**
     * 反序列化
     */
    public static UserInfoB fromJsonStr(String s) {
        // TextUtils.isEmpty treats null and "" alike. Both yield a new instance with an empty
        // token, which isLogin reports as logged out.
        if (!TextUtils.isEmpty(s)) {
            return Json.from(s, UserInfoB.class);
        } else {
            return new UserInfoB();
        }
    }

    public boolean isUpload_dt_required() {
        return upload_dt_required;
    }

    public void setUpload_dt_required(boolean upload_dt_required) {
        this.upload_dt_required = upload_dt_required;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getOem_name() {
        return oem_name;
    }

    public void setOem_name(String oem_name) {
        this.oem_name = oem_name;
    }

    public String getOemCode() {
        return oemCode == null ? "" : oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getLicensePlateNumber() {
        // Null and "" both come back as "". getOemCode, by contrast, maps only null.
        return TextUtils.isEmpty(licensePlateNumber) ? "" : licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public long getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(long expiry_time) {
        this.expiry_time = expiry_time;
    }

    public Object getAcl() {
        return acl;
    }

    public void setAcl(Object acl) {
        this.acl = acl;
    }

    public List<Related_accounts> getRelated_accounts() {
        return related_accounts;
    }

    public void setRelated_accounts(List<Related_accounts> related_accounts) {
        this.related_accounts = related_accounts;
    }

    public String getMv_code() {
        return TextUtils.isEmpty(mv_code) ? "" : mv_code;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }

    public boolean isHas_vehicle() {
        return has_vehicle;
    }

    public void setHas_vehicle(boolean has_vehicle) {
        this.has_vehicle = has_vehicle;
    }

    public String getUser_name() {
        return TextUtils.isEmpty(user_name) ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String getName() {
        return getUser_name();
    }

    public void setName(String name) {
        setUser_name(name);
    }

    @Override
    public long getId() {
        return getUser_id();
    }

    public void setId(long id) {
        setUser_id(id);
    }

    @Override
    public String getPlatform() {
        return "B";
    }

    @Override
    public String getToken() {
        // Returned as stored, unlike the platform A model, which maps null to "". isLogin copes
        // with null through TextUtils.isEmpty.
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String getMobile() {
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getPhotoUrl() {
        return photo_url;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photo_url = photoUrl;
    }

    /**
     * The Account-facing list of BmRelated_accounts has no backing field here; related_accounts
     * holds Related_accounts instead.
     */
    public List<BmRelated_accounts> getRelatedAccounts() {
        return null;
    }

    public void setRelatedAccounts(List<BmRelated_accounts> relatedAccounts) {
    }

    @Override
    public boolean isLogin() {
        // Same rule as UserInfoA: null, "" and "1" all mean logged out.
        String token = getToken();
        return !TextUtils.isEmpty(token) && !"1".equals(token);
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getRelation() {
        return TextUtils.isEmpty(relation) ? "" : relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getVin() {
        return TextUtils.isEmpty(vin) ? "" : vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
        // Every VIN change is handed to CrashUtils, including the empty value that clearUserInfo
        // sets.
        CrashUtils.getInstance().AddUserVin(vin);
    }

    public String getCarBodyName() {
        return carBodyName;
    }

    public void setCarBodyName(String carBody) {
        // Null is stored as "", so getCarBodyName never returns null after a call to this setter.
        if (carBody == null){
            carBodyName = "";
        }else{
            carBodyName = carBody;
        }
    }

    @Override
    public String toString() {
        return "UserInfoB [photo_url=" + photo_url + ", expiry_time=" + expiry_time + ", acl=" + acl
            + ", related_accounts=" + related_accounts + ", mv_code=" + mv_code + ", has_vehicle="
            + has_vehicle + ", user_name=" + user_name + ", token=" + token + ", nick_name="
            + nick_name + ", mobile=" + mobile + ", user_id=" + user_id + ", vin=" + vin
            + ", if_have_pin=" +", licensePlateNumber=" + licensePlateNumber
            + ", relation=" + relation + ", uuid=" + ", carBodyName=" + carBodyName + "]";
    }



    /**
     * Returns the object to a logged-out state. expiry_time and upload_dt_required keep their
     * values, acl becomes an empty string and related_accounts becomes null.
     */
    public void clearUserInfo() {
        setToken("");
        // This also reports the empty VIN to CrashUtils.
        setVin("");
        setAcl("");
        setOemCode("");
        setOem_name("");
        setAuth_code("");
        setMobile("");
        setHas_vehicle(false);
        setLicensePlateNumber("");
        setMv_code("");
        setNick_name("");
        setPhotoUrl("");
        setRelated_accounts(null);
        setUser_id(0);
        setUser_name("");
        setRelation("");
        setCarBodyName("");
    }

    /**
     * 序列化
     */
    public String toJsonStr() {
        return Json.to(this);
    }

    @Override
    public void saveToSP() {
        //这段逻辑只有A平台用到
    }

    @Override
    public Object clone(){
        try{
            return super.clone();
        }catch (CloneNotSupportedException e){
            return new Object();
        }
    }
}
