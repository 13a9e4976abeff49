package org.calderel.teleri.model.bean.bind;

/**
 * Answer of the unbind-apply query: the VIN of the car the user asked to unbind, empty when none.
 */
public class QueryUnbindBean {
    public String vin;
}
