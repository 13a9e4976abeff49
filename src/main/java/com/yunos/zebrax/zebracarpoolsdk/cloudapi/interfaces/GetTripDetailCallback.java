/*
 * Receives, through an ApiBaseCallback extension, one TripDetail object describing the requested
 * trip.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripDetail;

public interface GetTripDetailCallback extends ApiBaseCallback {
    void onGetTripDetail(TripDetail tripDetail);
}
