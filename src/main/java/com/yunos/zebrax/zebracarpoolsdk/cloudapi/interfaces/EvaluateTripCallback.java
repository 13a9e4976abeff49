/*
 * Receives, through an ApiBaseCallback extension, one boolean telling whether evaluating a trip
 * succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface EvaluateTripCallback extends ApiBaseCallback {
    void onEvaluateTrip(boolean success);
}
