package com.yunos.zebrax.zebracarpoolsdk.utils.handler;

/** What a HandlerHelper message carries: its tag, its payload and the callback it is for. */
public class HandlerParams {
    public String tag;
    public Object object;
    public BaseHandlerCallback callback;

    public HandlerParams(String tag, Object object, BaseHandlerCallback callback) {
        this.tag = tag;
        this.object = object;
        this.callback = callback;
    }
}
