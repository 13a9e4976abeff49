/*
 * Holds one trip order: departure time, origin and destination fields, order id, fee, a state
 * string and evaluation fields, each public and with accessors. The eight ORDER_STATE_* constants
 * give the text values that the state field is compared with. State changes only through setState
 * or direct assignment, and no transition between states is enforced here.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

//行程订单
public class TripOrderInfo{

    public long departTime;
    public String destAddress;
    public String destLat;
    public String orderId;
    public String originLoc;
    public String originAddress;
    /**
     * Raw state text, null until set; compare it with the ORDER_STATE_* constants using equals,
     * since it is an ordinary String.
     */
    public String state;
    public double tripFee;
    /**
     * hasEvaluated and evaluationState are set independently, and nothing here keeps the flag and
     * the state string consistent.
     */
    public boolean hasEvaluated;
    public String evaluationState;
    public static final String ORDER_STATE_CREATED = "CREATED";
    public static final String ORDER_STATE_PASSENGER_PREPAID = "PASSENGER_PREPAID";
    public static final String ORDER_STATE_PASSENGER_ONBOARD = "PASSENGER_ONBOARD";
    public static final String ORDER_STATE_DRIVER_DEPARTURE = "DRIVER_DEPARTURE";
    public static final String ORDER_STATE_ARRIVED_ORIGIN = "ARRIVED_ORIGIN";
    public static final String ORDER_STATE_ARRIVED_DEST = "ARRIVED_DEST";
    public static final String ORDER_STATE_FINISHED = "FINISHED";
    public static final String ORDER_STATE_CANCELLED = "CANCELLED";

    public double getTripFee() {
        return tripFee;
    }

    public long getDepartTime() {
        return departTime;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getDestLat() {
        return destLat;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginLoc() {
        return originLoc;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getState() {
        return state;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setDestLat(String destLat) {
        this.destLat = destLat;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginLoc(String originLoc) {
        this.originLoc = originLoc;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTripFee(double tripFee) {
        this.tripFee = tripFee;
    }

    /**
     * The getter is named is plus the field name, so bean-based tools see the property as
     * hasEvaluated.
     */
    public boolean isHasEvaluated() {
        return hasEvaluated;
    }

    public void setHasEvaluated(boolean hasEvaluated) {
        this.hasEvaluated = hasEvaluated;
    }

    public String getEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(String evaluationState) {
        this.evaluationState = evaluationState;
    }
}
