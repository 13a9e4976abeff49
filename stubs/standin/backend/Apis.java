// Stand-in for the car service's back end (not rebuilt: it commands cars): the calls it answers,
// keyed by the api names the request classes send, and the state they read and change (users by
// phone, SMS codes, tokens, cars by VIN, remote commands, settings, feedback).
package standin.backend;

import static standin.backend.BackendServer.list;
import static standin.backend.BackendServer.m;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

final class Apis {
    static final String OEM = "oem1";
    static final String[] BIZ_TYPES = {"user", "vp", "vi", "fota", "comm", "pay_bm", "pay_oem", "power", "rescue",
            "support", "uom", "vehicle", "welcome", "zmall"};
    static final int TOKEN_INVALID = 14101, TOKEN_EXPIRED = 14105;
    /** Devices (not locked) one account may log in on. */
    static final int MAX_DEVICES = 3;

    final BackendServer server;
    volatile long commandDelayMs = 1500, tokenTtlMs = 2 * 3600_000L;
    final long refreshTtlMs = 30 * 24 * 3600_000L;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Function<Call, Object>> handlers = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** when a mobile's SMS code was last checked (verifycode.check) */
    final Map<String, Long> smsChecked = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final Map<String, String> authCodes = new HashMap<>(), carLogins = new HashMap<>(), mvCodes = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final AppRelease release = new AppRelease();
    final TripApis trips;
    CarpoolApis carpool;
    private long nextId = 10001, nextCommand = 1;
    private Session lastLogin;

    static final class Sms {
        String code;
        long expiresAt;
        int errors;
    }

    static final class User {
        long id;
        String mobile, nick, name = "", email = "", photoUrl = "", password = "", sid = "", contactName = "",
                contactMobile = "", pushDevice = "";
        final List<String> vins = new ArrayList<>();
        /** car makers the user registered an account at (besides those of the cars they own) */
        final java.util.Set<String> oems = new java.util.HashSet<>();
        final Map<String, String> pins = new HashMap<>();
        String ravCode = "", pvCode = "";
        int pinErrors, pinErrorCode;
        long pinLockUntil;
        final Map<String, Boolean> devices = new LinkedHashMap<>();
        /** per device: the name and model it logged in with, and when */
        final Map<String, String[]> deviceInfo = new HashMap<>();
        boolean disclaimerAccepted;
    }

    static final class Session {
        String token, kind, deviceId = "";
        long userId, expiresAt;
    }

    PoiApis poi;
    PayApis pay;
    ChargeApis charge;

    Apis(BackendServer server) {
        this.server = server;
        account();
        vehicles();
        oemSide();
        sdk();
        new BindApis(this);
        new BleKeyApis(this);
        new PkiApis(this);
        new AccountSettingApis(this);
        trips = new TripApis(this);
        poi = new PoiApis(this);
        carpool = new CarpoolApis(this);
        new FeedbackApis(this);
        new FotaApis(this);
        new VoiceApis(this);
        new FlowApis(this);
        new CarBodyApis(this);
        new CouponApis(this);
        pay = new PayApis(this);
        charge = new ChargeApis(this);
        discovery = new DiscoveryApis(this);
        journey = new JourneyApis(this);
    }

    DiscoveryApis discovery;

    void on(String names, Function<Call, Object> h) {
        for (String n : names.split(",")) handlers.put(n.trim(), h);
    }

    boolean serves(String api) {
        return handlers.containsKey(api) || Car.knows(api) || api.toLowerCase().contains("domain");
    }

    Object call(Call c) {
        Function<Call, Object> h = handlers.get(c.api);
        if (h != null) return h.apply(c);
        if (Car.knows(c.api)) return command(c, c.api);
        if (c.api.toLowerCase().contains("domain")) return domains(c);
        throw new Fail(404, "接口不存在: " + c.api);
    }

    // ---- state helpers ----

    User user(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(10001, "手机号格式不正确");
        return users.computeIfAbsent(mobile, k -> {
            User u = new User();
            u.id = nextId++;
            u.mobile = k;
            u.nick = "用户" + k.substring(7);
            // a new account has one car bound, so the car jobs have something to work on
            bind(u, "LSTAND" + k.substring(0, 11), OEM);
            return u;
        });
    }

    Car bind(User u, String vin, String oemCode) {
        Car car = cars.computeIfAbsent(vin, v -> new Car(v, oemCode == null || oemCode.isEmpty() ? OEM : oemCode));
        if (car.ownerId == 0) car.ownerId = u.id;
        if (!u.vins.contains(vin)) u.vins.add(vin);
        if (car.ownerId == u.id) u.oems.add(car.oemCode); // the owner has an account at the car's maker from then on
        return car;
    }

    Car car(String vin) {
        Car car = cars.get(vin);
        if (car == null) throw new Fail(20002, "车辆不存在: " + vin);
        car.tick(System.currentTimeMillis(), commandDelayMs);
        return car;
    }

