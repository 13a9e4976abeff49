/*
 * The user's position marker, inflated into this frame from its layout by the MarkerView
 * constructor.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.R;

/** The user's position. */
public class LocationMarkerView extends MarkerView {
    public LocationMarkerView(Context context) {
        super(context, R.layout.zebrax_layout_location_marker_view);
    }
}
