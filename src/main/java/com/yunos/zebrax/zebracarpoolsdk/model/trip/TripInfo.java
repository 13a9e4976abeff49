/*
 * Reads supply, demand and trip ids plus four state strings from a fastjson JSONObject. Every
 * value is kept as raw text with no conversion. Keys the object lacks leave their fields null.
 * demandState is reachable only through its public field, while the other fields also have getters
 * and setters.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class TripInfo{
    public String supplyId;
    public String demandId;
    public String demandState;
    public String tripId;
    public String state;
    public String supplyState;
    public String tripState;

    /**
     * Each key is copied only when present. getString returns the string form of the stored value,
     * so a numeric id arrives as its text.
     */
    public TripInfo(JSONObject data) throws JSONException {
        if (data.containsKey("supplyId"))
            supplyId = data.getString("supplyId");
        if (data.containsKey("demandId"))
            demandId = data.getString("demandId");
        if (data.containsKey("demandState"))
            demandState = data.getString("demandState");
        if (data.containsKey("tripId"))
            tripId = data.getString("tripId");
        // The generic "state" key is stored apart from the supply, demand and trip states; nothing
        // here relates them.
        if (data.containsKey("state"))
            state = data.getString("state");
        if (data.containsKey("supplyState"))
            supplyState = data.getString("supplyState");
        if (data.containsKey("tripState"))
            tripState = data.getString("tripState");
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getTripState() {
        return tripState;
    }

    public void setTripState(String tripState) {
        this.tripState = tripState;
    }

    public String getSupplyState() {
        return supplyState;
    }

    public void setSupplyState(String supplyState) {
        this.supplyState = supplyState;
    }
}
