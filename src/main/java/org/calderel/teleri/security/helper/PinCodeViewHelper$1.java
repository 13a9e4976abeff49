/*
 * First step of PIN verification: the random-code reply is parsed and, in preResponse, the entered
 * PIN is encrypted with the user name and the returned rav_code. When that result passes the base
 * check, onResponse sends the encrypted PIN with token, timestamp and vehicle VIN to checkPINCode,
 * whose reply PinCodeViewHelper$1$1 handles; otherwise the caller gets onError and the input field
 * is cleared.
 */
package org.calderel.teleri.security.helper;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.syroria.open.utils.EncryptionUtils;
import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.RandomBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.base.PinViewInter;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;

public class PinCodeViewHelper$1 extends IBaseInter<String> {
    public final PinCodeViewHelper helper;
    public final String pinCode;
    public final PinViewInter callBack;

    public PinCodeViewHelper$1(PinCodeViewHelper helper, String pinCode, PinViewInter callBack) {
        this.helper = helper;
        this.pinCode = pinCode;
        this.callBack = callBack;
    }

    @Override
    public String preResponse(String stringRes) {
        RandomBean response = Json.from(stringRes, RandomBean.class);
        // Whatever preResponse returns is what onResponse receives as response, here the encrypted
        // PIN.
        return EncryptionUtils.encry2String(this.pinCode, UserLogin.getAccountB().getUser_name(), (response.data).rav_code);
    }

    @Override
    public void onResponse(String response, Exception e) {
        if (super.checkResErrorWithToast(response, e)) {
            Map params = new ArrayMap();
            params.put("token", DomainUtil.getToken(DomainUtil.BizType.user));
            params.put("timestamp", Long.valueOf(System.currentTimeMillis()));

            // Prefers the OEM VIN given to the helper and falls back to the account's current
            // vehicle when it is empty.
            String reqVin = TextUtils.isEmpty(this.helper.oemVin) ? Framework.getAccountInject().getVin() : this.helper.oemVin;
            params.put("vin", reqVin);
            params.put("pin", response);
            Framework.getDataRecord().commitEvent("acc", "pin_vf");
            BaseRequestB request = new BaseRequestB();
            Build build = new Build();
            build.apiName("checkPINCode");
            // Unlike the random-code request in getPinCode, this request sets apiVersion 1.1.
            build.apiVersion("1.1");
            build.bizType(DomainUtil.BizType.user);
            build.params(params);
            // Passing this gives the reply handler the helper and the caller's callback.
            this.helper.impl.httpRequest(request.build(build), new PinCodeViewHelper$1$1(this));
        } else {
            this.callBack.onError();
            this.helper.onError();
        }
    }
}
