/*
 * Serializable record of a shared pickup: passenger and driver nicknames, passenger portrait, a
 * current position, a separate st position with its own label, destination, source and two long
 * timestamps. Every field is public and also has a plain getter and setter, so both routes read
 * and write the same state with no checks.
 */
package com.cyderen.sdk.pickup.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields makes previously serialized instances unreadable.
 */
public class ShuttleBanmaFriendInfo implements Serializable {

    public String passengerNickName;
    public String passengerPortrait;
    /**
     * Coordinates are kept as strings exactly as received; callers must parse them and handle null
     * or malformed text.
     */
    public String latitude;
    public String longitude;
    public String destination;
    public String source;
    public String stLocation;
    /**
     * Long timestamps default to 0 when never set, while the string fields default to null.
     */
    public long updateTime;

    public String stLongitude;
    public String stLatitude;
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
