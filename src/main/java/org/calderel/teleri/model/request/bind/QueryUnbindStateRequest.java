/*
 * Queries unbind application state for the current account as a whole. It has no constructor
 * arguments and identifies the caller only by the account token and id.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class QueryUnbindStateRequest extends RequestA {

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        // The numeric account id is sent as a string by concatenating it with "".
        params.put("banmaId",Framework.getAccount("A").getId()+"");
        return params;
    }

    @Override
    public String getApiName() {
        return "zebra.base.urm.unbind.apply.get";
    }

    @Override
    public boolean getRespFormat() {
        return true;
    }
}
