/*
 * Receives, through an ApiBaseCallback extension, one page of IMChat objects plus a nextCursor
 * string for requesting the following page.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;

import java.util.List;

public interface ListAllChatCallback extends ApiBaseCallback {
    void onListChat(List<IMChat> chatList, String nextCursor);
}
