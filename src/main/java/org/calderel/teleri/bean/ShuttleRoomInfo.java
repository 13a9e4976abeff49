/*
 * Describes one shuttle room as mutable public fields with matching accessors. It holds source and
 * destination text, two coordinate pairs, the stLocation string, passenger and driver display
 * details, and creation and update timestamps. Nothing here validates or converts values, so
 * coordinates stay as strings that callers must parse.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

/**
 * Every field is a String or a long, so Java serialization of an instance needs no other
 * serializable types.
 */
public class ShuttleRoomInfo implements Serializable {
    public String stLocation;
    public String source;
    public String destination;
    /**
     * latitude with longitude forms one pair, and stLatitude with stLongitude forms another. The
     * accessors keep the pairs separate and never copy one into the other.
     */
    public String latitude;
    public String longitude;
    /**
     * updateTime and createTime are primitive longs, so an instance whose times were never set
     * reports 0 for both.
     */
    public long updateTime;
    public String stLatitude;
    public String stLongitude;
    public String passengerNickName;
    public String passengerPortrait;
    public String driverNickName;
    public long createTime;

    public String getPassengerNickName() {
        return passengerNickName;
    }

    public void setPassengerNickName(String passengerNickName) {
        this.passengerNickName = passengerNickName;
    }

    public String getPassengerPortrait() {
        return passengerPortrait;
    }

    public void setPassengerPortrait(String passengerPortrait) {
        this.passengerPortrait = passengerPortrait;
    }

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public String getDriverNickName() {
        return driverNickName;
    }

    public void setDriverNickName(String driverNickName) {
        this.driverNickName = driverNickName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
