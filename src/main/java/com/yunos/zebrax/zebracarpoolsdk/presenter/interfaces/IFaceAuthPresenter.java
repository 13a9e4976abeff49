/*
 * Face-authentication presenter with a callback-reported result upload and a boolean-returning
 * separate query.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface IFaceAuthPresenter extends IBasePresenter {
    void uploadResult(OnFinishCallback callback);
    boolean separate();
}
