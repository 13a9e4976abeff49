// Stand-in for the Alipay SDK's sign-in (not served by any registry; no Alipay service is reachable): the user is
// taken as agreeing, and an order string that names its target (target_id) gets Alipay's success answer with an
// auth code made from that target; anything else answers "cancelled" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String target = null;
        for (String part : (authInfo == null ? "" : authInfo).split("&"))
            if (part.startsWith("target_id=") && part.length() > 10) target = part.substring(10);
        if (target == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
            return result;
        }
        String code = Integer.toHexString(target.hashCode());
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=" + code + "&alipay_open_id=open" + code
                + "&user_id=2088" + code);
        return result;
    }
}
