/*
 * Authentication presenter for a car that also exposes the plate number as a string.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface ICarAuthPresenter extends IAuthPresenter {
    String getCarPlateNum();
}
