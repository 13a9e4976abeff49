/*
 * The passenger start marker, built by MarkerView inflating the passenger-start layout resource
 * into this frame.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.R;

/** The passenger's start. */
public class DemandStartMarkerView extends MarkerView {
    public DemandStartMarkerView(Context context) {
        super(context, R.layout.zebrax_map_marker_view_passenger_start);
    }
}
