/*
 * Requests the TSP list for the current login. It sends only the token of account "A", read when
 * getParams runs; the constructor sets nothing.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * <pre>
 * GetTspListRequest： 通过token获取tsp列表
 *</pre>
 */
public class GetTspListRequest extends RequestA {

    public GetTspListRequest() {
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.zid.tsp.get.by.token";
    }

    @Override
    public Map getParams() {

        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        return args;
    }
}
