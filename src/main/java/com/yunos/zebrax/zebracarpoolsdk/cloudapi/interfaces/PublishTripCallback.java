/*
 * Receives, through an ApiBaseCallback extension, the order id string created by publishing a
 * trip.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface PublishTripCallback extends ApiBaseCallback {
    void onPublishTrip(String orderId);
}
