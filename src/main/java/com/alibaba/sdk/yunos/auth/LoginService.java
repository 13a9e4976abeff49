/*
 * Shows the login screen through AlibcLogin behind a lazily created shared instance, and reports
 * each outcome twice: once to the caller's LoginCallback and once as a tracking hit named after
 * success or failure. The adapter callback passed to AlibcLogin calls the caller first, logs
 * failures with Logger, and only then calls sendLoginHit.
 */
package com.alibaba.sdk.yunos.auth;

import android.app.Activity;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.adapter.ut.AlibcUserTracker;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.sdk.yunos.auth.c.Logger;
import com.alibaba.sdk.yunos.auth.callback.LoginCallback;

import java.lang.ref.WeakReference;

/**
 * 登录服务类
 *
 */
public class LoginService {
    public static LoginService instance;

    /**
     * 获取服务实例。
     */
    public static LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    /**
     * 显示登录界面
     *
     * @param activity 当前页面的上下文。
     * @param callback 登录结果回调。
     */
    public boolean showLogin(Activity activity, final LoginCallback callback) {
        AlibcLogin.getInstance().showLogin(activity, new AlibcLoginCallback() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
                Logger.error(msg);
                sendLoginHit(false);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                sendLoginHit(true);
            }
        });

        // Returns true as soon as the screen is requested; the login result arrives only later
        // through the callback.
        return true;
    }

    /**
     * 发送一条登录结果打点
     *
     * @param success 是否登录成功
     */
    private void sendLoginHit(boolean success) {
        // 获取登录的Aty
        WeakReference<Activity> activityWeakReference = CallbackContext.activity;
        // The weak reference or its activity may already be gone when the result arrives, in which
        // case the hit is sent with a null activity.
        Activity tempActivity = activityWeakReference == null ? null
                : activityWeakReference.get();
        // 发送一条登录结果打点
        AlibcUserTracker.getInstance().sendCustomHit(
                success ? "yunos_login_success" : "yunos_login_failure",
                tempActivity);
    }

}
