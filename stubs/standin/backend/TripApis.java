// Stand-in for the car service's back end, trip side: the trips a car reports when it
// is switched off, listed a page at a time for the cars of the caller, and each trip's track.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TripApis {
    static final class Trip {
        int id;
        String vin, title, subTitle, startTime, startPoint, endPoint, track;
        /** the calendar days the trip spans from its start to its end, the unit the app shows (天) */
        int time;
        double mileage;
    }

    final List<Trip> trips = new ArrayList<>();

    TripApis(Apis a) {
        a.on("zebra.trip.data.downloadTravelData", c -> {
            User u = a.me(c);
            int size = Math.max(1, Integer.parseInt(c.s("pageSize").isEmpty() ? "10" : c.s("pageSize")));
            int page = Math.max(1, Integer.parseInt(c.s("pageNo").isEmpty() ? "1" : c.s("pageNo")));
            List<Object> list = new ArrayList<>();
            int skip = (page - 1) * size;
            for (int i = trips.size() - 1; i >= 0 && list.size() < size; i--) {
                Trip t = trips.get(i);
                if (!u.vins.contains(t.vin) || skip-- > 0) continue;
                list.add(m("id", t.id, "title", t.title, "subTitle", t.subTitle, "startTime", t.startTime,
                        "startPoint", t.startPoint, "endPoint", t.endPoint, "time", t.time, "mileage", t.mileage));
            }
            return m("list", list);
        });
        a.on("zebra.trip.data.getTravelDataPath", c -> {
            User u = a.me(c);
            for (Trip t : trips)
                if (String.valueOf(t.id).equals(c.s("id")) && u.vins.contains(t.vin)) return t.track;
            throw new Fail(30001, "行程不存在");
        });
    }

    /** The car reports a finished trip; track is "lng,lat;" points. */
    Map<String, Object> add(String vin, String title, String from, String to, String startTime, int minutes,
            double km, String track) {
        Trip t = new Trip();
        t.id = trips.size() + 1;
        t.vin = vin;
        t.title = title;
        t.subTitle = from + " - " + to;
        t.startPoint = from;
        t.endPoint = to;
        t.startTime = startTime;
        t.time = daysSpanned(startTime, minutes);
        t.mileage = km;
        t.track = track;
        trips.add(t);
        return m("id", t.id);
    }

    /** Calendar days from the start's date to the end's date, both counted (a trip within one day: 1). */
    static int daysSpanned(String startTime, int minutes) {
        try {
            java.time.LocalDateTime start = java.time.LocalDateTime.parse(startTime.trim().replace(' ', 'T'));
            java.time.LocalDate end = start.plusMinutes(minutes).toLocalDate();
            return (int) java.time.temporal.ChronoUnit.DAYS.between(start.toLocalDate(), end) + 1;
        } catch (RuntimeException e) {
            return minutes / (24 * 60) + 1;
        }
    }
}
