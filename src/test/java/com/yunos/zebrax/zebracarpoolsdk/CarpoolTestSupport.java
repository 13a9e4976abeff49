package com.yunos.zebrax.zebracarpoolsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yunos.zebrax.zebracarpoolsdk.cloudapi.UserManagerApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RegisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;

import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.login.CarpoolTokenLoad;
import org.calderel.teleri.start.Screens;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** Carpool tests: a user signed in to the app and let into carpool the way Discovery's entry does it. */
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
        CarpoolManager.getInstance().init(RuntimeEnvironment.getApplication(), CarpoolTokenLoad.getInstance(), params);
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
            com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity main = org.robolectric.Robolectric.buildActivity(
                    com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            // the main screen has read the running trip (none) and shows its sheet
            waitUntil(() -> AccountManager.getInstance().getAccountInfo().getUserInfo() != null
                    && AccountManager.getInstance().getAccountInfo().getSecurityInfo() != null
                    && CarpoolJobsTest.sheetIs(main, com.yunos.zebrax.zebracarpoolsdk.ui.BottomSheetAssistant.STATE_PUBLISH_SUPPLY));
        }
    }

    public static void waitUntil(BooleanSupplier done) {
        try {
            BindCarTestSupport.waitUntil(done);
        } catch (AssertionError e) { // the screen's last message tells why
            throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /**
     * From the start as a user: splash, SMS login, 发现 → 顺风车 (the tile sets up carpool and opens its login);
     * returns the carpool login screen.
     */
    public static com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity fromStart(String phone) throws Exception {
        // the previous test's user leaves carpool (its push socket closes; its app, with the receiver, is gone)
        com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WebSocketManager.getInstance().mIsRegisterReceiver.set(false);
        com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WebSocketManager.getInstance().destroy();
        System.setProperty("teleri.backend.socket.url", START.carpoolSocketUrl());
        android.app.Activity main = org.calderel.teleri.discovery.DiscoveryTabTest.openDiscovery(phone);
        org.calderel.teleri.discovery.DiscoveryTabTest.tap(main.findViewById(org.calderel.teleri.R.id.service_rv), "顺风车");
        android.content.Intent open = org.calderel.teleri.start.Screens.nextActivity();
        return org.robolectric.Robolectric.buildActivity(com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity.class, open).setup().get();
    }

    /** The back end the start chain's tests run against. */
    public static final BackendServer START = org.calderel.teleri.start.StartChainTest.BACKEND;

    /** A new user registers on the welcome page (agreement ticked, 支付宝授权注册); returns the carpool main screen. */
    public static com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity register(com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity login) {
        waitUntil(() -> login.bindingView.welcomePage.getRoot().isShown());
        Screens.click(login.bindingView.welcomePage.checkAgreement);
        Screens.click(login.bindingView.welcomePage.bindAliPayBtn);
        return mainScreen(login);
    }

    /** The carpool main screen that the login opens, once it shows its sheet. */
    public static com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity mainScreen(android.app.Activity from) {
        com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity main = org.robolectric.Robolectric.buildActivity(
                com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity.class, next(from, "CarpoolMainActivity")).setup().get();
        waitUntil(() -> AccountManager.getInstance().getAccountInfo().getUserInfo() != null
                && AccountManager.getInstance().getAccountInfo().getSecurityInfo() != null
                && AccountManager.getInstance().getOperationStrategy() != null);
        return main;
    }

    /** The next screen that the activity started, of the given class. */
    public static android.content.Intent next(android.app.Activity from, String simpleName) {
        android.content.Intent[] got = new android.content.Intent[1];
        waitUntil(() -> {
            android.content.Intent n = shadowOf(from).getNextStartedActivity();
            if (n != null && n.getComponent() != null && n.getComponent().getClassName().endsWith("." + simpleName)) got[0] = n;
            return got[0] != null;
        });
        return got[0];
    }

    /** A finger's tap on the list's row at this position, once the list shows it (through the window's touch events). */
    public static void tapRow(android.widget.AbsListView list, int position) {
        waitUntil(() -> {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
            return row != null && row.isShown() && row.getHeight() > 0;
        });
        tapAt(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** A finger's tap at the centre of the view (which must be tappable), after the SDK's double-tap guard. */
    public static void tapAt(android.view.View target) {
        later();
        org.calderel.teleri.start.Screens.touch(target);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Two seconds on, so a second tap is not taken for a double click. */
    public static void later() {
        // the SDK's own double-tap guard reads the wall clock, which the looper's clock does not move
        com.yunos.zebrax.zebracarpoolsdk.utils.Util.lastView = null;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
