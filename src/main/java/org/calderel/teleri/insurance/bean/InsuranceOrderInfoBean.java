/*
 * Read-only holder for an insurance order's payment time, paid amount and uomId, all kept as
 * strings. It has no setters; callers only read through the getters.
 */
package org.calderel.teleri.insurance.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 保险订单信息：支付时间、实付金额、订单中心订单号
 */
@NotProguard
public class InsuranceOrderInfoBean {
    private String payTime;
    private String payedAmount;
    private String uomId;

    public String getPayTime() {
        return payTime;
    }

    public String getPayedAmount() {
        return payedAmount;
    }

    public String getUomId() {
        return uomId;
    }
}
