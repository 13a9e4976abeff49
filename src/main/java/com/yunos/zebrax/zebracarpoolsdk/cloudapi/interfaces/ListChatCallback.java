/*
 * Receives, through an ApiBaseCallback extension, a list of IMChat objects, without the cursor
 * that ListAllChatCallback adds.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;

import java.util.List;

public interface ListChatCallback extends ApiBaseCallback {
    void onListChat(List<IMChat> chatList);
}
