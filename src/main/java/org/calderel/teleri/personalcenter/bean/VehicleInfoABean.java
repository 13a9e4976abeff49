/*
 * Carries the details of a vehicle by its VIN as public strings: identifiers, model, brand and
 * market names, licence colour, material and project codes, owner and contact details, ID data and
 * a creation time. Apart from getVehicleLicenseColor the class offers only setters, so readers use
 * the public fields directly.
 */
package org.calderel.teleri.personalcenter.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * vin对应的车辆信息
 */
@NotProguard
public class VehicleInfoABean {
    /**
     * Every field starts as null and stays null until its setter runs or it is written directly.
     */
    public String vehicleUserId;
    public String vin;
    public String vehicleEngineNumber;
    public String vehicleModelName;
    public String vehicleOemCode;
    public String vehicleNumber;
    public String vehicleMarketName;
    public String vehicleLicenseColor;
    public String materialCode;
    public String vehicleBrandId;
    public String vehicleBrandName;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    public String createTime;
    /**
     * contact_name, contact_mobile and card_type_name use snake case, unlike the camelCase fields
     * around them. Renaming any field changes the name that every reader of the public field uses.
     */
    public String contact_name;
    public String contact_mobile;
    public String vehicleOwnerName;
    /**
     * Stored without any check; idNumber and idType are not validated against each other.
     */
    public String idNumber;
    public String idType;
    public String card_type_name;
    public String vehicleProjectCode;

    /**
     * Each setter assigns its argument as given, null included, with no trimming or validation.
     */
    public void setVehicleUserId(String vehicleUserId) {
        this.vehicleUserId = vehicleUserId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVehicleEngineNumber(String vehicleEngineNumber) {
        this.vehicleEngineNumber = vehicleEngineNumber;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public void setVehicleOemCode(String vehicleOemCode) {
        this.vehicleOemCode = vehicleOemCode;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setVehicleMarketName(String vehicleMarketName) {
        this.vehicleMarketName = vehicleMarketName;
    }

    /**
     * This is the only getter in the class, and it returns the field unchanged, null included.
     */
    public String getVehicleLicenseColor() {
        return vehicleLicenseColor;
    }

    public void setVehicleLicenseColor(String vehicleLicenseColor) {
        this.vehicleLicenseColor = vehicleLicenseColor;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public void setVehicleBrandId(String vehicleBrandId) {
        this.vehicleBrandId = vehicleBrandId;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        this.vehicleBrandName = vehicleBrandName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setVehicleOwnerName(String vehicleOwnerName) {
        this.vehicleOwnerName = vehicleOwnerName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setCard_type_name(String card_type_name) {
        this.card_type_name = card_type_name;
    }

    public void setVehicleProjectCode(String vehicleProjectCode) {
        this.vehicleProjectCode = vehicleProjectCode;
    }
}
