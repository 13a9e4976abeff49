/*
 * Holds three valid counts (all, coupon and VIP) as strings. Each is a public field and also has a
 * getter and setter that read or write that same field without conversion or checks.
 */
package org.calderel.teleri.cardbag.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class ValidCardCouponsBean {

    /**
     * The counts are Strings, so callers must parse them, and a count that was never set stays
     * null.
     */
    public String allValidCount;
    public String couponValidCount;
    public String vipValidCount;

    public String getAllValidCount() {
        return allValidCount;
    }

    public void setAllValidCount(String allValidCount) {
        this.allValidCount = allValidCount;
    }

    public String getCouponValidCount() {
        return couponValidCount;
    }

    public void setCouponValidCount(String couponValidCount) {
        this.couponValidCount = couponValidCount;
    }

    public String getVipValidCount() {
        return vipValidCount;
    }

    public void setVipValidCount(String vipValidCount) {
        this.vipValidCount = vipValidCount;
    }
}
