/*
 * Holds one order for list or detail display, filled from a fastjson object. updateData copies
 * each key that is present into a field, maps the state string to an int through TripManager, and
 * always recomputes friendlyTime from departTime. Unlike the demand model, it derives no action
 * text. Apart from passengerInfo, the default and JSON constructors share no setup.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.model.PassengerInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

/**
 * 订单详情 / 列表中的项
 *
 */
public class OrderDetail {
    public String id;                  // 订单号
    public String demandId;            // 需求Id
    public String supplyId;            // 供给Id
    public String originLoc;            // 起点经纬度
    public String destLoc;              // 终点经纬度
    public String originAddress;       // 起点名称
    public String destAddress;         // 终点名称
    public long departTime;            // 出发时间
    public double tripFee;             // 行程费用
    public double tipFee;              // 小费
    /**
     * Integer code returned by TripManager.transferState; the raw string is not kept.
     */
    public int state;
    /**
     * Non-null only after the default constructor, or after parsing a payload that has a
     * passengerInfo key.
     */
    public PassengerInfo passengerInfo;
    /**
     * Derived from departTime by updateData. setDepartTime does not recompute it, so after that
     * setter the two can disagree until the next updateData call.
     */
    public String friendlyTime;        // 出发时间友好显示

    public OrderDetail() {
        this.passengerInfo = new PassengerInfo();
    }

    /**
     * Does not run the default constructor, so passengerInfo is null here unless the payload
     * carries it.
     */
    public OrderDetail(JSONObject jsonObject) throws JSONException {
        updateData(jsonObject);
    }

    /**
     * Absent keys leave fields unchanged, which lets a partial payload update an existing order.
     * The double and long reads unbox fastjson wrappers, so a key present with a null value
     * throws.
     */
    public void updateData(JSONObject jsonObject) {
        // The payload key orderId feeds the id field.
        if (jsonObject.containsKey("orderId")) {
            id = jsonObject.getString("orderId");
        }

        if (jsonObject.containsKey("demandId")) {
            demandId = jsonObject.getString("demandId");
        }

        if (jsonObject.containsKey("supplyId")) {
            supplyId = jsonObject.getString("supplyId");
        }

        if (jsonObject.containsKey("originLoc")) {
            originLoc = jsonObject.getString("originLoc");
        }

        if (jsonObject.containsKey("destLoc")) {
            destLoc = jsonObject.getString("destLoc");
        }

        if (jsonObject.containsKey("originAddress")) {
            originAddress = jsonObject.getString("originAddress");
        }

        if (jsonObject.containsKey("destAddress")) {
            destAddress = jsonObject.getString("destAddress");
        }

        if (jsonObject.containsKey("tripFee")) {
            tripFee = jsonObject.getDouble("tripFee");
        }

        if (jsonObject.containsKey("tipFee")) {
            tipFee = jsonObject.getDouble("tipFee");
        }

        if (jsonObject.containsKey("departTime")) {
            departTime = jsonObject.getLong("departTime");
        }

        // Passes TRIP_STATE_BASE with the raw string, the same way the demand model does.
        if (jsonObject.containsKey("state")) {
            state = TripManager.transferState(TripManager.TRIP_STATE_BASE,
                    jsonObject.getString("state"));
        }

        // Builds a new PassengerInfo from the nested object, replacing any existing one.
        if (jsonObject.containsKey("passengerInfo")) {
            passengerInfo = new PassengerInfo(jsonObject.getJSONObject("passengerInfo"));
        }
        // Runs on every call, even when departTime is still 0 because no departTime key has ever
        // arrived; the text then comes from whatever Util.getFriendlyDateTime returns for 0.
        friendlyTime = Util.getFriendlyDateTime(departTime, true);
    }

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

    /**
     * Stores the time only; call setFriendlyTime or updateData to refresh the display text.
     */
    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public double getTripFee() {
        return tripFee;
    }

    public void setTripFee(double tripFee) {
        this.tripFee = tripFee;
    }

    public double getTipFee() {
        return tipFee;
    }

    public void setTipFee(double tipFee) {
        this.tipFee = tipFee;
    }

    public int getState() {
        return state;
    }

    /**
     * Plain store; no derived field depends on state in this class.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public PassengerInfo getPassengerInfo() {
        return passengerInfo;
    }

    public void setPassengerInfo(PassengerInfo passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

}
