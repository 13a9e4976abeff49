/*
 * Changes the account password through changePassword on the user business type, sending the old
 * and new passwords under an oem code supplied by the caller.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

/**
 * 修改密码
 */

public class ChangePasswordRequest extends OemRequest {

    public String old_password;
    public String new_password;

    public ChangePasswordRequest(String oemCode, String old_password, String new_password){
        setOemCode(oemCode);
       this.old_password = old_password;
        this.new_password = new_password;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Each password is sent only when it is not empty, so a blank old password leaves the
        // request with just the token, timestamp and new_password. The client does not compare the
        // two passwords.
        if(!TextUtils.isEmpty(old_password)) {
            params.put("old_password", old_password);
        }
        if(!TextUtils.isEmpty(new_password)) {
            params.put("new_password", new_password);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "changePassword";
    }


}
