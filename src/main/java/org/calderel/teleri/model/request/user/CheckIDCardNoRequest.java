/*
 * Builds the parameters for an ID-card number check on the user service and picks one of two API
 * names from a login flag. The three-argument constructor reads the login state and the account
 * VIN once, so a later login or logout does not change what an already built request sends. The
 * five-argument constructor takes the OEM code and VIN directly and leaves isLogin false.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class CheckIDCardNoRequest extends OemRequest {

    public String mv_code;
    public String vin;
    public String id_no;
    public String real_name;
    /**
     * Set only by the three-argument constructor; while false, getApiName returns the token
     * variant.
     */
    public boolean isLogin;

    public CheckIDCardNoRequest(String oemCode, String mvCode, String idNo, String realName, String vin) {
        setOemCode(oemCode);
        this.mv_code = mvCode;
        this.id_no = idNo;
        this.real_name = realName;
        this.vin = vin;
    }

    public CheckIDCardNoRequest(String mvCode, String idNo, String realName) {
        this.mv_code = mvCode;
        this.id_no = idNo;
        this.real_name = realName;
        isLogin = Framework.getAccount("A").isLogin();
        // When not logged in, the VIN is the empty string, which getParams then omits.
        this.vin = isLogin ? Framework.getAccountInject().getVin() : "";
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return isLogin ? "checkIdCardNo" : "checkIdCardNoWithToken";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Each field below is sent only when non-null and non-empty, while token and timestamp are
        // put unconditionally.
        if (!TextUtils.isEmpty(mv_code)) {
            params.put("mv_code", mv_code);
        }
        if (!TextUtils.isEmpty(id_no)) {
            params.put("id_no", id_no);
        }
        if (!TextUtils.isEmpty(real_name)) {
            params.put("real_name", real_name);
        }
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        return params;
    }
}
