// Stand-in for Alipay SDK's PayTask (not served by any registry): no Alipay cashier is reachable, so every
// payment answers unpaid (resultStatus 4000). Only a test puts a paying cashier in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** The cashier that takes the money: none here; a test may put its own in. */
    public static Function<String, Map<String, String>> cashier;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (cashier != null) return cashier.apply(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "未支付");
        result.put("result", "");
        return result;
    }
}
