/*
 * Receives, through an ApiBaseCallback extension, a no-argument notice that registration
 * succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface RegisterCallback extends ApiBaseCallback {
    void onRegisterSuccess();
}
