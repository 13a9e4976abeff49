/*
 * Builds the user-domain "retrievePassword" request for an OEM, carrying the token, a timestamp,
 * and the verification code and new password when they are not empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class RetrievePasswordRequest extends OemRequest {
    public String mv_code;
    public String passWord;

    public RetrievePasswordRequest(String oemCode, String mv_code, String passWord) {
        setOemCode(oemCode);
        this.mv_code = mv_code;
        this.passWord = passWord;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "retrievePassword";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Null or empty fields are omitted instead of being sent blank, so a request with neither
        // value holds just token and timestamp.
        if (!TextUtils.isEmpty(mv_code)) {
            map.put("mv_code", mv_code);
        }
        if (!TextUtils.isEmpty(passWord)) {
            // The field passWord is sent under the lowercase key "password".
            map.put("password", passWord);
        }
        return map;
    }

}
