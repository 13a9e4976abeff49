// Stand-in for the AMap SDK (not served by any registry): a line on the map, kept in its map's line list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;
    private final Runnable onChange;

    /** Made by the map: owner is the map's line list, onChange redraws the map. */
    public Polyline(PolylineOptions options, List<Polyline> owner, Runnable onChange) {
        this.options = options;
        this.owner = owner;
        this.onChange = onChange;
    }

    public PolylineOptions getOptions() { return options; }
    public List<LatLng> getPoints() { return new ArrayList<>(options.points); }

    public void remove() {
        owner.remove(this);
        onChange.run();
    }
}
