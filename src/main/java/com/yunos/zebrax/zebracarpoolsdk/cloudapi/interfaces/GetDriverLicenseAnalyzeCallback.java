/*
 * Receives, through an ApiBaseCallback extension, a DriverLicenseInfo object holding the parsed
 * result of a driver license analysis.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;

public interface GetDriverLicenseAnalyzeCallback extends ApiBaseCallback {
    void onGetDriverLicenseAnalyzeResult(DriverLicenseInfo driverLicenseInfo);
}
