/*
 * Receives, through an ApiBaseCallback extension, a boxed Boolean result for setting a commute
 * trip, which may be null.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface SetCommuteTripCallback extends ApiBaseCallback {
    void onSetCommuteTripResult(Boolean result);
}
