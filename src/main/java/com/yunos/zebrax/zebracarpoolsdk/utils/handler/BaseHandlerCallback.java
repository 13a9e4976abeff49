package com.yunos.zebrax.zebracarpoolsdk.utils.handler;

import android.os.Message;

/** Gets the messages sent for it through HandlerHelper, on the main thread. */
public interface BaseHandlerCallback {
    void messageReceived(Message message);
}
