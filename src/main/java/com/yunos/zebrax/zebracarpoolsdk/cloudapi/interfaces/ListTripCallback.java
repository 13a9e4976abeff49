/*
 * Receives, through an ApiBaseCallback extension, trip listings delivered as a list of
 * DemandDetail objects.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;

import java.util.List;

public interface ListTripCallback extends ApiBaseCallback {
    void onListTrip(List<DemandDetail> listDemands);
}
