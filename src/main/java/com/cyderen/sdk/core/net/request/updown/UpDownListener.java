/*
 * Callbacks that follow one transfer: its start, its progress as a percentage, and then success or
 * failure.
 */
package com.cyderen.sdk.core.net.request.updown;

import com.cyderen.sdk.core.annotation.NotProguard;

/**
 * customer  upDwon change listener
 */
@NotProguard
public interface UpDownListener {
    void onSuccess();

    void onFail();

    void onStart();

    void onPercent(int percent);
}
