// Stand-in for the AMap SDK (not served by any registry): coordinate conversion; no conversion data is available, so convert() returns the given coordinate unchanged.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CoordinateConverter {
    private LatLng coord;

    public CoordinateConverter from(CoordType type) { return this; }

    public CoordinateConverter coord(LatLng coord) { this.coord = coord; return this; }

    public LatLng convert() { return coord; }

    public enum CoordType { GPS }
}
