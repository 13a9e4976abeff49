/*
 * Receives, through an ApiBaseCallback extension, a raw fastjson JSON root, leaving parsing to the
 * listener.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.alibaba.fastjson.JSON;

public interface GetRootJsonCallback extends ApiBaseCallback {
    void onGetRootJson(JSON rootJSON);
}
