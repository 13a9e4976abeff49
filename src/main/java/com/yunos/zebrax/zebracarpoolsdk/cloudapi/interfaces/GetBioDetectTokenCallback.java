/*
 * Receives, through an ApiBaseCallback extension, the token string needed to run bio detection.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetBioDetectTokenCallback extends ApiBaseCallback {
    void onGetBioDetectToken(String token);
}
