package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;

import com.cyderen.sdk.core.domain.DomainRepository;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.core.model.BmRelated_accounts;
import org.calderel.teleri.repo.account.model.UserInfoA;

/**
 * Login helpers whose bodies, apart from initDomainThemeAndOemUser and access$000, are native
 * methods bound by the static block below.
 */
public class LoginUtils {
    static {
        // Must run before any native method of this class is called, or that call fails with
        // UnsatisfiedLinkError.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils.class);
    }

    /**
     * Returns the same token-status source as refreshTbLoginTokenStatus for the given activity.
     */
    public static ObservableSource access$000(Activity activity) {
        return refreshTbLoginTokenStatus(activity);
    }

    /**
     * acctInf must be non-null. If loading the domain for its OEM code fails, the cached domain of
     * the last OEM code is used, emitting true only when the cache yields a domain. The io()
     * subscribeOn sits nearest the source, so the load runs there.
     */
    public static Observable<Boolean> initDomainThemeAndOemUser(UserInfoA acctInf) {
        return DomainRepository.load(AccountHelper.getOemCode(acctInf.getBmAccountId()))
                .onErrorResumeNext((Throwable throwable) -> DomainRepository.loadCache(AccountHelper.getLastOemCode()).flatMap(domain -> Observable.just(domain != null? true : false)))
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    static {
                        // Binds the native apply of the first step; the two flatMap steps run in
                        // order, each taking the previous Boolean.
                        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$15.class);
                    }

                    @Override
                    public native ObservableSource<Boolean> apply(Boolean result) throws Exception;
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    static {
                        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$14.class);
                    }

                    @Override
                    public native ObservableSource<Boolean> apply(Boolean result) throws Exception;
                })
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public static native void setAccountInfoWithLoginSuccess(UserInfoA acctInf);

    public static native void updateAllOemUserCache(String sid);

    public static native void updateSingleOemUserCache(String oemCode, String sid);

    public static native void mobileUpdateAccountCache(String phoneNumber);

    public static native BmRelated_accounts getTbInfo();

    public static native String getTbSid();

    public static native boolean isBindTaoBao();

    public static native Observable<String> getUserId();

    public static native Observable<Boolean> bmLogin(Activity activity,
                                                     String sendSmsAccountId,
                                                     String passWord,
                                                     String loginType,
                                                     boolean isCheckTbWhenLoginSuccess);

    public static native Observable<Boolean> tbLogin(Activity activity,
                                                     boolean isLoginOrBindTb,
                                                     String tbAccountToken);

    public static native Observable<Boolean> tbLogoutAndAuthAndgetUserId(Activity activity);

    public static native Observable<Boolean> tbAuth(Activity activity);

    public static native Observable<Boolean> logoutAndAuth(Activity activity);

    public static native ObservableSource<Boolean> refreshTbLoginTokenStatus(Activity activity);

    public static native void startUserAgreementWebActivity(Context activity,
                                                            String title,
                                                            String url,
                                                            String bRand);

    public static native void startUserAgreementWebActivity(Context activity,
                                                            String title,
                                                            String url,
                                                            String bRand,
                                                            boolean isBMUrl);
}
