// Stand-in for the AMap SDK (not served by any registry): reverse geocoding answered from the query's own point (no address data without the vendor's server).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    /** The address names the point, e.g. "北纬31.20166 东经121.43094". */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint p = query.getPoint();
        if (p == null) throw new AMapException("无效的参数", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        return new RegeocodeAddress(String.format(Locale.US, "%s%.5f %s%.5f",
                p.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(p.getLatitude()),
                p.getLongitude() < 0 ? "西经" : "东经", Math.abs(p.getLongitude())));
    }

    /** Answers on the main thread through the listener. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            try {
                listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onRegeocodeSearched(null, e.getErrorCode());
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
