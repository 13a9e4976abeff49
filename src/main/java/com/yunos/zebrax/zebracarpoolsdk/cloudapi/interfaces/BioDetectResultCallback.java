/*
 * Receives, through an ApiBaseCallback extension, a single int result from a bio-detect step.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface BioDetectResultCallback extends ApiBaseCallback {
    void onBioDetectResult(int result);
}
