/*
 * Describes one vehicle tied to the user's account: VIN, maker, market, model, plate, brand and
 * project code, plus bind, real-name and pin-code state, the owner relation and the mapped user's
 * phone and id. A bean is made empty, filled from a VinInfo2Bean or copied with clone, and it can
 * be serialized. Every String getter except getVehicleProjectCode turns null into "", so callers
 * can use those results without null checks.
 */
package org.calderel.teleri.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.model.bean.bind.VinInfo2Bean;

/**
 * the vehicles entity of my getted.
 */
@NotProguard
public class VinInfoBean implements Serializable, Cloneable{

    /**
     * 车辆是否被激活 ture表示激活标识
     */
    public boolean isEnable;

    /**
     * 底部横线显示与否
     */
    public boolean isShowLine = true;

    /** 某车的vin车架号 **/
    public String vin;

    /** 某车的所属公司名 **/
    public String vehicleOemName;

    /** 某车的所在公司编号 **/
    public String vehicleOemCode;

    /**
     * 车辆的绑定状态
     */
    public int vehicleBindStatus;

    // the vehicle is bind in number time
    public long updateTime;

    /** 某车的所在地区 **/
    public String vehicleMarketName;

    /** 某车的型号名 **/
    public String vehicleModelName;

    /** 某车的车牌号 **/
    public String vehicleNumber;

    /** 1：已实名认证 2: 实名认证 中 0 : 未实名认证 **/
    public int realnameStatus;

    /**
     * 车主关系，0-未绑定；1-车主（所有者）；2-使用者
     */
    public String relation;



    // 该车映射的唯一此车使用用户的手机号
    public String mobile;

    // 该车映射的用户id
    public String vehicleUserId;

    /**
     * 车辆项目编号
     */
    public String vehicleProjectCode;

    /**
     * 车辆状态号
     */
    public int status;

    /**
     * 车口令状态
     */
    public boolean vehiclePinCodeFlag;

    /**
     * 车辆品牌名称
     */
    public String vehicleBrandName;

    /**
     * 车辆品牌编号
     */
    public String vehicleBrandCode;

    /**
     * A bean made this way has isShowLine true, every other number and flag at 0 or false, and
     * every String null.
     */
    public VinInfoBean() {
    }

    /**
     * Copies the vehicle fields from a VinInfo2Bean and marks the bind status as -100.
     * @param entity vehicle info bean.
     */
    public VinInfoBean(VinInfo2Bean entity) {
        // With a null entity nothing is set, so vehicleBindStatus stays 0 instead of -100 and the
        // bean matches one from the no-arg constructor.
        if(entity != null) {
            // Only the fields below are copied. isEnable, updateTime, realnameStatus, relation and
            // status keep their defaults, so isOwner returns false on such a bean until
            // setRelation("1") is called.
            vehicleBindStatus = -100;
            vehicleNumber = entity.vehicleNumber;
            vehicleModelName = entity.vehicleModelName;
            vehicleMarketName = entity.vehicleMarketName;
            vehicleOemCode = entity.vehicleOemCode;
            vehicleOemName = entity.vehicleOemName;
            vin = entity.vin;
            mobile = entity.mobile;
            vehicleUserId = entity.vehicleUserId;
            vehiclePinCodeFlag = entity.vehiclePinCodeFlag;
            vehicleProjectCode = entity.vehicleProjectCode;
            vehicleBrandName = entity.vehicleBrandName;
            vehicleBrandCode = entity.vehicleBrandCode;
        }
    }


    public String getVehicleBrandName() {
        // TextUtils.isEmpty catches both null and "", so the result is never null.
        return TextUtils.isEmpty(vehicleBrandName) ? "" : vehicleBrandName;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        this.vehicleBrandName = vehicleBrandName;
    }

    public String getVehicleBrandCode() {
        return TextUtils.isEmpty(vehicleBrandCode) ? "" : vehicleBrandCode;
    }

    public void setVehicleBrandCode(String vehicleBrandCode) {
        this.vehicleBrandCode = vehicleBrandCode;
    }


    /**
     * 获取车辆激活状态
     * @return boolean
     */
    public boolean isEnable() {
        return isEnable;
    }

    /**
     * 设置车辆激活状态
     * @param b boolean
     */
    public void setEnable(boolean b) {
        isEnable = b;
    }

    /**
     * 获取车辆是否显示横线
     * @return boolean
     */
    public boolean isShowLine() {
        return isShowLine;
    }

    /**
     * 设置车辆是否显示横线
     * @param showLine boolean
     */
    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public String getVehicleProjectCode() {
        // Unlike the other String getters, this returns the field as it is, so the result may be
        // null.
        return vehicleProjectCode;
    }

    public void setVehicleProjectCode(String vehicleProjectCode) {
        this.vehicleProjectCode = vehicleProjectCode;
    }

    public String getVehicleUserId() {
        return vehicleUserId == null ? "" : vehicleUserId;
    }

    public void setVehicleUserId(String vehicleUserId) {
        this.vehicleUserId = vehicleUserId;
    }

    public boolean isVehiclePinCodeFlag() {
        return vehiclePinCodeFlag;
    }

    public void setVehiclePinCodeFlag(boolean vehiclePinCodeFlag) {
        this.vehiclePinCodeFlag = vehiclePinCodeFlag;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 设置车辆绑定流程中的状态
     * @param status int
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 判断是否车主
     * @return is owner true, else false.
     */
    public boolean isOwner() {
        // True only when relation is exactly "1". getRelation turns null into "", so a null
        // relation and a "2" relation both give false.
        return !TextUtils.isEmpty(getRelation()) && "1".equals(getRelation());
    }

    public int getRealnameStatus() {
        return realnameStatus;
    }

    public void setRealnameStatus(int realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public String getRelation() {
        return relation == null ? "" : relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVehicleModelName() {
        return vehicleModelName == null ? "" : vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getVehicleMarketName() {
        return vehicleMarketName == null ? "" : vehicleMarketName;
    }

    public void setVehicleMarketName(String vehicleMarketName) {
        this.vehicleMarketName = vehicleMarketName;
    }

    public int getVehicleBindStatus() {
        return vehicleBindStatus;
    }

    public void setVehicleBindStatus(int vehicleBindStatus) {
        // Overwrites the -100 that the VinInfo2Bean constructor sets.
        this.vehicleBindStatus = vehicleBindStatus;
    }

    public String getVehicleNumber() {
        return vehicleNumber == null ? "" : vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleOemCode() {
        return vehicleOemCode == null ? "" : vehicleOemCode;
    }

    public void setVehicleOemCode(String vehicleOemCode) {
        this.vehicleOemCode = vehicleOemCode;
    }

    public String getVehicleOemName() {
        return vehicleOemName == null ? "" : vehicleOemName;
    }

    public void setVehicleOemName(String vehicleOemName) {
        this.vehicleOemName = vehicleOemName;
    }

    public String getVin() {
        return vin == null ? "" : vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public Object clone()  {
        Object o = null;
        try {
            // Object.clone makes a new VinInfoBean with each field copied as it is, so the copy
            // shares its String values with the original; callers cast the result back.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            o = new Object();
        }
        return o;
    }
}
