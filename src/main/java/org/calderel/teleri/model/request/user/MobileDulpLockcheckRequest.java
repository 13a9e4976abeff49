/*
 * Builds the user-domain "mobileDulpLockCheck" request for a given OEM, sending the token, a
 * timestamp, the device uuid and, when it is not empty, the mobile number.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.model.request.OemRequest;

public class MobileDulpLockcheckRequest extends OemRequest {
    public String mobile;

    public MobileDulpLockcheckRequest(String oemCode, String mobile) {
        setOemCode(oemCode);
        this.mobile = mobile;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "mobileDulpLockCheck";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // A null or empty mobile leaves the key out of the map entirely rather than sending an
        // empty value.
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        // uuid is read from Device.getId() each time getParams is called.
        map.put("uuid", Device.getId());
        return map;
    }
}
