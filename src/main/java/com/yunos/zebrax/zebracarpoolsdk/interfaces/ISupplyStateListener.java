/*
 * Callback with one hook, fired when a supply is cancelled.
 */
package com.yunos.zebrax.zebracarpoolsdk.interfaces;

public interface ISupplyStateListener {
    void onCancelSupply();
}
