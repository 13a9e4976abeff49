/*
 * Builds the parameters for generating an auth code for a mobile number, paired with the "A"
 * account's token.
 */
package org.calderel.teleri.repo.account.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.secure.openapi.StringUtils;

public class BmAuthCodeRequestA extends RequestA {
    public String mobile;

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        // When no mobile was set, the field itself is filled from the "A" account, so later calls
        // reuse that number even if the account changes.
        if (StringUtils.isEmpty(mobile)) {
            mobile = Framework.getAccount("A").getMobile();
        }
        params.put("mobile", mobile);
        params.put("token", Framework.getAccount("A").getToken());
        return params;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.auth.code.gen";
    }

    /**
     * 手机号为空时默认取当前账号的手机号
     */
    public BmAuthCodeRequestA() {
    }
}
