/*
 * Receives, through an ApiBaseCallback extension, an auth result as two strings: a key and a type.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetAuthResultCallback extends ApiBaseCallback {
    void onGetAuthResult(String key, String type);
}
