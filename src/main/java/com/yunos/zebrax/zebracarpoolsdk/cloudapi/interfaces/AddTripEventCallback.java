/*
 * Receives, through an ApiBaseCallback extension, one boolean telling whether adding a trip event
 * succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface AddTripEventCallback extends ApiBaseCallback {
    void onAddTripEvent(boolean success);
}
