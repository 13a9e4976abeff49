// Stand-in for the AMap SDK (not served by any registry): locates with android's LocationManager (newest last fix of the enabled providers).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The SDK's codes: 12 = no location permission, 6 = no fix could be had. */
    static final int ERROR_NO_PERMISSION = 12, ERROR_FAILURE_LOCATION = 6;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) { this.context = context.getApplicationContext(); }

    public void setLocationListener(AMapLocationListener l) { listener = l; }

    public void setLocationOption(AMapLocationClientOption o) { option = o; }

    /** The first fix is posted on the main thread; unless the option says once, another follows every interval. */
    public void startLocation() {
        main.removeCallbacks(tick);
        main.post(tick);
    }

    public void stopLocation() { main.removeCallbacks(tick); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void tick() {
        if (listener != null) listener.onLocationChanged(locate(context));
        if (!option.onceLocation && option.interval > 0) main.postDelayed(tick, option.interval);
    }

    /** The newest last-known fix of any enabled provider, or a location carrying the error code. */
    static AMapLocation locate(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (lm != null) {
                for (String p : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(p);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                }
            }
        } catch (SecurityException e) {
            return error(ERROR_NO_PERMISSION, "缺少定位权限");
        }
        return best != null ? new AMapLocation(best) : error(ERROR_FAILURE_LOCATION, "定位失败，当前没有可用的位置");
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation l = new AMapLocation("lbs");
        l.setErrorCode(code);
        l.setErrorInfo(info);
        return l;
    }
}
