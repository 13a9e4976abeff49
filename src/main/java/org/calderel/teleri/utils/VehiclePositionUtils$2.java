/*
 * Rx Consumer that receives a View along with the map Marker captured at construction. accept is
 * native, so nothing in Java decides what is done with the pair.
 */
package org.calderel.teleri.utils;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class VehiclePositionUtils$2 implements Consumer<View> {
    public final VehiclePositionUtils this$0;
    public final Marker val$mMarker;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$2.class);
    }

    public VehiclePositionUtils$2(VehiclePositionUtils utils, Marker marker) {
        this$0 = utils;
        val$mMarker = marker;
    }

    @Override
    public native void accept(View view) throws Exception;
}
