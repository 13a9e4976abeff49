// Stand-in for the car service's back end, coupon side: the coupon kinds, the user's coupons
// by page, and exchanging a coupon code (16 letters or digits beginning "BM", each usable once) for one.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CouponApis {
    private final Map<Long, List<Object>> coupons = new HashMap<>();
    private final Map<String, Long> used = new HashMap<>();

    CouponApis(Apis a) {
        a.on("zebra.carcloud.coupon.package.businesstype.list", c -> List.of(
                m("businessCode", "", "businessName", "全部"), m("businessCode", "flow", "businessName", "流量")));
        // the counts by state, as the app's CouponCountBean reads them
        a.on("zebra.carcloud.coupon.package.count.get", c -> {
            int unused = 0, used = 0, overdue = 0, unread = 0;
            long now = System.currentTimeMillis();
            for (Object o : mine(a.me(c))) {
                Map<?, ?> coupon = (Map<?, ?>) o;
                boolean late = ((Number) coupon.get("enableEndTime")).longValue() < now;
                int status = ((Number) coupon.get("useStatus")).intValue();
                if (status != 0) used++;
                else if (late) overdue++;
                else unused++;
                if (((Number) coupon.get("isRead")).intValue() == 0) unread++;
            }
            return m("totalNum", unused + used + overdue, "unusedNum", unused, "usedNum", used, "overdueNum", overdue,
                    "unreadNum", unread, "lockNum", 0);
        });
        a.on("zebra.carcloud.coupon.package.isread.update", c -> m("result", mine(a.me(c)).size()));
        a.on("zebra.carcloud.coupon.package.user.list", c -> {
            List<Object> all = mine(a.me(c));
            int size = Math.max(1, Integer.parseInt(c.s("pageSize").isEmpty() ? "10" : c.s("pageSize")));
            int no = Math.max(1, Integer.parseInt(c.s("pageNo").isEmpty() ? "1" : c.s("pageNo")));
            int from = Math.min(all.size(), (no - 1) * size);
            return m("pageNum", no, "totalPage", (all.size() + size - 1) / size,
                    "data", all.subList(from, Math.min(all.size(), from + size)));
        });
        // VIP cards: the stand-in issues none, so a user's list is empty
        a.on("zebra.carcloud.coupon.uservipcard.get", c -> {
            a.me(c);
            return m("data", List.of());
        });
        a.on("zebra.carcloud.coupon.isread.update", c -> m("result", a.me(c) != null));
        a.on("zebra.carcloud.coupon.package.exchange", c -> {
            User u = a.me(c);
            String code = c.s("packageCdkey").replace("-", "").toUpperCase();
            if (!code.matches("BM[A-Z0-9]{14}")) throw new Fail(30101, "兑换码不存在，请核对后重新输入");
            if (used.containsKey(code)) throw new Fail(30102, "该兑换码已被使用");
            used.put(code, u.id);
            Map<String, Object> coupon = m("ticketName", "流量抵扣券", "businessType", "flow", "businessTypeName",
                    "流量", "useStatus", 0, "isRead", 0, "packageCdkey", code, "deductionAmount", 5.0, "packageTicketType", 0, "ticketAmount", 5.0,
                    "enableStartTime", System.currentTimeMillis(), "enableEndTime", System.currentTimeMillis() + 30L * 24 * 3600_000L);
            mine(u).add(coupon);
            return m("packageCdkey", code, "exchangeStatus", true, "ticketNum", "1", "ticketUserList", List.of(coupon));
        });
    }

    private List<Object> mine(User u) {
        return coupons.computeIfAbsent(u.id, k -> new ArrayList<>());
    }
}
