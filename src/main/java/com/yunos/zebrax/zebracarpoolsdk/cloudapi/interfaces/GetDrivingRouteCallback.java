/*
 * Receives, through an ApiBaseCallback extension, a single DrivingRoute object returned by a route
 * request.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.DrivingRoute;

public interface GetDrivingRouteCallback extends ApiBaseCallback {
    void onGetDrivingRoute(DrivingRoute drivingRoute);
}
