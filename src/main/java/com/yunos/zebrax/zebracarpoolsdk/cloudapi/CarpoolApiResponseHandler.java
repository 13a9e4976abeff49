/*
 * Base response handler for carpool requests. Its onError asks AccountManager to refresh the token
 * when the error code is 1003 or 1007 and otherwise does nothing, so subclasses call super before
 * reporting the error themselves.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiResponseHandler;

import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;

public abstract class CarpoolApiResponseHandler extends ApiResponseHandler {
    public static final String TAG = "CarpoolApiResponseHandler";

    @Override
    public void onError(int errorCode, String errorMessage, String errorDetail) {

        //刷新token
        if (errorCode == 1003) {
            AccountManager.getInstance().refreshToken();
        }
        //刷新token
        if (errorCode == 1007) {
            AccountManager.getInstance().refreshToken();
        }
    }
}
