/*
 * Checks a real name and id number, along with a verification code and vin, against one of two
 * user APIs. Which API is used depends on the login state of account "A" at send time.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 校验姓名和身份证号码
 */
public class CheckIDAndNameRequest extends OemRequest {

    public String mStrVerifyCode;
    public String mStrIDNum;
    public String mStrRealName;
    public String vin;

    public CheckIDAndNameRequest(String strVerifyCode,String strIDNum,String mStrRealName,String oemCode,String vin) {
        setOemCode(oemCode);
        this.mStrVerifyCode = strVerifyCode;
        this.mStrIDNum = strIDNum;
        this.mStrRealName = mStrRealName;
        this.vin = vin;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {

        // The login state is read on each getApiName call, so the endpoint can change between
        // building and sending the request.
        boolean isLogin = Framework.getAccount("A").isLogin();

        String apiName = "";
        // A logged-in account goes to checkIdCardNo; otherwise checkIdCardNoWithToken is used. The
        // empty starting value is always replaced.
        if(isLogin){
            apiName = "checkIdCardNo";
        } else {
            apiName = "checkIdCardNoWithToken";
        }
        return apiName;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The verification code is sent under mv_code, and all four fields go in unconditionally.
        params.put("mv_code", mStrVerifyCode);
        params.put("id_no", mStrIDNum);
        params.put("real_name", mStrRealName);
        params.put("vin", vin);

        return params;
    }
}
