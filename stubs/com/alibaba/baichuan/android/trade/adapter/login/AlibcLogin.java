// Stand-in for Alibaba Baichuan SDK (not served by any registry): Taobao login is not available, so nobody is ever signed in and showLogin fails.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {
    public static final int CODE_LOGIN_UNAVAILABLE = 10010;
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(Activity activity, AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_LOGIN_UNAVAILABLE, "淘宝登录服务不可用");
        }
    }

    public Session getSession() {
        return new Session();
    }
}
