/*
 * Request whose base URL and token type come from a per-OEM domain list instead of a fixed
 * address. prepare uses the plain inherited flow when offline or when the business type already
 * has a default URL. Otherwise it records the current OEM code, pushes it into a shared static
 * PublishSubject, and waits on a static ReplaySubject for the pair carrying that code. It then
 * scans the pair's list for the business type, fills url and tokenType, and only then runs the
 * real request. getUrl, getRequestTokenType and getRequestOemCode fall back to business-type and
 * BMFramework values while those fields are empty.
 */
package com.cyderen.sdk.core.net.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.annotation.NotProguard;
import com.cyderen.sdk.core.domain.DomainBean;
import com.cyderen.sdk.core.domain.DomainRepository;
import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.exception.BMDomainException;
import com.cyderen.sdk.core.utils.LogUtils;
import com.cyderen.sdk.core.utils.NetUtil;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

@NotProguard
@SuppressLint("CheckResult")
public abstract class OemRequest extends RequestB {

    /**
     * Empty until a matching domain entry is found; while empty, getUrl returns the business
     * type's default address.
     */
    public String url = "";
    public String tokenType = "";
    public String oemCode = "";
    /**
     * Created on the first loadUrl call and shared by every OemRequest. It carries OEM codes to
     * the single loading subscriber.
     */
    public static PublishSubject<String> URL_REQUEST;
    /**
     * Never completes and keeps every pair ever emitted. A new subscriber first receives all
     * earlier OEM results, and prepare's filter picks out its own code.
     */
    public static ReplaySubject<Pair<String, List<DomainBean>>> DOMAIN_CACHE;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRequest.class);
        DOMAIN_CACHE = ReplaySubject.create();
    }

    // Each distinct OEM code is loaded once; results are replayed to every request.
    private Observable<Pair<String, List<DomainBean>>> loadUrl() {
        if (URL_REQUEST == null) {
            URL_REQUEST = PublishSubject.create();
            // distinct() means each code is loaded at most once. For example, two requests with
            // code X cause one load, and both later read the same pair from DOMAIN_CACHE,
            // including an empty one if that load failed.
            URL_REQUEST
                    .observeOn(Schedulers.io())
                    .distinct()
                    .subscribe(oemCode -> {
                        LogUtils.i("fff", "fff " + Thread.currentThread() + " subscribeOn omeCode=" + oemCode);
                        // The cache is tried first. Only if it fails does loadServer run for the
                        // same code.
                        DomainRepository.loadCache(oemCode)
                                .onErrorResumeNext(e -> {
                                    LogUtils.e("fff", "fff " + Thread.currentThread() + " onErrorResumeNext t=" + e
                                            + " oem=" + OemRequest.this.oemCode);
                                    return DomainRepository.loadServer(oemCode);
                                })
                                .subscribe(list -> {
                                    LogUtils.i("fff", "fff " + Thread.currentThread() + " doOnNext list.size()=" + list.size());
                                    DOMAIN_CACHE.onNext(new Pair<>(String.valueOf(oemCode), list));
                                }, e -> {
                                    e.printStackTrace();
                                    // When both sources fail, an empty list is still published, so
                                    // requests waiting for this code receive a pair and end with
                                    // BMDomainException instead of waiting.
                                    DOMAIN_CACHE.onNext(new Pair<String, List<DomainBean>>(String.valueOf(oemCode), new ArrayList<>()));
                                });
                    });
        }
        // The loading subscriber is already attached when this runs, which matters because
        // PublishSubject does not replay. The ReplaySubject is returned so a code loaded earlier
        // is still delivered even though distinct skipped the reload.
        URL_REQUEST.onNext(getOemCode());
        return DOMAIN_CACHE;
    }

    @Override
    public Observable<String> prepare() {
        // With no network the domain lookup is skipped, and the request goes out with the business
        // type's default URL.
        if (!NetUtil.isNetWorkConnected())
            return super.prepare();
        // A non-empty default URL also skips the lookup. url stays empty, so getUrl returns that
        // default.
        if (!TextUtils.isEmpty(getBizType().getDomainUrlWithoutVersion()))
            return super.prepare();
        // Overwrites any value given through setOemCode, so on this path the request always
        // follows the framework's current code.
        this.oemCode = BMFramework.getOemCode();
        return loadUrl()
                .onErrorResumeNext(e -> {
                    e.printStackTrace();
                    return Observable.just(new Pair<String, List<DomainBean>>("", new ArrayList<>()));
                })
                .filter(pair -> {
                    String loadOem = pair.first;
                    if (TextUtils.isEmpty(loadOem) && TextUtils.isEmpty(getOemCode())) {
                        return true;
                    }
                    return loadOem.equals(getOemCode());
                })
                .flatMap(pair -> {
                    List<DomainBean> list = pair.second;
                    LogUtils.i("fff", "fff " + Thread.currentThread() + " loadCache notifyAll oem=" + pair.first);
                    if (!list.isEmpty()) {
                        String value = getBizType().getTypeValue();
                        LogUtils.i("fff", "value=" + value);
                        for (DomainBean b: list) {
                            LogUtils.i("fff", "bean value=" + b.getBizType());
                            if (value.equals(b.getBizType())) {
                                // These fields are written before super.prepare runs, so getUrl
                                // and getRequestTokenType return the looked-up values for this
                                // call.
                                url = b.getDomainUrl() + getBizType().getDomainValue();
                                tokenType = b.getTokenType();
                                return Observable.just(true);
                            }
                        }
                    }
                    return Observable.just(false);
                })
                .flatMap(success -> {
                    // No match, or an empty list, becomes a BMDomainException converted by
                    // ApiException.handleException. Being thrown inside flatMap, it reaches
                    // subscribers as onError.
                    if (!success) {
                        throw ApiException.handleException(new BMDomainException());
                    }
                    return super.prepare();
                });
    }

    @Override
    public String getRequestOemCode() {
        return TextUtils.isEmpty(oemCode) ? BMFramework.getOemCode() : oemCode;
    }

    @Override
    public String getRequestTokenType() {
        return TextUtils.isEmpty(tokenType) ? getBizType().getTokenType() : tokenType;
    }

    @Override
    public String getUrl() {
        // 未从域名列表取到地址时用业务的默认地址
        return TextUtils.isEmpty(url) ? getBizType().getDomainUrlWithoutVersion() : url;
    }

    /**
     * Returns BMFramework's A token when the token type equals the literal checked here, and its B
     * token for every other value, including empty.
     */
    public String getToken() {
        return "banma".equals(getRequestTokenType()) ? BMFramework.getTokenA() : BMFramework.getTokenB();
    }

    public String getOemCode() {
        return oemCode;
    }

    /**
     * Only lasts until prepare takes the lookup path, which resets the field from BMFramework.
     */
    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public abstract DomainUtil.BizType getBizType();
}
