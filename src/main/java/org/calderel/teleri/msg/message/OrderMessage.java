/*
 * Adds an order number to MessageBase.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 订单相关信息
 * <p>
 * 订单相关字段
 */
@NotProguard
public class OrderMessage extends MessageBase {
    /**
     * Starts as null with no initial value; the setter turns null into an empty string.
     */
    public String uoid;// 订单号

    public String getUoid() {
        return uoid;
    }

    public void setUoid(String uoid) {
        if (uoid == null) {
            this.uoid = "";
        } else {
            this.uoid = uoid;
        }
    }
}
