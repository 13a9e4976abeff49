/*
 * Drives the login screen. It starts the verify-code, phone and Tb login requests and shows a
 * single progress dialog while they run. Results reach LoginView through the LoginPresenter$N
 * consumers. Each Rx request is added to mCompositeDisposable after initCompositeDisposable, so
 * onDestroy can close the dialog and cancel them together. showDialog and dismissDialog share
 * zxqProgressDialog, which LoginPresenter$8 clears on dismiss. Analytics go through
 * Framework.getDataRecord, and OEM tokens are cached through OemTokenLoad.
 */
package org.calderel.teleri.login;

import org.calderel.teleri.model.request.open.GetOemTokensRequest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.login.tblogin.TbLoginManager;
import org.calderel.teleri.model.request.open.GetVerifyCodeRequest;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;
import org.calderel.teleri.utils.LoginUtils;

import org.calderel.teleri.bean.OemUserBean;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.ui.utils.UIUtils;

public class LoginPresenter {
    /**
     * Log tag that the companion classes read through access$100.
     */
    public String TAG = LoginPresenter.class.getSimpleName();
    public Activity activity;
    public LoginView loginView;
    /**
     * Swapped for a new instance by initCompositeDisposable once disposed, because anything added
     * to a disposed CompositeDisposable is disposed at once.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The single progress dialog. It is null until showDialog first builds it, and null again
     * after each dismiss.
     */
    public Dialog zxqProgressDialog;

