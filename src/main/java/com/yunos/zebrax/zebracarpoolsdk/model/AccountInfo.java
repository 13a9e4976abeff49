/*
 * Holds the current account's user, vehicle, security, commute and driver-licence data, plus
 * registration and bio-detection flags. Two setters do more than store a value. setCommuteInfo can
 * pass the commute on to the TripManager singleton, and setUserInfo starts an avatar download into
 * a file named after the user's uid. The fields are public, so writing them directly skips both
 * side effects.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

import android.text.TextUtils;

import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.SecurityInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtil;

public class AccountInfo {
    public final static String TOKEN_KEY = "token";
    public UserInfo userInfo;
    public VehicleInfo vehicleInfo;
    public SecurityInfo securityInfo;
    public boolean needBioDetect;
    public CommuteInfo commuteInfo;
    public DriverLicenseInfo driverLicenseInfo;
    public boolean registered;

    /**
     * True only when userInfo exists and its Alipay account is neither null nor empty.
     */
    public boolean isAliPayBinded() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getAlipayAccount());
    }

    public boolean isAliPayCertificated() {
        return userInfo != null && userInfo.isAlipayCertification();
    }

    /**
     * With syncTripInfo false the value is only stored here. With true, the same object, which may
     * be null, is also handed to TripManager.
     */
    public void setCommuteInfo(CommuteInfo commuteInfo, boolean syncTripInfo) {
        this.commuteInfo = commuteInfo;
        if (syncTripInfo) {
            TripManager.getInstance().setCommuteTrip(commuteInfo);
        }
    }

    public CommuteInfo getCommuteInfo() {
        return commuteInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // userInfo must not be null: the field is assigned first and then getAvatarUrl is called
        // on it.
        final String url = userInfo.getAvatarUrl();
        if (!TextUtils.isEmpty(url)) {
            // The file is named after the uid under AVATAR_IMAGE_PATH, so uid "42" is saved as
            // AVATAR_IMAGE_PATH + "42.png". Both callbacks are empty, so neither success nor
            // failure of the download is recorded.
            FileUtil.downloadFile(url, AuthUtil.AVATAR_IMAGE_PATH + userInfo.getUid() + ".png", new FileUtil.OnDownloadCallback() {
                @Override
                public void onDownload(int ret) {

                }

                @Override
                public void onProgress(int percent) {

                }
            });
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public SecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    public void setSecurityInfo(SecurityInfo securityInfo) {
        this.securityInfo = securityInfo;
    }

    public boolean isNeedBioDetect() {
        return needBioDetect;
    }

    public void setNeedBioDetect(boolean needBioDetect) {
        this.needBioDetect = needBioDetect;
    }

    public DriverLicenseInfo getDriverLicenseInfo() {
        return driverLicenseInfo;
    }

    public void setDriverLicenseInfo(DriverLicenseInfo driverLicenseInfo) {
        this.driverLicenseInfo = driverLicenseInfo;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
