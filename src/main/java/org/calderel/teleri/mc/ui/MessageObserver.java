/*
 * Content observer that only logs when message center data changes.
 */
package org.calderel.teleri.mc.ui;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import org.calderel.teleri.core.utils.LogUtils;

/**
 * 消息中心数据变化的观察者（由“最新活动”页在 MessageCenterProvider.OBSERVER_URI 上注册）
 */
public class MessageObserver extends ContentObserver {
    public MessageObserver() {
        // Binding to the main looper makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onChange(boolean selfChange) {
        LogUtils.i("message center changed");
    }
}
