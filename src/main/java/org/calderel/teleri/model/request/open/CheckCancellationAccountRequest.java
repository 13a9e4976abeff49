/*
 * Calls the account-closure check API. Its parameter map is identical to
 * CancellationAccountRequest's, only the token of account "A", and only the API name differs.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * CheckCancellationAccountRequest: 检查账户注销的接口
 */
public class CheckCancellationAccountRequest extends RequestA{

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        return args;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.biz.user.close.checkUserAccount";
    }
}
