/*
 * Lets a presenter show the demand trip list's loading, content, error and cancel dialog.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.interfaces;

import android.content.Context;

public interface IDemandTripListActivity {
    Context getContext();

    void showLoading();

    void showContentView();

    void showError();

    void showCancelDialog();
}
