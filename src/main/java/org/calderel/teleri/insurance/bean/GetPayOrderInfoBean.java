/*
 * Data holder for payment order fields, all strings, as public fields with no methods.
 */
package org.calderel.teleri.insurance.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class GetPayOrderInfoBean {
    public String payOrderId;
    public String payAmount;
    public String orderAmount;
    public String remainPeriod;
    public String operateUrl;
}
