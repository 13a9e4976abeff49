// Stand-in for the car service's back end, payment and insurance side: the cashier address of
// a pay order, its pay state (unpaid until the billing service reports it paid), the insurance channel,
// and insurance orders to pay.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.BackendServer.Fail;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class PayApis {
    final Set<String> paid = new HashSet<>();
    /** insurance channels being upgraded (closed to users) */
    final Set<String> upgrading = new HashSet<>();
    /** insurance order id -> its pay order id */
    private final Map<String, String> insurance = new HashMap<>();

    PayApis(Apis a) {
        a.on("redirectPayUrl", c -> {
            a.me(c);
            return m("pay_redirect_url", a.server.baseUrl() + "/cashier?pay_order_id=" + payOrder(c));
        });
        // no-secret pay: the address of the payment service's sign page for the caller (signing happens there)
        a.on("zebra.order.sign.url.app", c -> m("url", a.server.baseUrl() + "/cashier/sign?user=" + a.me(c).id));
        a.on("cyderen.cloud.mp.pay.getPayResult", c -> {
            // the insurance screens ask by their insurance order id
            String id = insurance.getOrDefault(payOrder(c), payOrder(c));
            return m("payOrderId", id, "payStatus", paid.contains(id) ? 1 : 0);
        });
        a.on("getChannelByCode", c -> {
            a.me(c);
            if (upgrading.contains(c.s("channelCode"))) return m("channelStatus", "0");
            return m("channelStatus", "1", "redirectUrl", a.server.baseUrl() + "/insurance/index?channelCode="
                    + c.s("channelCode"));
        });
        a.on("getPayOrderInfo", c -> {
            a.me(c);
            String id = need(c.s("insuranceOrderId"));
            String payOrderId = insurance.computeIfAbsent(id, k -> "PI" + k);
            return m("payOrderId", payOrderId, "payAmount", "1200.00", "orderAmount", "1200.00",
                    "remainPeriod", "30分钟", "operateUrl", a.server.baseUrl() + "/insurance/paid?id=" + id);
        });
        a.on("getInsuranceOrderInfo", c -> {
            a.me(c);
            String payOrderId = insurance.get(need(c.s("insuranceId")));
            if (payOrderId == null) throw new Fail(30002, "保险订单不存在");
            boolean done = paid.contains(payOrderId);
            return m("payTime", done ? "已支付" : "", "payedAmount", done ? "1200.00" : "0", "uomId", payOrderId);
        });
    }

    private static String payOrder(BackendServer.Call c) {
        return need(c.s("pay_order_id", "payOrderId"));
    }

    private static String need(String id) {
        if (id.isEmpty()) throw new Fail(30002, "支付单不存在");
        return id;
    }
}
