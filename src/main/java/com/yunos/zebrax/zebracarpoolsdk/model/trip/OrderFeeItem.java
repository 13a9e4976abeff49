/*
 * Holds one fee line as a key, a name and an amount; marking it Serializable lets Java
 * serialization write it.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

/** One line of an order's fee (fare, bonus, ...). */
public class OrderFeeItem implements java.io.Serializable {
    private String key;
    private String name;
    /**
     * A double, so a sum over several items can carry binary rounding error.
     */
    private double amount;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
