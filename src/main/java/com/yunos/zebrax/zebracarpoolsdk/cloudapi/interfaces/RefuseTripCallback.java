/*
 * Receives, through an ApiBaseCallback extension, one boolean telling whether refusing a trip
 * succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface RefuseTripCallback extends ApiBaseCallback {
    void onRefuseTrip(boolean success);
}
