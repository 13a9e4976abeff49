/*
 * Plain data holder for an order-creation result: a payment order id and a uoId. Each is a public
 * field that also has a getter and a setter.
 */
package org.calderel.teleri.orders.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class OrderCreateData {
    public String pay_order_id;
    public String uoId;

    public String getUoId() {
        return uoId;
    }

    public void setUoId(String uoId) {
        this.uoId = uoId;
    }

    public String getPay_order_id() {
        return pay_order_id;
    }

    public void setPay_order_id(String pay_order_id) {
        this.pay_order_id = pay_order_id;
    }
}
