/*
 * Receives, through an ApiBaseCallback extension, car analysis output carried as one plain string.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetCarAnalyzeCallback extends ApiBaseCallback {
    void onGetCarAnalyzeResult(String carInfo);
}
