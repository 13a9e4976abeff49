// Stand-in for the AMap SDK's place data (not served by any registry): a small list of real places
// (name, address, kind, position) that the POI search and input tips of this stand-in search, and
// the straight-line distance the route search answers with.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static final Object[][] LIST = {
            {"B000A8UIN8", "天安门广场", "北京市东城区东长安街", "景点", 39.9055, 116.3976},
            {"B000A83M61", "王府井百货大楼停车场", "北京市东城区王府井大街255号", "停车场", 39.9147, 116.4108},
            {"B000A7BD6C", "中国石化加油站(建国门)", "北京市东城区建国门内大街", "加油站", 39.9075, 116.4349},
            {"B000A9R3T1", "奥林匹克公园充电站", "北京市朝阳区北辰东路", "充电站", 40.0011, 116.3939},
            {"B00155JLE1", "人民广场地下停车场", "上海市黄浦区人民大道", "停车场", 31.2317, 121.4726},
            {"B00155L4SB", "东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "景点", 31.2397, 121.4998},
            {"B0FFFAB6J2", "虹桥火车站停车场", "上海市闵行区申贵路1500号", "停车场", 31.1941, 121.3203},
            {"B023B0A2KM", "断桥残雪", "杭州市西湖区北山街", "景点", 30.2590, 120.1523},
            {"B023B1D7LQ", "西湖湖滨停车场", "杭州市上城区湖滨路", "停车场", 30.2595, 120.1630},
            {"B023B0B9GH", "杭州东站停车场", "杭州市上城区天城路1号", "停车场", 30.2906, 120.2130},
            {"B023B17CTT", "西溪湿地充电站", "杭州市西湖区天目山路518号", "充电站", 30.2720, 120.0690},
            {"B023B05RQ8", "翠苑一区", "杭州市西湖区文二西路", "住宅区", 30.2858, 120.1297},
            {"B023B0A5XW", "西湖文化广场", "杭州市拱墅区中山北路", "广场", 30.2776, 120.1662},
            {"B00170J3E5", "解放碑步行街", "重庆市渝中区民族路", "景点", 29.5573, 106.5770},
    };

    private Places() {}

    /**
     * Places holding every word of words (split at spaces; in the name or address) and of kind (its
     * kind, name or address), inside the box of area when one is given.
     */
    public static List<PoiItem> find(String words, String kind, List<LatLonPoint> area) {
        List<PoiItem> found = new ArrayList<>();
        for (Object[] p : LIST) {
            String text = p[1] + " " + p[2];
            if (!holdsAll(text, words) || !holdsAll(text + " " + p[3], kind)) continue;
            LatLonPoint point = new LatLonPoint((double) p[4], (double) p[5]);
            if (area != null && !inBox(point, area)) continue;
            found.add(new PoiItem((String) p[0], point, (String) p[1], (String) p[2]));
        }
        return found;
    }

    /** The address of a place found by find (for input tips). */
    public static String address(String poiId) {
        for (Object[] p : LIST) if (p[0].equals(poiId)) return (String) p[2];
        return "";
    }

    /** Great-circle distance in meters (the map SDK's line distance). */
    public static float meters(LatLonPoint a, LatLonPoint b) {
        return com.amap.api.maps.AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(a.getLatitude(), a.getLongitude()),
                new com.amap.api.maps.model.LatLng(b.getLatitude(), b.getLongitude()));
    }

    private static boolean holdsAll(String text, String words) {
        if (words == null) return true;
        for (String w : words.trim().split("\\s+")) if (!w.isEmpty() && !text.contains(w)) return false;
        return true;
    }

    private static boolean inBox(LatLonPoint p, List<LatLonPoint> area) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLonPoint q : area) {
            minLat = Math.min(minLat, q.getLatitude());
            maxLat = Math.max(maxLat, q.getLatitude());
            minLng = Math.min(minLng, q.getLongitude());
            maxLng = Math.max(maxLng, q.getLongitude());
        }
        return p.getLatitude() >= minLat && p.getLatitude() <= maxLat && p.getLongitude() >= minLng && p.getLongitude() <= maxLng;
    }
}
