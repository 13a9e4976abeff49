/*
 * A latitude and longitude pair held as doubles. Unset fields read as 0.0, which cannot be told
 * apart from a real zero coordinate.
 */
package org.calderel.teleri.bean;

/**
 * 车辆位置（车况中的vehiclePosition）
 */
public class Position {
    public double latitude;
    public double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
