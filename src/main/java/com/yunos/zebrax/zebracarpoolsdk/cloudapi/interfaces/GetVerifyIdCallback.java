/*
 * Receives, through an ApiBaseCallback extension, a single verify id string.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetVerifyIdCallback extends ApiBaseCallback {
    void onGetVerifyId(String id);
}
