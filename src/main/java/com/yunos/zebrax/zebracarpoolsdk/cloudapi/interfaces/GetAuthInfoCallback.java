/*
 * Receives, through an ApiBaseCallback extension, a single access key id string from an auth-info
 * lookup.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetAuthInfoCallback extends ApiBaseCallback {
    void onGetAuthInfoResult(String ossAccesskeyId);
}