    String sendSms(String mobile) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.expiresAt = System.currentTimeMillis() + 5 * 60_000;
        sms.put(mobile, s);
        // In this stub the code is only printed to the server's standard output, where whoever
        // runs it reads the code, whereas a verification-code service sends it to the phone by
        // SMS.
        System.out.println("[back-end stand-in] SMS to " + mobile + ": 验证码 " + s.code);
        return s.code;
    }

    void checkSms(String mobile, String code) {
        Sms s = sms.get(mobile);
        if (s == null || code == null || !code.equals(s.code)) throw new Fail(10003, "验证码错误");
        if (System.currentTimeMillis() > s.expiresAt) throw new Fail(10004, "验证码已过期");
        sms.remove(mobile);
    }

    private Session issue(User u, String kind, long ttl, String deviceId) {
        Session s = new Session();
        s.token = kind + UUID.randomUUID().toString().replace("-", "");
        s.kind = kind;
        s.userId = u.id;
        s.deviceId = deviceId == null ? "" : deviceId;
        s.expiresAt = System.currentTimeMillis() + ttl;
        sessions.put(s.token, s);
        if (!kind.equals("R")) lastLogin = s;
        if (!s.deviceId.isEmpty()) u.devices.putIfAbsent(s.deviceId, false);
        return s;
    }

    private Session session(Call c) {
        Session s = sessions.get(c.token());
        if (s == null || s.kind.equals("R")) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        if (System.currentTimeMillis() > s.expiresAt) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        return s;
    }

    static String sha(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8")))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User me(Call c) {
        long id = session(c).userId;
        for (User u : users.values()) if (u.id == id) return u;
        throw new Fail(TOKEN_INVALID, "账号不存在");
    }

    /** The caller's car named by vin (or its first car); someone else's car is refused. */
    Car myCar(Call c) {
        User u = me(c);
        String vin = c.s("vin");
        if (vin.isEmpty() && !u.vins.isEmpty()) vin = u.vins.get(0);
        if (!u.vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
        return car(vin);
    }

    private void logout(User u) {
        sessions.values().removeIf(s -> s.userId == u.id);
    }

    // ---- views ----

    private Map<String, Object> userA(User u, Session a, Session r) {
        Map<String, Object> v = m("bmAccountId", u.id, "mobile", u.mobile, "nick", u.nick, "name", u.name,
                "lowerName", u.name.toLowerCase(), "photoUrl", u.photoUrl, "email", u.email, "deviceType", 2,
                "type", "A", "authType", "A", "hasVehicle", !u.vins.isEmpty(), "isOwner", !u.vins.isEmpty(),
                "relatedAccounts", list());
        if (a != null) {
            v.put("deviceId", a.deviceId);
            v.put("accessToken", a.token);
            v.put("expires", a.expiresAt);
        }
        if (r != null) {
            v.put("refreshToken", r.token);
            v.put("refreshExpire", r.expiresAt);
        }
        return v;
    }

    private Map<String, Object> userB(User u, Session b, String oemCode) {
        String vin = "";
        for (String x : u.vins) if (cars.get(x).oemCode.equals(oemCode) && vin.isEmpty()) vin = x;
        return m("user_id", u.id, "token", b.token, "expiry_time", b.expiresAt, "mobile", u.mobile,
                "nick_name", u.nick, "user_name", u.name, "photo_url", u.photoUrl, "has_vehicle", !vin.isEmpty(),
                "vin", vin, "oemCode", oemCode, "oem_name", oemCode, "relation", vin.isEmpty() ? "0" : "1",
                "licensePlateNumber", vin.isEmpty() ? "" : cars.get(vin).plate,
                // the car security screen (zxq://main/car) shows the alarm pictures of a car that sends them
                "upload_dt_required", !vin.isEmpty() && discovery.uploadsPictures(u, vin));
    }

    private Map<String, Object> vinInfo(Car car, User u) {
        return m("vin", car.vin, "vehicleOemCode", car.oemCode, "vehicleOemName", car.oemCode,
                "vehicleBrandCode", car.brand, "vehicleBrandName", car.brand, "vehicleModelName", car.model,
                "vehicleMarketName", car.model, "vehicleProjectCode", car.model, "vehicleNumber", car.plate,
                "vehicleLicenseColor", car.plateColor, "vehicleBindStatus", car.bindStatus, "realnameStatus", 1,
                "relation", car.ownerId == u.id ? "1" : "2", "mobile", u.mobile, "vehicleUserId", String.valueOf(u.id),
                "status", 1, "vehiclePinCodeFlag", u.pins.containsKey(car.vin), "updateTime", car.updateTime,
                "engineNo", car.engineNo);
    }

    private List<Object> vinList(User u) {
        List<Object> l = new ArrayList<>();
        for (String vin : u.vins) l.add(vinInfo(car(vin), u));
        return l;
    }

    private Object domains(Call c) {
        String oem = c.s("oemCode", "oem_code");
        List<Object> l = new ArrayList<>();
        String asked = c.s("bizType", "biz_type");
        for (String t : BIZ_TYPES)
            if (asked.isEmpty() || asked.equals(t))
                l.add(m("oemCode", oem, "domainUrl", server.baseUrl() + "/oem/" + (oem.isEmpty() ? OEM : oem),
                        "tokenType", "B", "terminalType", 2, "bizType", t, "extend", m("payType", "alipay"),
                        "lastUpdateTime", System.currentTimeMillis()));
        if (l.isEmpty()) l.add(m("oemCode", oem, "domainUrl", server.baseUrl() + "/oem/" + oem, "tokenType", "B",
                "terminalType", 2, "bizType", asked, "lastUpdateTime", System.currentTimeMillis()));
        return l;
    }

    // ---- account (open gateway: cyderen.cloud.zid.*) ----

    private void account() {
        on("cyderen.cloud.zid.mp.verifycode.send,verifyCode2Mobile,zebra.carcloud.mobile.vehicleunbind.sendmvcode", c -> {
            String mobile = c.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(10001, "手机号格式不正确");
            sendSms(mobile);
            return m("success", true, "mobile", mobile);
        });
        on("verifyCode2MobileWithVin", c -> {
            Car car = myCar(c);
            String mobile = c.s("mobile");
            if (mobile.isEmpty()) mobile = me(c).mobile;
            sendSms("8".equals(c.s("oper_type")) ? car.vin + "/" + mobile : mobile); // 8: a key grant's auth code, again
            return m("success", true, "vin", car.vin);
        });
        on("cyderen.cloud.zid.mp.verifycode.check,validateVCode", c -> {
            checkSms(c.s("mobile"), c.s("mvCode", "vcode", "mv_code"));
            smsChecked.put(c.s("mobile"), System.currentTimeMillis());
            return m("success", true);
        });
        on("cyderen.cloud.zid.mp.regist4P", c -> {
            String mobile = c.s("mobile");
            String auth = c.s("authCode");
            User u;
            if (!auth.isEmpty() && authCodes.containsKey(auth)) u = user(authCodes.remove(auth));
            else {
                checkSms(mobile, c.s("mvCode"));
                u = user(mobile);
            }
            String device = c.s("deviceId");
            if (Boolean.TRUE.equals(u.devices.get(device))) throw new Fail(10010, "该设备已被锁定");
            if (!device.isEmpty() && !u.devices.containsKey(device)
                    && u.devices.values().stream().filter(locked -> !locked).count() >= MAX_DEVICES) {
                throw new Fail(10011, "登录设备已达上限，请先删除一台设备");
            }
            Session a = issue(u, "A", tokenTtlMs, device);
            if (!device.isEmpty()) u.deviceInfo.put(device, new String[]{c.s("deviceName"), c.s("deviceModel"),
                    String.valueOf(System.currentTimeMillis())});
            return userA(u, a, issue(u, "R", refreshTtlMs, a.deviceId));
        });
        on("cyderen.cloud.zid.mp.token.refresh", c -> {
            Session r = sessions.remove(c.s("refreshToken"));
            if (r == null || !r.kind.equals("R")) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
            if (System.currentTimeMillis() > r.expiresAt) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
            User u = users.values().stream().filter(x -> x.id == r.userId).findFirst().orElseThrow();
            Session a = issue(u, "A", tokenTtlMs, c.s("deviceId"));
            Session nr = issue(u, "R", refreshTtlMs, a.deviceId);
            return m("accountToken", a.token, "refreshToken", nr.token, "expires", a.expiresAt,
                    "refreshExpires", nr.expiresAt);
        });
        on("cyderen.cloud.zid.mp.token.check", c -> m("valid", true, "expires", session(c).expiresAt));
        on("cyderen.cloud.zid.mp.logout", c -> {
            logout(me(c));
            return m("success", true);
        });
        on("cyderen.cloud.zid.mp.account.get", c -> userA(me(c), null, null));
        on("cyderen.cloud.zid.mp.info.update", c -> {
            User u = me(c);
            if (!c.s("nick").isEmpty()) u.nick = c.s("nick");
            if (!c.s("email").isEmpty()) u.email = c.s("email");
            if (!c.s("photoUrl").isEmpty()) u.photoUrl = c.s("photoUrl");
            return true;
        });
        on("cyderen.cloud.zid.mp.upload.photo", c -> {
            User u = me(c);
            return server.baseUrl() + "/files/" + c.s("relativePath");
        });
        on("cyderen.cloud.zid.mp.mobile.update", c -> {
            User u = me(c);
            String mobile = c.s("mobile");
            checkSms(mobile, c.s("vcode"));
            if (users.containsKey(mobile)) throw new Fail(10006, "该手机号已注册");
            users.remove(u.mobile);
            u.mobile = mobile;
            users.put(mobile, u);
            return userA(u, null, null);
        });
        on("cyderen.cloud.zid.mp.auth.code.gen", c -> {
            User u = me(c);
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            authCodes.put(code, u.mobile);
            return code;
        });
        on("cyderen.cloud.zid.mp.sid.update", c -> {
            me(c).sid = c.s("sid");
            return m("success", true);
        });
        on("cyderen.cloud.zid.mp.device.before.login", c -> {
            User u = users.get(c.s("mobile"));
            return m("locked", u != null && Boolean.TRUE.equals(u.devices.get(c.s("deviceId"))));
        });
        on("cyderen.cloud.zid.mp.device.login", c -> {
            // a login refused for too many devices asks for the list by mobile, with no token yet
            User u = sessions.containsKey(c.token()) ? me(c) : users.get(c.s("mobile"));
            if (u == null) throw new Fail(TOKEN_INVALID, "账号不存在");
            List<Object> l = new ArrayList<>();
            u.devices.forEach((d, locked) -> {
                String[] info = u.deviceInfo.getOrDefault(d, new String[]{"", "", "0"});
                l.add(m("deviceId", d, "locked", locked, "isLocked", locked, "deviceName", info[0],
                        "deviceModel", info[1], "lastLoginTime", Long.parseLong(info[2])));
            });
            return m("data", l);
        });
        on("cyderen.cloud.zid.mp.device.lock,cyderen.cloud.zid.mp.device.unlock", c -> {
            boolean lock = c.api.endsWith(".lock");
            Long checked = smsChecked.get(c.s("mobile"));
            if (lock && !sessions.containsKey(c.token()) && checked != null && System.currentTimeMillis() - checked < 600_000) {
                // the certificate device list (a login refused for too many phones): with the account's SMS
                // code checked, the phone leaves the account
                User u = users.get(c.s("mobile"));
                if (u == null) throw new Fail(TOKEN_INVALID, "账号不存在");
                u.devices.remove(c.s("deviceId"));
                sessions.values().removeIf(s -> s.userId == u.id && s.deviceId.equals(c.s("deviceId")));
                return m("success", true, "data", "true");
            }
            User u = me(c);
            // the app sends the SMS code as password; the SMS page may have checked it just before (once)
            Long pageChecked = smsChecked.remove(u.mobile);
            if (pageChecked == null || System.currentTimeMillis() - pageChecked >= 600_000) checkSms(u.mobile, c.s("password"));
            u.devices.put(c.s("deviceId"), lock);
            if (lock) sessions.values().removeIf(s -> s.userId == u.id && s.deviceId.equals(c.s("deviceId")));
            return m("success", true, "data", "true");
        });
        on("cyderen.cloud.zid.mp.bind.oem.account", c -> {
            User u = me(c);
            String oem = c.s("oemCode");
            boolean bound = u.vins.stream().anyMatch(v -> cars.get(v).oemCode.equals(oem));
            return m("oemCode", oem, "bind", bound, "mobile", u.mobile);
        });
        on("cyderen.cloud.zid.account.info.contact.get", c -> {
            // the app asks by userId alone (no token)
            User u = c.token().isEmpty() ? users.values().stream().filter(x -> String.valueOf(x.id).equals(c.s("userId")))
                    .findFirst().orElseThrow(() -> new Fail(10002, "用户不存在")) : me(c);
            return m("contactName", u.contactName, "contactMobile", u.contactMobile);
        });
        on("cyderen.cloud.zid.account.info.contact.addOrUpdate", c -> {
            User u = me(c);
            u.contactName = c.s("contactName");
            u.contactMobile = c.s("contactMobile");
            return m("success", true);
        });
        on("cyderen.cloud.biz.user.close.checkUserAccount", c -> m("canClose", me(c).vins.isEmpty(),
                "reason", me(c).vins.isEmpty() ? "" : "请先解绑车辆"));
        on("cyderen.cloud.biz.user.close.closeUserAccount", c -> {
            User u = me(c);
            if (!u.vins.isEmpty()) throw new Fail(10020, "请先解绑车辆");
            logout(u);
            users.remove(u.mobile);
            return m("success", true);
        });
        on("zebra.carcloud.mobile.user.gettokens", c -> {
            User u = me(c);
            List<String> oems = new ArrayList<>();
            for (String o : c.s("oemCodes").split("[,\\[\\]\" ]+")) if (!o.isEmpty()) oems.add(o);
            if (oems.isEmpty()) for (String v : u.vins) if (!oems.contains(cars.get(v).oemCode)) oems.add(cars.get(v).oemCode);
            List<Object> l = new ArrayList<>();
            for (String o : oems) l.add(m("oemCode", o, "key", o, "value", userB(u, issue(u, "B", tokenTtlMs, c.s("deviceId")), o)));
            return l;
        });
        on("zebra.carcloud.mobile.user.thirdpartylogin", c -> m("token", issue(me(c), "B", tokenTtlMs, c.s("deviceId")).token));
        on("zebra.carcloud.zid.tsp.get.by.token", c -> {
            List<Object> l = new ArrayList<>();
            User u = me(c);
            List<String> oems = new ArrayList<>();
            for (String v : u.vins) if (!oems.contains(cars.get(v).oemCode)) oems.add(cars.get(v).oemCode);
            // one car-maker account per OEM the user has cars with (the app's TspListBean shape)
            for (String o : oems) l.add(m("oemCode", o, "accountId", o + "-" + u.id, "accountType", 1, "bmAccountId", u.id,
                    "mobile", u.mobile, "oemList", list(m("oemCode", o, "oemName", o))));
            return l;
        });
        on("zebra.carcloud.device.token.regist,registDeviceId", c -> {
            String d = c.s("deviceToken", "device_id", "deviceId");
            if (!c.token().isEmpty()) me(c).pushDevice = d;
            return true; // the app checks the answer against "true"
        });
        on("zebra.carcloud.oeminfo.by.oemcode", c -> m("oemCode", c.s("oemCode"), "oemName", c.s("oemCode"),
                "accountType", 1));
        on("zebra.ycc.app.checkversion", release::answer);
    }

    // ---- cars (open gateway: zebra.carcloud.*) ----

    private void vehicles() {
        on("zebra.carcloud.mobile.app.vinlist.get,zebra.carcloud.device.bindvinlist.get.by.token", c -> vinList(me(c)));
        on("zebra.carcloud.mobile.app.vininfo.get,zebra.carcloud.device.vehicle.info.by.vin", c -> {
            // a well-formed VIN the maker built and nobody has bound yet
            if (c.s("vin").matches("[A-HJ-NPR-Z0-9]{17}")) cars.computeIfAbsent(c.s("vin"), v -> new Car(v, OEM));
            Car car = car(c.s("vin"));
            return c.token().isEmpty() ? m("vin", car.vin, "vehicleOemCode", car.oemCode, "vehicleModelName", car.model)
                    : vinInfo(car, me(c));
        });
        on("zebra.carcloud.device.oem.by.vin", c -> {
            Car car = car(c.s("vin"));
            return m("vin", car.vin, "oemCode", car.oemCode, "oemName", car.oemCode);
        });
        on("zebra.base.urm.vehicle.vin.check", c -> {
            Car car = cars.get(c.s("vin"));
            return m("vin", c.s("vin"), "exist", car != null, "bound", car != null && car.ownerId != 0);
        });
        on("zebra.carcloud.device.vehicle.license.color.edit,zebra.carcloud.device.vehicle.number.edit", c -> {
            Car car = myCar(c);
            car.plate = c.s("vehicleNumber", "vehicleNo");
            if (!c.s("vehicleLicenseColor").isEmpty()) car.plateColor = c.s("vehicleLicenseColor");
            return m("success", true, "vehicleNumber", car.plate);
        });
        on("zebra.carcloud.mobile.vehiclestatus.get", c -> myCar(c).status());
        on("zebra.carcloud.mobile.vehiclestatus.request", c -> command(c, "requestVehicleStatus"));
        on("zebra.carcloud.mobile.vehicleposition.get", c -> myCar(c).position(false));
        on("zebra.setting.privacy.get", c -> myCar(c) != null);
        on("zebra.carcloud.mobile.vehiclestolenstatus.get,getStolenStatus", c -> {
            Car car = myCar(c);
            // 车上有报警（拍了报警照片）时为被盗报警中：tspStatusCode 为 "OK"
            boolean alarm = car.alarmTime > 0;
            return m("vin", car.vin, "stolen", alarm, "stolen_status", alarm ? 1 : 0, "lock", car.lock,
                    "tspStatusCode", alarm ? "OK" : "");
        });
        on("zebra.carcloud.mobile.vehicleunbind.unbind", c -> {
            User u = me(c);
            Car car = myCar(c);
            checkSms(c.s("mobile").isEmpty() ? u.mobile : c.s("mobile"), c.s("mvCode"));
            u.vins.remove(car.vin);
            if (car.ownerId == u.id) car.ownerId = 0;
            return m("success", true, "vin", car.vin);
        });
        on("zebra.setting.temp.get,zebra.setting.temp.set", c -> {
            Car car = myCar(c);
            Map<String, Object> t = temps.computeIfAbsent(car.vin, v -> m("highTemp", "35", "lowTemp", "0",
                    "highTempRemind", "0", "lowTempRemind", "0"));
            if (c.api.endsWith(".set")) {
                for (String k : t.keySet().toArray(new String[0])) if (!c.s(k).isEmpty()) t.put(k, c.s(k));
                return true;
            }
            Map<String, Object> r = new LinkedHashMap<>(t);
            // the settings screens read the remind pair under these names
            r.put("lowRemindTemp", t.get("lowTempRemind"));
            r.put("highRemindTemp", t.get("highTempRemind"));
            r.put("vin", car.vin);
            r.put("interiorTemperature", (int) Math.round(car.interiorTemp));
            return r;
        });
        on("getVpProfile,zebra.carcloud.feature.permission.getPermission", c -> {
            Car car = myCar(c);
            List<Object> l = new ArrayList<>();
            for (String n : Car.COMMANDS.split(",")) if (!n.isEmpty()) l.add(m("code", n, "enable", true));
            // the car's feature package as the app's function switches read it (featureCode per feature)
            List<Object> f = new ArrayList<>();
            for (String code : Car.FEATURES.split(",")) f.add(m("featureId", f.size() + 1, "featureCode", code));
            return m("vin", car.vin, "functions", l, "result", f);
        });
        on("zebra.carcloud.device.vehiclebrand.all.get", c -> {
            // each car maker with the brands of its cars
            Map<String, List<Object>> brands = new LinkedHashMap<>();
            for (Car car : cars.values()) {
                List<Object> l = brands.computeIfAbsent(car.oemCode, k -> new ArrayList<>());
                if (l.stream().noneMatch(b -> ((Map<?, ?>) b).get("brandCode").equals(car.brand)))
                    l.add(m("brandCode", car.brand, "brandName", car.brand));
            }
            List<Object> l = new ArrayList<>();
            brands.forEach((oem, list) -> l.add(m("oemCode", oem, "oemName", oem, "vehicleBrandList", list)));
            return l;
        });
        on("getStolenAlbum", c -> {
            Car car = myCar(c);
            List<Object> photos = new ArrayList<>();
            // the car's cameras, in the order the app's picture page shows them
            String[] sides = {"overview", "front", "back", "left", "right"};
            for (int i = 0; i < car.alarmPhotos.size(); i++)
                photos.add(m("type", i < sides.length ? sides[i] : String.valueOf(i + 1), "shooting_time", car.alarmTime,
                        "url", car.alarmPhotos.get(i)));
            return m("vin", car.vin, "source", 1, "shooting_time", car.alarmTime, "vehicle_photos", photos);
        });
        on("zebra.base.urm.unbind.apply.get,zebra.base.urm.unbind.apply.getByVin", c -> {
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Long> e : unbindApplies.entrySet())
                if (e.getValue() == me(c).id && (c.s("vin").isEmpty() || c.s("vin").equals(e.getKey())))
                    l.add(m("vin", e.getKey(), "status", 1));
            return l;
        });
        on("zebra.carcloud.mobile.vehicleunbind.applyunbind", c -> {
            User u = me(c);
            Car car = car(c.s("vin"));
            unbindApplies.put(car.vin, u.id);
            unbindPictures.put(car.vin, list(c.s("invoiceUrl"), c.s("drivingLicenceUrl"), c.s("idFrontUrl"), c.s("idBackUrl")));
            return m("vin", car.vin, "status", 1);
        });
        // the stand-in keeps no advertising or resource-centre content: these answer the asked
        // position or module with nothing in it
        on("zebra.carcloud.cms.advertisement.4b.get", c ->
                m("positionNumber", c.s("positionNumber", "portal_id"), "list", list()));
        // the app's own ad positions: the list of ads placed there (only the mall's hardware, M00P14)
        on("zebra.carcloud.cms.advertisement.get", c -> c.s("positionNumber").matches("M00P2[1-4]") ? list(
                m("contentTitle", TOURS[c.s("positionNumber").charAt(5) - '1'] + "精选路线", "imgLink", "",
                        "landingPage", server.baseUrl() + "/mall/tour" + c.s("positionNumber").charAt(5),
                        "extendValue", "{\"price\":\"299\"}"))
                : "M00P14".equals(c.s("positionNumber")) ? list(
                m("contentTitle", "车载空气净化器", "imgLink", "", "landingPage", server.baseUrl() + "/mall/hw1",
                        "extendValue", "{\"price\":\"199\"}"),
                m("contentTitle", "车载充电器", "imgLink", "", "landingPage", server.baseUrl() + "/mall/hw2",
                        "extendValue", "{\"price\":\"89\"}")) : list());
        // a module's ad positions, as the list MallPresenter.requestMallName reads: the mall (M09) has its four
        // tour pages, each position then answered by advertisement.get
        on("zebra.carcloud.cms.advertisement.getAdvPosition", c -> {
            List<Object> l = new ArrayList<>();
            if ("M09".equals(c.s("modelCode")))
                for (int i = 0; i < TOURS.length; i++) l.add(m("positionNumber", "M00P2" + (i + 1), "positionName", TOURS[i]));
            return l;
        });
        on("zebra.resource.center.pull", c -> list());
    }

    /** the mall's tour pages (ad positions M00P21-M00P24) */
    static final String[] TOURS = {"自驾游", "周边游", "亲子游", "露营"};

    final Map<String, Long> unbindApplies = new HashMap<>();
    /** the four pictures (addresses under /files/) each unbind application came with, by VIN */
    final Map<String, List<Object>> unbindPictures = new HashMap<>();
    private final Map<String, Map<String, Object>> temps = new HashMap<>();

    static final java.util.Set<String> PIN_COMMANDS = new java.util.HashSet<>(java.util.Arrays.asList(
            "requestUnlockVehicle", "requestUnlockBoot", "requestTurnOnEngine"));

    /** Issues a remote command on the caller's car; it runs after the command delay. */
    private Object command(Call c, String name) {
        Car car = myCar(c);
        if ("requestControlVehicle".equals(name)) name = c.s("command", "command_type", "cmd", "commandType");
        if (!Car.knows(name)) throw new Fail(6, "不支持的指令");
        User u = me(c);
        // 车主设了PIN码时，开锁、开尾门、远程启动要带上校验PIN码得到的pv码；没带或不对时答安全错误码，
        // 客户端随即要求输入PIN码（HandlerDefault.securityCodes -> SecurityCodeHandler）
        if (PIN_COMMANDS.contains(name) && u.pins.containsKey(car.vin)
                && (u.pvCode.isEmpty() || !u.pvCode.equals(c.s("pin", "pv_code"))))
            throw new Fail(14650, "请先验证PIN码");
        // a status refresh is no control command: it neither waits for one nor holds the next one up
        for (Car.Command x : car.commands)
            if ("01".equals(x.status) && !name.equals("requestVehicleStatus") && !x.name.equals("requestVehicleStatus"))
                throw new Fail(3, "上一条指令正在执行，请稍后再试");
        Car.Command cmd = new Car.Command(nextCommand++, name, new HashMap<>(c.p), System.currentTimeMillis());
        // No car is reached in this stub: the command is only queued in car.commands, and once
        // there are more than 50 the oldest is dropped, whereas the car service's back end passes
        // remote commands on to the vehicle.
        car.commands.add(cmd);
        if (car.commands.size() > 50) car.commands.remove(0);
        car.tick(cmd.issuedAt, commandDelayMs);
        return m("command_id", cmd.id, "command_type", name, "vin", car.vin);
    }

    private Object commandStatus(Call c) {
        Car car = myCar(c);
        String id = c.s("command_id", "commandId"), type = c.s("command_type", "command", "commandType");
        String state = id.isEmpty() ? car.functionState(type) : null;
        if ("".equals(state)) throw new Fail(6, "不支持的指令");
        if (state != null) return m("command_type", type, "command_status", state);
        for (int i = car.commands.size() - 1; i >= 0; i--) {
            Car.Command x = car.commands.get(i);
            if (String.valueOf(x.id).equals(id) || (id.isEmpty() && x.name.equals(type)))
                return m("command_id", x.id, "command_type", x.name, "command_status", x.status,
                        "failure_type", x.failureType, "failure_msg", x.failureMsg);
        }
        throw new Fail(20010, "指令不存在");
    }

    // ---- OEM side (domain URL + method name; token B or A) ----

    private void oemSide() {
        on("loginWithAuthcode", c -> {
            String auth = c.s("ap_auth_code");
            User u;
            if (!auth.isEmpty() && authCodes.containsKey(auth)) u = user(authCodes.remove(auth));
            else {
                u = users.get(c.s("mobile"));
                if (u == null) throw new Fail(10007, "账号不存在");
                if (!c.s("vcode").isEmpty()) checkSms(u.mobile, c.s("vcode"));
                else if (u.password.isEmpty() || !u.password.equals(c.s("password"))) throw new Fail(10008, "密码错误");
            }
            String oem = oem(c);
            if (!c.s("confirmPwd").isEmpty()) { // registering at this car maker: the password twice and the picture's code
                if (!c.s("confirmPwd").equals(c.s("password"))) throw new Fail(10012, "两次输入的密码不一致");
                checkSms(u.mobile, c.s("vcode"));
                u.password = c.s("password");
                u.oems.add(oem);
            }
            Map<String, Object> b = userB(u, issue(u, "B", tokenTtlMs, c.s("device_id", "uuid")), oem);
            // a code that links this car-maker account to the app account (zebra.carcloud.usercenter.oauth.bind)
            String link = UUID.randomUUID().toString().replace("-", "");
            authCodes.put(link, u.mobile);
            b.put("auth_code", link);
            return b;
        });
        on("authAuthorise,confirmAuthAuthorise", c -> {
            User me = me(c);
            long id = me.id;
            String code = c.s("code"), was = carLogins.get(code);
            // the car shows "<prefix>_<vin>-<oem>-<nonce>": only a user who has that car logs in on it
            String[] head = code.split("-")[0].split("_");
            if (!me.vins.contains(head[head.length - 1])) throw new Fail(20041, "您不是该车的车主，无法登录车机");
            if (c.api.equals("confirmAuthAuthorise") && !(id + ":scanned").equals(was))
                throw new Fail(20040, "二维码已失效，请重新扫码");
            carLogins.put(code, id + (c.api.equals("authAuthorise") ? ":scanned" : ":confirmed"));
            // the app reads the confirmation as the plain answer "true"
            return c.api.equals("confirmAuthAuthorise") ? Boolean.TRUE : m("code", code, "status", "scanned");
        });
        on("zebra.carcloud.usercenter.oauth.bind", c -> {
            String mobile = authCodes.remove(c.s("code"));
            if (mobile == null) throw new Fail(10009, "授权码无效");
            User u = user(mobile);
            if (!c.s("vin").isEmpty()) bind(u, c.s("vin"), c.s("oemCode"));
            return m("success", true, "oemCode", c.s("oemCode"), "userId", u.id);
        });
        on("checkUserExist", c -> {
            // an account at this car maker: registered there, or owning a car of it
            User u = users.get(c.s("mobile"));
            String oem = oem(c);
            boolean exist = u != null && (u.oems.contains(oem) || u.vins.stream().anyMatch(v ->
                    cars.get(v).ownerId == u.id && cars.get(v).oemCode.equals(oem)));
            return m("exist", exist, "status", exist ? "1" : "0", "mobile", c.s("mobile"));
        });
        // the picture code asked before registering at a car maker: kept (and logged) like an SMS code
        on("humanIdentify", c -> {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(100, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
            img.getGraphics().drawString(sendSms(c.s("mobile")), 20, 24);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });
        on("mobileDulpLockCheck,isNeedHumanIdentify", c -> m("locked", false, "need", false));
        on("changePassword", c -> {
            User u = me(c);
            if (!u.password.isEmpty() && !u.password.equals(c.s("old_password"))) throw new Fail(10008, "原密码错误");
            u.password = c.s("new_password");
            return m("success", true);
        });
        on("retrievePassword", c -> {
            User u = me(c);
            checkSms(u.mobile, c.s("mv_code"));
            u.password = c.s("password");
            return m("success", true);
        });
        on("findBoundVinList", c -> {
            User u = me(c);
            List<Object> l = new ArrayList<>();
            for (String v : u.vins) {
                Car car = car(v);
                l.add(m("vin", v, "vehicle_no", car.plate, "model_name", car.model,
                        "relation", car.ownerId == u.id ? "1" : "2"));
            }
            return m("bound_vin_list", l);
        });
        on("checkHasVehicle", c -> m("has_vehicle", !me(c).vins.isEmpty()));
        on("scan4BindVehicle,bindVehicleApply", c -> {
            User u = me(c);
            String vin = c.s("vin");
            if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) throw new Fail(20003, "车架号格式不正确");
            Car car = cars.get(vin);
            if (car != null && car.ownerId != 0 && car.ownerId != u.id) throw new Fail(20004, "该车辆已被绑定");
            boolean fresh = car == null || car.ownerId == 0;
            car = bind(u, vin, c.s("oemCode"));
            if (fresh) car.bindStatus = 1; // bound; its PIN with the owner's real name activates it
            if (!c.s("file_ids").isEmpty()) car.bindFileIds = c.s("file_ids");
            return vinInfo(car, u);
        });
        on("checkVehicleUsed", c -> {
            Car car = cars.get(c.s("vin"));
            return m("used", car != null && car.ownerId != 0);
        });
        on("getVinRealName", c -> {
            String name = myCar(c).ownerName;
            return m("real_name", name.isEmpty() ? "" : name.charAt(0) + "*".repeat(name.length() - 1));
        });
        on("randomCodeWithToken", c -> {
            User u = me(c);
            u.ravCode = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            return m("rav_code", u.ravCode);
        });
        on("setPINCode,updatePINCode,checkPINCode", c -> {
            User u = me(c);
            Car car = myCar(c);
            String pin = u.pins.get(car.vin);
            if (c.api.equals("checkPINCode")) {
                long now = System.currentTimeMillis();
                if (u.pinLockUntil > now)
                    return m("isRight", false, "errorCode", "" + u.pinErrorCode, "lockTime", u.pinLockUntil - now);
                // 客户端发来 sha256(sha256(sha256(pin)+user_name)+rav_code) 的十六进制，也收明文
                String sent = c.s("pin");
                if (pin == null || !(pin.equals(sent) || sha(sha(sha(pin) + u.name) + u.ravCode).equals(sent))) {
                    u.pinErrors++;
                    // 第一、二次输错：错误码14732/14733（客户端振动并提示），说明里带着还可输入的次数
                    if (u.pinErrors < 3) throw new Fail(14731 + u.pinErrors, "PIN码错误，还可输入" + (3 - u.pinErrors) + "次");
                    int[] codes = {14737, 14738, 14739, 14729, 14727};
                    long[] minutes = {5, 10, 15, 1440, 1440};
                    int i = Math.min(u.pinErrors - 3, 4);
                    u.pinErrorCode = codes[i];
                    u.pinLockUntil = now + minutes[i] * 60_000;
                    return m("isRight", false, "errorCode", "" + codes[i], "lockTime", minutes[i] * 60_000);
                }
                u.pinErrors = 0;
                u.ravCode = "";
                u.pvCode = UUID.randomUUID().toString().replace("-", "");
                return m("isRight", true, "pvCode", u.pvCode, "vin", car.vin);
            } else if (c.api.equals("setPINCode")) {
                if (!car.ownerIdNo.isEmpty() && !c.s("id_code").isEmpty() && !c.s("id_code").equalsIgnoreCase(car.ownerIdNo))
                    throw new Fail(20023, "身份信息与车主不一致");
                if (car.ownerId == u.id && car.bindStatus < 3 && !c.s("real_name").isEmpty() && !c.s("id_code").isEmpty()) {
                    // the bind flow's PIN: the owner passed the real-person check with this name and ID number
                    car.ownerName = c.s("real_name");
                    car.ownerIdNo = c.s("id_code").toUpperCase();
                    car.bindStatus = 3;
                } else if (!c.s("mv_code").equals(mvCodes.remove(car.vin + "/" + u.mobile)))
                    // the code a checked auth code gave (validateVCodeWithVin) or else the SMS code
                    checkSms(c.s("mobile").isEmpty() ? u.mobile : c.s("mobile"), c.s("mv_code"));
                u.pins.put(car.vin, c.s("pin"));
            } else {
                if (u.pvCode.isEmpty() || !u.pvCode.equals(c.s("pv_code"))) throw new Fail(20021, "请先验证原PIN码");
                if (c.s("new_pin").equals(pin)) throw new Fail(20022, "新PIN码不能与原PIN码相同");
                u.pins.put(car.vin, c.s("new_pin"));
                u.pvCode = "";
            }
            u.pinErrors = 0;
            u.pinLockUntil = 0;
            return m("success", true, "vin", car.vin);
        });
        on("getVehicleStatus", c -> myCar(c).statusOem());
        on("requestVehicleStatus", c -> command(c, "requestVehicleStatus"));
        on("getVehiclePosition", c -> myCar(c).position(true));
        on("getControlStatus,getControlStatusByCommand", this::commandStatus);
        on("requestControlVehicle", c -> command(c, "requestControlVehicle"));
        on("requestReserveCharge,requestCancelReserveCharge,getReserveChargeSetting", c -> {
            Car car = myCar(c);
            if (c.api.equals("requestReserveCharge")) {
                car.reserveStart = c.s("start_time", "startTime");
                car.reserveEnd = c.s("end_time", "endTime");
            } else if (c.api.equals("requestCancelReserveCharge")) car.reserveStart = car.reserveEnd = "";
            return m("vin", car.vin, "reserve", !car.reserveStart.isEmpty(), "start_time", car.reserveStart,
                    "end_time", car.reserveEnd);
        });
        on("getChargingStatus,requestChargingStatus", c -> {
            Car car = myCar(c);
            return m("vin", car.vin, "charging", car.charging, "battery_prc", (int) car.batteryPrc,
                    "battery_range", car.batteryRange());
        });
        on("listVehicleBluetoothKey,listUserBluetoothKeyWithVin", c -> {
            Car car = myCar(c);
            return m("vin", car.vin, "key_list", list());
        });
        on("userFeedback", c -> {
            User u = me(c);
            Map<String, Object> f = m("feedback_id", String.valueOf(feedback.size() + 1), "user", u.id,
                    "content", c.s("content"), "contact", c.s("contact"), "fb_type", c.s("fb_type"),
                    "create_time", System.currentTimeMillis(), "replies", list());
            feedback.add(f);
            return m("feedback_id", f.get("feedback_id"));
        });
        on("feedbackList", c -> {
            long id = me(c).id;
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> f : feedback) if (f.get("user").equals(id)) l.add(f);
            return m("feedback_list", l);
        });
        on("feedbackDetail,userFeedbackReply", c -> {
            long id = me(c).id;
            for (Map<String, Object> f : feedback)
                if (f.get("user").equals(id) && f.get("feedback_id").equals(c.s("feedback_id"))) {
                    if (c.api.equals("userFeedbackReply"))
                        ((List<Object>) f.get("replies")).add(m("content", c.s("content"), "time", System.currentTimeMillis()));
                    return f;
                }
            throw new Fail(20030, "反馈不存在");
        });
    }

    /** The car maker a call on the OEM side is for (its domain URL ends in /oem/<code>). */
    private static String oem(Call c) {
        return c.path.contains("/oem/") ? c.path.replaceFirst(".*/oem/([^/]+).*", "$1") : OEM;
    }

    // ---- SDK gateway (/v1/... paths, code/msg/data) ----

    private void sdk() {
        on("/v1/common/sdk/device/active", c -> true);
        // The SDK's own token for the app's current login on this machine (the request carries no user token).
        on("cyderen.bifrost.token.get", c -> {
            for (User u : users.values())
                if (lastLogin != null && u.id == lastLogin.userId) return m("token", issue(u, "B", tokenTtlMs, c.s("deviceId")).token);
            throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        });
        on("zebra.carcloud.openapi.file.upload,uploadFeedbackFile,uploadVehicleOwnerReviewFile", c -> {
            String id = String.valueOf(files.size() + 1);
            files.put(id, c.body);
            return m("file_id", id, "fileId", id, "path", id, "size", c.body.length, "url", server.baseUrl() + "/files/" + id);
        });
        on("/v1/mobile-service/sdk/dc/ai", c -> "received " + c.body.length + " bytes");
        on("/v1/setting-service/sdk/disclaimer/query,/v1/setting-service/sdk/querydisclaimer/query,zebra.setting.disclaimer",
                c -> m("version", "1", "title", "免责声明", "content", "使用远程控制前请确认车辆周围安全。",
                        "oemCode", c.s("oemCode"), "contentUrl", server.baseUrl() + "/disclaimer?type=" + c.s("adapterType")));
        on("/v1/setting-service/sdk/disclaimerstatus/query", c -> !me(c).disclaimerAccepted);
        on("/v1/setting-service/sdk/disclaimercontract/add", c -> me(c).disclaimerAccepted = true);
        on("/v1/account/third/login", c -> {
            Session s = issue(me(c), "B", tokenTtlMs, c.s("deviceId"));
            return m("openid", "open" + s.userId, "accessToken", s.token);
        });
    }

    JourneyApis journey;
}
