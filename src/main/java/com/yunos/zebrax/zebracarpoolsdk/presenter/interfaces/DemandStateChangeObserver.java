/*
 * Listener notified with a demand's id and its new integer state.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface DemandStateChangeObserver {
    void onStateChanged(String demandId, int state);
}
