/*
 * Calls the account-closing API with a single parameter: the token of account "A", read when
 * getParams runs rather than when the request is created.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * CancellationAccountRequest: 注销账户的接口
 */
public class CancellationAccountRequest extends RequestA{

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        return args;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.biz.user.close.closeUserAccount";
    }
}
