/*
 * Holds an event string, demand, supply and order ids, and a source nickname, each stored and
 * returned as set with no checks.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

/** A push about a match: which demand/supply/order changed and how. */
public class MatchStateChangeData {
    /**
     * event is a plain String, not an enum, so nothing here limits its values or rejects an
     * unknown one.
     */
    private String event;
    /**
     * Any of the ids may stay null; nothing requires one to be set for a given event.
     */
    private String demandId;
    private String supplyId;
    private String orderId;
    private String sourceNickName;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSourceNickName() {
        return sourceNickName;
    }

    public void setSourceNickName(String sourceNickName) {
        this.sourceNickName = sourceNickName;
    }
}
