package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.R;

/** The accuracy circle round the user's position. */
public class LocationCircleMarkerView extends MarkerView {
    public LocationCircleMarkerView(Context context) {
        super(context, R.layout.zebrax_layout_location_circle_marker_view);
    }
}
