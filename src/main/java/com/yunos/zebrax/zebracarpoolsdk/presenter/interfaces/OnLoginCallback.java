/*
 * Login result callback; on success it reports whether this was the first login.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface OnLoginCallback extends BaseCallback {
    void onLogin(boolean isFirstLogin);
}
