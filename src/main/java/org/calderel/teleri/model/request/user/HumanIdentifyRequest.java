/*
 * Builds the user-domain "humanIdentify" request that yields a Bitmap, sending the mobile number
 * with a millisecond timestamp. When the request's OEM code is set and differs from the logged-in
 * account's, prepare4Bitmap first loads domain entries for that OEM, from the cache and otherwise
 * from the server. It stores the matching user-domain URL and token type in the inherited url and
 * tokenType fields, then hands off to the superclass preparation. In every other case it goes
 * straight to the superclass.
 */
package org.calderel.teleri.model.request.user;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainBean;
import com.cyderen.sdk.core.domain.DomainRepository;
import com.cyderen.sdk.core.domain.DomainUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class HumanIdentifyRequest extends OemRequest {
    public String mobile;

    public HumanIdentifyRequest(String oemcode, String mobile) {
        this.mobile = mobile;
        setOemCode(oemcode);
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "humanIdentify";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        // The timestamp is taken each time getParams runs, so two calls give different values.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("mobile", mobile);
        return map;
    }

    @Override
    public Observable<Bitmap> prepare4Bitmap() {
        // For an OEM other than the logged-in account's, resolve the user domain URL first
        if (!TextUtils.isEmpty(getOemCode()) && !getOemCode().equals(Framework.getAccountInject().getOemCode())) {
            // Only an error from the cache load switches to the server load. An empty cached list
            // is not an error, so it ends in the "Not found." error below.
            return DomainRepository.loadCache(getOemCode())
                    .onErrorResumeNext(new Function<Throwable, Observable<List<DomainBean>>>() {
                        @Override
                        public Observable<List<DomainBean>> apply(@NonNull Throwable throwable) throws Exception {
                            return DomainRepository.loadServer(getOemCode());
                        }
                    })
                    .flatMap(new Function<List<DomainBean>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> apply(@NonNull List<DomainBean> domainBeen) throws Exception {
                            if (!domainBeen.isEmpty()) {
                                // Each entry's biz type is compared with the type value of
                                // BizType.user. The first match wins and the loop stops there.
                                String bizType = getBizType().getTypeValue();
                                for (DomainBean domain : domainBeen) {
                                    if (bizType.equals(domain.getBizType())) {
                                        // url is the entry's domain URL followed by the biz type's
                                        // domain suffix. url and tokenType are set here, ahead of
                                        // the superPrepare4Bitmap call in the next step of the
                                        // chain.
                                        url = domain.getDomainUrl() + getBizType().getDomainValue();
                                        tokenType = getBizType().getTokenType();
                                        return Observable.just(Boolean.TRUE);
                                    }
                                }
                            }
                            return Observable.just(Boolean.FALSE);
                        }
                    })
                    .flatMap(new Function<Boolean, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> apply(@NonNull Boolean found) throws Exception {
                            if (found) {
                                return superPrepare4Bitmap();
                            } else {
                                // Throwing inside flatMap becomes an onError on the returned
                                // Observable, so subscribers see an error rather than an empty
                                // stream.
                                throw new RuntimeException("Not found.");
                            }
                        }
                    });
        }
        return superPrepare4Bitmap();
    }

    /**
     * Lets the anonymous Function classes call the inherited prepare4Bitmap. A plain super inside
     * them would refer to the anonymous class's own superclass.
     */
    private Observable<Bitmap> superPrepare4Bitmap() {
        return super.prepare4Bitmap();
    }

}
