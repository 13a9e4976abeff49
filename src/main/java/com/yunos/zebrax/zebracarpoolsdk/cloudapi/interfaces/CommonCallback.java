/*
 * Receives, through an ApiBaseCallback extension, one generic boolean result for a request.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface CommonCallback extends ApiBaseCallback {
    void onResponse(boolean result);
}
