// Stand-in for the car service's back end, data-plan side: the car's remaining music and
// Wi-Fi traffic, the plans on sale per category (0101 music, 0102 Wi-Fi), and orders created for a plan
// (unpaid until the billing service says otherwise).
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FlowApis {
    /** plan id -> [category, size in MB, price in yuan] */
    private static final String[][] PLANS = {
            {"M1", "0101", "1024", "10.00"}, {"M2", "0101", "3072", "25.00"},
            {"W1", "0102", "2048", "15.00"}, {"W2", "0102", "6144", "40.00"}};
    private final Map<String, Map<String, Object>> orders = new HashMap<>();

    FlowApis(Apis a) {
        a.on("getRestFlowInfo", c -> {
            vin(a, c);
            return m("resultObj", m("music", flow(512, 1024), "wifi", flow(1536, 2048)));
        });
        a.on("goodsList", c -> {
            vin(a, c);
            String cat = c.s("catId", "goods_cat_id");
            List<Object> specs = new java.util.ArrayList<>();
            for (String[] p : PLANS)
                if (p[1].equals(cat)) specs.add(m("gsId", p[0], "price", "11:" + p[3], "scope", "全国通用",
                        "description", p[2] + "M", "spec_1", p[2] + "M", "specification", List.of(m("spec_value", p[2] + "M"))));
            if (specs.isEmpty()) throw new Fail(30001, "商品不存在");
            return m("goods", List.of(m("gversion", "1", "name", "车机流量包", "description", "车机流量包", "goodsSpec", specs)));
        });
        a.on("orderCreate", c -> {
            String vin = vin(a, c);
            for (String[] p : PLANS)
                if (p[0].equals(c.s("gsId"))) {
                    String id = "UO" + (orders.size() + 1);
                    orders.put(id, m("uoId", id, "pay_order_id", "P" + id, "vin", vin, "gsId", p[0], "paid", false));
                    return m("uoId", id, "pay_order_id", "P" + id);
                }
            throw new Fail(30001, "商品不存在");
        });
        // the Me tab's order list (uom orderList 1.1): the car's plan orders, unpaid ones counted as to pay
        a.on("orderList", c -> {
            String vin = vin(a, c);
            List<Object> list = new java.util.ArrayList<>();
            int toPay = 0;
            for (Map<String, Object> o : new java.util.TreeMap<>(orders).values()) {
                if (!vin.equals(o.get("vin"))) continue;
                boolean paid = a.pay.paid.contains((String) o.get("pay_order_id"));
                if (!paid) toPay++;
                list.add(m("uoId", o.get("uoId"), "payOrderId", o.get("pay_order_id"), "vin", vin,
                        "businees_cat_id", plan((String) o.get("gsId"))[1], "business_title", "车机流量包",
                        "price", "11:" + plan((String) o.get("gsId"))[3], "status_id", paid ? "2" : "0"));
            }
            return m("orders", list, "reservedCount", 0, "processedCount", 0, "toPayedCount", toPay);
        });
        a.on("orderDetail", c -> {
            Map<String, Object> o = orders.get(c.s("uoId"));
            if (o == null || !o.get("vin").equals(vin(a, c))) throw new Fail(30002, "订单不存在");
            for (String[] p : PLANS)
                if (p[0].equals(o.get("gsId")))
                    return m("uoId", o.get("uoId"), "payOrderId", o.get("pay_order_id"), "price", "11:" + p[3],
                            "payType", "pay_bm", "order_cat_id", p[1], "goods", List.of(m("name", "车机流量包",
                                    "price", "11:" + p[3], "description", p[2] + "M")),
                            "specification", List.of(m("spec_name", "流量", "spec_value", p[2] + "M")));
            throw new Fail(30001, "商品不存在");
        });
    }

    private static String[] plan(String gsId) {
        for (String[] p : PLANS) if (p[0].equals(gsId)) return p;
        throw new Fail(30001, "商品不存在");
    }

    private static Map<String, Object> flow(float rest, float total) {
        return m("flowType", 1, "rest", rest, "total", total, "visualizationRest", (int) rest + "M",
                "visualizationTotal", (int) total + "M", "flowPacketUsedDetailsRespDtos", List.of(m(
                        "flowPacketName", "基础流量包", "flowType", 1, "rest", rest, "total", total,
                        "visualizationRest", (int) rest + "M", "visualizationTotal", (int) total + "M",
                        "expireDateTime", System.currentTimeMillis() + 30L * 24 * 3600_000L)));
    }

    /** The caller's car named by vin (or its first car); someone else's car is refused. */
    private static String vin(Apis a, BackendServer.Call c) {
        User u = a.me(c);
        String vin = c.s("vin", "deviceVal");
        if (vin.isEmpty() && !u.vins.isEmpty()) vin = u.vins.get(0);
        if (!u.vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
        return vin;
    }
}
