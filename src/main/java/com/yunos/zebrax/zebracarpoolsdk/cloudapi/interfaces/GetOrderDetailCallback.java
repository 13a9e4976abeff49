/*
 * Receives, through an ApiBaseCallback extension, one OrderDetail object describing the requested
 * order.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderDetail;

public interface GetOrderDetailCallback extends ApiBaseCallback {
    void onGetOrderDetail(OrderDetail orderDetail);
}
