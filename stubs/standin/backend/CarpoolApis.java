// Stand-in for the carpool service's back end: the carpool token bought with the app's login
// token, registration, commute route, emergency contacts, the driver's supplies, passengers' demands,
// orders made from them, and the single chats between driver and passenger, all kept as state.
// Passengers use another app: tests put their demands in with addDemand and act for them with passenger.
// States travel by name (MATCHING, DRIVER_INVITED, CREATED, ...), as TripManager.transferState reads them.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.Session;
import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps an in-memory carpool back end. Riders are keyed by app user id, and me() finds the caller
 * by the rider's token. Supplies, demands, orders, chats and messages are kept in maps, and their
 * ids come from one shared counter with a letter prefix. The constructor registers each route on
 * Apis: driver routes move a demand from MATCHING through an invitation to an order, while
 * addDemand and passenger act for the passenger side. Each order state change goes through
 * setOrderState, which copies the state onto the order. For states listed in STATE_EVENT, and only
 * once socketUrl has started the push server, it also pushes a TRIP_STATE_CHANGE to the driver's
 * token. A chat pairs two uids, and each member's unread count is measured against that member's
 * stored read point.
 */
final class CarpoolApis {
    static final int TOKEN_INVALID = 1003;
    static final long TOKEN_TTL = 2 * 3600_000L;
    /** What the trip screen's action button says in each order state (the event it sends is the app's). */
    static final Map<String, String> BUTTON_TEXT = Map.of("PASSENGER_PREPAID", "出发去接乘客",
            "DRIVER_DEPARTURE", "到达乘客起点", "PASSENGER_ONBOARD", "到达乘客终点");

    static final class Rider {
        long userId;
        String uid, token, imToken, nick, phone, alipayAccount;
        boolean registered;
        long registeredAt, tokenAt;
        int autoShare;
        Map<String, Object> commute = new LinkedHashMap<>();
        final List<Map<String, Object>> contacts = new ArrayList<>();
        // certification (CarpoolAuthApis): the confirmed licence and car, their states, the last face check
        String verifyType, driverState = "UN_CERTIFIED", carState = "UN_CERTIFIED", carReason = "";
        long faceCheckedAt;
        final Map<String, String> licence = new LinkedHashMap<>(), car = new LinkedHashMap<>();
    }

    final Map<Long, Rider> riders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> supplies = new LinkedHashMap<>(), demands = new LinkedHashMap<>(),
            orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> chats = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    private long next = 1;
    private String avatarBase = "";

    private String id(String prefix) {
        return prefix + (next++);
    }

    Rider me(Call c) {
        String t = c.s("token");
        for (Rider r : riders.values()) if (t.equals(r.token) && r.token != null) return r;
        throw new Fail(TOKEN_INVALID, "顺风车登录已失效");
    }

    Rider registered(Call c) {
        Rider r = me(c);
        if (!r.registered) throw new Fail(2001, "请先注册顺风车车主");
        return r;
    }

    static void need(String v, String what) {
        if (v == null || v.isEmpty()) throw new Fail(1001, what + "不能为空");
    }

    /** A passenger's request, as the passenger app would publish it; returns its id. */
    private final BackendServer server;

    synchronized String addDemand(String passengerName, String originLoc, String originAddress, String destLoc,
                                  String destAddress, long departTime, double fee) {
        String id = id("D");
        avatarBase = server.baseUrl();
        String phone = String.format("1380000%04d", next);
        demands.put(id, m("demandId", id, "originLoc", originLoc, "originAddress", originAddress, "destLoc", destLoc,
                "destAddress", destAddress, "minDepartureTime", departTime, "maxDepartureTime", departTime + 1800_000L,
                "tripFee", fee, "tipFee", 0.0, "passengerCount", 1, "memo", "", "state", "MATCHING",
                "feeDetail", BackendServer.list(m("key", "tripFee", "name", "车费", "amount", fee)),
                "passengerInfo", m("uid", "P" + id, "nickName", passengerName, "avatarUrl", avatarBase + "/files/avatar-" + id, "phone", phone,
                        "tailNumber", "尾号" + phone.substring(7))));
        return id;
    }

