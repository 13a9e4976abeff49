/*
 * Requests the real-name record for a vehicle under getVinRealName. The constructor stores the mv
 * code, VIN and OEM code, and getParams always sends a vin key, substituting the account's VIN
 * when none was given.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class GetVinRealNameRequest extends OemRequest {

    public String vin;
    public String mvcode;

    /**
     * The argument order is mv code, VIN, then OEM code, all Strings, so a swap is not caught by
     * the compiler.
     */
    public GetVinRealNameRequest(String vcode, String vin, String oemCode) {
        setOemCode(oemCode);
        this.mvcode = vcode;
        this.vin = vin;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map<String, String> params = new ArrayMap();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The fallback VIN is read when getParams runs, so a request built with an empty VIN sends
        // whatever the account holds at sending time.
        if(TextUtils.isEmpty(vin)){
            params.put("vin", Framework.getAccountInject().getVin());
        }else{
            params.put("vin", vin);
        }
        // mv_code is left out when null or empty.
        if (!TextUtils.isEmpty(mvcode)) {
            params.put("mv_code", mvcode);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "getVinRealName";
    }

}
