/*
 * Receives, through an ApiBaseCallback extension, login results carried as a RegisterInfo object
 * rather than a bare token.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.user.RegisterInfo;

public interface LoginCallback extends ApiBaseCallback {
    void onGetLoginToken(RegisterInfo registerInfo);
}
