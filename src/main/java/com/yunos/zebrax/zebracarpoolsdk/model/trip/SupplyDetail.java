/*
 * Holds one supply record: origin and destination addresses and locations, departure time, seat
 * count, memo, share URL, an auto-match flag and an integer state. updateData fills the record
 * from a fastjson JSONObject. It copies only the keys the object contains, so repeated calls merge
 * partial payloads into the same instance. TripDetail calls it with the "supplyInfo" object. Every
 * field is public and also has a plain getter and setter, so callers can read or change any value
 * without going through updateData.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;

public class SupplyDetail {
    public String id;
    public String originAddress;
    public String destAddress;
    public String originLoc;
    public String destLoc;
    public long departTime;
    public int seatCount;
    public String memo;
    /**
     * updateData never writes this field, so it keeps its default 0 unless setAutoMatch or a
     * direct assignment changes it.
     */
    public int autoMatch; //自动匹配状态1-是  0-否
    public String shareTripUrl;
    /**
     * Holds the int produced by TripManager.transferState for the "supplyState" text, not the
     * server string itself.
     */
    public int state;


    /**
     * Keys missing from data leave their fields as they were, so an object like {"seatCount":3}
     * changes only seatCount. The key "supplyId" feeds id and "supplyState" feeds state; every
     * other key matches its field name. data itself must not be null, because containsKey is
     * called on it first.
     */
    public void updateData(JSONObject data){
        if (data.containsKey("supplyId"))
            id = data.getString("supplyId");
        if (data.containsKey("originLoc"))
            originLoc = data.getString("originLoc");
        if (data.containsKey("destLoc"))
            destLoc = data.getString("destLoc");
        if (data.containsKey("originAddress"))
            originAddress = data.getString("originAddress");
        if (data.containsKey("destAddress"))
            destAddress = data.getString("destAddress");
        if (data.containsKey("departTime"))
            departTime = data.getLong("departTime");
        if (data.containsKey("seatCount"))
            seatCount = data.getInteger("seatCount");
        if (data.containsKey("memo"))
            memo = data.getString("memo");
        if (data.containsKey("shareTripUrl"))
            shareTripUrl = data.getString("shareTripUrl");
        // The raw state string is converted together with TripManager.SUPPLY_STATE_BASE before it
        // is stored, so state never holds the server text.
        if (data.containsKey("supplyState"))
            state = TripManager.transferState(TripManager.SUPPLY_STATE_BASE,data.getString("supplyState"));
    }


    /**
     * The accessors below only read or assign the public fields, with no checks or copying.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginLoc() {
        return originLoc;
    }

    public void setOriginLoc(String originLoc) {
        this.originLoc = originLoc;
    }

    public String getDestLoc() {
        return destLoc;
    }

    public void setDestLoc(String destLoc) {
        this.destLoc = destLoc;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getAutoMatch() {
        return autoMatch;
    }

    public void setAutoMatch(int autoMatch) {
        this.autoMatch = autoMatch;
    }

    public String getShareTripUrl() {
        return shareTripUrl;
    }

    public void setShareTripUrl(String shareTripUrl) {
        this.shareTripUrl = shareTripUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
