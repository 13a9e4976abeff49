/*
 * A single Handler on the main looper routes each message to the callback packed with it: sendMsg
 * and sendMsgDelay wrap tag, payload and callback in a HandlerParams set as the message's obj, and
 * handleMessage unwraps it and calls back on the main thread.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** One main-thread handler for the SDK: a message goes to the callback it was sent with. */
public class HandlerHelper extends Handler {
    private static final HandlerHelper INSTANCE = new HandlerHelper();

    private HandlerHelper() {
        super(Looper.getMainLooper());
    }

    public static HandlerHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public static void sendMsg(int what, String tag, Object object, BaseHandlerCallback callback) {
        sendMsgDelay(what, tag, object, 0, callback);
    }

    public static void sendMsgDelay(int what, String tag, Object object, long delay, BaseHandlerCallback callback) {
        INSTANCE.sendMessageDelayed(INSTANCE.obtainMessage(what, new HandlerParams(tag, object, callback)), delay);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without HandlerParams, or whose callback is null, are dropped.
        if (msg.obj instanceof HandlerParams && ((HandlerParams) msg.obj).callback != null) {
            ((HandlerParams) msg.obj).callback.messageReceived(msg);
        }
    }
}
