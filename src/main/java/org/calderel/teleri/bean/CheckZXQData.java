/*
 * Holds the result of a check call as a set of flags and strings. The flags cover whether the
 * phone number exists, multi-terminal logout, vehicle presence, binding changes, activation and
 * duplicate vehicles; the strings include codes and a name. Most flags are primitive booleans that
 * default to false. isDulp and is_fused are Boolean objects that can be null, and unboxing a null
 * one into a boolean throws. is_need arrives as a string, and isNeed turns it into a boolean.
 */
package org.calderel.teleri.bean;

import android.text.TextUtils;

/**
 * Description:checkZXQ
 */
public class CheckZXQData {
    /**
     * 手机号是否存在
     */

    public boolean isRight;
    /**
     * 秘钥
     */
    public String id_code;
    /**
     *多终端
     */
    public boolean isLogout;
    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }
    /**
     * 多vin
     */
    public boolean hasVehicle;
    public boolean isHasVehicle() {
        return hasVehicle;
    }

    public void setHasVehicle(boolean hasVehicle) {
        this.hasVehicle = hasVehicle;
    }
    /**
     * Returns the boxed field unchanged, so the result is null if the field was never set.
     */
    public Boolean getDulp() {
        return isDulp;
    }

    public void setDulp(Boolean dulp) {
        isDulp = dulp;
    }

    /**
     *账号+多vin 是否绑定权益
     */
    public  Boolean isDulp;
    /**
     * zxq姓名
     */
    public String real_name;
    /**
     * mv_code
     */
    public String mv_code;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMv_code() {
        return mv_code;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public String getId_code() {
        return id_code;
    }

    public void setId_code(String id_code) {
        this.id_code = id_code;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public Boolean getIs_fused() {
        return is_fused;
    }

    public void setIs_fused(Boolean is_fused) {
        this.is_fused = is_fused;
    }

    /**
     * 是否未激活
     */
    public boolean send;
    /**
     * 是否解绑
     */
    public boolean isChanged;
    /**
     * 是否存在重复车
     */
    public Boolean is_fused;
    /**
     * Returns true only for the exact string "true". Null or "" return false through
     * TextUtils.isEmpty, and any other text, such as "TRUE" or "1", also falls through to false.
     */
    public boolean isNeed() {
        if (TextUtils.isEmpty(is_need)) {
            return false;
        } else if ("true".equals(is_need)) {
            return true;
        }
        return false;
    }

    public String getIs_need() {
        return is_need;
    }

    public void setIs_need(String is_need) {
        this.is_need = is_need;
    }

    /**
     * is_need 是否需要更换设备号
     */
    public String is_need;

    public String getDupcode() {
        return dupcode;
    }

    public void setDupcode(String dupcode) {
        this.dupcode = dupcode;
    }

    /**
     * 重复车手机号
     */
    public String dupcode;

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    /**
     * 是否通过
     */
    public boolean isPass;
}
