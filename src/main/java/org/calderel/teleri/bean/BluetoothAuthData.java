/*
 * Holds one key's authorization data for a vehicle: privilege, validity window, enable flags,
 * device address, owner and user details, and two key strings. Each of the seventeen public fields
 * also has a getter and setter, and nothing validates or links them. The class is Serializable, so
 * Java serialization writes every field, the key strings included.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

public class BluetoothAuthData implements Serializable {

    /**
     * Any int is accepted for key_privilege; its values are not defined in this class.
     */
    public int key_privilege;
    /**
     * enable and is_enable are two separate booleans with their own accessors; setting one leaves
     * the other unchanged.
     */
    public boolean enable;
    /**
     * key_start_time and key_end_time are primitive longs that start at 0 when unset; nothing here
     * checks that the start precedes the end.
     */
    public long key_start_time;
    public String vin;
    public String owner_mobile;
    public int status;
    public String tbox_mac;
    public String real_name;
    public boolean is_enable;
    /**
     * secret_key and aes_key are plain Strings with no transient marker, so they are part of the
     * serialized form and are returned as is by their getters.
     */
    public String secret_key;
    public String aes_key;

    public String user_name;
    public String mobile;
    public long key_end_time ;
    /**
     * A primitive long, so 0 is its unset value.
     */
    public long key_reference;
    public String  license_no;
    public String owner_name;

    public int getKey_privilege() {
        return key_privilege;
    }

    public void setKey_privilege(int key_privilege) {
        this.key_privilege = key_privilege;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getKey_start_time() {
        return key_start_time;
    }

    public void setKey_start_time(long key_start_time) {
        this.key_start_time = key_start_time;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public long getKey_reference() {
        return key_reference;
    }

    public void setKey_reference(long key_reference) {
        this.key_reference = key_reference;
    }


    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public long getKey_end_time() {
        return key_end_time;
    }

    public void setKey_end_time(long key_end_time) {
        this.key_end_time = key_end_time;
    }

    public boolean getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTbox_mac() {
        return tbox_mac;
    }

    public void setTbox_mac(String tbox_mac) {
        this.tbox_mac = tbox_mac;
    }

    public String getLicense_no() {
        return license_no;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getAes_key() {
        return aes_key;
    }

    public void setAes_key(String aes_key) {
        this.aes_key = aes_key;
    }
}
