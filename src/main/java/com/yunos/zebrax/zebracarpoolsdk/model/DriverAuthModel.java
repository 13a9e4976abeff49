/*
 * Holds the data for driver authentication. This covers driver-licence and vehicle-licence
 * details, the picture URLs for each side of both licences, the vehicle-licence sub page and the
 * vehicle, the vehicle details, and an MD5 string for each of those six pictures. Every accessor
 * reads or writes one public field directly. Nothing checks values, fills them or keeps a URL and
 * its MD5 in step, so callers must set each pair together.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;
import com.yunos.zebrax.zebracarpoolsdk.model.interfaces.IDriverAuthModel;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleDetail;

public class DriverAuthModel extends BaseModel implements IDriverAuthModel {
    /**
     * 驾驶证信息
     */
    public DriverLicenseInfo driverLicenseInfo;

    /**
     * 驾驶证正面图片URL
     */
    public String driverLicenseFrontPicUrl;

    /**
     * 驾驶证反面图片URL
     */
    public String driverLicenseBackPicUrl;

    /**
     * 行驶证信息
     */
    public VehicleLicenseInfo vehicleLicenseInfo;

    /**
     * 行驶证正面图片URL
     */
    public String vehicleLicenseFrontPicUrl;

    /**
     * 行驶证反面图片URL
     */
    public String vehicleLicenseBackPicUrl;

    /**
     * 行驶证副页图片URL
     */
    public String vehicleLicenseSubPicUrl;

    /**
     * 车辆照片URL
     */
    public String vehiclePicUrl;

    /**
     * 车辆详情
     */
    public VehicleDetail vehicleDetail;


    /**
     * There is one MD5 string per picture URL field above. They are stored exactly as given;
     * nothing in this class computes them or compares them with the URLs.
     */
    public String driverLicenseFrontPicMd5;
    public String driverLicenseBackPicMd5;
    public String vehicleLicenseFrontPicMd5;
    public String vehicleLicenseBackPicMd5;
    public String vehicleLicenseSubPicMd5;
    public String vehiclePicMd5;

    /**
     * Like the other setters here, this stores the reference as given; null is accepted and simply
     * clears the field.
     */
    @Override
    public void setVehicleLicenseBackPicUrl(String vehicleLicenseBackPicUrl) {
        this.vehicleLicenseBackPicUrl = vehicleLicenseBackPicUrl;
    }

    @Override
    public String getVehicleLicenseBackPicUrl() {
        return vehicleLicenseBackPicUrl;
    }

    @Override
    public void setVehicleLicenseFrontPicUrl(String vehicleLicenseFrontPicUrl) {
        this.vehicleLicenseFrontPicUrl = vehicleLicenseFrontPicUrl;
    }

    @Override
    public String getVehicleLicenseFrontPicUrl() {
        return vehicleLicenseFrontPicUrl;
    }

    /**
     * The licence-info accessors return the stored object itself, so changes a caller makes to it
     * show up in this model.
     */
    @Override
    public VehicleLicenseInfo getVehicleLicenseInfo() {
        return vehicleLicenseInfo;
    }

    @Override
    public void setVehicleLicenseInfo(VehicleLicenseInfo licenseInfo) {
        this.vehicleLicenseInfo = licenseInfo;
    }

    /**
     * Driver-licence details are kept apart from the vehicle-licence details above; they share no
     * field.
     */
    @Override
    public void setDriverLicenseInfo(DriverLicenseInfo driverLicenseInfo) {
        this.driverLicenseInfo = driverLicenseInfo;
    }

    @Override
    public DriverLicenseInfo getDriverLicenseInfo() {
        return driverLicenseInfo;
    }

    @Override
    public void setDriverLicenseBackPicUrl(String driverLicenseBackPicUrl) {
        this.driverLicenseBackPicUrl = driverLicenseBackPicUrl;
    }

    @Override
    public String getDriverLicenseBackPicUrl() {
        return driverLicenseBackPicUrl;
    }

    @Override
    public void setDriverLicenseFrontPicUrl(String driverLicenseFrontPicUrl) {
        this.driverLicenseFrontPicUrl = driverLicenseFrontPicUrl;
    }

    @Override
    public String getDriverLicenseFrontPicUrl() {
        return driverLicenseFrontPicUrl;
    }

    /**
     * The sub-page picture has its own URL and MD5 pair, separate from the front and back
     * pictures.
     */
    @Override
    public void setVehicleLicenseSubPicUrl(String vehicleLicenseSubPicUrl) {
        this.vehicleLicenseSubPicUrl = vehicleLicenseSubPicUrl;
    }

    @Override
    public String getVehicleLicenseSubPicUrl() {
        return vehicleLicenseSubPicUrl;
    }

    /**
     * The vehicle details are stored by reference, and getVehicleDetail below returns that same
     * object.
     */
    @Override
    public void setVehicleDetail(VehicleDetail vehicleDetail) {
        this.vehicleDetail = vehicleDetail;
    }

    @Override
    public String getVehiclePicUrl() {
        return vehiclePicUrl;
    }

    @Override
    public void setVehiclePicUrl(String vehiclePicUrl) {
        this.vehiclePicUrl = vehiclePicUrl;
    }

    @Override
    public VehicleDetail getVehicleDetail() {
        return vehicleDetail;
    }

    /**
     * The six MD5 getter and setter pairs work like the URL accessors: direct field reads and
     * writes with no check of format or length.
     */
    public String getDriverLicenseFrontPicMd5() {
        return driverLicenseFrontPicMd5;
    }

    public void setDriverLicenseFrontPicMd5(String driverLicenseFrontPicMd5) {
        this.driverLicenseFrontPicMd5 = driverLicenseFrontPicMd5;
    }

    public String getDriverLicenseBackPicMd5() {
        return driverLicenseBackPicMd5;
    }

    public void setDriverLicenseBackPicMd5(String driverLicenseBackPicMd5) {
        this.driverLicenseBackPicMd5 = driverLicenseBackPicMd5;
    }

    public String getVehicleLicenseFrontPicMd5() {
        return vehicleLicenseFrontPicMd5;
    }

    public void setVehicleLicenseFrontPicMd5(String vehicleLicenseFrontPicMd5) {
        this.vehicleLicenseFrontPicMd5 = vehicleLicenseFrontPicMd5;
    }

    public String getVehicleLicenseBackPicMd5() {
        return vehicleLicenseBackPicMd5;
    }

    public void setVehicleLicenseBackPicMd5(String vehicleLicenseBackPicMd5) {
        this.vehicleLicenseBackPicMd5 = vehicleLicenseBackPicMd5;
    }

    public String getVehicleLicenseSubPicMd5() {
        return vehicleLicenseSubPicMd5;
    }

    public void setVehicleLicenseSubPicMd5(String vehicleLicenseSubPicMd5) {
        this.vehicleLicenseSubPicMd5 = vehicleLicenseSubPicMd5;
    }

    public String getVehiclePicMd5() {
        return vehiclePicMd5;
    }

    /**
     * Setting an MD5 does not change vehiclePicUrl; the caller must set both.
     */
    public void setVehiclePicMd5(String vehiclePicMd5) {
        this.vehiclePicMd5 = vehiclePicMd5;
    }

}