    // The native method bodies of this class live in the bundled native library.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter.class);
    }

    /**
     * Static bridges for the LoginPresenter$N classes. access$100 returns TAG, access$1200 caches
     * OEM accounts, access$700 runs checkFirstLogin, and access$900 shows the first-login dialog.
     */
    public static String access$100(LoginPresenter presenter) {
        return presenter.TAG;
    }

    public static boolean access$1200(LoginPresenter presenter, List list) {
        return presenter.checkAndCacheOemToken(list);
    }

    public static void access$700(LoginPresenter presenter) {
        presenter.checkFirstLogin();
    }

    public static void access$900(LoginPresenter presenter) {
        presenter.showFirstLoginDialog();
    }

    /**
     * Both references are kept as given. With a null activity, the dialog methods return without
     * showing anything.
     */
    public LoginPresenter(LoginView loginView, Activity activity) {
        this.loginView = loginView;
        this.activity = activity;
    }

    /**
     * Reached through checkFirstLogin, LoginPresenter$9 and access$900, so it runs on the UI
     * thread. It is skipped once the activity is gone or finishing.
     */
    public final void showFirstLoginDialog() {
        if (isActivityFinish()) {
            return;
        }
        NormalDialog dialog = new NormalDialog(activity, NormalDialog.SINGLE, new String[]{"\u786e\u8ba4"}, null);
        dialog.setDialogTitle("\u63d0\u793a");
        dialog.setDialogContent(UIUtils.getString(org.calderel.teleri.R.string.first_login_test));
        dialog.setClickButtonListener(new LoginPresenter$10(this, dialog));
        dialog.show();
    }

    /**
     * Shown by LoginPresenter$5 when login fails with code 10010. It uses the same
     * LoginPresenter$12 button listener as showTBNotMatchDialog.
     */
    public void showDeviceDisableDialog() {
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            NormalDialog dialog = new NormalDialog(this.activity, NormalDialog.SINGLE,
                    new String[]{"\u6211\u77e5\u9053\u4e86"});
            dialog.setDialogContent(UIUtils.getString(org.calderel.teleri.R.string.device_disable_content));
            dialog.setClickButtonListener(new LoginPresenter$12(this, dialog));
            dialog.show();
        }
    }

    /**
     * getPackageInfo throws when the package is not found, so any exception is read as not
     * installed. LoginPresenter$11 uses this to choose between opening com.taobao.taobao and the
     * logout, auth and user-id chain.
     */
    public final boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reached from LoginPresenter$5 on code 10011 with the value that LoginPresenter$5 captured,
     * which is sent as the "mobile" extra. activity must be non-null here, since there is no
     * finishing check.
     */
    public void startPKiDevListActivity(String vin) {
        Intent intent = new Intent();
        intent.setClassName(activity, "org.calderel.teleri.homepage.other.pki.PkiDevListActivity");
        intent.putExtra("mobile", vin);
        activity.startActivity(intent);
    }

    /**
     * Only opens the choice dialog. The login itself starts when LoginPresenter$11 handles the top
     * button.
     */
    public void tbLogin(boolean isLoginOrBindTb, String redirectUrl) {
        if (isActivityFinish()) {
            return;
        }
        // Top button: sign in with Taobao (LoginPresenter$11); bottom button: cancel.
        NormalDialog dialog = new NormalDialog(activity, NormalDialog.VERTICAL_TWO,
                new String[]{"\u6dd8\u5b9d\u8d26\u53f7\u767b\u5f55", "\u53d6\u6d88"});
        dialog.setDialogTitle("\u6dd8\u5b9d\u767b\u5f55");
        dialog.setClickButtonListener(new LoginPresenter$11(this, dialog));
        dialog.show();
    }

    /**
     * Shows the progress dialog, then runs bmLogin. Only when bmLogin emits true does it run
     * initDomainThemeAndOemUser on account A; a false is carried through as false. Results arrive
     * on the main thread at LoginPresenter$4, and errors at LoginPresenter$5, which captures
     * oemCode.
     */
    public void banMaLogin(String oemCode, String name, String phoneNum, boolean isPhoneLogin) {
        // Called as (mobile, SMS code, auth code, true) by LoginActivity.
        showDialog();
        initCompositeDisposable();
        mCompositeDisposable.add(LoginUtils.bmLogin(activity, oemCode, name, phoneNum, isPhoneLogin)
                .flatMap(ok -> ok ? LoginUtils.initDomainThemeAndOemUser(UserLogin.getAccountA()) : Observable.just(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginPresenter$4(this), new LoginPresenter$5(this, oemCode)));
    }

    public void isLogout(Intent data) {
        // Arriving here without an app token while the Taobao session is still signed in: end it.
        if (StringUtils.isEmpty(UserLogin.getAccountA().getToken()) && TbLoginManager.isTbSdkLoginStatus()) {
            justLogoutTB();
        }
    }

    /**
     * Records a tao_login_status event. LoginPresenter$11 passes the error code and message joined
     * by a colon.
     */
    public final void taoBaoLoginStatusAnalysis(String status) {
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.value("status", status);
        Framework.getDataRecord().commitEvent("login", "tao_login_status", builder.build());
    }

    /**
     * result is "suc" or "fail", as sent by LoginPresenter$4, LoginPresenter$5 and
     * LoginPresenter$11.
     */
    public final void clickLoginAnalysis(String result) {
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.value("result", result);
        Framework.getDataRecord().ctrlClicked("login", "login", builder.build());
    }

    /**
     * The toast falls back to the login_dia_tbauthorizeerror string when actionsTitle is null or
     * empty, and its text depends only on actionsTitle. The view is then told that login failed.
     */
    public final void tbShowLoginErrorHandler(int code, String actionsTitle) {
        UIUtils.shortToast(StringUtils.isEmpty(actionsTitle) ? UIUtils.getString(org.calderel.teleri.R.string.login_dia_tbauthorizeerror) : actionsTitle);
        loginView.banMaLoginFailed();
    }

    /**
     * Logout runs before the finishing check, so the Tb session ends even when no dialog can be
     * shown.
     */
    public final void showTBNotMatchDialog() {
        // The signed-in Taobao account is not the one bound here: sign it out.
        justLogoutTB();
        if (isActivityFinish()) {
            return;
        }
        NormalDialog dialog = new NormalDialog(activity, NormalDialog.SINGLE, new String[]{"\u6211\u77e5\u9053\u4e86"});
        dialog.setDialogContent(UIUtils.getString(org.calderel.teleri.R.string.login_taobao_notexist));
        dialog.setClickButtonListener(new LoginPresenter$12(this, dialog));
        dialog.show();
    }

    /**
     * The outcome is only logged, by LoginPresenter$1.
     */
    public void justLogoutTB() {
        TbLoginManager.tbLogout(activity, new LoginPresenter$1(this));
    }

    /**
     * Example: with expires 5000, a time of 4999 gives true and a time of 5000 gives false. A null
     * account or an empty token gives false whatever the time.
     */
    public Boolean checkTokenTime() {
        // The saved token still counts while now < expires (the same rule SplashUtil refreshes by).
        UserInfoA account = UserLogin.getAccountA();
        return account != null && !StringUtils.isEmpty(account.getToken())
                && System.currentTimeMillis() < account.getExpires();
    }

    /**
     * The dialog is closed first. Disposing then cancels pending requests, so their consumers get
     * no further results once the screen is destroyed.
     */
    public void onDestroy() {
        dismissDialog();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Records the page entry with "from" set to the intent's msg_type, or "launch" when the intent
     * is null or that extra is empty.
     */
    public void addMaiDian(Intent intent) {
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        String msgType = intent == null ? null : intent.getStringExtra("msg_type");
        builder.value("from", StringUtils.isEmpty(msgType) ? "launch" : msgType);
        Framework.getDataRecord().enterPage("login", builder.build());
    }

    /**
     * Returns false for a null list or one whose entries all lack a value, because handlerData
     * then picks nothing.
     */
    public final boolean checkAndCacheOemToken(List<OemUserBean> oemUsers) {
        // Caches the OEM account of each entry (the current maker's refreshes account B, its car kept);
        // true when at least one was cached.
        return OemTokenLoad.handlerData(oemUsers) != null;
    }

    /**
     * Posting the work means the first-login dialog is built on the UI thread, whatever thread
     * calls this.
     */
    public final void checkFirstLogin() {
        UIUtils.runOnUiThread(new LoginPresenter$9(this));
    }

    /**
     * Account A must be non-null. No dialog is shown and there is no observeOn, because
     * LoginPresenter$13 and LoginPresenter$14 only parse, cache and log.
     */
    public void checkOemTokenAndUpdate() {
        // Refreshes the OEM tokens of the logged-in account in the background.
        initCompositeDisposable();
        UserInfoA account = UserLogin.getAccountA();
        mCompositeDisposable.add(new GetOemTokensRequest(account.getToken(), account.getId() + "", TbLoginManager.getOpenSid())
                .prepare()
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginPresenter$13(this), new LoginPresenter$14(this)));
    }

    /**
     * Does nothing when no dialog exists or it is hidden. A real dismiss fires LoginPresenter$8,
     * which clears the field.
     */
    public void dismissDialog() {
        if (zxqProgressDialog != null && zxqProgressDialog.isShowing()) {
            zxqProgressDialog.dismiss();
        }
    }

    /**
     * The request runs on the io scheduler, and results come back on the main thread. The string
     * goes to LoginPresenter$2 and failures to LoginPresenter$3, and each closes the dialog opened
     * here.
     */
    public void getVerifyCode(String phoneNumber) {
        showDialog();
        initCompositeDisposable();
        mCompositeDisposable.add(new GetVerifyCodeRequest(phoneNumber).prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginPresenter$2(this), new LoginPresenter$3(this)));
    }

    /**
     * Called before every add, so requests started after onDestroy still register and can be
     * cancelled.
     */
    public final void initCompositeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * True when there is no activity or it is finishing. The dialog code checks this before
     * showing a window.
     */
    public boolean isActivityFinish() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Reuses the single dialog, so calls while it is showing do nothing. After a dismiss,
     * LoginPresenter$8 has cleared the field, so a new dialog is built and given that listener.
     */
    public void showDialog() {
        if (isActivityFinish()) {
            return;
        }
        if (zxqProgressDialog == null) {
            zxqProgressDialog = ZXQProgressDialog.getInstance().createDialog(activity, false);
            zxqProgressDialog.setOnDismissListener(new LoginPresenter$8(this));
        }
        if (!zxqProgressDialog.isShowing()) {
            zxqProgressDialog.show();
        }
    }

}
