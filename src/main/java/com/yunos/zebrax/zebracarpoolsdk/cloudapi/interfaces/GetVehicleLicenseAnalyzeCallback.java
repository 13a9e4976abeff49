/*
 * Receives, through an ApiBaseCallback extension, a VehicleLicenseInfo object holding the parsed
 * result of a vehicle license analysis.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;

public interface GetVehicleLicenseAnalyzeCallback extends ApiBaseCallback {
    void onGetVehicleLicenseAnalyzeResult(VehicleLicenseInfo vehicleLicenseInfo);
}
