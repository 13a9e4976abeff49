// Stand-in for the AMap SDK (not served by any registry): the 2D map view, holding the 3D stand-in's plain map view.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final com.amap.api.maps.MapView view;
    private final AMap map;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        view = new com.amap.api.maps.MapView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new AMap(view.getMap());
    }

    public AMap getMap() { return map; }
    public void onCreate(Bundle state) { view.onCreate(state); }
    public void onResume() { view.onResume(); }
    public void onPause() { view.onPause(); }
    public void onDestroy() { view.onDestroy(); }
    public void onSaveInstanceState(Bundle out) { view.onSaveInstanceState(out); }
}
