/*
 * Picks, before a request runs, the server domain and token type for its OEM code. When the code
 * is empty or belongs to the signed-in account, and the BizType has a built-in domain, prepare()
 * goes straight to RequestB.prepare(). Otherwise loadUrl() loads a domain list once per code into
 * the static DOMAIN_CACHE that all instances share. prepare() then takes the DomainBean matching
 * its BizType, whose values fill url and tokenType. As a result, getUrl(), getRequestTokenType()
 * and getToken() return looked-up values only after prepare() has run.
 */
package org.calderel.teleri.model.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.cyderen.sdk.core.domain.DomainBean;
import com.cyderen.sdk.core.domain.DomainRepository;
import com.cyderen.sdk.core.domain.DomainUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestB;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;

@NotProguard
public abstract class OemRequest extends RequestB {
    /**
     * Empty until prepare() finds a matching DomainBean; it then holds that bean's domain URL plus
     * the BizType's domain value, and keeps it unless a later prepare() overwrites it.
     */
    public String url = "";
    public String tokenType = "";

    @Override
    public String getUrl() {
        //返回在服务器获取的url
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        //否则使用默认域名地址
        return getBizType().getDomainUrlWithoutVersion();
    }

    public abstract DomainUtil.BizType getBizType();

    public String oemCode = "";

    public String getOemCode() {
        return oemCode;
    }

    /**
     * Stores "" for null or empty input, so getRequestOemCode() falls back to the account's code.
     * A stored null would fail "".equals(oemCode) and be returned as it is.
     */
    public void setOemCode(String oemCode) {
        if (TextUtils.isEmpty(oemCode)) {
            this.oemCode = "";
        } else {
            this.oemCode = oemCode;
        }
    }

    @Override
    public String getRequestOemCode() {
        return "".equals(oemCode) ? Framework.getAccountInject().getOemCode() : oemCode;
    }

    @Override
    public String getRequestTokenType() {
        if (TextUtils.isEmpty(tokenType)) {
            return getBizType().getTokenType();
        } else {
            return tokenType;
        }
    }

    public String getToken() {
        if (TextUtils.isEmpty(tokenType)) {
            // With no tokenType set, a BizType token type of "banma" takes account A's token and
            // any other value takes account B's. Once tokenType is set, "banma" still means
            // account A, but anything else uses the temporary account for this oemCode.
            return "banma".equals(getBizType().getTokenType()) ? Framework.getAccount("A").getToken() : Framework.getAccount("B").getToken();
        } else {
            return tokenType.equals("banma") ? Framework.getAccount("A").getToken() : Framework.getTempAccount(oemCode).getToken();
        }
    }

    public static PublishSubject<String> URL_REQUEST = null;
    /**
     * A ReplaySubject hands every pair it has received to each new subscriber, so a request that
     * subscribes after its code was loaded still gets the list. Pairs for all codes arrive here,
     * so each subscriber filters by its own code.
     */
    public static ReplaySubject<Pair<String, List<DomainBean>>> DOMAIN_CACHE = ReplaySubject.create();

    @SuppressLint("CheckResult")
    private Observable<Pair<String, List<DomainBean>>> loadUrl() {
        if (null == URL_REQUEST) {
            URL_REQUEST = PublishSubject.create();
            LogUtils.i("fff", "fff " + Thread.currentThread() + " PublishSubject.create");
            // distinct() lets each code through only once for the life of the process. For
            // example, two requests for code X trigger a single load, and the second request gets
            // the same ("X", list) pair by replay.
            URL_REQUEST.observeOn(Schedulers.io())
                    .distinct()
                    .subscribe(omeCode -> {
                        LogUtils.i("fff", "fff " + Thread.currentThread() + " subscribeOn omeCode=" + omeCode);
                        DomainRepository.loadCache(omeCode)
                                .onErrorResumeNext((Throwable t) -> {
                                    LogUtils.e("fff", "fff " + Thread.currentThread() + " onErrorResumeNext t=" + t + " oem=" + oemCode);
                                    // A cache failure falls back to the server. If that also
                                    // fails, an empty list is published for the code so waiting
                                    // requests end with an error. distinct() then keeps the code
                                    // from being tried again.
                                    return DomainRepository.loadServer(omeCode);
                                })
                                .subscribe(
                                        (List<DomainBean> list) -> {
                                            LogUtils.i("fff", "fff " + Thread.currentThread() + " doOnNext list.size()=" + list.size());
                                            DOMAIN_CACHE.onNext(new Pair<>("" + omeCode, list));
                                        },
                                        ((Throwable throwable) -> {
                                            throwable.printStackTrace();
                                            DOMAIN_CACHE.onNext(new Pair<>("" + omeCode, new ArrayList<DomainBean>()));
                                        }));
                    });
        }
        URL_REQUEST.onNext(getOemCode());
        return DOMAIN_CACHE;
    }

    @Override
    public Observable<String> prepare() {
        // Without a network it shows a toast and emits the string ConnectException as a normal
        // value instead of an error, so subscribers receive it like a response.
        if (!NetUtil.isNetWorkConnected()) {
            Router.route("zxq://main/errorToast", "网络中断啦，请重试");
            return Observable.just("ConnectException");
        }

        // Example: oemCode "" with a BizType that has a built-in domain returns super.prepare() at
        // once. With no built-in domain, oemCode becomes the account's code and the lookup below
        // runs. Any code other than the account's goes through the lookup.
        if (TextUtils.isEmpty(oemCode) || oemCode.equals(Framework.getAccountInject().getOemCode())) {
            if (!TextUtils.isEmpty(getBizType().getDomainUrlWithoutVersion())) {
                return super.prepare(); //默认
            }

            oemCode = Framework.getAccountInject().getOemCode();
        }

        return loadUrl()
                .onErrorResumeNext((Throwable t) -> {
                    t.printStackTrace();
                    // If the cache stream itself fails, this empty pair stands in. It passes the
                    // filter only when this request's code is empty, and then ends in the Not
                    // found error.
                    return Observable.just(new Pair<>("", new ArrayList<>()));
                })
                .filter(pair -> {
                    boolean res = (TextUtils.isEmpty(pair.first) && TextUtils.isEmpty(getOemCode())) || pair.first.equals(getOemCode());
                    LogUtils.i("fff", "fff " + Thread.currentThread() + " pair.oem=" + pair.first + " getOemCode="
                            + getOemCode() + " res=" + res);
                    return res;
                })
                .flatMap((Pair<String, List<DomainBean>> pair) -> {
                    List<DomainBean> list = pair.second;
                    LogUtils.i("fff", "fff " + Thread.currentThread() + " loadCache notifyAll oem=" + pair.first);
                    if (!list.isEmpty()) {
                        String value = getBizType().getTypeValue();
                        LogUtils.i("fff", "value=" + value);
                        for (DomainBean bean : list) {
                            LogUtils.i("fff", "bean value=" + bean.getBizType());
                            // The first bean whose biz type equals this BizType's type value wins:
                            // a domain URL D and domain value V give url DV.
                            if (value.equals(bean.getBizType())) {
                                url = bean.getDomainUrl() + getBizType().getDomainValue();
                                tokenType = bean.getTokenType();
                                return Observable.just(true);
                            }
                        }
                    }
                    return Observable.just(false);
                })
                .flatMap((Boolean b) -> {
                    // An empty list, or a list with no matching bean, gives false, and the stream
                    // ends with a RuntimeException instead of running the request.
                    if (b == true) {
                        return super.prepare(); //默认
                    } else {
                        //错误
                        throw new RuntimeException("Not found.");
                    }
                });
    }
}
