/*
 * Receives, through an ApiBaseCallback extension, the URL string used to share a trip.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetShareTripUrlCallback extends ApiBaseCallback {
    void onGetShareTripUrl(String url);
}
