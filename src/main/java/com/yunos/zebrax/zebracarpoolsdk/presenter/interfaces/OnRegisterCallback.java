/*
 * Registration callback with a success signal plus the inherited onError(code, msg).
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface OnRegisterCallback extends BaseCallback {
    void onRegisterSuccessfully();
}
