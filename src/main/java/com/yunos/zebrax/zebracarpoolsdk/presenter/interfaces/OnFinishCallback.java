/*
 * Callback pairing a no-argument success signal with the inherited error code and message.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface OnFinishCallback extends BaseCallback {
    void onFinish();
}
