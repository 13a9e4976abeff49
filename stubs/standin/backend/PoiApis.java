// Stand-in for the car service's back end, place side (part P06): keyword search over the places the
// server knows (addPlace), nearest first from the user's location, and sending a place to a car.
package standin.backend;

import static standin.backend.BackendServer.m;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PoiApis {
    private final List<Map<String, Object>> places = new ArrayList<>();
    private final Map<String, String> sent = new HashMap<>();

    PoiApis(Apis a) {
        a.on("zebra.lbs.mapservice.keyword,zebra.lbs.mapservice.poitip", c -> {
            a.me(c);
            String key = c.s("keywords", "keyWords");
            String[] loc = c.s("userLoc").split(",");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (places) {
                for (Map<String, Object> p : places) {
                    if (!key.isEmpty() && !(((String) p.get("poiName")).contains(key) || ((String) p.get("address")).contains(key))) continue;
                    Map<String, Object> r = new HashMap<>(p);
                    r.put("distance", loc.length == 2 ? meters(Double.parseDouble(loc[1]), Double.parseDouble(loc[0]),
                            (double) p.get("lat"), (double) p.get("lng")) : 0);
                    found.add(r);
                }
            }
            found.sort(Comparator.comparingDouble(r -> ((Number) r.get("distance")).doubleValue()));
            int size = Math.max(1, Integer.parseInt(c.s("pageSize").isEmpty() ? "15" : c.s("pageSize")));
            int from = Math.max(0, (Integer.parseInt(c.s("pageIndex").isEmpty() ? "1" : c.s("pageIndex")) - 1) * size);
            return m("total", found.size(), "data", found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        });
        // the request carries no token: the car is named by its vin
        a.on("zebra.carcloud.mobile.location.share.with.bizid", c -> {
            Car car = a.car(c.s("vin"));
            sent.put(car.vin, c.s("destination") + "@" + c.s("latitude") + "," + c.s("longitude"));
            return m("code", 0, "msg", "success");
        });
    }

    /** A place the searches can find. */
    public void addPlace(String name, String address, double lat, double lng) {
        synchronized (places) {
            places.add(m("poiId", "P" + (places.size() + 1), "poiName", name, "address", address, "lat", lat, "lng", lng));
        }
    }

    /** The last place sent to the car, as "name@lat,lng", or null. */
    public String sentTo(String vin) {
        return sent.get(vin);
    }

    static long meters(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
