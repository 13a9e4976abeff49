/*
 * Receives, through an ApiBaseCallback extension, supply details as a TripDetail, the same type
 * GetTripDetailCallback uses.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripDetail;

public interface GetSupplyDetailCallback extends ApiBaseCallback {
    void onGetSupplyDetail(TripDetail tripDetail);
}
