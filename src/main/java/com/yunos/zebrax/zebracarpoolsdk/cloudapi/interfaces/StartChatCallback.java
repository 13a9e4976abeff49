/*
 * Receives, through an ApiBaseCallback extension, the IMChat object for a chat that has just been
 * started.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;

public interface StartChatCallback extends ApiBaseCallback {
    void onStartChat(IMChat chat);
}
