/*
 * Declares state accessors for driver authentication as get/set pairs, so an implementation has to
 * hold every value between calls. There are four vehicle-license items (the info object plus
 * front, back and sub photo URLs), three driver-license items (the info object plus front and back
 * photo URLs, with no sub page), a vehicle detail object, and a vehicle picture URL.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.interfaces;

import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleDetail;

/**
 * The vehicle-license methods here repeat IVehicleLicenseAuthModel's signatures exactly, but this
 * interface extends only IBaseModel. An implementation of this type is therefore not assignable to
 * IVehicleLicenseAuthModel unless it also declares that interface.
 */
public interface IDriverAuthModel extends IBaseModel {
    /**
     * 获取行驶证信息
     * 
     * @return
     */
    VehicleLicenseInfo getVehicleLicenseInfo();

    /**
     * 设置行驶证信息
     * 
     * @param vehicleLicenseInfo
     */
    void setVehicleLicenseInfo(VehicleLicenseInfo vehicleLicenseInfo);

    /**
     * 获取行驶证照片URL-个人照页面
     * 
     * @return
     */
    String getVehicleLicenseFrontPicUrl();

    /**
     * 设置行驶证照片URL-个人照页面
     * 
     * @param vehicleLicenseFrontPicUrl
     */
    void setVehicleLicenseFrontPicUrl(String vehicleLicenseFrontPicUrl);

    /**
     * 获取行驶证照片URL-主页面
     * 
     * @return
     */
    String getVehicleLicenseBackPicUrl();

    /**
     * 设置行驶证照片URL-主页面
     * 
     * @param vehicleLicenseBackPicUrl
     */
    void setVehicleLicenseBackPicUrl(String vehicleLicenseBackPicUrl);

    /**
     * 获取行驶证照片URL-副页面
     * 
     * @return
     */
    String getVehicleLicenseSubPicUrl();

    /**
     * 设置行驶证照片URL-副页面
     * 
     * @param vehicleLicenseSubPicUrl
     */
    void setVehicleLicenseSubPicUrl(String vehicleLicenseSubPicUrl);

    /**
     * 获取驾驶证信息
     * 
     * @return
     */
    DriverLicenseInfo getDriverLicenseInfo();

    /**
     * 设置驾驶证信息
     * 
     * @param driverLicenseInfo
     */
    void setDriverLicenseInfo(DriverLicenseInfo driverLicenseInfo);

    /**
     * 获取驾驶证照片URL-个人照页面
     * 
     * @return
     */
    String getDriverLicenseFrontPicUrl();

    /**
     * 设置驾驶证照片URL-个人照页面
     * 
     * @param driverLicenseFrontPicUrl
     */
    void setDriverLicenseFrontPicUrl(String driverLicenseFrontPicUrl);

    /**
     * 获取驾驶证照片URL-主页面
     * 
     * @return
     */
    String getDriverLicenseBackPicUrl();

    /**
     * 设置驾驶证照片URL-主页面
     * 
     * @param driverLicenseBackPicUrl
     */
    void setDriverLicenseBackPicUrl(String driverLicenseBackPicUrl);

    /**
     * 获取车辆车型详情
     * 
     * @return
     */
    VehicleDetail getVehicleDetail();

    /**
     * 设置车辆车型详情
     * 
     * @param vehicleDetail
     */
    void setVehicleDetail(VehicleDetail vehicleDetail);

    /**
     * 获取车辆图片URL
     * 
     * @return
     */
    String getVehiclePicUrl();

    /**
     * 设置车辆图片URL
     * 
     * @param vehiclePicUrl
     */
    void setVehiclePicUrl(String vehiclePicUrl);
}
