/*
 * Receives, through an ApiBaseCallback extension, a voice access token, its token id and a boxed
 * Long expiry.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetVoiceAccessTokenCallback extends ApiBaseCallback {
    void onAccessToken(String token, String tokenId, Long expire);
}
