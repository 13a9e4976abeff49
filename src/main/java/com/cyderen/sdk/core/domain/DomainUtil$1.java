/*
 * Consumer that parses a domain list response, applies it and caches it with the one-argument
 * DomainUtil.saveDomainResponse.
 */
package com.cyderen.sdk.core.domain;

import com.cyderen.sdk.core.utils.Json;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DomainUtil$1 implements Consumer<String> {
    @Override
    public final void accept(String  response) throws Exception {

        // Every exception, including the empty-list one, is caught and printed, so a bad response
        // never reaches the stream's error path.
        try {
            List<DomainBean> domainBeanList = Json.fromList(response,DomainBean.class);
            if (domainBeanList == null || domainBeanList.isEmpty()) {
                throw new RuntimeException("domain fail");
            }
            DomainUtil.updateDomain(domainBeanList);
            DomainUtil.saveDomainResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
