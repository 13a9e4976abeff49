/*
 * Mutable holder for three vehicle license picture URLs and the parsed VehicleLicenseInfo, reached
 * through the IVehicleLicenseAuthModel getters and setters. The fields are public, so callers can
 * also write them directly. BaseModel.toString prints them by reflection.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;
import com.yunos.zebrax.zebracarpoolsdk.model.interfaces.IVehicleLicenseAuthModel;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;

public class VehicleLicenseAuthModel extends BaseModel implements IVehicleLicenseAuthModel {

    public String vehicleLicenseFrontPicUrl;

    public String vehicleLicenseBackPicUrl;

    /**
     * The sub picture URL is kept apart from the front and back ones, matching the three vehicle
     * license URLs in UploadUrlInfo.
     */
    public String vehicleLicenseSubPicUrl;

    public VehicleLicenseInfo vehicleLicenseInfo;

    /**
     * Each setter stores its argument unchanged, null included, and the matching getter returns
     * that same reference.
     */
    @Override
    public void setVehicleLicenseBackPicUrl(String imgBgNegativePath) {
        this.vehicleLicenseBackPicUrl = imgBgNegativePath;
    }

    @Override
    public String getVehicleLicenseBackPicUrl() {
        return vehicleLicenseBackPicUrl;
    }

    @Override
    public void setVehicleLicenseFrontPicUrl(String imgBgPositivePath) {
        this.vehicleLicenseFrontPicUrl = imgBgPositivePath;
    }

    @Override
    public String getVehicleLicenseFrontPicUrl() {
        return vehicleLicenseFrontPicUrl;
    }

    @Override
    public void setVehicleLicenseSubPicUrl(String vehicleLicenseSubPicUrl) {
        this.vehicleLicenseSubPicUrl = vehicleLicenseSubPicUrl;
    }

    @Override
    public String getVehicleLicenseSubPicUrl() {
        return vehicleLicenseSubPicUrl;
    }

    @Override
    public VehicleLicenseInfo getVehicleLicenseInfo() {
        return vehicleLicenseInfo;
    }

    @Override
    public void setVehicleLicenseInfo(VehicleLicenseInfo vehicleLicenseInfo) {
        this.vehicleLicenseInfo = vehicleLicenseInfo;
    }
}
