/*
 * Receives, through an ApiBaseCallback extension, one DemandDetail object describing the requested
 * demand.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;

public interface GetDemandDetailCallback extends ApiBaseCallback {
    void onGetDemandDetail(DemandDetail demandDetail);
}
