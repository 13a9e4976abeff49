/*
 * Empty marker type that every presenter interface here extends, directly or through
 * IAuthPresenter.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface IBasePresenter {
    // empty
}
