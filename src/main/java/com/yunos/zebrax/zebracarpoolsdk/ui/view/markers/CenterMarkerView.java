/*
 * The map centre pin: the base MarkerView constructor inflates the given layout into this frame.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.R;

/** The map centre pin. */
public class CenterMarkerView extends MarkerView {
    public CenterMarkerView(Context context) {
        super(context, R.layout.zebrax_map_marker_view_center);
    }
}
