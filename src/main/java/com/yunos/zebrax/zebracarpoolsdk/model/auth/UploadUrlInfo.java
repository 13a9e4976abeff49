/*
 * Holds upload URLs per media kind. The TYPE constants name the kinds as strings, and the fields
 * hold one URL per kind, with front and back sides for driver licenses and front, back and sub
 * pictures for vehicle licenses.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.auth;

public class UploadUrlInfo {

    public static final String TYPE_FACE = "FACE";                              //人脸
    public static final String TYPE_VOICE = "VOICE";                            //声音
    public static final String TYPE_VEHICLE = "VEHICLE";                        //汽车照片
    public static final String TYPE_DRIVER_LICENSE = "DRIVER_LICENSE";          //驾照
    public static final String TYPE_VEHICLE_LICENSE = "VEHICLE_LICENSE";        //行驶证

    public String faceUrl;

    public String voiceUrl;

    public String carPicUrl;

    public String driverLicenseFrontPicUrl;
    public String driverLicenseBackPicUrl;

    public String vehicleLicenseFrontPicUrl;
    public String vehicleLicenseBackPicUrl;
    public String vehicleLicenseSubPicUrl;
}
