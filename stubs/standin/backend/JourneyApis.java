// Stand-in for the car service's back end, journey side (the LBS SDK's schedule calls and the forum's
// events for the home tab's journey plan): the schedules kept for each car (addSchedule), queried
// for a time window a page at a time, with the place the user is at (the nearest known place) and
// the drive from one stop to the next; the forum's events for a user (none unless added).
package standin.backend;

import static standin.backend.BackendServer.m;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class JourneyApis {
    private final List<Map<String, Object>> schedules = new ArrayList<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Apis a;

    JourneyApis(Apis a) {
        this.a = a;
        a.on("/v1/journey-manage/sdk/schedule/query", c -> {
            String vin = c.s("VIN", "vin");
            if (!a.me(c).vins.contains(vin)) throw new BackendServer.Fail(20002, "车辆不存在: " + vin);
            long from = Long.parseLong(c.s("startTime")), to = Long.parseLong(c.s("endTime"));
            double lat = Double.parseDouble(c.s("locationLat")), lng = Double.parseDouble(c.s("locationLon"));
            int page = Integer.parseInt(c.s("pageNo").isEmpty() ? "0" : c.s("pageNo"));
            int size = Math.max(1, Integer.parseInt(c.s("pageSize").isEmpty() ? "15" : c.s("pageSize")));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> s : schedules) {
                long start = (long) s.get("startTime");
                if (vin.equals(s.get("vin")) && start >= from && start <= to) found.add(s);
            }
            found.sort(Comparator.comparingLong(s -> (long) s.get("startTime")));
            List<Map<String, Object>> list = new ArrayList<>();
            boolean located = lat != 0 || lng != 0;
            double[] at = {lat, lng};
            for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
                Map<String, Object> s = new java.util.HashMap<>(found.get(i));
                double sLat = (double) s.get("addrLat"), sLng = (double) s.get("addrLon");
                // the drive from the stop before (the user's place for the first one), at 30 km/h
                if (located || i > page * size) {
                    s.put("scheduleCost", Math.max(1, PoiApis.meters(at[0], at[1], sLat, sLng) * 60 / 30000) + "分钟");
                }
                at[0] = sLat;
                at[1] = sLng;
                s.remove("vin");
                list.add(s);
            }
            return m("curPoiName", located ? a.poi.nearest(lat, lng, 2000) : "", "totalNum", found.size(), "scheduleList", list);
        });
    }

    /** A schedule of the car (as its calendar uploads it): start in seconds, type as ScheduleData's. */
    public void addSchedule(String vin, String name, String address, double lat, double lng, long startTime, int type) {
        synchronized (a) {
            schedules.add(m("vin", vin, "scheduleId", "S" + (schedules.size() + 1), "scheduleName", name,
                    "scheduleAddr", address, "addrLat", lat, "addrLon", lng, "startTime", startTime,
                    "endTime", startTime + 3600, "scheduleType", type, "dataSource", "Mobile", "scheduleStatus", 1,
                    "editable", 1, "deletable", 1));
        }
    }

    /** The forum's events for a user (api.php?mod=schedule&bmuid=), answered unwrapped. */
    Object events(BackendServer.Call c) {
        return new BackendServer.Raw(m("status", 0, "message", "success", "data", events));
    }
}
