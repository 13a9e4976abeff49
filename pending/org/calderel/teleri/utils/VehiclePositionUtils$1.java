package org.calderel.teleri.utils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

/**
 * Reverse-geocode listener for getGeocoderSearchAddress. It is the only holder of that
 * Observable's emitter, along with the caller's isOnlyShowDistrict flag.
 */
public class VehiclePositionUtils$1 implements GeocodeSearch.OnGeocodeSearchListener {
    public final VehiclePositionUtils this$0;
    public final ObservableEmitter val$emitter;
    public final boolean val$isOnlyShowDistrict;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$1.class);
    }

    public VehiclePositionUtils$1(VehiclePositionUtils utils, ObservableEmitter emitter, boolean isOnlyShowDistrict) {
        this$0 = utils;
        val$emitter = emitter;
        val$isOnlyShowDistrict = isOnlyShowDistrict;
    }

    @Override
    public native void onGeocodeSearched(GeocodeResult result, int code);

    @Override
    public native void onRegeocodeSearched(RegeocodeResult result, int code);
}
