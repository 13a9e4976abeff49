/*
 * Receives, through an ApiBaseCallback extension, a single SecurityInfo object for the user's
 * security settings.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.user.SecurityInfo;

public interface GetSecurityInfoCallback extends ApiBaseCallback {
    void onGetSecurityInfo(SecurityInfo securityInfo);
}
