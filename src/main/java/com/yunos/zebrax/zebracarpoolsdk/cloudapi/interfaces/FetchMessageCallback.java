/*
 * Receives, through an ApiBaseCallback extension, a fetched list of IMMessage objects, so
 * listeners get the whole batch in one call.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMMessage;

import java.util.List;

public interface FetchMessageCallback extends ApiBaseCallback {
    void onFetchMessage(List<IMMessage> messageList);
}
