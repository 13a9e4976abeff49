// Stand-in for the car service's back end, public charging side: the charging piles known by
// their code, the user's charging agreement, one charging session per car (started by scanning a pile,
// charging at the pile's power until it is finished) and the bill of the last finished session.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ChargeApis {
    /** pile code -> [title, address, power in kW, service phone] */
    private static final Map<String, String[]> PILES = Map.of(
            "10000001", new String[]{"园区充电站1号桩", "科技园路1号", "7", "4000000001"},
            "10000002", new String[]{"园区充电站2号桩", "科技园路1号", "60", "4000000001"});
    private static final double ELEC_UNIT = 1.20, SERV_UNIT = 0.80;

    private final Set<Long> agreed = new HashSet<>();
    /** vin -> running session, vin -> last bill */
    private final Map<String, Session> running = new HashMap<>();
    private final Map<String, Map<String, Object>> bills = new HashMap<>();
    private int nextOrder = 1;

    private static final class Session {
        String orderId, pointId;
        long startedAt;
    }

    ChargeApis(Apis a) {
        a.on("getUsableSupplier", c -> {
            a.me(c);
            return List.of(m("supplierId", "1", "supplierType", "IC", "supplierName", "壁充"));
        });
        a.on("saveDisclaimerStatus", c -> {
            agreed.add(a.me(c).id);
            return 1;
        });
        a.on("getCharge", c -> {
            User u = a.me(c);
            Session s = running.get(vin(u, c));
            if (s == null) return m("status", agreed.contains(u.id) ? "0" : "12", "statusDesc", "空闲");
            return progress(s, "9");
        });
        a.on("scanAndStartCharging", c -> {
            User u = a.me(c);
            String vin = vin(u, c), pointId = c.s("pointId");
            if (!PILES.containsKey(pointId)) throw new Fail(40401, "充电桩编号不存在，请核对后重新输入");
            if (!agreed.contains(u.id)) return m("status", "12", "statusDesc", "请先同意充电服务协议");
            Session s = running.get(vin);
            if (s != null) return progress(s, "9");
            s = new Session();
            s.orderId = "CO" + nextOrder++;
            s.pointId = pointId;
            s.startedAt = System.currentTimeMillis();
            running.put(vin, s);
            return progress(s, "7");
        });
        a.on("finishCharge", c -> {
            String vin = vin(a.me(c), c);
            Session s = running.remove(vin);
            if (s == null) throw new Fail(40402, "当前没有正在进行的充电");
            Map<String, Object> p = progress(s, "10");
            double kwh = Double.parseDouble((String) p.get("total_quantity")) / 1000;
            bills.put(vin, m("id", s.orderId, "uniOrderId", "U" + s.orderId, "pileId", s.pointId,
                    "order_status", "1", "order_status_desc", "待支付", "total_time", p.get("charge_duration"),
                    "total_elec", p.get("total_quantity"), "charge_fee", money(kwh * ELEC_UNIT),
                    "service_fee", money(kwh * SERV_UNIT), "total_fee", money(kwh * (ELEC_UNIT + SERV_UNIT)),
                    "offeredByCoupon", "0", "payment", money(kwh * (ELEC_UNIT + SERV_UNIT))));
            return 1;
        });
        a.on("synchronousOrder", c -> {
            Map<String, Object> bill = bills.get(vin(a.me(c), c));
            return bill != null ? bill : m();
        });
    }

    /** The car's running session has charged for that many seconds more (a long charge, without waiting). */
    void chargeLonger(String vin, long seconds) {
        Session s = running.get(vin);
        if (s != null) s.startedAt -= seconds * 1000;
    }

    /** What the pile reports: energy so far (Wh) at its power, seconds charged, prices. */
    private static Map<String, Object> progress(Session s, String status) {
        String[] pile = PILES.get(s.pointId);
        long seconds = (System.currentTimeMillis() - s.startedAt) / 1000;
        long wh = seconds * Long.parseLong(pile[2]) * 1000 / 3600;
        return m("status", status, "statusDesc", "7".equals(status) ? "正在连接" : "充电中", "orderId", s.orderId,
                "id", s.pointId, "pileTitle", pile[0], "pileAddress", pile[1], "elec_power", pile[2],
                "tel", pile[3], "charge_type", "交流慢充", "voltage", "220", "electriccurrent", "32",
                "elecUnit", money(ELEC_UNIT), "servUnit", money(SERV_UNIT), "total_quantity", String.valueOf(wh),
                "charge_duration", String.valueOf(seconds));
    }

    private static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    private static String vin(User u, Call c) {
        String vin = c.s("vin");
        if (vin.isEmpty() && !u.vins.isEmpty()) vin = u.vins.get(0);
        if (!u.vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
        return vin;
    }
}
