/*
 * The driver destination marker: MarkerView inflates the driver-end layout resource into this
 * frame on construction.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.R;

/** The driver's destination. */
public class SupplyEndMarkerView extends MarkerView {
    public SupplyEndMarkerView(Context context) {
        super(context, R.layout.zebrax_map_marker_view_driver_end);
    }
}
