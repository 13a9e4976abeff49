/*
 * Static login helpers built on RxJava. bmLogin fetches user info on the io scheduler and passes
 * it to LoginUtils$1, which resets the account and may add the Taobao SDK sign-in state.
 * initDomainThemeAndOemUser chains domain, OEM user and theme loading into one Boolean. Taobao
 * binding is read from the related accounts of UserLogin.getAccountA(), and
 * tbLogoutAndAuthAndgetUserId turns a TbLoginManager callback into an Observable.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyderen.sdk.core.domain.DomainRepository;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.CrashUtils;
import org.calderel.teleri.login.OemTokenLoad;
import org.calderel.teleri.login.TbErrorBean;
import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;
import org.calderel.teleri.login.tblogin.TbLoginManager;
import org.calderel.teleri.repo.account.request.user.LoginRequestA;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.core.model.BmRelated_accounts;
import org.calderel.teleri.repo.account.model.UserInfoA;

public class LoginUtils {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils.class);
    }

    /**
     * Public forwarder to refreshTbLoginTokenStatus with a raw return type.
     */
    public static ObservableSource access$000(Activity activity) {
        return refreshTbLoginTokenStatus(activity);
    }

    /**
     * acctInf is dereferenced when this method is called, so it must be non-null;
     * UserLogin.getAccountB() is read only when the theme step runs.
     */
    public static Observable<Boolean> initDomainThemeAndOemUser(UserInfoA acctInf) {
        // A failed load falls back to the cached domain of AccountHelper.getLastOemCode(): a
        // non-null domain gives true, and a failing cache read ends the chain with its error.
        // Example: load fails and the cache is found, giving true; requestOemUsers fails and true
        // is kept; the theme load fails and becomes false, yet map still emits true. A false
        // result skips requestOemUsers but still loads the theme.
        return DomainRepository.load(AccountHelper.getOemCode(acctInf.getBmAccountId()))
                .onErrorResumeNext((Throwable throwable) -> DomainRepository.loadCache(AccountHelper.getLastOemCode()).flatMap(domain -> Observable.just(domain != null? true : false)))
                // The OEM accounts and their tokens next; an account with no car has none.
                .flatMap(result -> result ? OemTokenLoad.requestOemUsers(acctInf).onErrorReturnItem(true) : Observable.just(false))
                // Then the theme of the account's OEM, whose car-body request carries those new tokens;
                // a theme failure keeps the result.
                .flatMap(result -> ThemeManager.load(AccountHelper.getOemCode(acctInf.getBmAccountId()), UserLogin.getAccountB().getCarBodyName())
                        .onErrorReturnItem(false).map(themed -> result))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The crash user id is String.valueOf(getBmAccountId()); acctInf feeds only this, since
     * setUserInfo takes no argument.
     */
    public static void setAccountInfoWithLoginSuccess(UserInfoA acctInf) {
        // Crash and tracking records carry the logged-in user from here on.
        CrashUtils.getInstance().setUserId(String.valueOf(acctInf.getBmAccountId()));
        Framework.getDataRecord().setUserInfo();
    }

    public static native void updateAllOemUserCache(String sid);

    public static native void updateSingleOemUserCache(String oemCode, String sid);

    public static native void mobileUpdateAccountCache(String phoneNumber);

    /**
     * Uses the first entry only, and returns null for a null or empty list.
     * UserLogin.getAccountA() is dereferenced, so it must be set before this is called.
     */
    public static BmRelated_accounts getTbInfo() {
        // The Taobao account is the related account of the logged-in user, if any.
        List<BmRelated_accounts> related = UserLogin.getAccountA().getRelatedAccounts();
        return related == null || related.isEmpty() ? null : related.get(0);
    }

    public static String getTbSid() {
        return TbLoginManager.getOpenSid();
    }

    /**
     * True when getTbInfo finds at least one related account.
     */
    public static boolean isBindTaoBao() {
        return getTbInfo() != null;
    }

    public static native Observable<String> getUserId();

    /**
     * fromCallable defers building and sending the request until subscription, which happens on
     * the io scheduler; a thrown exception or a null UserInfoA ends the stream as an error.
     * isCheckTbWhenLoginSuccess is used only by LoginUtils$1.
     */
    public static Observable<Boolean> bmLogin(Activity activity,
                                              String sendSmsAccountId,
                                              String passWord,
                                              String loginType,
                                              boolean isCheckTbWhenLoginSuccess) {
        // Mobile number and SMS code are checked by the server, which answers with the account.
        return Observable.fromCallable(() -> new LoginRequestA(sendSmsAccountId, passWord, loginType).getUserInfo())
                .flatMap(new LoginUtils$1(isCheckTbWhenLoginSuccess, activity))
                .subscribeOn(Schedulers.io());
    }

    public static native Observable<Boolean> tbLogin(Activity activity,
                                                     boolean isLoginOrBindTb,
                                                     String tbAccountToken);

    /**
     * Subscription, and so the TbLoginManager call, happens on the Android main thread. The
     * Boolean reports only whether the returned user id is non-empty: a null or zero-length id
     * emits false and completes rather than erroring.
     */
    public static Observable<Boolean> tbLogoutAndAuthAndgetUserId(Activity activity) {
        // Taobao sign-in, then the user id of that session; a failure carries its code as TbErrorBean.
        return Observable.<Boolean>create(emitter -> TbLoginManager.tbLoginAndGetYunOsUserId(activity, new SimpleTbLoginListener() {
            @Override
            public void onTbAndGetUserIdSuccess(String userId) {
                emitter.onNext(!TextUtils.isEmpty(userId));
                emitter.onComplete();
            }

            @Override
            public void onTbAndGetUserIdFailure(int code, String msg) {
                TbErrorBean tbErrorBean = new TbErrorBean();
                tbErrorBean.setCode(code);
                tbErrorBean.setMsg(msg);
                // onError alone ends the stream; no value is emitted on this path.
                emitter.onError(new ErrorResponseException(tbErrorBean));
            }
        })).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static native Observable<Boolean> tbAuth(Activity activity);

    public static native Observable<Boolean> logoutAndAuth(Activity activity);

    /**
     * Observable.just reads isTbSdkLoginStatus() when this method is called, not on subscription,
     * so a late subscriber gets the earlier state.
     */
    public static ObservableSource<Boolean> refreshTbLoginTokenStatus(Activity activity) {
        // A bound Taobao account must be signed in on this phone too.
        return Observable.just(TbLoginManager.isTbSdkLoginStatus());
    }

    /**
     * Delegates with isBMUrl false, so not_login_yet is stored as false.
     */
    public static void startUserAgreementWebActivity(Context activity,
                                                     String title,
                                                     String url,
                                                     String bRand) {
        startUserAgreementWebActivity(activity, title, url, bRand, false);
    }

    public static void startUserAgreementWebActivity(Context activity,
                                                     String title,
                                                     String url,
                                                     String bRand,
                                                     boolean isBMUrl) {
        // Called as (oemCode, adapterType, title, not yet logged in), the extras the agreement
        // page reads.
        Intent intent = new Intent();
        // The target is named by a class string, so a wrong name fails only when startActivity
        // runs.
        intent.setClassName(activity, "org.calderel.teleri.activity.UserAgreementWebViewActivity");
        // Extras go by position, not by parameter name: title is stored as oemCode, url as
        // adapterType, and bRand as title.
        intent.putExtra("oemCode", title);
        intent.putExtra("adapterType", url);
        intent.putExtra("title", bRand);
        intent.putExtra("not_login_yet", isBMUrl);
        activity.startActivity(intent);
    }
}
