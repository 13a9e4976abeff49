/*
 * Abstract TextWatcher whose three callbacks are empty, so a subclass overrides only the ones it
 * needs, such as afterTextChanged.
 */
package com.cyderen.sdk.uikit.customlistener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，只需覆写用到的回调
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
