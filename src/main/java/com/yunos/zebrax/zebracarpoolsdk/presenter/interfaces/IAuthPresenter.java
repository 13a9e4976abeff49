/*
 * Two-step authentication contract, picture analysis and commit, extended by car and
 * vehicle-license presenters.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface IAuthPresenter extends IBasePresenter {
    void analyzePictures(OnFinishCallback callback);

    void commit(OnFinishCallback callback);
}
