/*
 * Receives, through an ApiBaseCallback extension, unfinished-trip data as a raw fastjson
 * JSONObject despite the method's id-style name.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.alibaba.fastjson.JSONObject;

public interface GetUnfinishedTripCallback extends ApiBaseCallback {
    void onGetTripId(JSONObject tripInfo);
}
