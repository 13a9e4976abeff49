/*
 * Receives, through an ApiBaseCallback extension, a boolean check result plus value and code
 * strings.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface CheckBioDetectCallback extends ApiBaseCallback {
    void onCheckBioDetect(boolean checkResult, String value, String code);
}
