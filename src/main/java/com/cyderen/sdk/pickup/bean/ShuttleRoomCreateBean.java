/*
 * Mutable holder for room creation fields, with public fields and matching getters and setters;
 * unlike the friend info classes it is not Serializable.
 */
package com.cyderen.sdk.pickup.bean;

public class ShuttleRoomCreateBean {

    public String roomId;
    public String driverBanmaId;
    public String shareType;
    public String source;
    public String vin;
    /**
     * Every new instance starts with createrType "1"; it changes only through the setter or direct
     * assignment.
     */
    public String createrType = "1";

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getDriverBanmaId() {
        return driverBanmaId;
    }

    public void setDriverBanmaId(String driverBanmaId) {
        this.driverBanmaId = driverBanmaId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCreaterType() {
        return createrType;
    }

    public void setCreaterType(String createrType) {
        this.createrType = createrType;
    }
}
