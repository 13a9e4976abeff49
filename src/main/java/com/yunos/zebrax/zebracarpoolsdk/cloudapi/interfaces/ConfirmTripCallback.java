/*
 * Receives, through an ApiBaseCallback extension, the trip id string once a trip is confirmed.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface ConfirmTripCallback extends ApiBaseCallback {
    void onConfirmTrip(String tripId);
}
