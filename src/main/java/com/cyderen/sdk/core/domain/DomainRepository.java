/*
 * Supplies domain lists as RxJava Observables, either from the server through DomainRequest or
 * from the response cached by DomainUtil. The server paths parse the raw response and reject a
 * null or empty list. They then apply the list with DomainUtil.updateDomain and save the raw text
 * under the oemCode, which loadCache later reads back.
 */
package com.cyderen.sdk.core.domain;

import android.text.TextUtils;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class DomainRepository {

    /**
     * 加载远程域名
     */
    public static Observable<Boolean> load(String oemCode){
        return new DomainRequest(oemCode).prepare()
                .flatMap(response -> {
                    List<DomainBean> domainBeanList = Json.fromList(response,DomainBean.class);
                    if (domainBeanList == null || domainBeanList.isEmpty()) {
                        // Throwing inside flatMap ends the stream with onError before anything is
                        // applied or saved.
                        throw new RuntimeException("domain fail");
                    }
                    DomainUtil.updateDomain(domainBeanList);
                    DomainUtil.saveDomainResponse(response, oemCode);
                    return Observable.just(true);
                });
    }

    /**
     * 获取缓存的域名
     */
    public static Observable<List<DomainBean>> loadCache(String oemCode){
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // 获取缓存
            String result = DomainUtil.getDomainResponse(oemCode);
            // TextUtils.isEmpty treats null and "" alike, so a missing cache becomes an error, not
            // an empty list.
            if (TextUtils.isEmpty(result)){
                emitter.onError(new RuntimeException("No Cache."));
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();

        }).flatMap(result -> {
            List<DomainBean> domainBeanList = Json.fromList(result,DomainBean.class);
            // Unlike the server paths, an unparsable or empty cache yields an empty list, not an
            // error.
            if (domainBeanList == null){
                domainBeanList = new ArrayList<>();
            }
            return Observable.just(domainBeanList);
        });
    }

    /**
     * 从服务端获取域名并缓存，仅当 oemCode 为当前 oemCode 时更新域名
     */
    public static Observable<List<DomainBean>> loadServer(String oemCode){
        // Logged when loadServer is called, not when the Observable is subscribed.
        LogUtils.i("fff", "fff " + Thread.currentThread() + " loadServer oemCode=" + oemCode);
        return new DomainRequest(oemCode).prepare()
                .flatMap(response -> {
                    List<DomainBean> domainBeanList = Json.fromList(response,DomainBean.class);
                    if (domainBeanList == null || domainBeanList.isEmpty()) {
                        throw new RuntimeException("domain fail");
                    }
                    // Domains for another oemCode are only cached, so they can be read later
                    // without changing the ones in use.
                    if(BMFramework.getOemCode().equals(oemCode)){
                        DomainUtil.updateDomain(domainBeanList);
                    }
                    DomainUtil.saveDomainResponse(response, oemCode);
                    return Observable.just(domainBeanList);
                });
    }

}
