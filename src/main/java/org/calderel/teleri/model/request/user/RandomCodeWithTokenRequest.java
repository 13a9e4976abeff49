/*
 * Builds the user-domain "randomCodeWithToken" request for the given OEM. Its parameters are only
 * the token, a millisecond timestamp and the device id, with no user-supplied values.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.model.request.OemRequest;

public class RandomCodeWithTokenRequest extends OemRequest {

    public RandomCodeWithTokenRequest(String oemcode) {
        setOemCode(oemcode);
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "randomCodeWithToken";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        // token comes from the inherited getToken, unlike the RequestA classes here, which read
        // account "A" directly.
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("uuid", Device.getId());
        return map;
    }
}
