/*
 * Receives, through an ApiBaseCallback extension, a user profile in one call as four separate
 * objects: user info, vehicle info, driver license info and commute info, so a listener gets all
 * parts together rather than through separate callbacks.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;

public interface GetUserInfoCallback extends ApiBaseCallback {
    void onGetUserInfo(UserInfo userInfo, VehicleInfo vehicleInfo, DriverLicenseInfo driverLicenseInfo, CommuteInfo commuteInfo);
}
