/*
 * Extends ApiBaseCallback with one hook that receives a refreshed token string.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface OnRefreshTokenCallback extends ApiBaseCallback {

    void onRefreshToken(String token);
}
