/*
 * Callback interface reporting that starting verification has succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface StartVerifyCallback extends ApiBaseCallback {
    void onStartVerifySuccess();
}
