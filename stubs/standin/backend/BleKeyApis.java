// Stand-in for the car service's back end, Bluetooth key side: the key a user's phone
// downloads for a car (issued on first ask for a year, kept on the car for its Bluetooth module),
// the key sync the phone asks for after the module refused a key, and the owner's grants of the key
// to other phones (grant after the PIN check, list, disable/enable, change, remove).
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BleKeyApis {
    private final Map<String, Map<String, Object>> keys = new HashMap<>();
    private final List<Map<String, Object>> grants = new ArrayList<>();
    private int grantSeq;

    BleKeyApis(Apis a) {
        a.on("listUserBluetoothKeyWithVin", c -> key(a, a.me(c), c.s("vin")));
        a.on("zebra.carcloud.device.bluetooth.sync", c -> {
            User u = a.me(c);
            Map<String, Object> k = key(a, u, c.s("vin"));
            return a.car((String) k.get("vin")).bleKeys.containsKey((String) k.get("secretKey"));
        });
        // the owner's grants of the car's key to other phones (key sharing)
        a.on("listVehicleBluetoothKey", c -> grantsOf(own(a, c)));
        a.on("zebra.carcloud.device.bluthtooth.grant", c -> {
            // the gateway call carries the owner's id, not a token
            User u = null;
            for (User x : a.users.values()) if (String.valueOf(x.id).equals(c.s("userId"))) u = x;
            if (u == null) throw new Fail(20001, "用户不存在");
            String vin = (String) key(a, u, c.s("vin")).get("vin"), mobile = c.s("mobile");
            if (u.pvCode.isEmpty() || !u.pvCode.equals(c.s("authCode"))) throw new Fail(20021, "请先验证PIN码");
            u.pvCode = "";
            if (mobile.equals(u.mobile)) throw new Fail(20031, "不能授权给自己");
            for (Map<String, Object> g : grantsOf(vin))
                if (mobile.equals(g.get("mobile")) && !Integer.valueOf(6).equals(g.get("status")))
                    throw new Fail(20032, "该手机号已被授权");
            User to = a.user(mobile);
            long start = Long.parseLong(c.s("keyStartTime")), end = Long.parseLong(c.s("keyEndTime"));
            String secret = UUID.randomUUID().toString().replace("-", "");
            a.car(vin).bleKeys.put(secret, end <= 0 ? Long.MAX_VALUE : end);
            Map<String, Object> g = m("key_reference", (long) ++grantSeq, "vin", vin, "mobile", mobile, "user_name", to.nick,
                    "real_name", to.name, "owner_mobile", u.mobile, "owner_name", u.nick, "key_start_time", start,
                    "key_end_time", end <= 0 ? 0L : end, "key_privilege", Integer.parseInt(c.s("keyPrivilege")),
                    "status", 1, "enable", true, "is_enable", true, "secret_key", secret, "tbox_mac", a.car(vin).bleMac());
            grants.add(g);
            a.bind(to, vin, null);
            // the grantee's phone gets the car's auth code (kept apart from its login codes)
            a.sendSms(vin + "/" + mobile);
            return m("key_reference", g.get("key_reference"));
        });
        // the grantee types that auth code to take the car: 14680 wrong, 14682 too many, 14681 expired
        a.on("validateVCodeWithVin", c -> {
            String id = c.s("vin") + "/" + a.me(c).mobile;
            Apis.Sms s = a.sms.get(id);
            if (s == null || System.currentTimeMillis() > s.expiresAt) throw new Fail(14681, "验证码已过期，请重新获取");
            if (!s.code.equals(c.s("vcode"))) {
                if (++s.errors < 3) throw new Fail(14680, "验证码错误");
                a.sms.remove(id);
                throw new Fail(14682, "验证码错误次数过多");
            }
            a.sms.remove(id);
            String mv = UUID.randomUUID().toString().replace("-", "");
            a.mvCodes.put(id, mv);
            return m("isRight", true, "mv_code", mv);
        });
        // the keys granted to the caller (the grantee's list of other cars)
        a.on("zebra.carcloud.device.bluetooth.list.by.userid", c -> {
            String me = a.me(c).mobile;
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : grants) if (me.equals(g.get("mobile"))) l.add(granted(g));
            return l;
        });
        a.on("removeBluetoothKey", c -> {
            Map<String, Object> g = grant(a, c);
            grants.remove(g);
            a.user((String) g.get("mobile")).vins.remove(g.get("vin"));
            a.car((String) g.get("vin")).bleKeys.remove((String) g.get("secret_key"));
            return true;
        });
        a.on("disableBluetoothKey,enableBluetoothKey", c -> {
            Map<String, Object> g = grant(a, c);
            boolean on = c.api.startsWith("enable");
            g.put("enable", on);
            g.put("is_enable", on);
            g.put("status", on ? 1 : 3);
            Map<String, Long> car = a.car((String) g.get("vin")).bleKeys;
            long end = (Long) g.get("key_end_time");
            if (on) car.put((String) g.get("secret_key"), end <= 0 ? Long.MAX_VALUE : end);
            else car.remove((String) g.get("secret_key"));
            return true;
        });
        a.on("updateBluetoothKey", c -> {
            Map<String, Object> g = grant(a, c);
            long end = Long.parseLong(c.s("key_end_time"));
            g.put("key_start_time", Long.parseLong(c.s("key_start_time")));
            g.put("key_end_time", end <= 0 ? 0L : end);
            g.put("key_privilege", Integer.parseInt(c.s("key_privilege")));
            return true;
        });
    }

    private String own(Apis a, BackendServer.Call c) {
        return (String) key(a, a.me(c), c.s("vin")).get("vin");
    }

    private List<Map<String, Object>> grantsOf(String vin) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : grants) if (vin.equals(g.get("vin"))) list.add(g);
        return list;
    }

    private Map<String, Object> grant(Apis a, BackendServer.Call c) {
        String vin = own(a, c);
        for (Map<String, Object> g : grantsOf(vin))
            if (String.valueOf(g.get("key_reference")).equals(c.s("key_reference"))) return g;
        throw new Fail(20033, "授权不存在");
    }

    private static Map<String, Object> granted(Map<String, Object> g) {
        return m("vin", g.get("vin"), "keyReference", g.get("key_reference"), "secretKey", g.get("secret_key"),
                "keyStartTime", g.get("key_start_time"), "keyEndTime", g.get("key_end_time"),
                "keyPrivilege", g.get("key_privilege"), "isEnable", g.get("is_enable"), "status", g.get("status"),
                "tboxMac", g.get("tbox_mac"), "mobile", g.get("mobile"), "userName", g.get("user_name"),
                "ownerMobile", g.get("owner_mobile"), "ownerName", g.get("owner_name"));
    }

    private Map<String, Object> key(Apis a, User u, String vin) {
        if (vin.isEmpty() && !u.vins.isEmpty()) vin = u.vins.get(0);
        if (!u.vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
        // a grantee's key for the car is the one the owner granted
        for (Map<String, Object> g : grantsOf(vin))
            if (u.mobile.equals(g.get("mobile"))) {
                Map<String, Object> k = granted(g);
                if ((Long) g.get("key_end_time") == 0) k.put("keyEndTime", Long.MAX_VALUE); // "always": never ends
                return k;
            }
        Car car = a.car(vin);
        String v = vin;
        return keys.computeIfAbsent(vin + "/" + u.id, id -> {
            String secret = UUID.randomUUID().toString().replace("-", "");
            long now = System.currentTimeMillis(), end = now + 365L * 24 * 3600_000L;
            car.bleKeys.put(secret, end);
            return m("vin", v, "tboxMac", car.bleMac(), "secretKey", secret,
                    "aesKey", UUID.randomUUID().toString().replace("-", ""), "keyReference", keys.size() + 1,
                    "keyStartTime", now, "keyEndTime", end, "isEnable", true, "keyPrivilege", 1, "status", 1,
                    "mobile", u.mobile, "userName", u.nick, "ownerMobile", u.mobile, "ownerName", u.nick);
        });
    }
}
