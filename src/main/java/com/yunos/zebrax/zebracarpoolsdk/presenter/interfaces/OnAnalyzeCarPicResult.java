/*
 * Callback for car-picture analysis, delivering the plate number or an error.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface OnAnalyzeCarPicResult extends BaseCallback {
    void onGetPlateNum(String num);
}
