// Stand-in for the car service's back end, place side: keyword search over the places the
// server knows (addPlace; every word typed must appear in the name or address), nearest first from
// the user's location, places around a point (by category name or around a picked place), the
// search categories a car's engine calls for, and sending a place to a car.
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
            // the input tips request carries no token
            if (!c.api.equals("zebra.lbs.mapservice.poitip")) a.me(c);
            String key = c.s("keywords", "keyWords");
            String[] loc = c.s("userLoc").split(",");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (places) {
                for (Map<String, Object> p : places) {
                    if (!matches(p, key)) continue;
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
        // the search page's categories: parking for every car, fuel or charging by the car's engine
        // ("oil", "elec", "mix"); value is extra parameters the places-around request sends back
        a.on("zebra.activity.mobile.search.classify", c -> {
            a.me(c);
            String engine = c.s("engine");
            List<Map<String, Object>> kinds = new ArrayList<>();
            kinds.add(m("name", "停车场", "icon", "", "tips", "", "value", "poiType=park"));
            if (!engine.equals("elec")) kinds.add(m("name", "加油站", "icon", "", "tips", "", "value", "poiType=gas"));
            if (!engine.equals("oil")) kinds.add(m("name", "充电站", "icon", "", "tips", "", "value", "poiType=charge"));
            return m("data", kinds);
        });
        // places around a point: those whose name or address holds the keywords, within range
        a.on("zebra.lbs.mapservice.poilatlng", c -> {
            a.me(c);
            double lat = Double.parseDouble(c.s("lat")), lng = Double.parseDouble(c.s("lng"));
            long range = Long.parseLong(c.s("range").isEmpty() ? "5000" : c.s("range"));
            List<Map<String, Object>> found = around(lat, lng, range, c.s("keywords"), null);
            return m("total", found.size(), "data", found);
        });
        // places recommended around a picked place (poiId): its neighbours, the place itself left out
        // (the result page shows it on its own card above them; the request carries no token)
        a.on("zebra.activity.mobile.remmend.poi", c -> {
            double lat = Double.parseDouble(c.s("lat")), lng = Double.parseDouble(c.s("lng"));
            List<Map<String, Object>> found = around(lat, lng, 5000, "", c.s("poiId"));
            return m("total", found.size(), "data", found);
        });
        // the request carries no token: the car is named by its vin
        a.on("zebra.carcloud.mobile.location.share.with.bizid", c -> {
            Car car = a.car(c.s("vin"));
            sent.put(car.vin, c.s("destination") + "@" + c.s("latitude") + "," + c.s("longitude"));
            return m("code", 0, "msg", "success");
        });
    }

    /** Every word of the keywords (split at spaces) is in the place's name or address. */
    private static boolean matches(Map<String, Object> p, String key) {
        for (String word : key.trim().split("\\s+")) {
            if (!word.isEmpty() && !(((String) p.get("poiName")).contains(word) || ((String) p.get("address")).contains(word))) return false;
        }
        return true;
    }

    /** Places within range meters of a point holding the keywords, nearest first, but the place skip (a poiId). */
    private List<Map<String, Object>> around(double lat, double lng, long range, String key, String skip) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (places) {
            for (Map<String, Object> p : places) {
                long d = meters(lat, lng, (double) p.get("lat"), (double) p.get("lng"));
                if (d > range || !matches(p, key) || p.get("poiId").equals(skip)) continue;
                Map<String, Object> r = new HashMap<>(p);
                r.put("distance", d);
                found.add(r);
            }
        }
        found.sort(Comparator.comparingDouble(r -> ((Number) r.get("distance")).doubleValue()));
        return found;
    }

    /** The name of the known place nearest a point within range meters, or "". */
    String nearest(double lat, double lng, long range) {
        String name = "";
        synchronized (places) {
            for (Map<String, Object> p : places) {
                long d = meters(lat, lng, (double) p.get("lat"), (double) p.get("lng"));
                if (d <= range) {
                    range = d;
                    name = (String) p.get("poiName");
                }
            }
        }
        return name;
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
