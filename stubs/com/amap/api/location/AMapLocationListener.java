// Stand-in for the AMap SDK (not served by any registry): receives fixes; also an android LocationListener, as in the SDK's 1.x API.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    @Override
    default void onLocationChanged(Location location) {
        onLocationChanged(location instanceof AMapLocation ? (AMapLocation) location : new AMapLocation(location));
    }
}
