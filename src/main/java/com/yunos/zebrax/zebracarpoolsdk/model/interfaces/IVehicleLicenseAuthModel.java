/*
 * Declares the vehicle-license subset of authentication state: the license info object and three
 * photo URLs (front, back and sub page), each as a get/set pair.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.interfaces;

import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;

/**
 * Signatures match the first eight methods of IDriverAuthModel, so one class can implement both
 * interfaces with a single set of members.
 */
public interface IVehicleLicenseAuthModel extends IBaseModel {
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
}
