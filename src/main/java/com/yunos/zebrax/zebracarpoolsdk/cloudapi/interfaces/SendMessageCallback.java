/*
 * Receives, through an ApiBaseCallback extension, one boolean telling whether sending a message
 * succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface SendMessageCallback extends ApiBaseCallback {
    void onSendMessage(boolean success);
}
