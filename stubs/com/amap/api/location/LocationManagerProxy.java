// Stand-in for the AMap SDK (not served by any registry): the 1.x location API, run on AMapLocationClient.
package com.amap.api.location;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final Context context;
    private final Map<AMapLocationListener, AMapLocationClient> clients = new HashMap<>();

    private LocationManagerProxy(Context context) { this.context = context; }

    public static LocationManagerProxy getInstance(Context context) { return new LocationManagerProxy(context); }

    /** A minTime of -1 (or 0) asks for one fix; otherwise a fix is delivered every minTime ms until removeUpdates. */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener l) {
        removeUpdates(l);
        AMapLocationClient c = new AMapLocationClient(context);
        c.setLocationOption(new AMapLocationClientOption().setOnceLocation(minTime <= 0).setInterval(minTime));
        c.setLocationListener(l);
        clients.put(l, c);
        c.startLocation();
    }

    public void removeUpdates(AMapLocationListener l) {
        AMapLocationClient c = clients.remove(l);
        if (c != null) c.onDestroy();
    }

    /** Nothing to switch: fixes come from every enabled provider, GPS included. */
    public void setGpsEnable(boolean on) {}

    public void destroy() {
        for (AMapLocationClient c : clients.values()) c.onDestroy();
        clients.clear();
    }
}
