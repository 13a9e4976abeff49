// Stand-in for the AMap SDK (not served by any registry): the smallest box holding the included points (2D map).
package com.amap.api.maps2d.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng p) {
            boolean first = Double.isNaN(south);
            south = first ? p.latitude : Math.min(south, p.latitude);
            north = first ? p.latitude : Math.max(north, p.latitude);
            west = first ? p.longitude : Math.min(west, p.longitude);
            east = first ? p.longitude : Math.max(east, p.longitude);
            return this;
        }

        /** With no point included the corners are null and a camera update built from it keeps the camera. */
        public LatLngBounds build() {
            if (Double.isNaN(south)) return new LatLngBounds(null, null);
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
