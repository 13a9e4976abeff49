// Stand-in for the car service's back end, Bluetooth key side (part P07): the key a user's phone
// downloads for a car (issued on first ask for a year, kept on the car for its Bluetooth module),
// the car's key list, and the key sync the phone asks for after the module refused a key.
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

    BleKeyApis(Apis a) {
        a.on("listUserBluetoothKeyWithVin", c -> key(a, a.me(c), c.s("vin")));
        a.on("zebra.carcloud.device.bluetooth.sync", c -> {
            User u = a.me(c);
            Map<String, Object> k = key(a, u, c.s("vin"));
            return a.car((String) k.get("vin")).bleKeys.containsKey((String) k.get("secretKey"));
        });
        a.on("listVehicleBluetoothKey", c -> {
            User u = a.me(c);
            String vin = (String) key(a, u, c.s("vin")).get("vin");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : keys.entrySet())
                if (e.getKey().startsWith(vin + "/")) list.add(e.getValue());
            return m("vin", vin, "key_list", list);
        });
    }

    private Map<String, Object> key(Apis a, User u, String vin) {
        if (vin.isEmpty() && !u.vins.isEmpty()) vin = u.vins.get(0);
        if (!u.vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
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
