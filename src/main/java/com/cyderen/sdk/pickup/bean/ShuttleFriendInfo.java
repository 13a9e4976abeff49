/*
 * Serializable location record without nicknames, portrait or source: a current position, an st
 * position with its label, destination and two long timestamps, exposed both as public fields and
 * through plain getters and setters.
 */
package com.cyderen.sdk.pickup.bean;

import java.io.Serializable;

public class ShuttleFriendInfo implements Serializable {
    /**
     * Latitude and longitude stay strings with no parsing or range check, and are null when
     * absent.
     */
    public String latitude;
    public String longitude;
    public String destination;
    public String stLocation;
    /**
     * updateTime and createTime default to 0 if never assigned.
     */
    public long updateTime;
    public String stLongitude;
    public String stLatitude;
    public long createTime;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStLocation() {
        return stLocation;
    }

    public void setStLocation(String stLocation) {
        this.stLocation = stLocation;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getStLongitude() {
        return stLongitude;
    }

    public void setStLongitude(String stLongitude) {
        this.stLongitude = stLongitude;
    }

    public String getStLatitude() {
        return stLatitude;
    }

    public void setStLatitude(String stLatitude) {
        this.stLatitude = stLatitude;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
