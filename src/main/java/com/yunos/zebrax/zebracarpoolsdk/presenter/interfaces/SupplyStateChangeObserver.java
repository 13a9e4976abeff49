/*
 * Listener that receives only the new integer state, with no identifying id.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces;

public interface SupplyStateChangeObserver {
    void onStateChanged(int newState);
}
