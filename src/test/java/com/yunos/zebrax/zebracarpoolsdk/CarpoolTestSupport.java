package com.yunos.zebrax.zebracarpoolsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.yunos.zebrax.zebracarpoolsdk.cloudapi.UserManagerApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RegisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;

import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.login.CarpoolTokenLoad;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** Part P18 tests: a user signed in to the app and let into carpool the way Discovery's entry does it. */
public final class CarpoolTestSupport {
    public static final BackendServer BACKEND = BindCarTestSupport.BACKEND;

    /** Signs the phone in to the app, starts carpool as Discovery does, logs in to carpool; registers if asked. */
    public static void enter(String phone, boolean register) throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setToken(BindCarTestSupport.signIn(phone));
        UserSession.setUserInfo(user);
        CarpoolTokenLoad.getInstance().init(phone);
        // the previous test's user leaves carpool (its push socket closes; its app, with the receiver, is gone)
        com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WebSocketManager.getInstance().mIsRegisterReceiver.set(false);
        com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WebSocketManager.getInstance().destroy();
        System.setProperty("teleri.backend.socket.url", BACKEND.carpoolSocketUrl());
        Map<String, String> params = new HashMap<>();
        params.put("channel", "zebra");
        params.put("clientType", "ZEBRA_APP");
        CarpoolManager.getInstance().init((Application) RuntimeEnvironment.getApplication(), CarpoolTokenLoad.getInstance(), params);
        boolean[] done = {false};
        AccountManager.getInstance().login(new com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnLoginCallback() {
            @Override
            public void onLogin(boolean isRunner) {
                done[0] = true;
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        waitUntil(() -> done[0]);
        if (register) {
            done[0] = false;
            UserManagerApi.register(AccountManager.getInstance().getToken(), "alipay-auth-code", new RegisterCallback() {
                @Override
                public void onRegisterSuccess() {
                    done[0] = true;
                }

                @Override
                public void onError(int code, String msg) {
                    throw new AssertionError(code + " " + msg);
                }
            });
            waitUntil(() -> done[0]);
            // logging in again as a registered driver starts the chat and trip managers and the main screen
            com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity login =
                    org.robolectric.Robolectric.buildActivity(com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity.class).setup().get();
            waitUntil(login::isFinishing);
            org.robolectric.Robolectric.buildActivity(com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup();
            waitUntil(() -> AccountManager.getInstance().getAccountInfo().getUserInfo() != null
                    && AccountManager.getInstance().getAccountInfo().getSecurityInfo() != null);
        }
    }

    public static void waitUntil(BooleanSupplier done) {
        try {
            BindCarTestSupport.waitUntil(done);
        } catch (AssertionError e) { // the screen's last message tells why
            throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Two seconds on, so a second tap is not taken for a double click. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
