/*
 * Builds the user-domain "validateVCode" request for an OEM, sending token, timestamp and the
 * non-empty ones among mobile, verification code and operation type.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class ValidateVCodeRequest extends OemRequest {
    public String mobile;
    public String vcode;
    /**
     * Holds "2" after the three-argument constructor; the four-argument constructor replaces it
     * with the given type.
     */
    public String operation_type = "2";

    public ValidateVCodeRequest(String oemcode, String mobile, String vcode) {
        setOemCode(oemcode);
        this.mobile = mobile;
        this.vcode = vcode;
    }

    /**
     * Passing null or "" as type drops operation_type from the parameters altogether, rather than
     * falling back to "2".
     */
    public ValidateVCodeRequest(String oemcode, String mobile, String vcode, String type) {
        setOemCode(oemcode);
        this.mobile = mobile;
        this.vcode = vcode;
        this.operation_type = type;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }


    @Override
    public String getApiName() {
        return "validateVCode";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(vcode)) {
            map.put("vcode", vcode);
        }
        // Example: the three-argument constructor sends operation_type=2, while the four-argument
        // constructor with type null sends no operation_type key at all.
        if (!TextUtils.isEmpty(operation_type)) {
            map.put("operation_type", operation_type);
        }
        return map;
    }
}
