/*
 * Receives, through an ApiBaseCallback extension, a no-argument notice that a request succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface RequestCallback extends ApiBaseCallback {
    void onRequestSuccess();
}