    /** The passenger's side of an order, as the passenger app sends it: ACCEPT the driver's invitation,
     *  INVITE the newest published supply, PAY, ONBOARD, or FINISH (confirm arrival, which pays the driver). */
    synchronized void passenger(String demandId, String action) {
        Map<String, Object> d = demand(demandId);
        Object st = d.get("state");
        if ("ACCEPT".equals(action)) {
            if (!"DRIVER_INVITED".equals(st)) throw new IllegalStateException("no invitation to accept: " + st);
            order(supplies.get(d.get("supplyId")), d);
        } else if ("INVITE".equals(action)) {
            if (!"MATCHING".equals(st)) throw new IllegalStateException("demand not open: " + st);
            Object supplyId = null;
            for (Map<String, Object> x : supplies.values()) if (active(x)) supplyId = x.get("supplyId");
            d.put("state", "PASSENGER_INVITED");
            d.put("supplyId", supplyId);
            Map<String, Object> sup = supplies.get(supplyId);
            if (sup != null) // the driver's app hears of the invitation
                pushTo(sup, "MATCH_STATE_CHANGE", m("event", "PASSENGER_INVITE_DRIVER", "supplyId", supplyId,
                        "demandId", demandId, "sourceNickName", ((Map<?, ?>) d.get("passengerInfo")).get("nickName")));
        } else {
            String[] step = Map.of("PAY", new String[]{"CREATED", "PASSENGER_PREPAID"},
                    "ONBOARD", new String[]{"ARRIVED_ORIGIN", "PASSENGER_ONBOARD"},
                    "FINISH", new String[]{"ARRIVED_DEST", "FINISHED"}).get(action);
            if (step == null || !step[0].equals(st)) throw new IllegalStateException(action + " not possible in " + st);
            setOrderState(d, step[1]);
        }
    }

    /** The event each order state is reached by, as the trip's state-change push names it. */
    static final Map<String, String> STATE_EVENT = Map.of("PASSENGER_PREPAID", "PASSENGER_PREPAID",
            "DRIVER_DEPARTURE", "DRIVER_DEPARTURE", "ARRIVED_ORIGIN", "ARRIVED_ORIGIN", "PASSENGER_ONBOARD", "PASSENGER_ONBOARD",
            "ARRIVED_DEST", "ARRIVED_DEST", "FINISHED", "PASSENGER_CONFIRMED");
    private CarpoolPushServer push;

    /** The push socket's address (started on first use). */
    synchronized String socketUrl() throws java.io.IOException {
        if (push == null) push = new CarpoolPushServer();
        return push.url();
    }

    private void setOrderState(Map<String, Object> d, String state) {
        d.put("state", state);
        d.put("stateButtonText", BUTTON_TEXT.getOrDefault(state, ""));
        Map<String, Object> o = orders.get(d.get("orderId"));
        if (o != null) {
            o.put("state", state);
            o.put("stateButtonText", d.get("stateButtonText"));
        }
        Map<String, Object> sup = supplies.get(d.get("supplyId"));
        if (sup != null && STATE_EVENT.containsKey(state)) // the driver's app follows the order
            pushTo(sup, "TRIP_STATE_CHANGE", m("supplyId", sup.get("supplyId"),
                    "demandId", d.get("demandId"), "orderId", d.get("orderId"), "state", state,
                    "stateButtonText", d.get("stateButtonText"), "event", STATE_EVENT.get(state)));
        if ("FINISHED".equals(state) || "CANCELLED".equals(state)) {
            Map<String, Object> s = supplies.get(d.get("supplyId"));
            boolean open = false;
            for (Map<String, Object> x : orders.values())
                if (s.get("supplyId").equals(x.get("supplyId")) && !"FINISHED".equals(x.get("state"))
                        && !"CANCELLED".equals(x.get("state"))) open = true;
            if (!open && "FINISHED".equals(state)) s.put("supplyState", "FINISHED");
        }
    }

