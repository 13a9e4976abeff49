// Stand-in for the car service's back end, bind-car side: the VIN check before binding,
// the unbind-apply queries the my-cars screen reads, the photos of an owner's card other than the ID card, and the real-person order the bind and unbind-used-car
// screens open (a known order reports passed: the verification SDK's stand-in passes a started check).
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Call;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

final class BindApis {
    private final Map<String, String> orders = new HashMap<>();

    BindApis(Apis a) {
        a.on("zebra.base.urm.vehicle.vin.check", c -> {
            User u = a.me(c);
            Car car = a.cars.get(c.s("vin"));
            boolean owner = car != null && car.ownerId == u.id;
            return m("vin", c.s("vin"), "exist", car != null, "bound", car != null && car.ownerId != 0,
                    "isVehicleOwner", owner, "bindStatus", car != null && car.ownerId != 0,
                    "unBindStatus", a.unbindApplies.containsKey(c.s("vin")));
        });
        a.on("checkVehicleUsed", c -> {
            User u = a.me(c);
            Car car = a.cars.get(c.s("vin"));
            boolean used = car != null && car.ownerId != 0;
            return m("used", used, "isVehicleUsed", used, "isVehicleOwner", used && car.ownerId == u.id,
                    "isPinCode", car != null && u.pins.containsKey(car.vin), "bingStatus", used ? 1 : 0);
        });
        a.on("zebra.base.urm.unbind.apply.get,zebra.base.urm.unbind.apply.getByVin", c -> {
            long me = a.me(c).id;
            for (Map.Entry<String, Long> e : a.unbindApplies.entrySet())
                if (e.getValue() == me && (c.s("vin").isEmpty() || c.s("vin").equals(e.getKey())))
                    return m("vin", e.getKey(), "status", 1, "pictures", a.unbindPictures.get(e.getKey()));
            return m("vin", "");
        });
        // a used car: its former owner's phone gets the code and the car leaves that owner's list
        Function<Call, Object> ownerUnbind = a.handlers.get("zebra.carcloud.mobile.vehicleunbind.unbind");
        a.on("zebra.carcloud.mobile.vehicleunbind.unbind", c -> {
            if (!"false".equals(c.s("owner"))) return ownerUnbind.apply(c);
            a.me(c);
            Car car = a.car(c.s("vin"));
            a.checkSms(c.s("mobile"), c.s("mvCode"));
            for (User u : a.users.values())
                if (u.id == car.ownerId) u.vins.remove(car.vin);
            car.ownerId = 0;
            return m("success", true, "vin", car.vin);
        });
        // the identity step for a card other than the ID card: the card's photos, uploaded first, go with it
        a.on("cuccCertification", c -> {
            User u = a.me(c);
            Car car = a.car(c.s("vin"));
            if (car.ownerId != u.id) throw new BackendServer.Fail(20001, "无权操作该车辆");
            if (c.s("picFront").isEmpty() || c.s("picBack").isEmpty()) throw new BackendServer.Fail(20024, "请上传证件照片");
            car.ownerCardType = c.s("card_type");
            car.ownerCardPictures.clear();
            for (String pic : new String[]{c.s("picFront"), c.s("picBack"), c.s("picFace")})
                if (!pic.isEmpty()) car.ownerCardPictures.add(pic);
            return m("success", true, "vin", car.vin);
        });
        a.on("cyderen.cloud.spcommcloud.getRealPersonOrderInfo", c -> {
            a.me(c);
            String order = "RP" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            orders.put(order, c.s("deviceValue", "vin"));
            return m("msg", "success", "resultObj", m("dealOrder", order, "token", UUID.randomUUID().toString()));
        });
        a.on("cyderen.cloud.spcommcloud.getRealPersonResult", c -> {
            a.me(c);
            boolean known = orders.containsKey(c.s("orderNo"));
            return m("code", known ? 0 : -1, "msg", known ? "success" : "订单不存在", "resultObj", m("status", known ? 1 : 0));
        });
    }
}
