/*
 * Wraps one boolean flag, putIntoOperation, which defaults to false; the setter stores its
 * argument unchanged.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

public class OperationStrategy {
    public boolean putIntoOperation;

    public OperationStrategy() {

    }

    public boolean isPutIntoOperation() {
        return putIntoOperation;
    }

    public void setPutIntoOperation(boolean need) {
        this.putIntoOperation = need;
    }

}