    /** A business push of this type to the app of the supply's driver. */
    private void pushTo(Map<String, Object> sup, String type, Map<String, Object> body) {
        if (push == null) return;
        for (Rider r : riders.values())
            if (r.uid != null && r.uid.equals(sup.get("uid")) && r.token != null)
                push.emit(r.token, "BUSINESS", BackendServer.GSON.toJson(m("type", type,
                        "timestamp", System.currentTimeMillis(), "body", body)),
                        BackendServer.GSON.toJson(m("msgId", "M" + UUID.randomUUID())));
    }

    private String order(Map<String, Object> s, Map<String, Object> d) {
        String oid = id("O");
        d.put("supplyId", s.get("supplyId"));
        d.put("orderId", oid);
        s.put("supplyState", "MATCHED");
        orders.put(oid, m("orderId", oid, "demandId", d.get("demandId"), "supplyId", s.get("supplyId"),
                "driverUid", s.get("uid"), "originLoc", d.get("originLoc"), "destLoc", d.get("destLoc"),
                "originAddress", d.get("originAddress"), "destAddress", d.get("destAddress"),
                "tripFee", d.get("tripFee"), "tipFee", d.get("tipFee"), "departTime", s.get("departTime"),
                "state", "CREATED", "passengerInfo", d.get("passengerInfo"), "hasEvaluated", false,
                "feeDetail", BackendServer.list(m("key", "tripFee", "name", "车费", "amount", d.get("tripFee")))));
        setOrderState(d, "CREATED");
        return oid;
    }

    private static boolean active(Map<String, Object> s) {
        return "MATCHING".equals(s.get("supplyState")) || "MATCHED".equals(s.get("supplyState"));
    }

