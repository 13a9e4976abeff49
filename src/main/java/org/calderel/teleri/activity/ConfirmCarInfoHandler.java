/*
 * Handler bound to the main looper that holds the activity only through a WeakReference, so queued
 * messages do not keep a closed activity alive.
 */
package org.calderel.teleri.activity;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 确认车辆信息页的主线程 Handler，只弱引用界面
 */
class ConfirmCarInfoHandler extends Handler {
    final WeakReference<ConfirmCarInfoActivity> activity;

    ConfirmCarInfoHandler(ConfirmCarInfoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }
}
