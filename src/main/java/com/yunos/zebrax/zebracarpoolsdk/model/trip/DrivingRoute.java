/*
 * Holds a planned route as two lists of point strings plus distance and duration strings, each
 * stored and returned as set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

/** A planned route; points are "lng,lat" strings. */
public class DrivingRoute {
    private java.util.List<String> polyline;
    /**
     * Kept apart from polyline; nothing here checks that the two lists share any points.
     */
    private java.util.List<String> passengerPolyline;
    /**
     * Distance and duration are strings, so their units and format are not fixed here.
     */
    private String distance;
    private String duration;

    public java.util.List<String> getPolyline() {
        return polyline;
    }

    public void setPolyline(java.util.List<String> polyline) {
        this.polyline = polyline;
    }

    public java.util.List<String> getPassengerPolyline() {
        return passengerPolyline;
    }

    public void setPassengerPolyline(java.util.List<String> passengerPolyline) {
        this.passengerPolyline = passengerPolyline;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
