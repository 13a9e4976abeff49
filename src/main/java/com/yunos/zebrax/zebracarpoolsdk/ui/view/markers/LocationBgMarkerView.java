/*
 * The halo drawn under the user's position, inflated by MarkerView from the background marker
 * layout resource.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.R;

/** The halo under the user's position. */
public class LocationBgMarkerView extends MarkerView {
    public LocationBgMarkerView(Context context) {
        super(context, R.layout.zebrax_layout_location_bg_marker_view);
    }
}
