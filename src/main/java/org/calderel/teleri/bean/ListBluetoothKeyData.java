/*
 * Holds one Bluetooth key record for a vehicle: time range, privilege, key material, holder and
 * owner details and vehicle identifiers. Most fields have two accessor pairs, one camelCase and
 * one snake_case, and both pairs read and write the same field, so a value set through either name
 * is read back through the other. The mobile getters turn null or empty into "", while the other
 * getters return the field as stored. It is Serializable, and the fixed serialVersionUID lets data
 * saved under this layout be read back after the class is rebuilt.
 */
package org.calderel.teleri.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ListBluetoothKeyData implements Serializable {

    /**
     * Fixed so that the stored stream's class id stays the same when members change; a change to
     * this number makes older saved objects fail to load.
     */
    public static final long serialVersionUID = -4199661929365800585L;

    public int keyPrivilege;
    public long keyStartTime;                 //key_start_time
    public long keyReference;               //key_reference
    public String secretKey;//secret_key
    public long keyEndTime;                   //key_end_time
    /**
     * A separate field from enable; isEnable() and get/setIs_enable reach this one, while
     * get/setEnable reach the other, so setting one leaves the other unchanged.
     */
    public boolean isEnable;               //is_enable
    public String realName;                //real_name
    public String userName;                //user_name
    public String mobile;                  //mobile
    public String tboxMac;                 //tbox_mac
    public String licenseNo;               //license_no
    public int status;
    public String ownerMobile;
    public String ownerName;
    public String aesKey;

    public int getKeyPrivilege() {
        return keyPrivilege;
    }

    public void setKeyPrivilege(int keyPrivilege) {
        this.keyPrivilege = keyPrivilege;
    }

    public long getKeyStartTime() {
        return keyStartTime;
    }

    public void setKeyStartTime(long keyStartTime) {
        this.keyStartTime = keyStartTime;
    }

    public long getKeyReference() {
        return keyReference;
    }

    public void setKeyReference(long keyReference) {
        this.keyReference = keyReference;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getKeyEndTime() {
        return keyEndTime;
    }

    public void setKeyEndTime(long keyEndTime) {
        this.keyEndTime = keyEndTime;
    }

    /**
     * No camelCase setter exists for this flag; setIs_enable is the setter that writes it.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTboxMac() {
        return tboxMac;
    }

    public void setTboxMac(String tboxMac) {
        this.tboxMac = tboxMac;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    /**
     * An alias for getAesKey over the same field, as are the other snake_case accessors below; for
     * example, setLicense_no("x") followed by getLicenseNo() returns "x".
     */
    public String getAes_key() {
        return aesKey;
    }

    public void setAes_key(String aesKey) {
        this.aesKey = aesKey;
    }

    public String vin;
    /**
     * Separate from isEnable; toString prints both, so the two can show different values.
     */
    public boolean enable;

    public String getLicense_no() {
        return licenseNo;
    }

    public void setLicense_no(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getKey_privilege() {
        return keyPrivilege;
    }

    public void setKey_privilege(int keyPrivilege) {
        this.keyPrivilege = keyPrivilege;
    }

    public String getTbox_mac() {
        return tboxMac;
    }

    public void setTbox_mac(String tboxMac) {
        this.tboxMac = tboxMac;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getKey_start_time() {
        return keyStartTime;
    }

    public void setKey_start_time(long keyStartTime) {
        this.keyStartTime = keyStartTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public long getKey_reference() {
        return keyReference;
    }

    public void setKey_reference(long keyReference) {
        this.keyReference = keyReference;
    }

    public String getSecret_key() {
        return secretKey;
    }

    public void setSecret_key(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getKey_end_time() {
        return keyEndTime;
    }

    public void setKey_end_time(long keyEndTime) {
        this.keyEndTime = keyEndTime;
    }

    public boolean getIs_enable() {
        return isEnable;
    }

    /**
     * Writes isEnable, not enable, even though the parameter is named enable.
     */
    public void setIs_enable(boolean enable) {
        isEnable = enable;
    }

    public String getReal_name() {
        return realName;
    }

    public void setReal_name(String realName) {
        this.realName = realName;
    }

    public String getUser_name() {
        return userName;
    }

    public void setUser_name(String userName) {
        this.userName = userName;
    }

    /**
     * Null or empty turns into "", so callers can use the result without a null check; the field
     * itself keeps null.
     */
    public String getMobile() {
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Same rule as getMobile: null or empty turns into "", while getOwnerMobile returns the raw
     * field, which may be null.
     */
    public String getOwner_mobile() {
        return TextUtils.isEmpty(ownerMobile) ? "" : ownerMobile;
    }

    public void setOwner_mobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getOwner_name() {
        return ownerName;
    }

    public void setOwner_name(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public String toString() {
        // Prints every instance field, including both enable flags and the key strings, and prints
        // raw mobile values, so a null shows as "null" rather than the "" that the getters give.
        return "ListBluetoothKeyData{" +
                "keyPrivilege=" + keyPrivilege +
                ", enable=" + enable +
                ", keyStartTime=" + keyStartTime +
                ", vin='" + vin + '\'' +
                ", keyReference=" + keyReference +
                ", secretKey='" + secretKey + '\'' +
                ", keyEndTime=" + keyEndTime +
                ", isEnable=" + isEnable +
                ", realName='" + realName + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tboxMac='" + tboxMac + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", status=" + status +
                ", ownerMobile='" + ownerMobile + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", aesKey='" + aesKey + '\'' +
                '}';
    }
}
