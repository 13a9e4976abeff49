/*
 * Drives startup work for the splash screen and ends by opening the login screen. initSplashData
 * starts a new thread that sets up the security SDK and then runs userDataInit, which loads the
 * stored account, domains and device-risk checks. Without a network it goes straight to login.
 * With a network it fetches the domain, loads the brand theme in the background when the saved
 * token is still valid, and calls tokenRefreshRequest. Every outcome of tokenRefreshRequest (no
 * refresh needed, response, error or 3-second timeout) leads to navigateToLogin, which acts only
 * when the held activity is a SplashActivity and posts its work to the main thread.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;

import com.syroria.SAFAException;
import com.cyderen.sdk.core.domain.DomainUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.RefeshAccessTokenBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.model.request.open.TokenRefreshRequest;
import org.calderel.teleri.msg.manager.MessageNotifyStore;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserManualInject;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.StringUtils;

/**
 * 专门处理和SplashActivity耦合的启动逻辑.
 */
public class SplashUtil {

    /**
     * Host activity. It is the context for security and risk SDK setup, the source of the launch
     * intent stored for notification handling, and the screen that is finished on navigation.
     */
    public Activity activity;

    public boolean isRoot = false;

    public boolean isInitSuccess = false;

    public DisposableListener disposableListener;

    public Disposable disposableSecure = null;

    public interface DisposableListener {
    }

    public SplashUtil(Activity context, DisposableListener listener) {
        activity = context;
        disposableListener = listener;
    }

    /**
     * 启动页的各个功能数据的初始化.
     */
    public void initSplashData() {
        LogUtils.w("fff", "fff SplashHandler initSplashData");
        // 在新线程中异步执行
        ThreadUtils.runOnNewThread(
                () -> {
                    // 安全模块初始化
                    initSecuritySDK();
                    // 用户数据初始化
                    userDataInit();
                });
    }

    public final void userDataInit() {
        // SplashActivity 是否已经执行过.
        Framework.setSplashed(true);
        // 用户数据初始化
        UserLogin.init();
        Framework.injectManualAccount(new UserManualInject());
        // 域名初始化
        DomainUtil.initDomain();
        // 开启设备风险（安全）检测
        Framework.getSecurityBox().initRiskDeviceSdk(activity);
        // An offline start skips the domain, theme and token work, but the notification intent
        // below is still recorded.
        if (!NetUtil.isNetWorkConnected()) {
            navigateToLogin();
        } else {
            // 获取基础域名 -> 刷新主题 -> 刷新token -> 进入登录页.
            DomainUtil.getDomain();

            // 拉取新的主题，不阻塞登录.
            String oemCode = UserLogin.getAccountB().getOemCode();
            // Its car-body request carries the saved car-maker token: with no login or an expired
            // one (refreshed below, the car-maker tokens at the login screen) it waits for the next
            // login's new tokens instead of being refused.
            UserInfoA saved = UserLogin.getAccountA();
            boolean tokenValid = !StringUtils.isEmpty(saved.getToken()) && System.currentTimeMillis() < saved.getExpires();
            // The theme loads on an IO thread and reports on the main thread. A failure is only
            // logged and never holds back the token refresh that follows.
            if (tokenValid) ThemeManager.load(oemCode, UserLogin.getAccountB().getCarBodyName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // do nothing.
                    })
                    .subscribe(aBoolean -> {
                        // The loaded theme is applied only when load emits true.
                        if (aBoolean) {
                            ThemeManager.switchTo(oemCode);
                        }
                    }, throwable -> LoggerUtils.d("ThemeManager load", "throwable"));

            // 刷新Token.
            tokenRefreshRequest();
        }
        // 处理点击通知进入启动页的情况
        MessageNotifyStore.Companion.getInstance().add(activity.getIntent());
    }

    /**
     * 安全SDK初始化.
     */
    public final void initSecuritySDK() {
        com.syroria.open.SecurityManager securityManager = com.syroria.open.SecurityManager.getInstance();
        try {
            // init must come before initProtect and the integrity check. A SAFAException from any
            // of them skips the rest of this block but is only printed, so userDataInit still runs
            // afterwards on the same thread.
            securityManager.init(activity.getApplication());
            securityManager.initProtect();
            // 完整性检测.
            Framework.getSecurityBox().checkIntegrity(activity);
        } catch (SAFAException e) {
            e.printStackTrace();
        }
    }

    /**
     * token 过期时刷新 token.
     */
    public final void tokenRefreshRequest() {
        UserInfoA myUserinfoa = UserLogin.getAccountA();
        long currentTimeMillis = System.currentTimeMillis();
        // No refresh is sent when there is no token, or when the saved expiry, compared directly
        // with currentTimeMillis, is still ahead. In both cases login opens at once.
        if (StringUtils.isEmpty(myUserinfoa.getToken()) || currentTimeMillis < myUserinfoa.getExpires()) {
            navigateToLogin();
            return;
        }
        // 发送token刷新请求
        TokenRefreshRequest tokenRefreshRequest = new TokenRefreshRequest(myUserinfoa.getRefreshToken());
        // If no answer arrives within 3 seconds, the timeout runs the error consumer, which also
        // opens login.
        tokenRefreshRequest.prepare()
                .timeout(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        RefeshAccessTokenBean accessTokenBean = Json.from(s, RefeshAccessTokenBean.class);

                        // The account is read again inside the callback, and the new access token,
                        // refresh token and both expiry times are copied onto it.
                        UserInfoA myUserinfoa = UserLogin.getAccountA();

                        LoggerUtils.d("lei:requestRefeshAccessToken accessTokenBean="
                                + accessTokenBean);
                        LoggerUtils.d("lei:requestRefeshAccessToken myUserinfoa="
                                + myUserinfoa.toString());
                        // When the parsed bean is null, the stored account is left as it was, but
                        // login still opens below.
                        if (accessTokenBean != null) {
                            myUserinfoa.setAccessToken(accessTokenBean.getAccountToken());
                            myUserinfoa.setRefreshToken(accessTokenBean.getRefreshToken());
                            myUserinfoa.setExpires(accessTokenBean.getExpires());
                            myUserinfoa.setRefreshExpire(accessTokenBean.getRefreshExpires());

                            UserLogin.resetAccount(myUserinfoa);
                        }
                        navigateToLogin();
                        LoggerUtils.d("AccountHelper requestToken", "accept");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerUtils.d("AccountHelper requestToken", "throwable");
                        navigateToLogin();
                    }
                });
    }

    /**
     * 跳转到登录页.
     */
    public final void navigateToLogin() {
        // Any other activity type gets no navigation. Start and finish are posted to the main
        // thread because userDataInit can reach this from the thread started in initSplashData.
        if (activity instanceof SplashActivity) {
            // 跳转到登录页.
            ThreadUtils.runOnMainThread(
                    () -> {
                        // Finishing the splash activity after starting login keeps it off the back
                        // stack.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    });
        }
    }
}
