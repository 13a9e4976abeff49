/*
 * Shared error hook inherited by the finish, login, register and plate-number callbacks.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface BaseCallback {
    void onError(int code, String msg);
}
