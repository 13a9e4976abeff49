/*
 * Receives, through an ApiBaseCallback extension, a chat id string paired with a long sequence
 * value.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface GetChatIdCallback extends ApiBaseCallback {
    void onGetChatId(String chatId, long sequence);
}
