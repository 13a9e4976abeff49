/*
 * The driver's car on the map, inflated from the vehicle layout by the MarkerView constructor.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.R;

/** The driver's car. */
public class VehicleMarkerView extends MarkerView {
    public VehicleMarkerView(Context context) {
        super(context, R.layout.zebrax_map_marker_view_vehicle);
    }
}
