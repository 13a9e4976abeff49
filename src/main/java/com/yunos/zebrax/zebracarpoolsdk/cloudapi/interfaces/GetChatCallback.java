/*
 * Receives, through an ApiBaseCallback extension, a single IMChat object returned by a chat
 * lookup.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;

public interface GetChatCallback extends ApiBaseCallback {
    void onGetChat(IMChat chat);
}
