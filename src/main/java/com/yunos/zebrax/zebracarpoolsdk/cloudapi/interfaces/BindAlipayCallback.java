/*
 * Receives, through an ApiBaseCallback extension, the bind URL string produced by a bind request.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface BindAlipayCallback extends ApiBaseCallback {
    void onBindResult(String bindUrl);
}
