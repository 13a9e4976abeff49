/*
 * Sends a refresh token passed to the constructor to the token-refresh call together with the
 * device id from Device.getId; unlike most requests here it does not read an account token from
 * Framework.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

public class TokenRefreshRequest extends RequestA {

    public String refreshToken;

    public TokenRefreshRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.token.refresh";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("refreshToken", refreshToken);
        map.put("deviceId", Device.getId());
        return map;
    }
}
