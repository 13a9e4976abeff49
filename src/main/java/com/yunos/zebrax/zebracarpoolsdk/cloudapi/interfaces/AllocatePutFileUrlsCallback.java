/*
 * Receives, through an ApiBaseCallback extension, a list of signed URL strings returned for
 * placing files.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import java.util.List;

public interface AllocatePutFileUrlsCallback extends ApiBaseCallback {
    void onAllocatePutFileUrls(List<String> signedUrls);
}
