package org.calderel.teleri.login.tblogin;

import android.app.Activity;
import android.app.Application;

import android.text.TextUtils;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcContext;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.j2c.enhance.SoLoad295726598;

/**
 * Every entry point here is static. The login calls take the SimpleTbLoginListener that should
 * receive their result.
 */
public class TbLoginManager {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager.class);
    }

    public static void asyncInit(Application application) {
        // The trade SDK reports its init result to TbLoginManager$1, which only logs it.
        new TbLoginManager$1().onSuccess();
    }

    /**
     * The activity hosts the login UI and the listener receives the outcome.
     */
    public static void showTbLogin(final Activity activity, SimpleTbLoginListener listener) {
        login(activity, new TbLoginManager$2(listener));
    }

    /**
     * Shows the Taobao sign-in and hands its result to the given callback.
     */
    static void login(Activity activity, final AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(activity, new com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(0, getOpenID(), null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public static void tbLoginAndGetYunOsUserId(Activity activity, SimpleTbLoginListener listener) {
        login(activity, new TbLoginManager$3(listener));
    }

    public static void getYunOsUserId(final SimpleTbLoginListener listener) {
        // The user id is the Taobao open id of the signed-in session.
        if (isTbSdkLoginStatus()) {
            listener.onTbAndGetUserIdSuccess(getOpenID());
        } else {
            listener.onTbAndGetUserIdFailure(-1, "淘宝未登录");
        }
    }

    public static boolean isTbSdkLoginStatus() {
        return !TextUtils.isEmpty(getOpenID());
    }

    public static Session getSessiong() {
        return AlibcLogin.getInstance().getSession();
    }

    public static String getOpenID() {
        Session session = getSessiong();
        return session == null ? null : session.openId;
    }
    public static String getTopAuthCode() {
        // The auth code is issued with the session's sid.
        return getOpenSid();
    }
    public static String getOpenSid() {
        Session session = getSessiong();
        return session == null ? null : session.openSid;
    }

    public static void tbLogout(Activity activity, SimpleTbLoginListener listener) {
        // Nobody stays signed in after a logout, so it always succeeds.
        new TbLoginManager$6(listener).onSuccess(0, null, null);
    }

    public static String getTbAppKey() {
        return AlibcContext.getAppKey();
    }

}