    CarpoolApis(Apis a) {
        this.server = a.server;
        a.on("/v1/user/getCarpoolToken", c -> {
            Session s = a.sessions.get(c.s("authToken"));
            if (s == null || System.currentTimeMillis() > s.expiresAt) throw new Fail(1007, "请先登录");
            Rider r = riders.computeIfAbsent(s.userId, k -> new Rider());
            r.userId = s.userId;
            for (Apis.User u : a.users.values())
                if (u.id == s.userId) {
                    r.phone = u.mobile;
                    r.nick = u.nick;
                }
            if (r.uid == null) r.uid = "U" + s.userId;
            // a token still within its time is handed out again (requests and the push socket made with it keep working)
            if (r.token == null || System.currentTimeMillis() - r.tokenAt > TOKEN_TTL - 60_000L) {
                r.token = "CP" + UUID.randomUUID().toString().replace("-", "");
                r.imToken = "IM" + UUID.randomUUID().toString().replace("-", "");
                r.tokenAt = System.currentTimeMillis();
            }
            return m("token", r.token, "imToken", r.imToken, "registered", r.registered,
                    "expireTime", TOKEN_TTL - (System.currentTimeMillis() - r.tokenAt));
        });
        // the Alipay sign-in's order string, which the Alipay stand-in hands back as an auth code
        a.on("/v1/user/getAuthInfo", c -> "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + UUID.randomUUID());
        a.on("/v1/user/registerViaAlipay,/v1/user/register", c -> {
            Rider r = me(c);
            need(c.s("alipayAuthCode", "authCode"), "授权码");
            if (!r.registered) r.registeredAt = System.currentTimeMillis();
            r.registered = true;
            String phone = r.phone == null ? "" : r.phone;
            r.alipayAccount = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
            return c.path.endsWith("registerViaAlipay") ? m("uid", r.uid) : (Object) Boolean.TRUE;
        });
        a.on("/v1/user/unregister", c -> {
            Rider r = me(c);
            for (Map<String, Object> s : supplies.values())
                if (r.uid.equals(s.get("uid")) && active(s))
                    throw new Fail(1274, "您还有未完成的行程");
            r.registered = false;
            r.contacts.clear();
            r.commute.clear();
            return Boolean.TRUE;
        });
        a.on("/v1/user/getUserInfo", c -> {
            Rider r = me(c);
            double income = 0;
            int finished = 0;
            for (Map<String, Object> o : orders.values())
                if (r.uid.equals(o.get("driverUid")) && "FINISHED".equals(o.get("state"))) {
                    income += (Double) o.get("tripFee");
                    finished++;
                }
            String phone = r.phone == null ? "" : r.phone;
            return m("userInfo", m("uid", r.uid, "phone", phone, "nickName", r.nick, "avatarUrl", "",
                            "hiddenPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                            "certification", r.registered, "alipayCertification", r.registered,
                            "driverCertifyState", r.driverState, "carCertifyState", r.carState,
                            "driverCertification", "AUDIT_PASS".equals(r.driverState),
                            "carCertification", "AUDIT_PASS".equals(r.carState),
                            "incomeTotalAmount", income, "incomeTransferAmount", 0.0, "paymentTotalAmount", 0.0,
                            "finishedCarpoolCount", finished, "creditScore", 100, "alipayAccount", r.alipayAccount,
                            "registrationDays", r.registered ? 1 + (System.currentTimeMillis() - r.registeredAt) / 86_400_000L : 0),
                    // the licence and car as certified (CarpoolAuthApis); empty until then
                    "vehicleInfo", m("carBrand", r.car.getOrDefault("carBrand", ""), "carModel", r.car.getOrDefault("carModel", ""),
                            "carColor", r.car.getOrDefault("carColor", ""), "plateNum", r.car.getOrDefault("plateNum", ""),
                            "vehicleOwner", r.car.getOrDefault("vehicleOwner", ""), "issueDate", r.car.getOrDefault("issueDate", ""),
                            "vin", r.car.getOrDefault("vin", "")),
                    "driverLicenseInfo", m("expiryDate", r.licence.getOrDefault("expiryDate", ""),
                            "name", r.licence.getOrDefault("name", ""), "vehicleType", r.licence.getOrDefault("vehicleType", "")), "commuteInfo", r.commute);
        });
        a.on("/v1/user/setCommuteTrip", c -> {
            Rider r = registered(c);
            need(c.s("homeLoc"), "家的位置");
            need(c.s("companyLoc"), "公司位置");
            for (String k : new String[]{"homeLoc", "companyLoc", "homePoiName", "companyPoiName", "officeStartTime",
                    "officeClosingTime"}) r.commute.put(k, c.s(k));
            return Boolean.TRUE;
        });
        a.on("/v1/user/getSecurityInfo", c -> {
            Rider r = me(c);
            return m("contactList", r.contacts, "autoShareTrip", r.autoShare);
        });
        a.on("/v1/user/setEmergencyContact", c -> {
            Rider r = me(c);
            String phone = c.s("emergencyContactPhone"), name = c.s("emergencyContactName"),
                    old = c.s("originalEmergencyContactPhone");
            need(name, "联系人姓名");
            if (!phone.matches("1\\d{10}")) throw new Fail(1002, "手机号格式不正确");
            if (phone.equals(r.phone)) throw new Fail(1004, "不能添加本人为紧急联系人");
            r.contacts.removeIf(x -> x.get("emergencyContactPhone").equals(old.isEmpty() ? phone : old));
            if (r.contacts.size() >= 5) throw new Fail(1005, "最多添加5位紧急联系人");
            r.contacts.add(m("emergencyContactName", name, "emergencyContactPhone", phone));
            return Boolean.TRUE;
        });
        a.on("/v1/user/deleteEmergencyContact", c -> {
            Rider r = me(c);
            if (!r.contacts.removeIf(x -> x.get("emergencyContactPhone").equals(c.s("emergencyContactPhone"))))
                throw new Fail(1006, "联系人不存在");
            return Boolean.TRUE;
        });
        // the service runs in every city of getOperateCityList, so each registered driver's city is in operation
        a.on("/v1/supply/operationCheck", c -> m("putIntoOperation", registered(c) != null));
        a.on("/v1/user/updateUserInfo", c -> {
            Rider r = registered(c);
            if (!c.s("autoShareTrip").isEmpty()) r.autoShare = Integer.parseInt(c.s("autoShareTrip"));
            return Boolean.TRUE;
        });
        a.on("/v1/supply/publish", c -> {
            Rider r = registered(c);
            for (Map<String, Object> s : supplies.values())
                if (r.uid.equals(s.get("uid")) && active(s))
                    throw new Fail(2003, "您已有进行中的行程");
            need(c.s("originLoc"), "出发地");
            need(c.s("destLoc"), "目的地");
            long depart = Long.parseLong(c.s("departTime").isEmpty() ? "0" : c.s("departTime"));
            if (depart < System.currentTimeMillis() - 60_000L) throw new Fail(2004, "出发时间不能早于当前时间");
            String id = id("S");
            supplies.put(id, m("supplyId", id, "uid", r.uid, "originLoc", c.s("originLoc"), "originAddress",
                    c.s("originPoiName"), "destLoc", c.s("destLoc"), "destAddress", c.s("destPoiName"), "departTime", depart,
                    "seatCount", Integer.parseInt(c.s("seatCount").isEmpty() ? "1" : c.s("seatCount")), "memo", c.s("memo"),
                    "supplyState", "MATCHING", "shareTripUrl", a.server.baseUrl() + "/share/" + id));
            return id;
        });
        a.on("/v1/trip/getUnFinishTrip", c -> {
            Rider r = me(c);
            for (Map<String, Object> s : supplies.values())
                if (r.uid.equals(s.get("uid")) && active(s)) return m("supplyId", s.get("supplyId"));
            return null;
        });
        a.on("/v1/trip/getTripDetail", c -> {
            Map<String, Object> s = supply(c);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : demands.values()) // the passengers the trip has to do with: invited either way, refused, taken
                if (s.get("supplyId").equals(d.get("supplyId"))) list.add(d);
            return m("supplyInfo", s, "demandList", list);
        });
        a.on("/v1/trip/cancelTrip", c -> {
            Map<String, Object> s = supply(c);
            s.put("supplyState", "CANCELLED");
            for (Map<String, Object> o : orders.values())
                if (s.get("supplyId").equals(o.get("supplyId"))) setOrderState(demands.get(o.get("demandId")), "CANCELLED");
            return Boolean.TRUE;
        });
        a.on("/v1/supply/listDemands", c -> {
            Map<String, Object> s = supply(c);
            List<Object> list = new ArrayList<>();
            // pageNo is the number of rows the app already shows (DemandListPresenter: getDemandList(adapter.getCount(), 10)); newest first.
            // The supply's ordered demands are not listed: the app puts them on top of its first page, so they count among the rows shown
            int shown = Integer.parseInt(c.s("pageNo").isEmpty() ? "0" : c.s("pageNo"));
            List<Map<String, Object>> newest = new ArrayList<>(demands.values());
            java.util.Collections.reverse(newest);
            int i = 0;
            for (Map<String, Object> d : newest) if (s.get("supplyId").equals(d.get("supplyId")) && d.get("orderId") != null) i++;
            for (Map<String, Object> d : newest) {
                boolean open = "MATCHING".equals(d.get("state"));
                boolean mine = s.get("supplyId").equals(d.get("supplyId")) && d.get("orderId") == null;
                if ((open || mine) && i++ >= shown && list.size() < 10) list.add(d);
            }
            return list;
        });
        a.on("/v1/supply/getDemandDetail", c -> {
            supply(c);
            return demand(c.s("demandId"));
        });
        a.on("/v1/trip/inviteToTrip", c -> {
            Map<String, Object> s = supply(c), d = demand(c.s("demandId"));
            if (!"MATCHING".equals(d.get("state"))) throw new Fail(2005, "该订单已被其他车主接单");
            d.put("state", "DRIVER_INVITED");
            d.put("supplyId", s.get("supplyId"));
            return Boolean.TRUE;
        });
        a.on("/v1/supply/confirmTogether", c -> {
            Map<String, Object> s = supply(c), d = demand(c.s("demandId"));
            // the driver confirms a passenger's invitation (or takes an open demand at once)
            if (!"MATCHING".equals(d.get("state")) && !("PASSENGER_INVITED".equals(d.get("state"))
                    && s.get("supplyId").equals(d.get("supplyId"))))
                throw new Fail(2005, "该订单已被其他车主接单");
            return m("tripId", order(s, d)); // TripApi.confirmTrip reads the new order's id as tripId
        });
        a.on("/v1/trip/rejectToTrip", c -> {
            supply(c);
            Map<String, Object> d = demand(c.s("demandId"));
            d.put("state", "DRIVER_REJECTED");
            return Boolean.TRUE;
        });
        a.on("/v1/trip/addTripEvent", c -> {
            me(c);
            Map<String, Object> o = orders.get(c.s("orderId"));
            if (o == null) throw new Fail(2006, "订单不存在");
            String[] step = Map.of("DRIVER_DEPARTURE", new String[]{"PASSENGER_PREPAID", "DRIVER_DEPARTURE"},
                    "ARRIVED_ORIGIN", new String[]{"DRIVER_DEPARTURE", "ARRIVED_ORIGIN"},
                    "ARRIVED_DEST", new String[]{"PASSENGER_ONBOARD", "ARRIVED_DEST"}).get(c.s("eventType"));
            if (step == null) throw new Fail(1001, "未知的行程事件");
            if (!step[0].equals(o.get("state"))) throw new Fail(2009, "当前行程状态不能进行此操作");
            setOrderState(demands.get(o.get("demandId")), step[1]);
            return Boolean.TRUE;
        });
        a.on("/v1/trip/listOrders", c -> {
            Rider r = me(c);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : orders.values()) if (r.uid.equals(o.get("driverUid"))) list.add(0, o);
            int size = Integer.parseInt(c.s("pageSize").isEmpty() ? "10" : c.s("pageSize"));
            int page = Math.max(1, Integer.parseInt(c.s("pageNum").isEmpty() ? "1" : c.s("pageNum")));
            int from = Math.min(list.size(), (page - 1) * size);
            return m("orderList", list.subList(from, Math.min(list.size(), from + size)), "total", list.size());
        });
        a.on("/v1/trip/getOrderDetail", c -> {
            Rider r = me(c);
            Map<String, Object> o = orders.get(c.s("orderId"));
            if (o == null || !r.uid.equals(o.get("driverUid"))) throw new Fail(2006, "订单不存在");
            return o;
        });
        a.on("/v1/supply/getOperateCityList,/v1/supply/getAllCityList", c -> {
            me(c);
            return BackendServer.list(m("name", "北京", "code", "110100", "firstLetter", "B", "fullPinyin", "beijing", "firstPinyin", "bj"),
                    m("name", "重庆", "code", "500100", "firstLetter", "C", "fullPinyin", "chongqing", "firstPinyin", "cq"),
                    m("name", "杭州", "code", "330100", "firstLetter", "H", "fullPinyin", "hangzhou", "firstPinyin", "hz"),
                    m("name", "上海", "code", "310100", "firstLetter", "S", "fullPinyin", "shanghai", "firstPinyin", "sh"));
        });
        a.on("/v1/trip/listEvaluationLabels", c -> {
            me(c);
            return BackendServer.list(m("labelId", "1", "labelName", "准时"), m("labelId", "2", "labelName", "礼貌"));
        });
        // ---- chat ----
        a.on("/v1.1/single/start", c -> {
            Rider r = me(c);
            String peer = c.s("receiverUid");
            need(peer, "聊天对象");
            for (Map<String, Object> ch : chats.values())
                if (ch.get("members").equals(List.of(r.uid, peer)) || ch.get("members").equals(List.of(peer, r.uid))) return view(ch, r);
            String id = id("C");
            Map<String, Object> ch = m("chatId", id, "members", List.of(r.uid, peer), "type", 1, "readPoints", new LinkedHashMap<>());
            chats.put(id, ch);
            messages.put(id, new ArrayList<>());
            return view(ch, r);
        });
        a.on("/v1/single/sendMessage", c -> {
            Rider r = me(c);
            Map<String, Object> msg = BackendServer.GSON.fromJson(c.s("message"), Map.class);
            Map<String, Object> ch = chat(String.valueOf(msg.get("chatId")), r);
            if (String.valueOf(msg.get("content")).trim().isEmpty() || "null".equals(String.valueOf(msg.get("content"))))
                throw new Fail(3002, "消息内容不能为空");
            List<Map<String, Object>> list = messages.get(ch.get("chatId"));
            list.add(m("chatId", ch.get("chatId"), "msgId", msg.get("msgId"), "seqId", String.valueOf(list.size() + 1),
                    "sender", r.uid, "type", msg.get("msgType"), "content", msg.get("content"),
                    "clientTimestamp", msg.get("clientTimestamp"), "serverTimestamp", System.currentTimeMillis()));
            return Boolean.TRUE;
        });
        a.on("/v1/common/fetchMessages", c -> {
            Rider r = me(c);
            Map<String, Object> ch = chat(c.s("chatId"), r);
            long before = Long.parseLong(c.s("seqId").isEmpty() ? String.valueOf(Long.MAX_VALUE) : c.s("seqId"));
            int size = Integer.parseInt(c.s("size").isEmpty() ? "10" : c.s("size"));
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> list = messages.get(ch.get("chatId"));
            for (int i = list.size() - 1; i >= 0 && out.size() < size; i--) {
                Map<String, Object> x = list.get(i);
                if (Long.parseLong((String) x.get("seqId")) < before) {
                    Map<String, Object> v = new LinkedHashMap<>(x);
                    v.put("self", r.uid.equals(x.get("sender")));
                    out.add(0, v);
                }
            }
            if ("true".equals(c.s("markAsRead")) && !list.isEmpty())
                ((Map<String, Object>) ch.get("readPoints")).put(r.uid, list.get(list.size() - 1).get("seqId"));
            return out;
        });
        a.on("/v1/common/setReadPoint", c -> {
            Rider r = me(c);
            ((Map<String, Object>) chat(c.s("chatId"), r).get("readPoints")).put(r.uid, c.s("seqId"));
            return Boolean.TRUE;
        });
        a.on("/v1.1/common/listChats,/v1/common/listChats", c -> {
            Rider r = me(c);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> ch : chats.values())
                if (((List<?>) ch.get("members")).contains(r.uid)) list.add(view(ch, r));
            return c.path.startsWith("/v1.1") ? m("chats", list) : list;
        });
        a.on("/v1/common/getChat", c -> view(chat(c.s("chatId"), me(c)), me(c)));
        a.on("/v1/common/allocatePutFileUrls", c -> {
            me(c);
            List<Object> urls = new ArrayList<>();
            int n = Math.min(10, Math.max(1, Integer.parseInt(c.s("count").isEmpty() ? "1" : c.s("count"))));
            for (int i = 0; i < n; i++) urls.add(a.server.baseUrl() + "/files/" + UUID.randomUUID());
            return urls;
        });
        new CarpoolAuthApis(a, this);
    }

    private Map<String, Object> supply(Call c) {
        Rider r = me(c);
        Map<String, Object> s = supplies.get(c.s("supplyId"));
        if (s == null || !r.uid.equals(s.get("uid"))) throw new Fail(2007, "行程不存在");
        return s;
    }

    private Map<String, Object> demand(String id) {
        Map<String, Object> d = demands.get(id);
        if (d == null) throw new Fail(2008, "乘客订单不存在");
        return d;
    }

    private Map<String, Object> chat(String id, Rider r) {
        Map<String, Object> ch = chats.get(id);
        if (ch == null || !((List<?>) ch.get("members")).contains(r.uid)) throw new Fail(3001, "会话不存在");
        return ch;
    }

    /** The chat as its member sees it: the other side, the newest message and the unread count. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> view(Map<String, Object> ch, Rider r) {
        List<Map<String, Object>> list = messages.get(ch.get("chatId"));
        String peer = "";
        for (Object u : (List<?>) ch.get("members")) if (!r.uid.equals(u)) peer = (String) u;
        Object rp = ((Map<String, Object>) ch.get("readPoints")).get(r.uid);
        long read = rp == null ? 0 : Long.parseLong(rp.toString());
        int unread = 0;
        for (Map<String, Object> x : list)
            if (!r.uid.equals(x.get("sender")) && Long.parseLong((String) x.get("seqId")) > read) unread++;
        return m("chatId", ch.get("chatId"), "type", ch.get("type"), "state", "ACTIVE",
                "earliestSeqId", String.valueOf(read), "latest", list.isEmpty() ? null : list.get(list.size() - 1),
                "unreadInfo", m("unread", unread > 0, "count", unread), "peerInfo", m("uid", peer, "nickName", peer, "avatarUrl", ""));
    }
}
