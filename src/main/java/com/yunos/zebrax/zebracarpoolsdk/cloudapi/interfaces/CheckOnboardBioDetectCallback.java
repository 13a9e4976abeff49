/*
 * Receives, through an ApiBaseCallback extension, the onboard bio-detect check outcome as a
 * boolean, value string and code string.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface CheckOnboardBioDetectCallback extends ApiBaseCallback {
    void onCheckOnboardBioDetect(boolean checkResult, String value, String code);
}
