/*
 * Receives, through an ApiBaseCallback extension, a list of TripOrderInfo objects returned by an
 * order listing request.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripOrderInfo;

import java.util.List;

public interface ListOrdersCallback extends ApiBaseCallback {
    void onListOrdersCallback(List<TripOrderInfo> orderList);
}
