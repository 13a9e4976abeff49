/*
 * Shows the login screen with an agreement checkbox and links, and tries a login each time the
 * screen becomes visible. A successful login for a user reported as a runner starts the websocket,
 * push, chat and trip managers, opens CarpoolMainActivity and closes this screen; otherwise the
 * screen returns to its content view with a notice. The bind click handler first requires the
 * agreement checkbox. It then chains the account manager's auth info, Alipay binding and
 * registration calls, each feeding its result to the next, and ends by calling login again. A
 * failure at any step hides the loading view and shows an error toast.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.HostManager;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.BindAlipayCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetAuthInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RegisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityLoginBinding;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnLoginCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.PushMessageManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WebSocketManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.AnimationUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

/**
 * @desc: 登录活动，登录后进入主界面 CarpoolMainActivity
 */

public class LoginActivity extends BaseActivity<ZebraxActivityLoginBinding> {
    public static final String TAG = "LoginActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_login);
        setTitle("用户登录");
        initView();
        // The loading view stays up until the login callback started in onStart picks the main
        // screen, the content view or the error view.
        showLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so coming back from an agreement page repeats
        // the login check.
        login();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads by repeating the same login check.
        login();
    }

    private void initView() {
        TextView agreementText = findViewById(R.id.agreementText);
        // LinkMovementMethod lets the ClickableSpans below receive taps; without it the text
        // renders but clicks are ignored.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder("已阅读并同意 注册协议、隐私政策和合乘协议");
        // Span offsets count characters of the string, with the end exclusive. Index 6 is the
        // space, so 7 to 11 covers the four characters of 注册协议. 12 to 16 skips the 、 at 11 to
        // cover 隐私政策, and 17 to 21 skips 和 at 16 to cover 合乘协议. Changing the text means
        // recomputing all three ranges.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each link opens WebViewActivity with a title extra and a URL extra taken from
                // HostManager.
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", HostManager.REGISTER_CONTRACT_HOST);
                startActivity(intent);
            }
        }, 7, 11, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", HostManager.USER_PRIVATE_CONTRACT_HOST);
                startActivity(intent);
            }
        }, 12, 16, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "合乘协议");
                intent.putExtra("url", HostManager.SHARING_CONTRACT_HOST);
                startActivity(intent);
            }
        }, 17, 21, 0);
        agreementText.setText(builder);
    }

    /**
     * 授权登录
     *
     * @param view
     */
    public void bind(View view) {
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "authorization", 0, null);
        // If the agreement is not checked, the agreement text shakes and the method returns, so no
        // loading view appears and no account call starts.
        if (!bindingView.welcomePage.checkAgreement.isChecked()) {
            final Animation shak = AnimationUtil.shakeAnimation(2);
            bindingView.welcomePage.agreementText.startAnimation(shak);
            return;
        }
        // Loading stays visible across all three steps; each onError below calls showContentView
        // to drop it.
        showLoading();
        AccountManager.getInstance().getAuthInfo(new GetAuthInfoCallback() {
            @Override
            public void onGetAuthInfoResult(String authInfo) {
                // The auth info string is handed to the Alipay binding, whose auth code is then
                // used for registration.
                AccountManager.getInstance().bindAliPay(LoginActivity.this, authInfo, new BindAlipayCallback() {
                    @Override
                    public void onBindResult(String authCode) {
                        AccountManager.getInstance().register(authCode, new RegisterCallback() {
                            @Override
                            public void onRegisterSuccess() {
                                ToastUtil.showToast("授权注册成功，正在登录...");
                                // After registering, the normal login runs, so the same runner
                                // check and screen switch apply.
                                login();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                LogUtil.e(TAG, "注册顺风车失败，code: " + code + " msg: " + msg);
                                showContentView();
                                ToastUtil.showErrorToast("注册顺风车失败", code, msg);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.e(TAG, "绑定支付宝失败，code: " + code + " msg: " + msg);
                        showContentView();
                        ToastUtil.showErrorToast("绑定支付宝失败", code, msg);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, "绑定支付宝失败，code: " + code + " msg: " + msg);
                ToastUtil.showErrorToast("绑定支付宝失败", code, msg);
                showContentView();
            }
        });
    }

    private void login() {
        AccountManager.getInstance().login(new OnLoginCallback() {
            @Override
            public void onLogin(boolean isRunner) {
                // Managers are initialized before CarpoolMainActivity starts, and finish removes
                // the login screen from the back stack.
                if (isRunner) {
                    WebSocketManager.getInstance().init();
                    PushMessageManager.getInstance().init();
                    ChatManager.getInstance().init();
                    TripManager.getInstance().init();
                    Intent intent = new Intent(LoginActivity.this, CarpoolMainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A user not reported as a runner stays on this screen with the content view,
                    // where bind can be used to register.
                    showContentView();
                    ToastUtil.showToast(getString(R.string.zebrax_unregistered));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Login failures switch to the error view rather than the content view, and the
                // error message is shown as a toast.
                showError();
                ToastUtil.showToast(msg);
            }
        });
    }

}
