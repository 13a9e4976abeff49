/*
 * Application entry that sets up message handlers and the push receiver on creation.
 */
package org.calderel.teleri.msg;

import android.app.Application;

/**
 * 模块入口点及生命周期管理
 */

public class MsgApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Message.onInit();
    }
}
